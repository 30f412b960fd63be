package deeplink

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

/**
 * An immutable [PendingIntent] that opens the app's launch activity with the [target] key under
 * "target" and the [extras]. Each target and extras get their own request code, so one intent
 * does not replace another's extras.
 */
@Suppress("DEPRECATION")
fun pendingIntent(context: Context, target: String, extras: Bundle? = null): PendingIntent {
    // Throws if the package has no launch activity.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        .putExtra("target", target)
    extras?.let(intent::putExtras)
    // Example: target "home" without extras hashes the string "homenull". Sorting the keys makes
    // the code independent of bundle order.
    val requestCode = (target + extras?.keySet()?.sorted()?.map { it to extras.get(it) }).hashCode()
    return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}
