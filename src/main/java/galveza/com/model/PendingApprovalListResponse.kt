/*
 * Envelope for the pending-approval list reply: the status code and message, plus the data array
 * parsed into PendingApproval.
 */
package galveza.com.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PendingApprovalListResponse {

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * The list is empty when the key is absent. A JSON null still sets this field to null,
     * whatever its declared type.
     */
    @SerializedName("data")
    @Expose
    var data: List<PendingApproval> = ArrayList()
}
