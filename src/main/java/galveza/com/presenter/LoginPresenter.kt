/*
 * Drives the two-step phone login: onLogin asks the server to send an OTP, and onVerifyOtp checks
 * it and, on success, stores the user's session values. Both methods reject a mobile string whose
 * length is not 10 before any network call. Both run the request on an IO thread with callbacks on
 * the main thread. Loading is shown before each request and hidden first in every reply or
 * failure. The view field is lateinit, so setView must be called before either method.
 */
package galveza.com.presenter

import android.app.AlertDialog
import android.content.SharedPreferences
import android.util.Log

import java.util.HashMap

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.Utils.SharePref
import galveza.com.model.LoginResponse
import galveza.com.model.VerifyOtpResponse
import galveza.com.server.Api
import galveza.com.view.LoginView

open class LoginPresenter @Inject constructor(val api: Api) : Presenter<LoginView> {

    lateinit var loginView: LoginView

    override fun setView(view: LoginView) {
        this.loginView = view
    }

    fun onLogin(user_mobile: String, user_device_id: String, ) {
        // Only the length is checked, so "98765" fails here with no request and no loading shown,
        // while any ten characters, digits or not, are sent.
        if (user_mobile.length != 10) {
            loginView.onError("Please enter correct mobile number")
        } else {
            // Every answer, and every failure, hides the loading state again.
            loginView.showLoading()
            val data = HashMap<String, String>()

            data["user_mobile"] = user_mobile
            data["user_device_id"] = user_device_id

            api.getLogin(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<LoginResponse>() {
                    override fun onCompleted() {
                        Log.e("","")
                    }

                    override fun onError(e: Throwable) {
                        Log.e("", e.toString())
                        loginView.hideLoading()
                        loginView.onError(REQUEST_FAILED)
                    }

                    override fun onNext(loginResponse: LoginResponse) {
                        loginView.hideLoading()
                        // Code "1" opens the OTP dialog without showing the server message; any
                        // other code shows that message.
                        if (loginResponse.code == "1") {
                            loginView.onOtpDialog()
                        } else {
                            loginView.onError(loginResponse.message.toString())
                        }
                    }

                })
        }
    }


    fun onVerifyOtp(sharedPreferences: SharedPreferences, sharePref: SharePref,
                    alertDialog: AlertDialog, user_mobile: String,  sms_type: String,user_otp: String
    ) {

        // This uses the same length rule as onLogin; the dialog passed in is only used later, by
        // sendToNextScreen.
        if (user_mobile.length != 10) {
            loginView.onError("Please enter correct mobile number")
        } else {
            loginView.showLoading()
            val data = HashMap<String, String>()

            data["user_mobile"] = user_mobile
            // The sms_type sent here does not pick the branch below; that branch follows the
            // sms_type in the reply.
            data["sms_type"] = sms_type
            data["user_otp"] = user_otp


            api.getVerifyOtp(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<VerifyOtpResponse>() {
                    override fun onCompleted() {
                        Log.e("","")
                    }

                    override fun onError(e: Throwable) {
                        Log.e("", e.toString())
                        loginView.hideLoading()
                        loginView.onError(REQUEST_FAILED)
                    }

                    override fun onNext(verifyOtpResponse: VerifyOtpResponse) {
                        // ProfileData has no toString of its own, so this logs only its class
                        // name and identity hash, not the profile's values.
                        Log.e("bbbb","vvv:-"+verifyOtpResponse.data)
                        loginView.hideLoading()
                        if (verifyOtpResponse.code == "1") {

                            // Only a reply sms_type of "2" stores the profile and leaves the
                            // screen; any other value, including null, just shows the message and
                            // stores nothing.
                            if(verifyOtpResponse.sms_type=="2"){
                                // data is asserted non-null here; if it is missing the exception
                                // goes to onError, which tells the user that the request failed.
                                val profile = verifyOtpResponse.data!!

                                sharePref.setUserSecurityHash(
                                    sharedPreferences,
                                    profile.user_security_hash.toString()
                                )
                                sharePref.setUser_Login_Salt(
                                    sharedPreferences,
                                    profile.user_login_salt.toString()
                                )
                                sharePref.setUserId(sharedPreferences, profile.user_id.toString())

                                sharePref.setUserMobile(sharedPreferences, profile.user_mobile.toString())

                                // First and last names are joined with a space, so "Ana" and
                                // "Roy" are stored as "Ana Roy".
                                sharePref.setUserName(
                                    sharedPreferences,
                                    profile.user_first_name.toString() + " " + profile.user_last_name.toString()
                                )

                                sharePref.setUserSecurityHash(
                                    sharedPreferences,
                                    profile.user_security_hash.toString()
                                )
                                // The registered flag is written last, after the hash, salt, id,
                                // mobile and name.
                                sharePref.setUserRegistered(sharedPreferences, true)

                                loginView.sendToNextScreen(
                                    alertDialog,
                                    verifyOtpResponse.message.toString()
                                )
                            }else{
                                loginView.onSucess(verifyOtpResponse.message.toString())

                            }

                        } else {
                            // message is a nullable String, so a reply with no message shows the
                            // text "null" here.
                            loginView.onError(verifyOtpResponse.message.toString())
                        }
                    }

                })
        }

    }


}
