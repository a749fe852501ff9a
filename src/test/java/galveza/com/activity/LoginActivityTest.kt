/*
 * Robolectric checks of LoginActivity's two-step sign-in: a mobile number makes the server send a
 * one-time code, shown in a dialog, and entering that code signs the user in. askForCode types the
 * number and waits for the code dialog. enter types into that dialog and presses the button it is
 * given. Codes are read from server.lastCode, so the tests use whatever the server issued. A
 * successful sign-in is checked in SharePref storage and in the start of HomeActivity, and each
 * failure must keep the dialog open and store nothing.
 */
package galveza.com.activity

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.waitFor
import galveza.com.StandIn.waitForDialogWith
import galveza.com.StandIn.assertToast
import galveza.com.Utils.SharePref

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = StandIn.fresh()
    private lateinit var login: LoginActivity

    @Before
    fun open() {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /**
     * Returns only once a dialog holding the code field is showing, which follows the server's
     * answer for that number.
     */
    private fun askForCode(mobile: String): Dialog {
        login.findViewById<EditText>(R.id.login_mobile_edt).setText(mobile)
        login.findViewById<Button>(R.id.login_btn).performClick()
        return waitForDialogWith(R.id.dialog_otp_edt)
    }

    private fun Dialog.enter(code: String, button: Int) {
        findViewById<EditText>(R.id.dialog_otp_edt).setText(code)
        findViewById<Button>(button).performClick()
    }

    @Test
    fun signsInWithTheCodeThatTheServerSent() {
        // !! fails the test at once if the server issued no code for the number.
        askForCode("9000000003").enter(server.lastCode("9000000003")!!, R.id.dialog_otp_ok_btn)

        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(login.isFinishing)
        val prefs = StandIn.prefs()
        val sharePref = SharePref()
        assertTrue(sharePref.getUserRegistered(prefs))
        assertEquals("3", sharePref.getUserId(prefs))
        assertEquals("Meera Iyer", sharePref.getUserName(prefs))
        // The mobile number is read by its key directly, with no SharePref getter.
        assertEquals("9000000003", prefs.getString("user_mobile", ""))
        assertEquals(32, sharePref.getUserSecurityHash(prefs).length)
        assertEquals(16, sharePref.getUser_Login_Salt(prefs).length)
    }

    @Test
    fun refusesANumberThatIsNotTenCharactersLong() {
        // Nine digits, one short of ten, so the screen refuses it before making any request.
        login.findViewById<EditText>(R.id.login_mobile_edt).setText("900000000")
        login.findViewById<Button>(R.id.login_btn).performClick()

        assertEquals("Please enter correct mobile number", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        // A null code shows that no request for this number reached the server.
        assertNull(server.lastCode("900000000"))
    }

    @Test
    fun showsTheServersMessageForAnUnknownNumber() {
        login.findViewById<EditText>(R.id.login_mobile_edt).setText("9111111111")
        login.findViewById<Button>(R.id.login_btn).performClick()

        assertToast("This mobile number is not registered")
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.dialog_otp_edt) != null })
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        val dialog = askForCode("9000000001")
        val code = server.lastCode("9000000001")!!
        // The code is read before the server stops; the stopped server then makes the verify
        // request fail.
        StandIn.stopServer()

        dialog.enter(code, R.id.dialog_otp_ok_btn)
        StandIn.assertRequestFailed()
        assertTrue(dialog.isShowing)
        assertFalse(SharePref().getUserRegistered(StandIn.prefs()))

        // Toasts are cleared so that the second assertRequestFailed sees a new toast from the
        // login button's request, not the earlier one.
        ShadowToast.reset()
        login.findViewById<Button>(R.id.login_btn).performClick()
        StandIn.assertRequestFailed()
    }

    @Test
    fun aWrongCodeKeepsTheDialogAndStoresNothing() {
        val dialog = askForCode("9000000001")
        val code = server.lastCode("9000000001")!!
        // Picks a code that must differ from the issued one: "0000", or "1111" when the issued
        // code is "0000".
        dialog.enter(if (code == "0000") "1111" else "0000", R.id.dialog_otp_ok_btn)

        assertToast("The one-time code is wrong")
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(SharePref().getUserRegistered(StandIn.prefs()))
    }

    @Test
    fun resendAsksForANewCodeAndCancelClosesTheDialog() {
        val dialog = askForCode("9000000001")
        // The code field is left empty, since resend is pressed rather than ok.
        dialog.enter("", R.id.dialog_otp_resend_btn)

        assertToast("A new one-time code has been sent")
        assertTrue(dialog.isShowing)
        dialog.findViewById<Button>(R.id.dialog_otp_cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(SharePref().getUserRegistered(StandIn.prefs()))
    }
}
