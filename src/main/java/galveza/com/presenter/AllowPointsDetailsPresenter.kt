/*
 * Sends one customer point entry to the server and reports the result to an
 * AllowPointsDetailsView. setView must run before onAddCustomerPoint, because the view is a
 * lateinit field and reading it while unset throws. The request runs on an IO thread and its
 * callbacks run on the main thread, so the view is only touched from the main thread. A reply code
 * of "1" counts as success, and any other code shows the server's message as an error.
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
import galveza.com.view.AllowPointsDetailsView

open class AllowPointsDetailsPresenter @Inject constructor(val api: Api) : Presenter<AllowPointsDetailsView> {

    lateinit var allowPointsDetailsView: AllowPointsDetailsView

    override fun setView(view: AllowPointsDetailsView) {
        this.allowPointsDetailsView = view
    }

    fun onAddCustomerPoint(
                             user_security_hash: String,
                             user_login_salt: String,
                             users_id: String,
                             check_in: String,
                             check_out: String,
                             amount: String,
                             invoice: String,
                             remaks: String,
                             customer_id: String) {
        // Both onNext and onError hide the loading state again.
        allowPointsDetailsView.showLoading()
        val data = HashMap<String, String>()

        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id
        // The form's check-in and check-out values are sent under the point range keys, and amount
        // is sent as total_purchase.
        data["customers_point_from"] = check_in
        data["customers_point_to"] = check_out
        data["total_purchase"] = amount
        data["customers_point_invoice"] = invoice
        data["customer_point_remarks"] = remaks
        data["customer_id"] = customer_id

        api.addCustomerPoint(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<LoginResponse>() {
                override fun onCompleted() {}
                // Network or parsing failures show REQUEST_FAILED rather than the exception text,
                // which only goes to the log.
                override fun onError(e: Throwable) {
                    Log.e("", e.toString())
                    allowPointsDetailsView.hideLoading()
                    allowPointsDetailsView.onError(REQUEST_FAILED)
                }

                override fun onNext(loginResponse: LoginResponse) {
                    allowPointsDetailsView.hideLoading()
                    if (loginResponse.code == "1") {
                        allowPointsDetailsView.onSucess(loginResponse.message.toString())
                    } else {
                        allowPointsDetailsView.onError(loginResponse.message.toString())
                    }
                }

            })
    }
}
