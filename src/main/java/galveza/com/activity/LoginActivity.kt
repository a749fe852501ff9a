/*
 * Signs a user in by mobile number and a one-time code typed into a dialog, passing every check to
 * an injected presenter that answers through the LoginView callbacks. onCreate must inject the
 * dependencies before it registers this view with the presenter and wires the login button,
 * because every later step reads the injected fields. The login button sends the typed number to
 * the presenter, which can answer with onOtpDialog. The dialog's buttons send the number, the code
 * and the dialog itself back, and sendToNextScreen closes that dialog, shows the message and
 * replaces this screen with the home screen.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import javax.inject.Inject

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.presenter.LoginPresenter
import galveza.com.view.LoginView

class LoginActivity : BaseActivity(),View.OnClickListener,LoginView {

    @Inject
    lateinit var loginPresenter: LoginPresenter

   @Inject
   lateinit var sharePref : SharePref

   @Inject
   lateinit var utils: Utils

   lateinit var sharedPreferences:SharedPreferences

    //on create must override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection must run before any lateinit field is read; touching loginPresenter or utils
        // earlier throws UninitializedPropertyAccessException.
        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences=MyApplication.getAppComponent(this)!!.getSharedPreference()
        // The view is registered before initViews wires the button, so the presenter has a target
        // for its callbacks by the first click.
        loginPresenter.setView(this)
        initViews()
    }

    //intialise views
    override fun initViews() {
        val loginBtn:Button = findViewById(R.id.login_btn)
        loginBtn.setOnClickListener(this)
    }

    //click listener
    override fun onClick(v: View?) {
        // v is forced non-null because the login button is the only view that registers this
        // listener.
        utils.hideKeyboard(this,v!!)
        val loginMobilenoEdt: EditText = findViewById(R.id.login_mobile_edt)
        val mobileNumber:String =loginMobilenoEdt.text.toString()
        // From this screen the second argument is always an empty string.
        loginPresenter.onLogin(mobileNumber,"")
    }

    //for error
    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.getView().setBackgroundResource(R.drawable.toas_bg);
        toast.show()
    }

    override fun onSucess(value: String) {
        //showing toast for success
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.getView().setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    override fun onOtpDialog() {
        val dialogBuilder:  AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater:  LayoutInflater = this.layoutInflater
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open;
        // only the cancel button or sendToNextScreen close it.
        dialogBuilder.setCancelable(false)
        val dialogView:  View = inflater.inflate(R.layout.dialog_login_otp, null)
        dialogBuilder.setView(dialogView)

        val b:  AlertDialog = dialogBuilder.create()

        val user_otp:EditText=dialogView.findViewById(R.id.dialog_otp_edt)
        val ok:Button=dialogView.findViewById(R.id.dialog_otp_ok_btn)
        val resend:Button=dialogView.findViewById(R.id.dialog_otp_resend_btn)
        val cancel:Button=dialogView.findViewById(R.id.dialog_otp_cancel_btn)

        ok.setOnClickListener(object: View.OnClickListener {
            override fun onClick(it: View) {
                utils.hideKeyboard(this@LoginActivity,ok)
                // The number is read again from the login field when OK is tapped, so it is not a
                // copy saved when the dialog opened. Passing b lets the presenter hand the dialog
                // to sendToNextScreen.
                loginPresenter.onVerifyOtp(sharedPreferences,sharePref,b,findViewById<EditText>(R.id.login_mobile_edt).text.toString(),"2",user_otp.text.toString())
            }
        })

        resend.setOnClickListener(object: View.OnClickListener {
            override fun onClick(it: View) {
                utils.hideKeyboard(this@LoginActivity,resend)
                // The only difference from the OK call is the "1" argument in place of "2"; the
                // typed code is still sent.
                loginPresenter.onVerifyOtp(sharedPreferences,sharePref,b,findViewById<EditText>(R.id.login_mobile_edt).text.toString(),"1",user_otp.text.toString())
            }
        })

        cancel.setOnClickListener(object: View.OnClickListener {
            override fun onClick(it: View) {
                b.cancel()
            }
        })

        b.show()
    }


    //for nevigation to next
    override fun sendToNextScreen(alertDialog: AlertDialog,value: String) {
        //dismiss alert box
        alertDialog.dismiss()
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        toast.getView().setBackgroundResource(R.drawable.toas_bg)
        toast.show()
        //open next activity
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // Finishing after startActivity takes login off the back stack, so pressing back on the
        // home screen does not return here.
        finish()
    }

}
