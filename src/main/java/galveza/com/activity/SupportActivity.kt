/*
 * Shows a help screen where the user either submits a support message or phones a stored support
 * number. onCreate injects the dependencies, takes SharedPreferences from the app component, binds
 * the presenter to this view and then wires the click handlers. A send click gathers two text
 * fields and three stored session values and hands them to SupportPresenter, which answers through
 * onError or onSucess. A call click builds a tel: intent kept in callIntent, so the same intent
 * can be started later from onRequestPermissionsResult after the CALL_PHONE prompt.
 */
package galveza.com.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import javax.inject.Inject

import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.Utils.Utils
import galveza.com.di.MyApplication
import galveza.com.presenter.SupportPresenter
import galveza.com.view.SupportView

class SupportActivity : BaseActivity(), View.OnClickListener, SupportView {

    @Inject
    lateinit var supportPresenter: SupportPresenter

    @Inject
    lateinit var sharePref : SharePref

    @Inject
    lateinit var utils: Utils

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned only on a call click with a non-empty number; onRequestPermissionsResult starts it,
     * so it must be set before that callback can run.
     */
    lateinit var callIntent : Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)
        supportActionBar!!.title = "Help"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Injection has to come first, because the presenter, SharePref and Utils used below are
        // lateinit fields filled here.
        MyApplication.getAppComponent(this)!!.inject(this)

        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()
        // The view is bound before any click handler exists, so the presenter's replies always
        // have a screen to reach.
        supportPresenter.setView(this)
        initViews()
    }

    override fun initViews() {
        findViewById<Button>(R.id.support_sendmessage_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.support_call_la).setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // Clicks are told apart by comparing the clicked view with the view found for each id.
        if (v == findViewById<Button>(R.id.support_sendmessage_btn)) {

            val subject = findViewById<EditText>(R.id.support_subject_edt).text.toString()
            val message = findViewById<EditText>(R.id.support_message_edt).text.toString()
            // The session values are read from preferences at click time, so they reflect whatever
            // is stored at that moment.
            val userSecurityHash = sharePref.getUserSecurityHash(sharedPreferences)
            val userLoginSalt = sharePref.getUser_Login_Salt(sharedPreferences)
            val userId = sharePref.getUserId(sharedPreferences)


            supportPresenter.onSendMessage(userSecurityHash, userLoginSalt, userId, subject, message)

        } else if (v == findViewById<LinearLayout>(R.id.support_call_la)) {

            var mobileNumber:String? = null

            try {

                mobileNumber = sharePref.getSupportNumber(sharedPreferences)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            when {
                // A non-empty number leads to a call attempt; an empty one only shows a "Phone
                // number not available" toast.
                mobileNumber!!.length != 0 -> {
                    callIntent = Intent(Intent.ACTION_CALL)
                    callIntent.data = Uri.parse("tel:$mobileNumber")

                    // ACTION_CALL dials directly and needs CALL_PHONE, so the intent is started
                    // here only when that permission is already held.
                    if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // The call is placed in onRequestPermissionsResult once the permission is granted
                        ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.CALL_PHONE),
                                REQUEST_PERMISSION)


                        val toast = Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG)
                        val toastView = toast.view!!
                        toastView.setBackgroundResource(R.drawable.toas_bg)
                        toast.show()

                    } else {
                        startActivity(callIntent)
                    }
                }
                else -> {
                    val toast = Toast.makeText(this, "Phone number not available", Toast.LENGTH_LONG)
                    val toastView = toast.view!!
                    toastView.setBackgroundResource(R.drawable.toas_bg)
                    toast.show()
                }
            }

        }
    }

    override fun onError(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        val toastView = toast.view!!
        toastView.setBackgroundResource(R.drawable.toas_bg)
        toast.show()
    }

    /**
     * After the success toast the screen closes, returning the user to the previous screen.
     */
    override fun onSucess(value: String) {
        val toast = Toast.makeText(this, value, Toast.LENGTH_LONG)
        val toastView = toast.view!!
        toastView.setBackgroundResource(R.drawable.toas_bg)
        toast.show()

        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The Up arrow enabled in onCreate arrives as android.R.id.home and just closes this
        // screen.
        return when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {

        when (requestCode) {

            REQUEST_PERMISSION -> {

                // grantResults can be empty when the request is interrupted; only index 0 is
                // checked because a single permission was requested.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(callIntent)
                }
            }
        }
    }

    companion object {
        /**
         * Request code that lets onRequestPermissionsResult recognise the CALL_PHONE request made
         * on a call click.
         */
        const val REQUEST_PERMISSION = 1
    }
}
