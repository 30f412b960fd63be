/*
 * Tells whether the device runs Android 8.0 (API 26) or newer.
 */
package platform

import android.os.Build

object SdkVersions {
    fun isAtLeastOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
