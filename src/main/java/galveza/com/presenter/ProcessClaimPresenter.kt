/*
 * Loads the claims pending approval for the signed-in user and hands them to a ProcessClaimView.
 * setView has to come first, because the view is a lateinit field. The network call runs on an IO
 * thread. Its result, or a failure, reaches the view on the main thread after the loading
 * indicator is hidden.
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
import galveza.com.view.ProcessClaimView

class ProcessClaimPresenter @Inject constructor(val api: Api) : Presenter<ProcessClaimView> {

    lateinit var processClaimView: ProcessClaimView

    override fun setView(view: ProcessClaimView) {
        processClaimView = view
    }

    fun onLoadProcessClaim(user_security_hash: String, user_login_salt: String,
                           users_id: String) {
        processClaimView.showLoading()

        // The three credential fields are the whole request. They go to getPendingForApproval as a
        // form map keyed by these names.
        val data = HashMap<String, String>()
        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id

        api.getPendingForApproval(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<PendingApprovalListResponse>() {
                override fun onCompleted() {

                }

                // Errors are logged, the loading indicator hidden and the user told.
                override fun onError(e: Throwable) {
                    Log.e("", "" + e.toString())
                    processClaimView.hideLoading()
                    processClaimView.onError(REQUEST_FAILED)
                }

                override fun onNext(pendingApproval: PendingApprovalListResponse) {
                    processClaimView.hideLoading()
                    // The list is cast to ArrayList<PendingApproval> and given to the view
                    // unchanged, even when it is empty.
                    processClaimView.onLoadProcessList(pendingApproval.data as ArrayList<PendingApproval>)
                }
            })
    }
}
