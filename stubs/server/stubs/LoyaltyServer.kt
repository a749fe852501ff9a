/*
 * Stand-in for the loyalty programme's server, which cannot be had here, and for the SMS gateway
 * behind it. It serves on loopback the endpoints that the app calls, as form-encoded POSTs that
 * answer JSON in the shapes of galveza.com.model (every value a string, with "code" and "message"),
 * keeping its staff, customers and claims in memory, starting from loyalty.json beside it. One-time
 * codes that would go out by SMS are printed on the console and kept for lastCode().
 *
 * Start: mvn -q test-compile exec:exec@server (port 8085, or -Dserver.port=N); tests start it in
 * their own JVM with LoyaltyServer(0).
 */
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import javax.imageio.ImageIO

typealias Record = MutableMap<String, String>

class LoyaltyData {
    var version = ""
    var support_number = ""
    var point_value = "1"
    var staff = mutableListOf<Record>()
    var pincodes = mutableMapOf<String, String>()
    var customers = mutableListOf<Record>()
    var claims = mutableListOf<Record>()
    var messages = mutableListOf<Record>()
}

class LoyaltyServer(port: Int) {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val random = SecureRandom()
    private val codes = HashMap<String, String>()
    private val sessions = HashMap<String, Pair<String, String>>()
    lateinit var data: LoyaltyData

