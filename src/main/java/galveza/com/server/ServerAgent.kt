package galveza.com.server

import java.io.IOException

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import galveza.com.BuildConfig

/**
 * A blocking call for the claim rows, which run it on an AsyncTask's background thread: it posts a
 * decision on one claim to approve_reject_invoice, under the field names that the details
 * presenters send, and returns the answer's body text, or "" when no answer came.
 */
class ServerAgent {

    fun getApproveRejectClaim(user_security_hash: String, user_login_salt: String, users_id: String,
                              action: String, customers_points_id: String?, remarks: String): String {
        val form = FormBody.Builder()
            .add("user_security_hash", user_security_hash)
            .add("user_login_salt", user_login_salt)
            .add("users_id", users_id)
            .add("invoice_id", customers_points_id ?: "")
            .add("action", action)
            .add("remarks", remarks)
            .build()
        val request = Request.Builder().url(BuildConfig.BASEURL + "approve_reject_invoice").post(form).build()
        return try {
            OkHttpClient().newCall(request).execute().use { it.body()?.string() ?: "" }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
