package com.mitanix.component_access.ui.view.fragment

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Opens, from a fragment, the device settings that the access card needs (Bluetooth), through an
 * activity-result launcher registered on the fragment: its settings, back and exit launchers are that one.
 */
interface FragmentResultHost {

    val backLauncher: ActivityResultLauncher<Intent>

    val exitLauncher: ActivityResultLauncher<Intent>

    /**
     * All creators, and finishWith, return one launcher per fragment, registered on its first use.
     */
    fun createSettingsLauncher(fragment: Fragment) = launcherOf(fragment)

    fun createBackLauncher(fragment: Fragment) = launcherOf(fragment)

    fun createExitLauncher(fragment: Fragment) = launcherOf(fragment)

    /** Opens the Bluetooth settings; the fragment follows the setting itself. */
    fun finishWith(fragment: Fragment) = launcherOf(fragment).launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
}

// Weak both ways: a launcher holds its fragment.
private val launchers = WeakHashMap<Fragment, WeakReference<ActivityResultLauncher<Intent>>>()

/**
 * The first call registers, which AndroidX allows only before the fragment is started; later calls
 * reuse the launcher. The empty callback ignores the result.
 */
private fun launcherOf(fragment: Fragment) = launchers[fragment]?.get()
    ?: fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        .also { launchers[fragment] = WeakReference(it) }
