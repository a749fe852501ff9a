/*
 * Declares the Retrofit service for the backend, and every call returns an RxJava Observable. All
 * calls except the city list are form-encoded POSTs whose fields come from a HashMap. A caller
 * such as SupportPresenter builds the map, subscribes on a background scheduler and reads the
 * typed response model. Several unrelated actions share LoginResponse as their result type.
 */
package galveza.com.server

import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable
import galveza.com.model.AllowPointsListResponse
import galveza.com.model.CityListResponse
import galveza.com.model.HomeResponse
import galveza.com.model.LoginResponse
import galveza.com.model.PendingApprovalListResponse
import galveza.com.model.VerifyOtpResponse

interface Api {

    @FormUrlEncoded
    @POST("login")
    fun getLogin(@FieldMap value: HashMap<String, String>): Observable<LoginResponse>

    /**
     * This is the only GET and takes no parameters. Its path carries a version prefix that the
     * other paths lack.
     */
    @GET("v1/city")
    fun getCityList(): Observable<CityListResponse>

    @FormUrlEncoded
    @POST("verify_otp")
    fun getVerifyOtp(@FieldMap value: HashMap<String, String>): Observable<VerifyOtpResponse>

    @FormUrlEncoded
    @POST("customer_verify_otp")
    fun getCustomerVerifyOtp(@FieldMap value: HashMap<String, String>): Observable<VerifyOtpResponse>

    @FormUrlEncoded
    @POST("dashboard")
    fun getDashboard(@FieldMap value: HashMap<String, String>): Observable<HomeResponse>

    /**
     * The path string is sent exactly as written, so renaming the method does not change the
     * request route.
     */
    @FormUrlEncoded
    @POST("painding_for_approval")
    fun getPendingForApproval(@FieldMap value: HashMap<String, String>): Observable<PendingApprovalListResponse>

    @FormUrlEncoded
    @POST("missing_claim_painding_for_approval")
    fun getMissingClaimPendingForApproval(@FieldMap value: HashMap<String, String>): Observable<PendingApprovalListResponse>

    @FormUrlEncoded
    @POST("approve_reject_invoice")
    fun getApproveRejectClaim(@FieldMap value: HashMap<String, String>): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("search_customer")
    fun getSearchCustomer(@FieldMap value: HashMap<String, String>): Observable<AllowPointsListResponse>

    @FormUrlEncoded
    @POST("add_customer")
    fun addCustomer(@FieldMap value: HashMap<String, String>): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("add_customer_point")
    fun addCustomerPoint(@FieldMap value: HashMap<String, String>): Observable<LoginResponse>

    /**
     * SupportPresenter.onSendMessage calls this with the credential, subject and message fields.
     */
    @FormUrlEncoded
    @POST("support")
    fun support(@FieldMap value: HashMap<String, String>): Observable<LoginResponse>
}
