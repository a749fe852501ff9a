/*
 * Shows the splash layout for three seconds, then opens the home screen if SharePref reports a
 * registered user and the login screen otherwise. onCreate injects dependencies and fetches the
 * shared preferences before starting the timer, because the delayed task reads both.
 */
package galveza.com.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import javax.inject.Inject
import galveza.com.R
import galveza.com.Utils.SharePref
import galveza.com.di.MyApplication

class SplashActivity : BaseActivity() {
    private var handler: Handler? = null
    /**
     * Milliseconds, so the routing runs three seconds after onCreate.
     */
    private val SPLASH_DELAY: Long = 3000

    @Inject
    lateinit var sharePref: SharePref

    lateinit var sharedPreferences: SharedPreferences

    override fun onError(value: String) {
        TODO("not implemented")
    }

    override fun onSucess(value: String) {
        TODO("not implemented")
    }

    override fun initViews() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        MyApplication.getAppComponent(this)!!.inject(this)
        sharedPreferences = MyApplication.getAppComponent(this)!!.getSharedPreference()

        startTimer()

    }

    private fun startTimer() {
        handler = Handler()
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                // Both branches call finish, so pressing back on home or login never returns to
                // the splash screen.
                if (sharePref.getUserRegistered(sharedPreferences)) {
                    val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }, SPLASH_DELAY)
    }

    /**
     * A splash left before its three seconds are up opens nothing afterwards.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
