/*
 * Sends an approve-or-reject decision for one invoice to the server and reports the outcome to a
 * MissingPendingClaimDetailsView. setView must run first, because the view is held in a lateinit
 * field. The request runs on an IO thread, and every view callback runs on the Android main
 * thread. Loading is shown before the call and hidden on both the answer and a failure.
 */
package galveza.com.presenter

import android.util.Log

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.model.LoginResponse
import galveza.com.server.Api
import galveza.com.view.MissingPendingClaimDetailsView

class MissingPendingClaimDetailsPresenter @Inject constructor(val api: Api) : Presenter<MissingPendingClaimDetailsView> {

    /**
     * Set only by setView. Reading it before then throws UninitializedPropertyAccessException, so
     * onApproveRejectClaim must not run first.
     */
    lateinit var missingPendingClaimDetailsView: MissingPendingClaimDetailsView

    override fun setView(view: MissingPendingClaimDetailsView) {
        missingPendingClaimDetailsView = view
    }

    fun onApproveRejectClaim(user_security_hash: String, user_login_salt: String,
                             users_id: String, invoice_id: String, action: String, remarks: String,
                             new_room_revenue: String, old_room_revenue: String) {
        missingPendingClaimDetailsView.showLoading()

        // Each argument goes into the form map under its own name, so these key strings are
        // exactly what the server receives. Every value is sent as text, including the two revenue
        // figures.
        val data = HashMap<String, String>()
        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id
        data["invoice_id"] = invoice_id
        data["action"] = action
        data["remarks"] = remarks
        data["new_room_revenue"] = new_room_revenue
        data["old_room_revenue"] = old_room_revenue

        api.getApproveRejectClaim(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<LoginResponse>() {
                override fun onCompleted() {

                }

                // On a network or parsing failure the loading indicator is hidden and the user is
                // told that the decision was not sent.
                override fun onError(e: Throwable) {
                    Log.e("", "" + e.toString())
                    missingPendingClaimDetailsView.hideLoading()
                    missingPendingClaimDetailsView.onError(REQUEST_FAILED)
                }

                override fun onNext(loginResponse: LoginResponse) {
                    missingPendingClaimDetailsView.hideLoading()
                    // The server's own code field decides the branch. Only the exact string "1"
                    // counts as success; any other code, such as "0", shows the server's message
                    // as an error.
                    if (loginResponse.code == "1") {
                        missingPendingClaimDetailsView.onSucess(loginResponse.message.toString())
                    } else {
                        missingPendingClaimDetailsView.onError(loginResponse.message.toString())
                    }
                }
            })
    }
}
