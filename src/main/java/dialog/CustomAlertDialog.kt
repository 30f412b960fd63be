package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** A button's text, icon and action, which is handed the alert. */
typealias AlertButton = Triple<String, Int, (CustomAlertDialog?) -> Unit>

/**
 * An alert with a title, a message and two buttons, each with an icon and a text.
 */
class CustomAlertDialog(
    context: Context,
    title: String,
    message: String,
    cancelable: Boolean,
    positiveButton: AlertButton,
    negativeButton: AlertButton
) {
    // Icons are drawable resource ids taken from each button's second value. Actions receive this
    // wrapper, so a button can dismiss the alert itself.
    private val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveButton.first) { _, _ -> positiveButton.third(this) }
        .setPositiveButtonIcon(ContextCompat.getDrawable(context, positiveButton.second))
        .setNegativeButton(negativeButton.first) { _, _ -> negativeButton.third(this) }
        .setNegativeButtonIcon(ContextCompat.getDrawable(context, negativeButton.second))
        .create()

    // Shows the dialog built once above, which may be shown again after dismiss.
    fun display() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
