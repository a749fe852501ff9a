/*
 * Shared Robolectric checks for the two lists of claims pending approval. Every test starts from
 * StandIn.fresh() and signs in with 9000000003 before open() builds the screen. It then drives the
 * first row through rowsOf and reads the outcome back from server.data.claims by id. Accepting or
 * declining must drop the list by exactly one row, while a stopped server must leave the row count
 * as it was. The class carries no runner of its own, so each subclass adds @RunWith.
 */
package galveza.com.activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.assertToast
import galveza.com.StandIn.rowsOf
import galveza.com.StandIn.waitFor
import galveza.com.StandIn.waitForAnswer
import galveza.com.StandIn.waitForDialogWith
import galveza.com.model.PendingApproval

/**
 * The two lists of claims pending approval: each subclass names its screen, the details screen
 * that its rows open and what the stand-in's data puts in its first row, and that claim's id.
 */
abstract class ClaimListTest(
    private val screenClass: Class<out Activity>,
    private val detailsClass: Class<out Activity>,
    private val firstRow: List<String>,
    private val firstId: String
) {
    /**
     * A field initializer, so it runs again for each test method, since JUnit 4 makes a new
     * instance per test; every test starts from its own server data.
     */
    private val server = StandIn.fresh()
    private lateinit var screen: Activity

    @Before
    fun open() {
        StandIn.signIn("9000000003")
        screen = Robolectric.buildActivity(screenClass).setup().get()
    }

    /**
     * A getter rather than a stored value, so each read looks the RecyclerView up again on the
     * current screen.
     */
    private val list get() = screen.findViewById<RecyclerView>(R.id.processclaim_recycler_view)

    /**
     * first throws when no claim has the id, which fails the test instead of yielding null.
     */
    private fun claim(id: String) = server.data.claims.first { it["customers_points_id"] == id }

    /**
     * waitFor keeps polling while this gives null; childCount counts the row views the
     * RecyclerView holds at that moment.
     */
    private fun waitForRows(count: Int) = waitFor { if (list.childCount == count) true else null }

    @Test
    fun listsThePendingClaimsAndAcceptsOne() {
        val rows = rowsOf(list)
        fun text(id: Int) = rows[0].findViewById<TextView>(id).text.toString()
        assertEquals(firstRow, listOf(
            text(R.id.list_processclaim_name_tv), text(R.id.list_processclaim_checkin_tv),
            text(R.id.list_processclaim_checkout_tv), text(R.id.list_processclaim_amount_tv),
            text(R.id.list_processclaim_costtohotel_tv)))

        rows[0].findViewById<TextView>(R.id.list_processclaim_accept_tv).performClick()

        // Example: if rowsOf gave three rows, this waits until two remain, meaning the accepted
        // row was removed.
        waitForRows(rows.size - 1)
        assertToast("The claim is approved")
        assertEquals("approved", claim(firstId).getValue("status"))
    }

    @Test
    fun declinesWithTheTypedRemarksAndCancelSendsNothing() {
        val rows = rowsOf(list)
        val decline = rows[0].findViewById<TextView>(R.id.list_processclaim_decline_tv)
        decline.performClick()
        // Cancel is pressed on the first dialog; the pending status checked next shows that no
        // decline reached the server.
        waitForDialogWith(R.id.dialog_addremarks_remarks_edt).findViewById<Button>(R.id.dialog_addremarks_cancel_btn).performClick()
        assertEquals("pending", claim(firstId).getValue("status"))

        // The same decline view is clicked again; it belongs to the row captured earlier, which
        // cancel left in the list.
        decline.performClick()
        val dialog = waitForDialogWith(R.id.dialog_addremarks_remarks_edt)
        dialog.findViewById<EditText>(R.id.dialog_addremarks_remarks_edt).setText("Stay was cancelled")
        dialog.findViewById<Button>(R.id.dialog_addremarks_submit_btn).performClick()

        waitForRows(rows.size - 1)
        assertEquals("declined", claim(firstId).getValue("status"))
        assertEquals("Stay was cancelled", claim(firstId).getValue("settle_remarks"))
    }

    @Test
    fun detailsOpensTheClaim() {
        rowsOf(list)[0].findViewById<TextView>(R.id.list_processclaim_details_tv).performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(detailsClass.name, next.component!!.className)
        // The details screen receives the whole row as a PendingApproval under the "process_val"
        // extra, matched here by its id.
        assertEquals(firstId, (next.getSerializableExtra("process_val") as PendingApproval).customers_points_id)
    }

    @Test
    fun tellsWhenTheListCannotBeLoaded() {
        rowsOf(list)
        // The list has loaded once; the server then stops, and a second instance of the screen is
        // built whose load request must fail.
        StandIn.stopServer()
        Robolectric.buildActivity(screenClass).setup()

        StandIn.assertRequestFailed()
    }

    @Test
    fun aRowStaysWhenTheAnswerIsNotJson() {
        val rows = rowsOf(list)
        StandIn.stopServer()

        rows[0].findViewById<TextView>(R.id.list_processclaim_accept_tv).performClick()

        // The failed answer must come back before the count is compared, so an unchanged count
        // means the row was kept, not that the reply was still on its way.
        waitForAnswer()
        assertEquals(rows.size, list.childCount)
    }
}
