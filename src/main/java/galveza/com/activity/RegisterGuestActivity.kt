/*
 * Collects a new guest's name, date of birth, pin code, mobile number and email, checks that none
 * is empty, and passes them with the stored login credentials to the injected presenter. The
 * presenter is bound in onCreate and answers through the view callbacks. onError and onSucess show
 * styled toasts, onOtpDialog opens a modal code-entry dialog, and sendToNextScreen closes that
 * dialog and the screen. Injection must run before setView or any click, because the lateinit
 * fields are filled only there.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register_guest.*
import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.presenter.RegisterGuestPresenter
import galveza.com.view.RegisterGuestView

/**
 * Acts as its own click listener, so onClick tells the date field and the submit button apart by
 * comparing the clicked view.
 */
class RegisterGuestActivity : BaseActivity(), RegisterGuestView, View.OnClickListener {

    @Inject
    lateinit var registerGuestPresenter: RegisterGuestPresenter

    @Inject
    lateinit var utils: Utils

    /**
     * Taken from the app component rather than injected; every SharePref read here passes it in to
     * get the stored hash, salt and user id.
     */
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sharePref: SharePref


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_guest)
        // Fills the @Inject fields, so it must come before setView and before any use of sharePref
        // or utils.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
        // Binds this activity as the presenter's view so results come back through onError,
        // onSucess, onOtpDialog and sendToNextScreen.
        registerGuestPresenter.setView(this)

        supportActionBar!!.setTitle("Registration Guest")
        // Shows the back arrow; onOptionsItemSelected leaves its handling to the base class.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        initViews()
    }

    override fun initViews() {
        guest_submit_btn.setOnClickListener(this)
        guest_dob_tv.setOnClickListener(this)
        allowpoints_cancel_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == guest_dob_tv) {
            // Get Current Date
            var c = Calendar.getInstance()
            var mYear = c.get(Calendar.YEAR)
            var mMonth = c.get(Calendar.MONTH)
            var mDay = c.get(Calendar.DAY_OF_MONTH)


            // Opens preset to today. Calendar months are zero-based, so the listener adds one
            // before display. Picking 5 March 1990 arrives as monthOfYear 2 and is shown as
            // 5-3-1990, with no zero padding, and that text is what gets sent as dob.
            var dpd = DatePickerDialog(this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    var month = monthOfYear + 1

                    // Display Selected date in textbox
                    guest_dob_tv.setText("" + dayOfMonth + "-" + month + "-" + year)

                }, mYear, mMonth, mDay)
            dpd.show()

        } else if (v == guest_submit_btn) {

            // Fields are checked in screen order and only the first empty one is reported; a value
            // made of spaces has a length above zero and passes.
            if (guest_fname_edt.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Enter First Name",
                    Toast.LENGTH_LONG
                )
                // Every toast here gets the same toas_bg background by reaching into its view
                // before show.
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else if (guest_lname_edt.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Enter Last Name",
                    Toast.LENGTH_LONG
                )
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else if (guest_dob_tv.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Select Date of Birth",
                    Toast.LENGTH_LONG
                )
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else if (guest_pincode_edt.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Pin Code",
                    Toast.LENGTH_LONG
                )
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else if (guest_mobile_edt.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Enter Mobile Number",
                    Toast.LENGTH_LONG
                )
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else if (guest_email_edt.text.toString().length == 0) {
                val toast = Toast.makeText(
                    this,
                    "Please Enter Email Address",
                    Toast.LENGTH_LONG
                )
                val view = toast.view
                view.setBackgroundResource(R.drawable.toas_bg)
                toast.show()
            } else {
                // Credentials come from shared preferences on each submit, not from the form, and
                // go to onRegisterGuest ahead of the guest fields in this argument order.
                var userSecurityHash = sharePref.getUserSecurityHash(sharedPreferences)
                var user_Login_Salt = sharePref.getUser_Login_Salt(sharedPreferences)
                var userId = sharePref.getUserId(sharedPreferences)
                var fname = guest_fname_edt.text.toString()
                var lname = guest_lname_edt.text.toString()
                var email = guest_email_edt.text.toString()
                var mob = guest_mobile_edt.text.toString()
                var pincode = guest_pincode_edt.text.toString()
                var dob = guest_dob_tv.text.toString()

                registerGuestPresenter.onRegisterGuest(
                    userSecurityHash,
                    user_Login_Salt,
                    userId,
                    fname,
                    lname,
                    email,
                    mob,
                    pincode,
                    dob
                )
            }
        } else if (v == allowpoints_cancel_btn) {
            finish()
        }
    }

    /**
     * Shows the presenter's message unchanged in a long toast.
     */
    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        val view = toast.view
        view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    /**
     * Same toast as onError; the screen stays open, unlike in sendToNextScreen.
     */
    override fun onSucess(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        val view = toast.view
        view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    /**
     * Builds a dialog that back or an outside tap cannot dismiss, so from here it closes only
     * through its cancel button.
     */
    override fun onOtpDialog() {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = this.layoutInflater
        dialogBuilder.setCancelable(false)
        val dialogView: View = inflater.inflate(R.layout.dialog_login_otp, null)
        dialogBuilder.setView(dialogView)
        val b: AlertDialog = dialogBuilder.create()

        val user_otp = dialogView.findViewById<EditText>(R.id.dialog_otp_edt)
        val ok = dialogView.findViewById<Button>(R.id.dialog_otp_ok_btn)
        val resend = dialogView.findViewById<Button>(R.id.dialog_otp_resend_btn)
        val cancel = dialogView.findViewById<Button>(R.id.dialog_otp_cancel_btn)

        // OK and resend both call onVerifyOtp with the dialog, the mobile number now in the form,
        // the typed code and freshly read credentials; they differ only in the third argument, "2"
        // for OK and "1" for resend.
        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {

                // Hides the keyboard before the request.
                utils.hideKeyboard(this@RegisterGuestActivity, ok)
                registerGuestPresenter.onVerifyOtp(
                    b,
                    guest_mobile_edt.text.toString(),
                    "2",
                    user_otp.text.toString(),
                    sharePref.getUserSecurityHash(sharedPreferences),
                    sharePref.getUser_Login_Salt(sharedPreferences),
                    sharePref.getUserId(sharedPreferences)
                )
            }
        })

        resend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                utils.hideKeyboard(this@RegisterGuestActivity, resend)
                registerGuestPresenter.onVerifyOtp(
                    b,
                    guest_mobile_edt.text.toString(),
                    "1",
                    user_otp.text.toString(),
                    sharePref.getUserSecurityHash(sharedPreferences),
                    sharePref.getUser_Login_Salt(sharedPreferences),
                    sharePref.getUserId(sharedPreferences)
                )


            }
        })

        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Only closes the dialog; the form keeps its values, so submit can be pressed
                // again to get a new dialog.
                b.cancel()
            }
        })
        b.show()
    }

    /**
     * Ends the flow: closes the given dialog, shows the message, then finishes, returning to the
     * screen below in the back stack.
     */
    override fun sendToNextScreen(alertDialog: AlertDialog, value: String) {
        alertDialog.dismiss()
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        val view = toast.view
        view.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)

    }
}
