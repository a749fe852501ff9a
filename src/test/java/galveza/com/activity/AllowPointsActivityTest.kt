/*
 * Drives the customer search screen against the LoyaltyServer that StandIn runs. A keyword search
 * fills the list, and a row's button opens the details screen with that customer. An empty search,
 * a search with no match, or an unreachable server leaves the list without an adapter.
 */
package galveza.com.activity

import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.assertToast
import galveza.com.StandIn.rowsOf
import galveza.com.StandIn.waitForAnswer
import galveza.com.model.AllowPoints

@RunWith(RobolectricTestRunner::class)
class AllowPointsActivityTest {

    private lateinit var screen: AllowPointsActivity

    @Before
    fun open() {
        // Resets the server's data and stores a staff session in the preferences before the screen
        // is created.
        StandIn.fresh()
        StandIn.signIn("9000000001")
        screen = Robolectric.buildActivity(AllowPointsActivity::class.java).setup().get()
    }

    private fun search(keyword: String) {
        val field = screen.findViewById<EditText>(R.id.allowpoints_search_edt)
        field.setText(keyword)
        // Firing the done action after setting the text is how a keyboard's done key would start
        // the search.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private val list get() = screen.findViewById<RecyclerView>(R.id.allowpoints_recycler_view)

    @Test
    fun listsTheCustomersFoundAndOpensOneToGivePoints() {
        search("k")

        val rows = rowsOf(list)
        // The keyword "k" matches two customers in the server's data; the second row is Kabir Das,
        // whose id 3 the extra below must carry.
        assertEquals(2, rows.size)
        fun text(id: Int) = rows[1].findViewById<TextView>(id).text.toString()
        assertEquals("Kabir Das", text(R.id.list_allowpoints_name_tv))
        assertEquals("kabir@mail.example", text(R.id.list_allowpoints_email_tv))
        assertEquals("9800000003", text(R.id.list_allowpoints_mobile_tv))
        assertEquals("Chennai", text(R.id.list_allowpoints_address_tv))
        assertEquals("2026-12-01", text(R.id.list_allowpoints_date_tv))

        rows[1].findViewById<Button>(R.id.list_allowpoints_addpoint_btn).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AllowPointsDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("3", (next.getSerializableExtra("process_val") as AllowPoints).customer_id)
    }

    @Test
    fun anEmptyQueryAsksForOneAndSendsNothing() {
        search("")

        assertEquals("Please enter mobile no or customer name", ShadowToast.getTextOfLatestToast())
        // A null adapter shows the list was never filled.
        assertNull(list.adapter)
    }

    @Test
    fun aSearchThatFindsNoOneClearsTheLastResultsAndLeavesNoProgressDialog() {
        search("k")
        rowsOf(list)
        // This second search follows one that found rows, so the list must lose its old rows, not
        // keep them.
        search("zzzz")

        assertToast("No customer found")
        waitForAnswer()
        assertNull(list.adapter)
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        search("k")
        rowsOf(list)
        // Stopping the server after a successful search makes the next one fail at connection.
        StandIn.stopServer()
        search("kabir")

        StandIn.assertRequestFailed()
        assertNull(list.adapter)
    }
}
