/*
 * Robolectric checks of HomeActivity's dashboard for three signed-in numbers. They cover which
 * menu entries each user sees as VISIBLE, INVISIBLE or GONE, the welcome popup, and the update
 * prompt. They also cover the messages shown when the dashboard request fails or the session is
 * unknown. home() signs in before building the activity, so the activity finds the stored sign-in
 * when it is created. awaitDashboard waits for the support number that the dashboard answer stores
 * in preferences, which shows the answer has arrived before visibilities are read.
 */
package galveza.com.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.waitFor
import galveza.com.StandIn.waitForDialogWith
import galveza.com.StandIn.assertToast
import galveza.com.Utils.SharePref

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Built per test method, so each test gets its own server data and can change it, as the
     * version test does.
     */
    private val server = StandIn.fresh()

    private fun home(mobile: String): HomeActivity {
        StandIn.signIn(mobile)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun HomeActivity.entry(id: Int) = findViewById<TextView>(id)

    /**
     * ifEmpty turns an empty stored number into null, which keeps waitFor polling; the first
     * non-empty number ends the wait and is returned.
     */
    private fun HomeActivity.awaitDashboard() = waitFor { SharePref().getSupportNumber(StandIn.prefs()).ifEmpty { null } }

    @Test
    fun showsEveryEntryAndTheWelcomePopupToAManager() {
        val home = home("9000000003")

        val popup = waitForDialogWith(R.id.dialog_start_heading_tv)
        // The dashboard answer stored this number by the time the popup showed.
        assertEquals("18002001234", SharePref().getSupportNumber(StandIn.prefs()))
        assertEquals("Welcome back, Meera", popup.findViewById<TextView>(R.id.dialog_start_heading_tv).text.toString())
        assertEquals("The claims that wait for your approval are under Process Claim.",
            popup.findViewById<TextView>(R.id.dialog_start_desc_tv).text.toString())
        // The popup's image is filled after the popup opens, so the test waits until the ImageView
        // has a drawable.
        waitFor { popup.findViewById<ImageView>(R.id.dialog_start_image_iv).drawable }
        for (id in listOf(R.id.home_registerguest_tv, R.id.home_allowpoints_tv, R.id.home_help_tv, R.id.home_invoice_tv,
                R.id.home_missingpointsclaim_tv, R.id.home_processclaim_tv)) {
            assertEquals(View.VISIBLE, home.entry(id).visibility)
        }
        popup.findViewById<Button>(R.id.dialog_start_gotit_btn).performClick()
        assertFalse(popup.isShowing)
        // After "got it" no alert stays open; ProgressDialog is left out because it is an
        // AlertDialog subclass, so a loading spinner would otherwise count.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is AlertDialog && it !is android.app.ProgressDialog })
    }

    @Test
    fun tellsWhenTheDashboardCannotBeLoaded() {
        StandIn.signIn("9000000001")
        StandIn.stopServer()
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        StandIn.assertRequestFailed()
    }

    @Test
    fun hidesTheClaimEntriesFromTheOtherGroups() {
        val desk = home("9000000001")
        desk.awaitDashboard()
        // The invoice entry is INVISIBLE and keeps its space, while the two claim entries are
        // GONE.
        assertEquals(View.INVISIBLE, desk.entry(R.id.home_invoice_tv).visibility)
        assertEquals(View.GONE, desk.entry(R.id.home_processclaim_tv).visibility)
        assertEquals(View.GONE, desk.entry(R.id.home_missingpointsclaim_tv).visibility)
        assertEquals(View.VISIBLE, desk.entry(R.id.home_registerguest_tv).visibility)

        val supervisor = home("9000000002")
        // Polls this activity's own view instead of calling awaitDashboard, because the first
        // activity in this test already stored the support number, so that number no longer marks
        // this activity's answer.
        waitFor { if (supervisor.entry(R.id.home_processclaim_tv).visibility == View.GONE) true else null }
        assertEquals(View.VISIBLE, supervisor.entry(R.id.home_invoice_tv).visibility)
        assertEquals(View.GONE, supervisor.entry(R.id.home_missingpointsclaim_tv).visibility)
        // Neither the desk user nor the supervisor was shown the welcome popup.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.dialog_start_heading_tv) != null })
    }

    @Test
    fun asksForAnUpdateWhenTheServerNamesAnotherVersion() {
        // Setting another version in the server data before the activity is built is what makes
        // the dashboard prompt for an update.
        server.data.version = "4"
        val home = home("9000000001")

        val update = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().find { shadowOf(it).title == "Update App" } }
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val store = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The positive button opens the store page for the app's package through a market: URI.
        assertEquals("market://details?id=galveza.com", store.dataString)
    }

    @Test
    fun showsTheServersMessageWhenTheSessionIsNotKnown() {
        StandIn.signIn("9000000001")
        // reset comes after sign-in, so the stored session is one the server data no longer holds;
        // the toast checked below is the server's reply to that.
        server.reset()
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        assertToast("Your session has expired, please log in again")
    }

    @Test
    fun theMenuOpensTheOtherScreensAndSaysComingSoonForInvoices() {
        val home = home("9000000003")
        home.awaitDashboard()
        val screens = mapOf(
            R.id.home_registerguest_tv to RegisterGuestActivity::class.java,
            R.id.home_allowpoints_tv to AllowPointsActivity::class.java,
            R.id.home_processclaim_tv to ProcessClaimActivity::class.java,
            R.id.home_missingpointsclaim_tv to MissingPendingClaimActivity::class.java,
            R.id.home_help_tv to SupportActivity::class.java)
        // nextStartedActivity takes each started activity off the queue, so each check sees only
        // the activity started by its own click.
        for ((entry, screen) in screens) {
            home.entry(entry).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }

        home.entry(R.id.home_invoice_tv).performClick()
        val soon = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Coming soon", shadowOf(soon).message.toString())
        assertEquals("Loyalty Club", shadowOf(soon).title.toString())
        // The loop emptied the queue, so a null here shows that the invoice entry started nothing.
        assertTrue(shadowOf(home).nextStartedActivity == null)
    }
}
