/*
 * Shared tests for the two details screens of a pending claim, run by subclasses that pass the
 * screen class and the id of a claim in the server's data. Each test signs in with mobile
 * 9000000003 and opens the screen with a PendingApproval in the "process_val" extra. Approve,
 * accept with a new amount, and decline with remarks must each change that claim's status on the
 * server. Errors must keep the screen open.
 */
package galveza.com.activity

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.assertToast
import galveza.com.StandIn.waitForClose
import galveza.com.StandIn.waitForDialogWith
import galveza.com.model.PendingApproval

/** The two details screens of a pending claim; each subclass names its screen and a claim of its list. */
abstract class ClaimDetailsTest(private val screenClass: Class<out Activity>, private val claimId: String) {

    private val server = StandIn.fresh()
    /**
     * Looked up again on each read, so it reflects the server's state after the screen's request;
     * first() throws if the subclass's id is absent.
     */
    private val claim get() = server.data.claims.first { it["customers_points_id"] == claimId }

    /**
     * The id defaults to the subclass's claim; 99 is used for a claim the server does not have
     * pending.
     */
    private fun open(id: String = claimId): Activity {
        StandIn.signIn("9000000003")
        val pending = PendingApproval().apply {
            customers_points_id = id
            customer_name = "Kiran Shah"
            amount = "18000"
            check_in = "2-12-2026"
            customer_point_remarks = "Deluxe room"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), screenClass).putExtra("process_val", pending)
        return Robolectric.buildActivity(screenClass, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<Button>(id).performClick()

    @Test
    fun showsTheClaimAndApprovesIt() {
        val screen = open()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The four text views show name, amount, check-in and remarks taken from the extra, not
        // from the server.
        assertEquals(listOf("Kiran Shah", "18000", "2-12-2026", "Deluxe room"), listOf(text(R.id.processclaim_name_tv),
            text(R.id.processclaim_two_tv), text(R.id.processclaim_four_tv), text(R.id.processclaim_remarks_tv)))

        screen.click(R.id.processclaim_approve_btn)

        screen.waitForClose()
        assertEquals("The claim is approved", ShadowToast.getTextOfLatestToast())
        assertEquals("approved", claim["status"])
    }

    @Test
    fun acceptsWithANewAmountButNotWithAnEmptyOne() {
        val screen = open()
        screen.click(R.id.processclaim_accept_btn)
        val dialog = waitForDialogWith(R.id.dialog_acceptreject_amount_edt)
        assertEquals("Claimed Revenue - 18000",
            dialog.findViewById<TextView>(R.id.dialog_acceptreject_currentamont_tv).text.toString())

        // Saving with the amount empty must only warn: the claim is still pending afterwards.
        dialog.findViewById<Button>(R.id.dialog_acceptreject_save_btn).performClick()
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast())
        assertEquals("pending", claim["status"])

        dialog.findViewById<EditText>(R.id.dialog_acceptreject_amount_edt).setText("15000")
        dialog.findViewById<Button>(R.id.dialog_acceptreject_save_btn).performClick()

        screen.waitForClose()
        assertEquals("accepted", claim["status"])
        // Accepting writes the new amount onto the claim, 15000 in place of the claimed 18000.
        assertEquals("15000", claim["amount"])
    }

    @Test
    fun declinesWithRemarks() {
        val screen = open()
        screen.click(R.id.processclaim_decline_btn)
        val dialog = waitForDialogWith(R.id.dialog_addremarks_remarks_edt)
        dialog.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt).setText("No such stay")
        dialog.findViewById<Button>(R.id.dialog_addremarks_submit_btn).performClick()

        screen.waitForClose()
        assertEquals("declined", claim["status"])
        // The remarks typed in the dialog are stored as settle_remarks.
        assertEquals("No such stay", claim["settle_remarks"])
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        val screen = open()
        // Stopped after opening, so the screen loads but its approve request cannot connect.
        StandIn.stopServer()
        screen.click(R.id.processclaim_approve_btn)

        StandIn.assertRequestFailed()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anErrorKeepsTheScreen() {
        val screen = open("99")
        screen.click(R.id.processclaim_approve_btn)

        assertToast("No such claim is pending")
        assertFalse(screen.isFinishing)
        // The unknown id leaves every claim pending, so the failed request changed nothing.
        assertTrue(server.data.claims.all { it["status"] == "pending" })
    }
}
