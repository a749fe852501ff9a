/*
 * Tests the screen that records points for one customer, opened with an AllowPoints in the
 * "process_val" extra. It covers the stored claim after a full submit, the message for each blank
 * field, a server error for an unknown customer, an unreachable server, and cancel.
 */
package galveza.com.activity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.assertToast
import galveza.com.StandIn.pickDate
import galveza.com.StandIn.waitForClose
import galveza.com.model.AllowPoints

@RunWith(RobolectricTestRunner::class)
class AllowPointsDetailsActivityTest {

    /**
     * JUnit builds a new instance for each test, so this resets the server's data once per test.
     */
    private val server = StandIn.fresh()

    private fun open(customerId: String): AllowPointsDetailsActivity {
        StandIn.signIn("9000000001")
        val customer = AllowPoints().apply {
            customer_id = customerId
            customer_name = "Latha Menon"
            customer_email = "latha@mail.example"
            customer_mobile = "9800000002"
            customer_city = "Bengaluru"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AllowPointsDetailsActivity::class.java)
            .putExtra("process_val", customer)
        return Robolectric.buildActivity(AllowPointsDetailsActivity::class.java, intent).setup().get()
    }

    private fun AllowPointsDetailsActivity.fillIn() {
        findViewById<TextView>(R.id.allowpoints_checkin_tv).performClick()
        // Months count from 0, so 11 is December; the screen shows this as 14-12-2026, as checked
        // in the first test.
        pickDate(2026, 11, 14)
        findViewById<TextView>(R.id.allowpoints_checkout_tv).performClick()
        pickDate(2026, 11, 16)
        // The amount 12000 and the points 120 end up on the server as amount and customer_point.
        findViewById<EditText>(R.id.allowpoints_amount_edt).setText("12000")
        findViewById<EditText>(R.id.allowpoints_invoice_edt).setText("120")
        findViewById<EditText>(R.id.allowpoints_remarks_edt).setText("Suite")
    }

    @Test
    fun givesPointsThatThenWaitForApproval() {
        val screen = open("2")
        assertEquals("Latha Menon", screen.findViewById<TextView>(R.id.allowpoints_name_tv).text.toString())
        assertEquals("Bengaluru", screen.findViewById<TextView>(R.id.allowpoints_address_tv).text.toString())
        screen.fillIn()
        assertEquals("14-12-2026", screen.findViewById<TextView>(R.id.allowpoints_checkin_tv).text.toString())
        screen.findViewById<Button>(R.id.allowpoints_submit_btn).performClick()

        // The screen closes itself on success, so waiting for it to finish shows the answer
        // arrived; the toast is read only after that.
        screen.waitForClose()
        assertEquals("The points wait for approval", ShadowToast.getTextOfLatestToast())
        // The new claim is the last one in the list. Only the fields this screen sends are
        // compared, and its status starts as pending.
        val claim = server.data.claims.last()
        assertEquals(mapOf("customer_id" to "2", "check_in" to "14-12-2026", "check_out" to "16-12-2026",
                "amount" to "12000", "customer_point" to "120", "customer_point_remarks" to "Suite", "status" to "pending"),
            claim.filterKeys { it in setOf("customer_id", "check_in", "check_out", "amount", "customer_point", "customer_point_remarks", "status") })
    }

    @Test
    fun checksTheFourFieldsInOrder() {
        val screen = open("2")
        val fields = listOf(
            R.id.allowpoints_checkin_tv to "Please Select Check-in Time",
            R.id.allowpoints_checkout_tv to "Please Select Check-out Time",
            R.id.allowpoints_amount_edt to "Please Enter Amount",
            R.id.allowpoints_invoice_edt to "Please Enter Points")
        // Each pass fills every field again and blanks just one, so the toast must name that field
        // and the submit must not reach the server.
        for ((id, message) in fields) {
            screen.fillIn()
            screen.findViewById<TextView>(id).text = ""
            screen.findViewById<Button>(R.id.allowpoints_submit_btn).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The server's data holds 3 claims; the count stays at 3 only if none of the four submits
        // got through.
        assertEquals(3, server.data.claims.size)
    }

    @Test
    fun anErrorKeepsTheScreenAndTheInput() {
        // Customer id 99 is unknown to the server, which answers "No such customer". The screen
        // must show that while keeping the typed values.
        val screen = open("99")
        screen.fillIn()
        screen.findViewById<Button>(R.id.allowpoints_submit_btn).performClick()

        assertToast("No such customer")
        assertFalse(screen.isFinishing)
        assertEquals("12000", screen.findViewById<EditText>(R.id.allowpoints_amount_edt).text.toString())
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        val screen = open("2")
        screen.fillIn()
        // Stopped after filling in, so the submit fails at connection; the screen must show the
        // failure toast and stay open.
        StandIn.stopServer()
        screen.findViewById<Button>(R.id.allowpoints_submit_btn).performClick()

        StandIn.assertRequestFailed()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun cancelClosesTheScreen() {
        val screen = open("2")
        // Finishing is already true right after the click, without running the looper.
        screen.findViewById<Button>(R.id.allowpoints_cancel_btn).performClick()
        assertTrue(screen.isFinishing)
    }
}
