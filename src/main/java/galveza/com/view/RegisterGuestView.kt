/*
 * Declares the same two callbacks as LoginView, separately from it.
 */
package galveza.com.view

import android.app.AlertDialog

interface RegisterGuestView: MvpView {
    fun onOtpDialog()
    fun sendToNextScreen(alertDialog: AlertDialog, value: String)
}
