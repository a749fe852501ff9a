/*
 * Checks that a support request has a subject and a message, then posts them with the user's
 * credential fields to the support endpoint and reports the result to the bound SupportView.
 * setView must run before onSendMessage: supportView is lateinit, and reading it earlier throws.
 * The request runs on the IO scheduler and its results arrive on the Android main thread, so the
 * view callbacks run on the UI thread.
 */
package galveza.com.presenter

import android.util.Log
import java.util.HashMap
import javax.inject.Inject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import galveza.com.model.LoginResponse
import galveza.com.server.Api
import galveza.com.view.SupportView

class SupportPresenter @Inject constructor(val api: Api) : Presenter<SupportView> {

    lateinit var supportView: SupportView

    override fun setView(view: SupportView) {
        supportView = view
    }

    fun onSendMessage(
        user_security_hash: String,
        user_login_salt: String,
        users_id: String,
        subject: String,
        message: String
    ) {

        // Subject is checked first, so when both fields are empty only the subject error is shown
        // and no request is made.
        if (subject.isEmpty()) {
            supportView.onError("Please enter subject")
        } else if (message.isEmpty()) {
            supportView.onError("Please enter message")
        } else {
            // The loading indicator is shown here and hidden in onNext or onError.
            supportView.showLoading()
            // Through @FieldMap on Api.support, each key here becomes a form field name in the
            // request body.
            val map = HashMap<String, String>()
            map.put("user_security_hash", user_security_hash)
            map.put("user_login_salt", user_login_salt)
            map.put("users_id", users_id)
            map.put("subject", subject)
            map.put("message", message)

            api.support(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<LoginResponse>() {
                    override fun onCompleted() {
                        Log.e("", "")
                    }

                    // The throwable goes only to the log, and the view gets the fixed
                    // REQUEST_FAILED text.
                    override fun onError(e: Throwable) {
                        Log.e("", "" + e.toString())
                        supportView.hideLoading()
                        supportView.onError(REQUEST_FAILED)
                    }

                    override fun onNext(loginResponse: LoginResponse) {
                        supportView.hideLoading()
                        // Only a code equal to "1" counts as success, and it shows the server's
                        // message through onSucess. Any other code sends that message to onError
                        // instead.
                        if (loginResponse.code.equals("1")) {
                            supportView.onSucess(loginResponse.message.toString())
                        } else {
                            supportView.onError(loginResponse.message.toString())
                        }
                    }
                })
        }
    }
}
