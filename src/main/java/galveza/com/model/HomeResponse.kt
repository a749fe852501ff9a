/*
 * Gson model of the home screen reply. It carries the status code, message, dashboard text,
 * support number, user type and version as nullable strings, plus one nested pop_detail object.
 * Keys missing from the JSON leave their fields null.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeResponse {

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("dashboard_text")
    @Expose
    var dashboard_text: String? = null

    /**
     * Maps the nested pop_detail object, which holds a welcome title, body and image value.
     */
    inner class pop_details {
        @SerializedName("welcome_message_title")
        @Expose
        var welcome_message_title: String? = null

        @SerializedName("welcome_message_body")
        @Expose
        var welcome_message_body: String? = null

        @SerializedName("welcome_message_image")
        @Expose
        var welcome_message_image: String? = null
    }

    /**
     * Stays null when the reply has no pop_detail object, so check it before reading the welcome
     * fields.
     */
    @SerializedName("pop_detail")
    @Expose
    var pop_detail: pop_details? = null

    @SerializedName("support_number")
    @Expose
    var support_number: String? = null

    @SerializedName("user_type")
    @Expose
    var user_type: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null
}
