/*
 * Extends MvpView with an OTP dialog callback and a handoff taking an AlertDialog and a string.
 */
package galveza.com.view

import android.app.AlertDialog

interface LoginView: MvpView {
    fun onOtpDialog()
    fun sendToNextScreen(alertDialog: AlertDialog, value: String)
}
