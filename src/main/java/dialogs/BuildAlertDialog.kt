/*
 * A Context shortcut that builds a CustomAlertDialog but does not show it; callers must still call
 * display.
 */
package dialogs

import android.content.Context
import dialog.AlertButton
import dialog.CustomAlertDialog

fun Context.buildAlertDialog(
    title: String,
    message: String,
    cancelable: Boolean,
    positiveButton: AlertButton,
    negativeButton: AlertButton
) = CustomAlertDialog(this, title, message, cancelable, positiveButton, negativeButton)
