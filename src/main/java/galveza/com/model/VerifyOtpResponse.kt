/*
 * Holds the OTP check reply that Gson fills from the JSON keys code, message, sms_type and data;
 * any absent key leaves its field null.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOtpResponse {
    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("sms_type")
    @Expose
    var sms_type: String? = null

    @SerializedName("data")
    @Expose
    var data: ProfileData? = null
}
