/*
 * Gson model for one pending-approval entry. It holds stay details, costs and points, and the
 * customer's contact data. Every field is a nullable String taken from the JSON key in
 * @SerializedName. Serializable lets an entry be handed whole between screens through an Intent or
 * Bundle.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PendingApproval : Serializable {

    /**
     * Amounts and points are kept as Strings, and Gson accepts JSON numbers into String fields, so
     * callers must parse these before doing any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    var amount: String? = null

    /**
     * check_in and check_out keep the raw text from the server; nothing here parses them as dates.
     */
    @SerializedName("check_in")
    @Expose
    var check_in: String? = null

    @SerializedName("check_out")
    @Expose
    var check_out: String? = null

    @SerializedName("cost_to_hotel")
    @Expose
    var cost_to_hotel: String? = null

    @SerializedName("customer_city")
    @Expose
    var customer_city: String? = null

    @SerializedName("customer_email")
    @Expose
    var customer_email: String? = null

    @SerializedName("customer_image")
    @Expose
    var customer_image: String? = null

    @SerializedName("customer_mobile")
    @Expose
    var customer_mobile: String? = null

    @SerializedName("customer_name")
    @Expose
    var customer_name: String? = null

    @SerializedName("customer_point")
    @Expose
    var customer_point: String? = null

    @SerializedName("customer_point_remarks")
    @Expose
    var customer_point_remarks: String? = null

    @SerializedName("customers_points_id")
    @Expose
    var customers_points_id: String? = null

    @SerializedName("guest_type")
    @Expose
    var guest_type: String? = null

    @SerializedName("process")
    @Expose
    var process: String? = null
}
