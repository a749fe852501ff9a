/*
 * Loads the dashboard for the signed-in user and turns the reply into view calls and one stored
 * setting. onHomeLoad shows loading, posts the credentials, and on the main thread hides loading
 * before any other view call. On code "1" it does these in order: stores the support number,
 * reports success, passes the user type, may force an update and may open a welcome popup. Any
 * other code shows the server message. setView must come first because the view field is lateinit.
 */
package galveza.com.presenter

import android.content.SharedPreferences

import java.util.HashMap

import javax.inject.Inject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import galveza.com.BuildConfig
import galveza.com.Utils.SharePref
import galveza.com.model.HomeResponse
import galveza.com.server.Api
import galveza.com.view.HomeView

open class HomePresenter @Inject constructor(val api: Api) : Presenter<HomeView> {

    lateinit var homeView: HomeView

    override fun setView(view: HomeView) {
        this.homeView = view
    }

    fun onHomeLoad(sharedPreferences: SharedPreferences,
                   sharePref: SharePref,
        user_security_hash: String,
        user_login_salt: String,
        users_id: String,
        device_id: String
    ) {
        homeView.showLoading()
        val data = HashMap<String, String>()

        data["user_security_hash"] = user_security_hash
        data["user_login_salt"] = user_login_salt
        data["users_id"] = users_id


        // A failed request hides the loading state and shows a failure message.
        api.getDashboard(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<HomeResponse>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    homeView.hideLoading()
                    homeView.onError(REQUEST_FAILED)
                }

                override fun onNext(homeResponse: HomeResponse) {
                    homeView.hideLoading()
                    // Order matters here: if user_type is null, onSucess has already run when the
                    // assertion throws, so the view sees success and then REQUEST_FAILED.
                    if (homeResponse.code == "1") {
                        // support_number and user_type are asserted non-null; if either is missing
                        // the exception goes to onError, which shows the failure message.
                        sharePref.setSupportNumber(sharedPreferences,homeResponse.support_number!!)
                        homeView.onSucess(homeResponse.message.toString())
                        homeView.onSetUserOption(homeResponse.user_type!!)
                        // Any server version other than this build's version code forces an update
                        if(homeResponse.version!=BuildConfig.VERSION_CODE.toString()){
                            // For example, a server version "12" against version code 12 gives no
                            // update, while a missing version compares null with "12" and forces
                            // one.
                            homeView.onForceUpdate()
                        }

                        // The popup opens only when pop_detail is present and its text form is
                        // non-empty; title, body and image are handed over in that order.
                        if (homeResponse.pop_detail != null && homeResponse.pop_detail.toString().isNotEmpty()) {
                            homeView.onStartPopup(
                                homeResponse.pop_detail!!.welcome_message_title.toString(),
                                homeResponse.pop_detail!!.welcome_message_body.toString(),
                                homeResponse.pop_detail!!.welcome_message_image.toString()
                            )
                        }
                    } else {
                        homeView.onError(homeResponse.message.toString())
                    }
                }
            })
    }
}
