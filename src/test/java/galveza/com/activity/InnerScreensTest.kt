/*
 * Checks the up arrow on the inner screens and the invoice screen's layout. open() builds a screen
 * and, when one is given, puts a Serializable under "process_val", which the details screens read.
 * Four screens finish themselves on android.R.id.home. For the other four, the test checks that
 * the click is handled and then asks NavUtils for the parent that the manifest declares.
 */
package galveza.com.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.app.NavUtils
import android.view.ViewGroup
import android.widget.TextView
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import galveza.com.StandIn
import galveza.com.model.AllowPoints
import galveza.com.model.PendingApproval

@RunWith(RobolectricTestRunner::class)
class InnerScreensTest {

    private fun open(screen: Class<out Activity>, extra: Serializable? = null): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        // Only the details screens get an extra; AllowPoints and PendingApproval built with no
        // arguments are enough for these screens to be set up.
        if (extra != null) intent.putExtra("process_val", extra)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theUpArrowLeavesEachInnerScreen() {
        // Called only for its setup; the result is not kept, since no server data is read back in
        // this test.
        StandIn.fresh()
        StandIn.signIn("9000000003")
        for (screen in listOf(AllowPointsActivity::class.java, ProcessClaimActivity::class.java,
                MissingPendingClaimActivity::class.java, SupportActivity::class.java)) {
            val opened = open(screen)
            // clickMenuItem returns whether the activity handled the item.
            assertTrue(shadowOf(opened).clickMenuItem(android.R.id.home))
            assertTrue(screen.simpleName, opened.isFinishing)
        }
        // The base class hands these to Android, which goes up to the parent that the manifest names.
        val parents = mapOf(
            open(RegisterGuestActivity::class.java) to HomeActivity::class.java,
            open(AllowPointsDetailsActivity::class.java, AllowPoints()) to AllowPointsActivity::class.java,
            open(ProcessClaimDetailsActivity::class.java, PendingApproval()) to ProcessClaimActivity::class.java,
            open(MissingPendingClaimDetailsActivity::class.java, PendingApproval()) to MissingPendingClaimActivity::class.java)
        for ((opened, parent) in parents) {
            assertTrue(shadowOf(opened).clickMenuItem(android.R.id.home))
            // The parent comes from the manifest through NavUtils, not from an activity that was
            // started.
            assertEquals(parent.name, NavUtils.getParentActivityIntent(opened)!!.component!!.className)
        }
    }

    @Test
    fun theInvoiceScreenShowsItsLayout() {
        val content = open(InvoiceActivity::class.java).findViewById<ViewGroup>(android.R.id.content)
        // The layout's first view group holds a TextView whose text must be "Invoice".
        assertEquals("Invoice", ((content.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
    }
}
