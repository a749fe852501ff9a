package galveza.com

import android.content.SharedPreferences
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.Gson
import java.net.URL
import java.time.Duration
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import galveza.com.Utils.SharePref
import galveza.com.di.MyApplication
import galveza.com.model.VerifyOtpResponse
import galveza.com.presenter.REQUEST_FAILED
import stubs.LoyaltyServer

/** Test helpers: the stand-in server that the app is pointed at, and waiting for its answers. */
object StandIn {

    private var running: LoyaltyServer? = null

    /**
     * The first one starts on a free port, before the app first reads BuildConfig.BASEURL; after
     * stopServer() the next one takes the same port.
     */
    val server: LoyaltyServer
        get() = running ?: LoyaltyServer(System.getProperty("galveza.baseurl")?.let { URL(it).port } ?: 0).apply {
            start()
            running = this
            System.setProperty("galveza.baseurl", baseUrl)
        }

    fun fresh(): LoyaltyServer = server.apply { reset() }

    fun stopServer() {
        running?.stop()
        running = null
    }

    fun prefs(): SharedPreferences =
        MyApplication.getAppComponent(RuntimeEnvironment.getApplication())!!.getSharedPreference()

    /** Signs the staff member in at the stand-in and stores the session as the login screen does. */
    fun signIn(mobile: String) {
        post("login", "user_mobile" to mobile)
        val answer = post("verify_otp", "user_mobile" to mobile, "sms_type" to "2", "user_otp" to server.lastCode(mobile)!!)
        val profile = Gson().fromJson(answer, VerifyOtpResponse::class.java).data!!
        val sharePref = SharePref()
        sharePref.setUserSecurityHash(prefs(), profile.user_security_hash!!)
        sharePref.setUser_Login_Salt(prefs(), profile.user_login_salt!!)
        sharePref.setUserId(prefs(), profile.user_id!!)
        sharePref.setUserRegistered(prefs(), true)
    }

    private fun post(path: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl + path).post(form).build()
        return OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
    }

    /**
     * Runs the main looper, and the clock with it, until what gives a value: the app's answers
     * arrive through the looper.
     */
    fun <T> waitFor(what: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("waited 10 s in vain")
    }

    /** Waits until the screen has closed itself. */
    fun Activity.waitForClose() = waitFor { if (isFinishing) true else null }

    /** Waits for a toast with this text, the newest one. */
    fun assertToast(text: String) {
        try {
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
        } catch (e: AssertionError) {
            throw AssertionError("expected the toast \"$text\", the last was \"${ShadowToast.getTextOfLatestToast()}\"")
        }
    }

    /** Picks a date in the date picker that the screen has just opened (month from 0, as Calendar). */
    fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, year, month, day)
    }

    /** The rows that a list shows once its adapter has them. */
    fun rowsOf(list: RecyclerView): List<View> =
        waitFor { if (list.childCount > 0) (0 until list.childCount).map { list.getChildAt(it) } else null }

    /** Waits until no progress dialog shows: the screen has had its answer. */
    fun waitForAnswer() = waitFor { if (ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing }) true else null }

    /** Waits until the screen has told the user that its request failed, and shows no progress dialog. */
    fun assertRequestFailed() {
        assertToast(REQUEST_FAILED)
        waitForAnswer()
    }

    /** The last dialog shown that holds a view with this id. */
    fun waitForDialogWith(id: Int): Dialog =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }
}
