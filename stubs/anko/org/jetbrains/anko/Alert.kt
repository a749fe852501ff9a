/*
 * Stand-in for the one piece of Anko that the app calls, alert(message, title) { positiveButton }
 * .show(), which HomeActivity uses. No registry serves Anko, so this is written from that caller,
 * on android.app.AlertDialog.
 */
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(context: Context) {
    internal val builder = AlertDialog.Builder(context)

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder {
    val alertBuilder = AlertBuilder(this)
    alertBuilder.builder.setMessage(message)
    if (title != null) alertBuilder.builder.setTitle(title)
    init?.invoke(alertBuilder)
    return alertBuilder
}
