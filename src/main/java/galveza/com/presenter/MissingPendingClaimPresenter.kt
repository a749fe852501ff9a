/*
 * Fetches the list of missing claims waiting for approval for one user and hands it to a
 * MissingPendingClaimView. setView must be called before onLoadProcessClaim, because the view
 * field is lateinit. The request runs on an IO thread. The loading indicator is shown first and
 * hidden on the main thread when either the list or an error arrives.
 */
package galveza.com.presenter

import android.util.Log

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.model.PendingApproval
import galveza.com.model.PendingApprovalListResponse
import galveza.com.server.Api
import galveza.com.view.MissingPendingClaimView

class MissingPendingClaimPresenter @Inject constructor(val api: Api) : Presenter<MissingPendingClaimView> {

    lateinit var missingPendingClaimView: MissingPendingClaimView

    override fun setView(view: MissingPendingClaimView) {
        missingPendingClaimView = view
    }

    fun onLoadProcessClaim(user_security_hash: String, user_login_salt: String,
                           users_id: String) {
        missingPendingClaimView.showLoading()

        val data = HashMap<String, String>()
        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id

        // Uses the missing-claim endpoint. ProcessClaimPresenter sends the same three fields to
        // getPendingForApproval instead.
        api.getMissingClaimPendingForApproval(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<PendingApprovalListResponse>() {
                override fun onCompleted() {

                }

                // Errors are logged, the loading indicator is hidden and the user is told.
                override fun onError(e: Throwable) {
                    Log.e("", "" + e.toString())
                    missingPendingClaimView.hideLoading()
                    missingPendingClaimView.onError(REQUEST_FAILED)
                }

                override fun onNext(pendingApproval: PendingApprovalListResponse) {
                    missingPendingClaimView.hideLoading()
                    // The response's data is cast to ArrayList<PendingApproval> and passed on as
                    // is. No sorting or filtering happens here, and an empty list is passed on
                    // like any other.
                    missingPendingClaimView.onLoadProcessList(pendingApproval.data as ArrayList<PendingApproval>)
                }
            })
    }
}
