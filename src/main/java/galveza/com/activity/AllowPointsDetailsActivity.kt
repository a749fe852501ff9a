/*
 * Shows a customer's details from an AllowPoints record passed in the launching intent, and
 * collects check-in and check-out dates, amount, points and remarks. On submit it sends them to
 * the injected presenter along with the stored security hash, login salt and user id. onCreate
 * must inject dependencies and register this activity as the presenter's view before initViews
 * reads the intent and wires the four click listeners. The presenter answers through onError,
 * which only shows a toast, or onSucess, which shows a toast and closes the screen.
 */
package galveza.com.activity

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_allowpoints_details.*

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.model.AllowPoints
import galveza.com.presenter.AllowPointsDetailsPresenter
import galveza.com.view.AllowPointsDetailsView

class AllowPointsDetailsActivity : BaseActivity(), AllowPointsDetailsView, View.OnClickListener {
    @Inject
    lateinit var allowPointsDetailsPresenter: AllowPointsDetailsPresenter
    @Inject
    lateinit var sharePref: SharePref
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var utils: Utils
    lateinit var pendingObj: AllowPoints
    var customer_id:String?=null
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allowpoints_details)
        // Injection has to run first because the presenter, preferences helper and utils are
        // lateinit and would throw if read before this call.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
        // Registers this activity as the view, so the presenter's results arrive in onError or
        // onSucess below.
        allowPointsDetailsPresenter.setView(this)
        supportActionBar!!.title = "Allow Points"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        initViews()
    }

    override fun initViews() {
        // The intent must carry an AllowPoints under the key "process_val"; with no extras the !!
        // throws and the screen fails on open.
        pendingObj = intent.extras!!.getSerializable("process_val") as AllowPoints
        // The customer id is held as text because it is passed as the last argument of the
        // presenter call on submit.
        customer_id=(pendingObj.customer_id).toString()
        allowpoints_name_tv.text = pendingObj.customer_name
        allowpoints_email_tv.text = pendingObj.customer_email
        allowpoints_mobile_tv.text = pendingObj.customer_mobile
        allowpoints_address_tv.text = pendingObj.customer_city
        allowpoints_submit_btn.setOnClickListener(this)
        allowpoints_cancel_btn.setOnClickListener(this)
        allowpoints_checkin_tv.setOnClickListener(this)
        allowpoints_checkout_tv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // One handler serves all four listeners and dispatches by comparing the clicked view
        // against each field.
        if (v == allowpoints_submit_btn) {
            val remaks=allowpoints_remarks_edt.text.toString()
            // The fields are checked in a fixed order and each check returns early, so only the
            // first empty field is reported and nothing reaches the presenter until all four are
            // filled; the invoice field is the one whose message asks for points.
            if (allowpoints_checkin_tv.text.toString().length == 0) {
                val toast = Toast.makeText(this, "Please Select Check-in Time", Toast.LENGTH_LONG)
                toast.view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
                return
            } else if (allowpoints_checkout_tv.text.toString().length == 0) {
                val toast = Toast.makeText(this, "Please Select Check-out Time", Toast.LENGTH_LONG)
                toast.view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
                return
            } else if (allowpoints_amount_edt.text.toString().length == 0) {
                val toast = Toast.makeText(this, "Please Enter Amount", Toast.LENGTH_LONG)
                toast.view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
                return
            } else if (allowpoints_invoice_edt.text.toString().length == 0) {
                val toast = Toast.makeText(this, "Please Enter Points", Toast.LENGTH_LONG)
                toast.view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
                return
            }
            // Credentials are read from shared preferences on every submit rather than kept in
            // fields.
            var userSecurityHash: String = this.sharePref.getUserSecurityHash(this.sharedPreferences)
            var user_Login_Salt: String = this.sharePref.getUser_Login_Salt(this.sharedPreferences)
            var userId: String=this.sharePref.getUserId(this.sharedPreferences)
            val checkin = allowpoints_checkin_tv.text.toString()
            val checkout = allowpoints_checkout_tv.text.toString()
            val amt=allowpoints_amount_edt.text.toString()
            val points=allowpoints_invoice_edt.text.toString()
            // All values go out as the raw on-screen text, so the dates arrive in the unpadded
            // day-month-year form built by the pickers.
            this.allowPointsDetailsPresenter.onAddCustomerPoint(
                userSecurityHash,
                user_Login_Salt,
                userId,
                checkin,checkout,amt,points,
               remaks,
                customer_id.toString()
            )
        }else if(v==allowpoints_cancel_btn){
            finish()
        }else if (v === this.allowpoints_checkin_tv) {
            // The picker opens on today's date, taken from a fresh Calendar on each click.
            val c: Calendar = Calendar.getInstance()

            val year: Int = c.get(Calendar.YEAR)
            val month: Int = c.get(Calendar.MONTH)
            val day: Int = c.get(Calendar.DAY_OF_MONTH)
            val dpd =
                DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
          allowpoints_checkin_tv.text =  "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
                }, year, month, day
            )
            dpd.show()
        }else if (v === this.allowpoints_checkout_tv) {
            val c: Calendar = Calendar.getInstance()
            val year: Int = c.get(Calendar.YEAR)
            val month: Int = c.get(Calendar.MONTH)
            val day: Int = c.get(Calendar.DAY_OF_MONTH)
            val dpd =
                DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        allowpoints_checkout_tv.text = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year
                    }, year, month, day
                )
            // Check-out uses the same picker and the same date format but writes to its own field,
            // which the submit check then finds filled.
            dpd.show()

        }
    }

    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()

    }

    override fun onSucess(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
        // The screen closes only on success, so after an error the user keeps their input and can
        // correct it.
        finish()
    }


    override fun onOptionsItemSelected(
        item: MenuItem?
    ): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
