/*
 * Shows one pending missing-points claim passed in through the intent and lets the user approve
 * it, accept it with an edited amount, or decline it with remarks. All three actions go through
 * the injected presenter's onApproveRejectClaim, each with a different action code and the stored
 * security hash, login salt and user id. The presenter reports back through onSucess or onError.
 * Setup in onCreate must run in order: inject, fetch preferences, attach the view to the
 * presenter, then bind the views.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import galveza.com.R
import galveza.com.Utils.RoundedImageView
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.model.PendingApproval
import galveza.com.presenter.MissingPendingClaimDetailsPresenter
import galveza.com.view.MissingPendingClaimDetailsView

class MissingPendingClaimDetailsActivity : BaseActivity(),MissingPendingClaimDetailsView, View.OnClickListener {

    /**
     * Called by the presenter when any of the three actions succeeds. It shows the message and
     * then finishes the activity, so the user returns to the previous screen once the claim is
     * processed.
     */
    override fun onSucess(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
        finish()
    }

    @Inject
    lateinit var utils : Utils

    /**
     * Matches the clicked view against each button looked up again by id. This works because
     * findViewById returns the same instance that initViews attached this listener to.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<Button>(R.id.processclaim_approve_btn) -> {
                // Approve sends action code "1" at once, with no dialog and empty remark and
                // amount fields.
                missingPendingClaimDetailsPresenter.onApproveRejectClaim(sharePref.getUserSecurityHash(sharedPreferences),sharePref.getUser_Login_Salt(sharedPreferences),sharePref.getUserId(sharedPreferences),process_id.toString(),"1","","","")

            }
            findViewById<Button>(R.id.processclaim_accept_btn)-> {
                editAccept()
            }
            findViewById<Button>(R.id.processclaim_decline_btn)-> {
                remarks()
            }
        }
    }

    /**
     * Set in initViews from the intent extra, and read later by both dialogs. Touching it before
     * initViews runs throws.
     */
    lateinit var pendingObj : PendingApproval

    /**
     * Holds the claim's customers_points_id as text, which is sent as the claim identifier with
     * every action.
     */
    var process_id : String? = null

    /**
     * Unlike onSucess, this leaves the activity open so the user can try the action again.
     */
    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun initViews() {
        // Needs a "process_val" extra holding a PendingApproval. With no extras the !! throws, and
        // with another type the cast fails.
        pendingObj = intent.extras!!.getSerializable("process_val") as PendingApproval
        process_id = pendingObj.customers_points_id.toString()
        val img = findViewById<RoundedImageView>(R.id.processclaim_image_iv)
        val name = findViewById<TextView>(R.id.processclaim_name_tv)
        name.text = pendingObj.customer_name

        val email = findViewById<TextView>(R.id.processclaim_email_tv)
        email.text = pendingObj.customer_email

        val mobile = findViewById<TextView>(R.id.processclaim_mobile_tv)
        mobile.text = pendingObj.customer_mobile

        val address = findViewById<TextView>(R.id.processclaim_address_tv)
        address.text = pendingObj.customer_city

        val one = findViewById<TextView>(R.id.processclaim_one_tv)
        one.text = pendingObj.guest_type

        val two = findViewById<TextView>(R.id.processclaim_two_tv)
        two.text = pendingObj.amount

        val three = findViewById<TextView>(R.id.processclaim_three_tv)
        three.text = pendingObj.process

        val four = findViewById<TextView>(R.id.processclaim_four_tv)
        four.text = pendingObj.check_in

        val five = findViewById<TextView>(R.id.processclaim_five_tv)
        five.text = pendingObj.customer_point


        val seven = findViewById<TextView>(R.id.processclaim_seven_tv)
        seven.text = pendingObj.check_out

        val eight = findViewById<TextView>(R.id.processclaim_eight_tv)
        eight.text = pendingObj.cost_to_hotel

        val remark = findViewById<TextView>(R.id.processclaim_remarks_tv)
        remark.text = pendingObj.customer_point_remarks

        findViewById<Button>(R.id.processclaim_approve_btn).setOnClickListener(this)
        findViewById<Button>(R.id.processclaim_accept_btn).setOnClickListener(this)
        findViewById<Button>(R.id.processclaim_decline_btn).setOnClickListener(this)
    }


    @Inject
    lateinit var  missingPendingClaimDetailsPresenter :  MissingPendingClaimDetailsPresenter

    /**
     * Assigned in onCreate from the app component rather than injected. It is passed into every
     * SharePref getter for the credentials.
     */
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sharePref : SharePref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_process_details)

        // Injection must come before the next two lines, because they use the injected presenter
        // and the component.
        MyApplication.getAppComponent(this)!!.inject(this)

        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()

        // Attaches this screen to the presenter so that onSucess and onError reach it.
        missingPendingClaimDetailsPresenter.setView(this)

        supportActionBar!!.setTitle("Missing Points Claim")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Runs after setContentView so the findViewById lookups inside can find the layout's
        // views.
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens a dialog that cannot be dismissed from outside. It shows the claimed revenue and
     * collects a replacement amount for action code "3".
     */
    fun editAccept() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_accept_reject, null)
        dialogBuilder.setView(dialogView)

        val b = dialogBuilder.create()

        val currentAmountView = dialogView.findViewById<TextView>(R.id.dialog_acceptreject_currentamont_tv)
        currentAmountView.setText("Claimed Revenue - " + pendingObj.amount)

        dialogView.findViewById<Button>(R.id.dialog_acceptreject_save_btn).setOnClickListener {
            val edit = dialogView.findViewById<EditText>(R.id.dialog_acceptreject_amount_edt).text.toString()
            // An empty field shows a toast and sends nothing. Otherwise the entered text goes out
            // with the original claimed amount after it. For example, a claim of 5000 edited to
            // 4500 sends "4500" and then "5000".
            if(edit.isNotEmpty()) {
                missingPendingClaimDetailsPresenter.onApproveRejectClaim(sharePref.getUserSecurityHash(sharedPreferences),sharePref.getUser_Login_Salt(sharedPreferences),sharePref.getUserId(sharedPreferences),process_id.toString(),"3","",edit,pendingObj.amount.toString())
                b.dismiss()
            }
            else {
                val toast = Toast.makeText(this, "Please enter amount", Toast.LENGTH_LONG)
                toast.view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            }
        }
        dialogView.findViewById<Button>(R.id.dialog_acceptreject_cancel_btn).setOnClickListener {
            // Only closes the dialog. The claim stays untouched.
            b.cancel()
        }
        b.show()
    }

    /**
     * Opens a dialog that cannot be dismissed from outside and collects optional remarks for
     * declining the claim.
     */
    fun remarks() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_add_remarks, null)
        dialogBuilder.setView(dialogView)

        val b = dialogBuilder.create()

        dialogView.findViewById<Button>(R.id.dialog_addremarks_submit_btn).setOnClickListener {
            var remaks =  dialogView.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt).text.toString()

            if(remaks.isEmpty())
                remaks  = "";

            // Sends action code "2" with the remarks in the sixth argument, which is allowed to be
            // empty. The amount fields are left blank.
            missingPendingClaimDetailsPresenter.onApproveRejectClaim(sharePref.getUserSecurityHash(sharedPreferences),sharePref.getUser_Login_Salt(sharedPreferences),sharePref.getUserId(sharedPreferences),process_id.toString(),"2",remaks,"","")
            b.dismiss()
        }
        dialogView.findViewById<Button>(R.id.dialog_addremarks_cancel_btn).setOnClickListener {
            b.cancel()
        }
        b.show()
    }

}