    val port: Int get() = http.address.port

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        reset()
        for (name in listOf("login", "verify_otp", "dashboard", "search_customer", "add_customer",
                "customer_verify_otp", "add_customer_point", "painding_for_approval",
                "missing_claim_painding_for_approval", "approve_reject_invoice", "support")) {
            route(name)
        }
        http.createContext("/images/welcome.png") { exchange -> reply(exchange, "image/png", placeholderPicture()) }
    }

    fun start() = http.start()

    fun stop() = http.stop(0)

    /** Back to the starting data, with no codes sent and nobody signed in. */
    @Synchronized
    fun reset() {
        data = javaClass.getResourceAsStream("/loyalty.json")!!.use { Gson().fromJson(InputStreamReader(it), LoyaltyData::class.java) }
        codes.clear()
        sessions.clear()
    }

    /** The last one-time code sent to this mobile number, as the SMS would bring it. */
    @Synchronized
    fun lastCode(mobile: String): String? = codes[mobile]

    private fun route(name: String) {
        http.createContext("/$name") { exchange ->
            val form = readForm(exchange)
            val answer = synchronized(this) { answer(name, form) }
            reply(exchange, "application/json", Gson().toJson(answer).toByteArray())
        }
    }

    private fun answer(name: String, form: Map<String, String>): Map<String, Any?> {
        when (name) {
            "login" -> return login(form)
            "verify_otp" -> return verifyOtp(form)
        }
        val user = staff("user_id", form["users_id"])
        if (user == null || sessions[user["user_id"]] != Pair(form["user_security_hash"], form["user_login_salt"])) {
            return failure("Your session has expired, please log in again")
        }
        return when (name) {
            "dashboard" -> dashboard(user)
            "search_customer" -> searchCustomer(form["search_keyword"].orEmpty())
            "add_customer" -> addCustomer(form)
            "customer_verify_otp" -> customerVerifyOtp(form)
            "add_customer_point" -> addCustomerPoint(form, user)
            "painding_for_approval" -> pending("points")
            "missing_claim_painding_for_approval" -> pending("missing")
            "approve_reject_invoice" -> settle(form, user)
            else -> support(form, user)
        }
    }

    private fun login(form: Map<String, String>): Map<String, Any?> {
        val mobile = form["user_mobile"].orEmpty()
        staff("user_mobile", mobile) ?: return failure("This mobile number is not registered")
        sendCode(mobile)
        return success("A one-time code has been sent to your mobile number")
    }

    private fun verifyOtp(form: Map<String, String>): Map<String, Any?> {
        val mobile = form["user_mobile"].orEmpty()
        val user = staff("user_mobile", mobile) ?: return failure("This mobile number is not registered")
        return checkCode(mobile, form) {
            val hash = token(32)
            val salt = token(16)
            sessions[user.getValue("user_id")] = Pair(hash, salt)
            success("You are signed in") + mapOf("data" to user + mapOf("user_security_hash" to hash, "user_login_salt" to salt))
        }
    }

    /** sms_type "1" sends a new code; "2" checks the code and, when it is right, runs verified. */
    private fun checkCode(mobile: String, form: Map<String, String>, verified: () -> Map<String, Any?>): Map<String, Any?> {
        val smsType = form["sms_type"]
        return when {
            smsType == "1" -> {
                sendCode(mobile)
                success("A new one-time code has been sent") + mapOf("sms_type" to "1")
            }
            smsType == "2" && codes[mobile] != null && codes[mobile] == form["user_otp"] -> {
                codes.remove(mobile)
                verified() + mapOf("sms_type" to "2")
            }
            else -> failure("The one-time code is wrong")
        }
    }

    private fun dashboard(user: Record): Map<String, Any?> {
        val title = user["welcome_message_title"]
        val popup = if (title == null) null else mapOf(
                "welcome_message_title" to title,
                "welcome_message_body" to user["welcome_message_body"].orEmpty(),
                "welcome_message_image" to baseUrl + "images/welcome.png")
        return success("Dashboard") + mapOf(
                "support_number" to data.support_number,
                "user_type" to user["groups_id"],
                "version" to data.version,
                "dashboard_text" to "Welcome, " + user["user_first_name"],
                "pop_detail" to popup)
    }

    private fun searchCustomer(keyword: String): Map<String, Any?> {
        val found = data.customers.filter {
            it["verified"] == "1" && keyword.isNotEmpty() &&
                (it.getValue("customer_mobile").contains(keyword) || name(it).contains(keyword, ignoreCase = true))
        }
        if (found.isEmpty()) return failure("No customer found")
        return success("${found.size} customer(s) found") + mapOf("data" to found.map { customer(it) })
    }

    private fun addCustomer(form: Map<String, String>): Map<String, Any?> {
        val mobile = form["customer_mobile"].orEmpty()
        if (mobile.length != 10 || mobile.any { !it.isDigit() }) return failure("Please enter a 10-digit mobile number")
        val known = data.customers.find { it["customer_mobile"] == mobile }
        if (known?.get("verified") == "1") return failure("A customer with this mobile number is already registered")
        data.customers.remove(known)
        val fields = listOf("customer_first_name", "customer_last_name", "customer_email", "customer_mobile",
                "national_pincodes_id", "customer_dob")
        data.customers.add((fields.associateWith { form[it].orEmpty() } + mapOf(
                "customer_id" to nextId(data.customers, "customer_id"),
                "customer_created" to java.time.LocalDate.now().toString(),
                "verified" to "0")).toMutableMap())
        sendCode(mobile)
        return success("A one-time code has been sent to the guest's mobile number")
    }

    private fun customerVerifyOtp(form: Map<String, String>): Map<String, Any?> {
        val mobile = form["customer_mobile"].orEmpty()
        val customer = data.customers.find { it["customer_mobile"] == mobile && it["verified"] == "0" }
                ?: return failure("No guest waits for this code")
        return checkCode(mobile, form) {
            customer["verified"] = "1"
            success("The guest is registered")
        }
    }

    private fun addCustomerPoint(form: Map<String, String>, user: Record): Map<String, Any?> {
        val customer = data.customers.find { it["customer_id"] == form["customer_id"] && it["verified"] == "1" }
                ?: return failure("No such customer")
        val amount = form["total_purchase"]?.toBigDecimalOrNull()
        val points = form["customers_point_invoice"]?.toBigDecimalOrNull()
        if (amount == null || points == null) return failure("Amount and points must be numbers")
        val returning = data.claims.any { it["customer_id"] == customer["customer_id"] }
        data.claims.add(mutableMapOf(
                "customers_points_id" to nextId(data.claims, "customers_points_id"),
                "customer_id" to customer.getValue("customer_id"),
                "type" to "points", "status" to "pending", "users_id" to user.getValue("user_id"),
                "check_in" to form["customers_point_from"].orEmpty(),
                "check_out" to form["customers_point_to"].orEmpty(),
                "amount" to amount.toPlainString(), "customer_point" to points.toPlainString(),
                "customer_point_remarks" to form["customer_point_remarks"].orEmpty(),
                "guest_type" to if (returning) "Returning" else "New", "process" to "Points"))
        return success("The points wait for approval")
    }

    private fun pending(type: String): Map<String, Any?> {
        val claims = data.claims.filter { it["type"] == type && it["status"] == "pending" }.map { claim ->
            val value = claim.getValue("customer_point").toBigDecimal() * data.point_value.toBigDecimal()
            customer(data.customers.first { it["customer_id"] == claim["customer_id"] }) +
                claim.filterKeys { it !in setOf("type", "status", "users_id") } +
                mapOf("cost_to_hotel" to value.stripTrailingZeros().toPlainString())
        }
        return success("${claims.size} claim(s) pending") + mapOf("data" to claims)
    }

    private fun settle(form: Map<String, String>, user: Record): Map<String, Any?> {
        val claim = data.claims.find { it["customers_points_id"] == form["invoice_id"] && it["status"] == "pending" }
                ?: return failure("No such claim is pending")
        val message = when (form["action"]) {
            "1" -> "The claim is approved"
            "2" -> "The claim is declined"
            "3" -> {
                val amount = form["new_room_revenue"]?.toBigDecimalOrNull() ?: return failure("Please enter the new amount")
                claim["old_room_revenue"] = claim.getValue("amount")
                claim["amount"] = amount.toPlainString()
                "The claim is accepted for ${amount.toPlainString()}"
            }
            else -> return failure("Unknown action")
        }
        claim["status"] = mapOf("1" to "approved", "2" to "declined", "3" to "accepted").getValue(form["action"]!!)
        claim["settled_by"] = user.getValue("user_id")
        claim["settle_remarks"] = form["remarks"].orEmpty()
        return success(message)
    }

    private fun support(form: Map<String, String>, user: Record): Map<String, Any?> {
        val subject = form["subject"].orEmpty()
        val message = form["message"].orEmpty()
        if (subject.isEmpty() || message.isEmpty()) return failure("Subject and message are needed")
        data.messages.add(mutableMapOf("users_id" to user.getValue("user_id"), "subject" to subject, "message" to message))
        return success("Your message has been sent to support")
    }

    private fun staff(field: String, value: String?) = data.staff.find { it[field] == value }

    private fun name(customer: Record) = customer["customer_first_name"] + " " + customer["customer_last_name"]

    private fun customer(customer: Record): Map<String, String> = mapOf(
            "customer_id" to customer.getValue("customer_id"),
            "customer_name" to name(customer),
            "customer_email" to customer.getValue("customer_email"),
            "customer_mobile" to customer.getValue("customer_mobile"),
            "customer_city" to data.pincodes[customer["national_pincodes_id"]].orEmpty(),
            "customer_created" to customer.getValue("customer_created"))

    private fun sendCode(mobile: String) {
        val code = String.format("%04d", random.nextInt(10000))
        codes[mobile] = code
        println("SMS to $mobile: your one-time code is $code")
    }

    private fun token(length: Int) = (1..length).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    private fun nextId(records: List<Record>, field: String) =
            ((records.mapNotNull { it[field]?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()

    private fun success(message: String) = mapOf("code" to "1", "message" to message)

    private fun failure(message: String) = mapOf("code" to "0", "message" to message)

    private fun readForm(exchange: HttpExchange): Map<String, String> =
            exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { it.contains("=") }.associate {
                val (key, value) = it.split("=", limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

    private fun reply(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** A small picture of one plain colour, for the welcome popup. */
    private fun placeholderPicture(): ByteArray {
        val picture = BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = java.awt.Color(0x2E7D32)
        graphics.fillRect(0, 0, 96, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }
}

fun main(args: Array<String>) {
    val server = LoyaltyServer(args.firstOrNull()?.toInt() ?: 8085)
    server.start()
    println("Loyalty server stand-in listening on ${server.baseUrl}")
}
