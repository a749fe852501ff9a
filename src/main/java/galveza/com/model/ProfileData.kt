/*
 * Gson model of a user profile record. It holds the group, identity, name, login and contact
 * values, along with the password, salt and hash keys, as nullable strings. Unlike the list
 * entries it is not Serializable.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileData {

    @SerializedName("groups_id")
    @Expose
    var groups_id: String? = null

    @SerializedName("user_email")
    @Expose
    var user_email: String? = null

    @SerializedName("user_first_name")
    @Expose
    var user_first_name: String? = null

    @SerializedName("user_id")
    @Expose
    var user_id: String? = null

    @SerializedName("user_last_name")
    @Expose
    var user_last_name: String? = null

    @SerializedName("user_login")
    @Expose
    var user_login: String? = null

    /**
     * These credential keys are stored exactly as the JSON delivers them; this class does no
     * hashing or checking.
     */
    @SerializedName("user_login_password")
    @Expose
    var user_login_password: String? = null

    @SerializedName("user_login_salt")
    @Expose
    var user_login_salt: String? = null

    @SerializedName("user_mobile")
    @Expose
    var user_mobile: String? = null

    @SerializedName("user_password_hash")
    @Expose
    var user_password_hash: String? = null

    @SerializedName("user_security_hash")
    @Expose
    var user_security_hash: String? = null
}
