package galveza.com.presenter

import android.util.Log

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.model.AllowPoints
import galveza.com.model.AllowPointsListResponse
import galveza.com.server.Api
import galveza.com.view.AllowPointsView

open class AllowPointsPresenter @Inject constructor(val api: Api) : Presenter<AllowPointsView> {

    lateinit var allowPointsView: AllowPointsView

    override fun setView(view: AllowPointsView) {
        this.allowPointsView = view
    }

    fun onSearchCustomer(
        user_security_hash: String,
        user_login_salt: String,
        users_id: String,
        search_keyword: String
    ) {
        // The loading state is cleared for every answer and for every failure.
        allowPointsView.showLoading()
        val data = HashMap<String, String>()

        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id
        data["search_keyword"] = search_keyword

        api.getSearchCustomer(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AllowPointsListResponse>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    Log.e("", e.toString())
                    allowPointsView.hideLoading()
                    allowPointsView.onError(REQUEST_FAILED)
                }

                // On success the view gets hideLoading, then onSucess, then onLoadCustomerList.
                override fun onNext(allowPointsListResponse: AllowPointsListResponse) {
                    allowPointsView.hideLoading()
                    if (allowPointsListResponse.code == "1") {
                        allowPointsView.onSucess(allowPointsListResponse.message.toString())
                        // The cast throws if data is null or not an ArrayList, and the exception
                        // ends in onError, which tells the view that the request failed.
                        allowPointsView.onLoadCustomerList(allowPointsListResponse.data as ArrayList<AllowPoints>)
                    } else {
                        allowPointsView.onError(allowPointsListResponse.message.toString())
                    }
                }
            })
    }
}
