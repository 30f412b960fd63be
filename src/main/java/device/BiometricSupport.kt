package device

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

/**
 * Whether the device can authenticate its user with biometrics; the app sets [context] at start.
 */
@Suppress("DEPRECATION")
object BiometricSupport {

    /**
     * Must be set before isAvailable, or the lateinit access throws.
     */
    lateinit var context: Context

    fun isAvailable(): Boolean = when {
        // From API 29 the BiometricManager check, on 23 to 28 fingerprints only, and below 23
        // always false.
        Build.VERSION.SDK_INT >= 29 ->
            context.getSystemService(BiometricManager::class.java).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        Build.VERSION.SDK_INT >= 23 ->
            context.getSystemService(FingerprintManager::class.java)?.run { isHardwareDetected && hasEnrolledFingerprints() } == true
        else -> false
    }
}
