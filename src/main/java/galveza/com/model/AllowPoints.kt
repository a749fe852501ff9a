/*
 * Gson model for one customer entry in the allow-points list. Each field takes the JSON key named
 * in @SerializedName and is kept as a nullable String. Serializable lets an entry be placed whole
 * into an Intent or Bundle.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AllowPoints : Serializable {

    /**
     * Any key missing from the JSON leaves its field null, so readers must check for null.
     */
    @SerializedName("customer_city")
    @Expose
    var customer_city: String? = null

    @SerializedName("customer_created")
    @Expose
    var customer_created: String? = null

    @SerializedName("customer_email")
    @Expose
    var customer_email: String? = null

    @SerializedName("customer_id")
    @Expose
    var customer_id: String? = null

    @SerializedName("customer_image")
    @Expose
    var customer_image: String? = null

    @SerializedName("customer_mobile")
    @Expose
    var customer_mobile: String? = null

    @SerializedName("customer_name")
    @Expose
    var customer_name: String? = null

    @SerializedName("process")
    @Expose
    var process: String? = null

    @SerializedName("store_name")
    @Expose
    var store_name: String? = null
}
