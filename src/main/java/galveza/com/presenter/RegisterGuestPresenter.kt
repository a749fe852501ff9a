/*
 * Registers a new guest and then checks the one-time code sent to the guest's mobile, reporting
 * each step to a RegisterGuestView. onRegisterGuest posts the customer's details; on success it
 * shows the server's message and asks the view to open its code dialog. onVerifyOtp is then called
 * with that dialog and the entered code. It passes the dialog back to the view when the answer
 * allows the next screen. The view must be set through setView before either call, because the
 * field is lateinit.
 */
package galveza.com.presenter

import android.app.AlertDialog
import android.util.Log

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.model.LoginResponse
import galveza.com.model.VerifyOtpResponse
import galveza.com.server.Api
import galveza.com.view.RegisterGuestView

class RegisterGuestPresenter @Inject constructor(val api: Api) : Presenter<RegisterGuestView> {

    lateinit var registerGuestView: RegisterGuestView

    override fun setView(view: RegisterGuestView) {
        registerGuestView = view
    }

    fun onRegisterGuest(user_security_hash: String, user_login_salt: String, users_id: String,
                        customer_first_name: String, customer_Last_name: String,
                        customer_email: String, customer_mobile: String, national_pincodes_id: String,
                        customer_dob: String) {
        registerGuestView.showLoading()

        val data = HashMap<String, String>()
        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id
        data["customer_first_name"] = customer_first_name
        // The key is all lower case, even though the parameter is spelled customer_Last_name. The
        // server sees only the key.
        data["customer_last_name"] = customer_Last_name
        data["customer_mobile"] = customer_mobile
        data["customer_email"] = customer_email
        data["national_pincodes_id"] = national_pincodes_id
        data["customer_dob"] = customer_dob


        api.addCustomer(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<LoginResponse>() {
                override fun onCompleted() {

                }

                // Covers network and parsing failures. Here the guest is told only REQUEST_FAILED,
                // not the server's message.
                override fun onError(e: Throwable) {
                    Log.e("", "" + e.toString())
                    registerGuestView.hideLoading()
                    registerGuestView.onError(REQUEST_FAILED)
                }

                override fun onNext(loginResponse: LoginResponse) {
                    registerGuestView.hideLoading()
                    // Only code "1" triggers the dialog, and onSucess runs before onOtpDialog. On
                    // any other code the dialog is not opened.
                    if (loginResponse.code == "1") {
                        registerGuestView.onSucess(loginResponse.message.toString())
                        registerGuestView.onOtpDialog()
                    } else {
                        registerGuestView.onError(loginResponse.message.toString())
                    }
                }
            })
    }


    fun onVerifyOtp(alertDialog: AlertDialog, user_mobile: String,
                    sms_type: String, user_otp: String, user_security_hash: String,
                    user_login_salt: String, users_id: String) {
        // Only the length is checked. For example, "98765" has 5 characters, so the user sees an
        // error and no loading indicator or request follows. Any 10-character text, digits or not,
        // goes on.
        if (user_mobile.length != 10) {
            registerGuestView.onError("Please enter correct mobile number")
        } else {
            registerGuestView.showLoading()

            val data = HashMap<String, String>()
            // The number goes out as customer_mobile, matching the key that onRegisterGuest uses
            // for the same guest.
            data["customer_mobile"] = user_mobile
            data["sms_type"] = sms_type
            data["user_otp"] = user_otp
            data["user_security_hash"] = user_security_hash
            data["user_login_salt"] = user_login_salt
            data["users_id"] = users_id

            api.getCustomerVerifyOtp(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<VerifyOtpResponse>() {
                    override fun onCompleted() {
                        Log.e("", "")
                    }

                    // Errors are logged, the loading indicator is hidden and the user is told.
                    override fun onError(e: Throwable) {
                        Log.e("", "" + e.toString())
                        registerGuestView.hideLoading()
                        registerGuestView.onError(REQUEST_FAILED)
                    }

                    override fun onNext(verifyOtpResponse: VerifyOtpResponse) {
                        Log.e("bbbb", "vvv:-" + verifyOtpResponse.data)
                        registerGuestView.hideLoading()
                        if (verifyOtpResponse.code == "1") {
                            registerGuestView.onSucess(verifyOtpResponse.message.toString())
                            // The sms_type checked here is the one in the response, not the
                            // argument. On code "1" with any other type, the user sees only the
                            // success message and sendToNextScreen is not called.
                            if (verifyOtpResponse.sms_type == "2") {
                                registerGuestView.sendToNextScreen(alertDialog, verifyOtpResponse.message.toString())
                            }
                        } else {
                            registerGuestView.onError(verifyOtpResponse.message.toString())
                        }
                    }
                })
        }
    }

}
