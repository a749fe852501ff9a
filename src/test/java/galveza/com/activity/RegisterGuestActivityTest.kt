/*
 * Robolectric checks of RegisterGuestActivity, signed in with 9000000001: a guest is entered
 * through the form and the guest's mobile number is confirmed with a one-time code. fillIn types
 * every field and picks the birth date through the date dialog. guest() reads the stored customer
 * back from server data by mobile number. A submit stores the guest with verified "0" and opens
 * the code dialog, and only the right code sets it to "1" and closes the screen. Empty fields, the
 * server's refusal, an unreachable server and the dialog's resend and cancel are each checked on
 * their own.
 */
package galveza.com.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import galveza.com.R
import galveza.com.StandIn
import galveza.com.StandIn.pickDate
import galveza.com.StandIn.waitForClose
import galveza.com.StandIn.waitForDialogWith
import galveza.com.StandIn.assertToast

@RunWith(RobolectricTestRunner::class)
class RegisterGuestActivityTest {

    private val server = StandIn.fresh()
    private lateinit var screen: RegisterGuestActivity

    @Before
    fun open() {
        StandIn.signIn("9000000001")
        screen = Robolectric.buildActivity(RegisterGuestActivity::class.java).setup().get()
    }

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = screen.findViewById<Button>(id).performClick()

    /**
     * Fills all six fields in screen order, so a test can blank any one field and leave the rest
     * valid.
     */
    private fun fillIn(mobile: String) {
        type(R.id.guest_fname_edt, "Nisha")
        type(R.id.guest_lname_edt, "Verma")
        screen.findViewById<TextView>(R.id.guest_dob_tv).performClick()
        // Month 2 here shows as 5-3-1990 below, day-month-year, so the month passed to pickDate
        // counts from zero.
        pickDate(1990, 2, 5)
        type(R.id.guest_pincode_edt, "600001")
        type(R.id.guest_mobile_edt, mobile)
        type(R.id.guest_email_edt, "nisha@mail.example")
    }

    /**
     * find gives null when no customer has the number, which the tests use to show that nothing
     * was stored.
     */
    private fun guest(mobile: String) = server.data.customers.find { it["customer_mobile"] == mobile }

    @Test
    fun registersAGuestAndVerifiesTheMobileNumber() {
        fillIn("9800000009")
        assertEquals("5-3-1990", screen.findViewById<TextView>(R.id.guest_dob_tv).text.toString())
        click(R.id.guest_submit_btn)

        val dialog = waitForDialogWith(R.id.dialog_otp_edt)
        val stored = guest("9800000009")!!
        assertEquals("Nisha", stored["customer_first_name"])
        assertEquals("5-3-1990", stored["customer_dob"])
        // Stored as the string "0" until the code is confirmed.
        assertEquals("0", stored["verified"])
        dialog.findViewById<EditText>(R.id.dialog_otp_edt).setText(server.lastCode("9800000009"))
        dialog.findViewById<Button>(R.id.dialog_otp_ok_btn).performClick()

        // Waits for the screen to finish once the code is accepted; the toast is checked only
        // after that.
        screen.waitForClose()
        assertFalse(dialog.isShowing)
        assertEquals("1", guest("9800000009")!!["verified"])
        assertEquals("The guest is registered", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportsOnlyTheFirstEmptyFieldInScreenOrder() {
        val fields = listOf(
            R.id.guest_fname_edt to "Please Enter First Name",
            R.id.guest_lname_edt to "Please Enter Last Name",
            R.id.guest_dob_tv to "Please Select Date of Birth",
            R.id.guest_pincode_edt to "Please Pin Code",
            R.id.guest_mobile_edt to "Please Enter Mobile Number",
            R.id.guest_email_edt to "Please Enter Email Address")
        for ((id, message) in fields) {
            fillIn("9800000009")
            // Blanks one field after a full fillIn; each round refills every field, so a blank
            // from an earlier round does not carry over.
            screen.findViewById<TextView>(id).text = ""
            click(R.id.guest_submit_btn)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // No submit in the loop reached the server, since no guest with the number was stored.
        assertNull(guest("9800000009"))
    }

    @Test
    fun showsTheServersRefusal() {
        // The server data already holds a customer with 9800000001, so the submit is refused and
        // no code dialog opens.
        fillIn("9800000001")
        click(R.id.guest_submit_btn)

        assertToast("A customer with this mobile number is already registered")
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<android.view.View>(R.id.dialog_otp_edt) != null })
    }

    @Test
    fun tellsWhenTheServerCannotBeReached() {
        fillIn("9800000009")
        click(R.id.guest_submit_btn)
        val dialog = waitForDialogWith(R.id.dialog_otp_edt)
        // Stopping the server after the dialog opens lets registration succeed and makes only the
        // verify request fail.
        StandIn.stopServer()

        dialog.findViewById<EditText>(R.id.dialog_otp_edt).setText(server.lastCode("9800000009"))
        dialog.findViewById<Button>(R.id.dialog_otp_ok_btn).performClick()
        StandIn.assertRequestFailed()
        assertTrue(dialog.isShowing)
        assertFalse(screen.isFinishing)

        // Toasts are cleared so that the next failure toast comes from the second submit.
        ShadowToast.reset()
        click(R.id.guest_submit_btn)
        StandIn.assertRequestFailed()
    }

    @Test
    fun resendSendsANewCodeAndCancelClosesOnlyTheDialog() {
        fillIn("9800000009")
        click(R.id.guest_submit_btn)
        val dialog = waitForDialogWith(R.id.dialog_otp_edt)

        dialog.findViewById<Button>(R.id.dialog_otp_resend_btn).performClick()
        assertToast("A new one-time code has been sent")
        dialog.findViewById<Button>(R.id.dialog_otp_cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
        // Cancel leaves the guest stored but still unverified.
        assertEquals("0", guest("9800000009")!!["verified"])
    }

    @Test
    fun theCancelButtonClosesTheScreen() {
        // This screen is closed through the allowpoints_cancel_btn id, which its layout also uses.
        click(R.id.allowpoints_cancel_btn)
        assertTrue(screen.isFinishing)
    }
}
