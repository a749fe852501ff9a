/*
 * Posts an approve-or-reject decision on one invoice and shows the server's answer on a
 * ProcessClaimDetailsView. It builds the same form and follows the same flow as
 * MissingPendingClaimDetailsPresenter. The view must be attached through setView before
 * onApproveRejectClaim, because the field is lateinit. Work is subscribed on the IO scheduler and
 * observed on the main thread, so the view is only touched there.
 */
package galveza.com.presenter

import android.util.Log

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.model.LoginResponse
import galveza.com.server.Api
import galveza.com.view.ProcessClaimDetailsView

class ProcessClaimDetailsPresenter @Inject constructor(val api: Api) : Presenter<ProcessClaimDetailsView> {

    lateinit var processClaimDetailsView: ProcessClaimDetailsView

    override fun setView(view: ProcessClaimDetailsView) {
        processClaimDetailsView = view
    }

    fun onApproveRejectClaim(user_security_hash: String, user_login_salt: String,
                             users_id: String, invoice_id: String, action: String, remarks: String,
                             new_room_revenue: String, old_room_revenue: String) {
        // Shown before the request is built. Each outcome below hides it again, so the indicator
        // does not stay up after either an answer or a failure.
        processClaimDetailsView.showLoading()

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

                // Failure is logged, the loading indicator hidden and the user told.
                override fun onError(e: Throwable) {
                    Log.e("", "" + e.toString())
                    processClaimDetailsView.hideLoading()
                    processClaimDetailsView.onError(REQUEST_FAILED)
                }

                override fun onNext(loginResponse: LoginResponse) {
                    processClaimDetailsView.hideLoading()
                    // A code of exactly "1" is success, and the server's message is shown as such.
                    // Any other code shows that same message field as an error, rather than
                    // REQUEST_FAILED.
                    if (loginResponse.code == "1") {
                        processClaimDetailsView.onSucess(loginResponse.message.toString())
                    } else {
                        processClaimDetailsView.onError(loginResponse.message.toString())
                    }
                }
            })
    }
}
