/*
 * Robolectric checks of SupportActivity, signed in with 9000000002. They cover sending a subject
 * and message to the server, which stores them with the user's id, and calling the stored support
 * number. send types both fields and presses send, and call clicks the call layout. Calling needs
 * CALL_PHONE: without it the screen requests the permission and shows a denial toast. Once the
 * permission is granted, it dials tel: with the number stored through SharePref.
 */
package galveza.com.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.waitForClose
import galveza.com.Utils.SharePref

@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {

    private val server = StandIn.fresh()
    private lateinit var screen: SupportActivity

    @Before
    fun open() {
        StandIn.signIn("9000000002")
        screen = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
    }

    private fun send(subject: String, message: String) {
        screen.findViewById<EditText>(R.id.support_subject_edt).setText(subject)
        screen.findViewById<EditText>(R.id.support_message_edt).setText(message)
        screen.findViewById<Button>(R.id.support_sendmessage_btn).performClick()
    }

    private fun call() = screen.findViewById<android.view.View>(R.id.support_call_la).performClick()

    @Test
    fun sendsTheSubjectAndTheMessage() {
        send("Points missing", "A guest's stay of 3 December has no points.")

        screen.waitForClose()
        assertEquals("Your message has been sent to support", ShadowToast.getTextOfLatestToast())
        // single() also fails if more than one message was stored; users_id "2" is the signed-in
        // user's id.
        assertEquals(mapOf("users_id" to "2", "subject" to "Points missing", "message" to "A guest's stay of 3 December has no points."),
            server.data.messages.single())
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        StandIn.stopServer()
        send("Points missing", "A guest's stay of 3 December has no points.")

        StandIn.assertRequestFailed()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun refusesAnEmptySubjectThenAnEmptyMessage() {
        send("", "Some text")
        assertEquals("Please enter subject", ShadowToast.getTextOfLatestToast())
        send("Subject", "")
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast())
        // Validation stopped both sends before any request, so the server holds no message and the
        // screen stays open.
        assertTrue(server.data.messages.isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun dialsTheStoredSupportNumberOnceCallingIsAllowed() {
        SharePref().setSupportNumber(StandIn.prefs(), "18002001234")

        call()
        // CALL_PHONE is not granted at this point, so the first call makes the screen request it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).lastRequestedPermission.requestedPermissions.single())
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        // An activity did start here, but it was not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(screen).nextStartedActivity.action)
        // The permission result is handed to the screen with its own request code, as if the user
        // had granted it, and the screen then dials.
        screen.onRequestPermissionsResult(SupportActivity.REQUEST_PERMISSION, arrayOf(Manifest.permission.CALL_PHONE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:18002001234", dial.dataString)

        // With the permission granted for the application, a second call dials straight away
        // without asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        call()
        assertEquals("tel:18002001234", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun saysSoWhenNoSupportNumberIsStored() {
        call()
        assertEquals("Phone number not available", ShadowToast.getTextOfLatestToast())
        // With no stored number nothing starts.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
