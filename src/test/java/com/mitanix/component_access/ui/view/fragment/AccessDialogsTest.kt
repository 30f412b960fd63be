/*
 * Drives the dialogs at navigation destinations 61 and 59 inside a freshly set-up MainActivity
 * under Robolectric. It asserts on clicks, Bluetooth broadcasts, the "app" preferences and the
 * fragment result. Every test calls open first: it rebuilds the activity, clears result, registers
 * the result listener and navigates, so view lookups and shown() only work after it. The main
 * looper is idled after navigation and alert clicks because dismissal and navigation are posted,
 * not run at once. Settings launches are read back, one at a time, from the shadow activity's
 * started-for-result queue.
 */
package com.mitanix.component_access.ui.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import profile.R

@RunWith(RobolectricTestRunner::class)
class AccessDialogsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The badge tests seed this file before opening destination 59 and read badgeSelection back
     * from it, so writes use commit to land before open.
     */
    private val prefs = app.getSharedPreferences("app", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity
    /**
     * Last bundle sent under "settingsCardDialog"; null means no result was sent since the latest
     * open.
     */
    private var result: Bundle? = null

    /**
     * Resolved on each access, so it follows the activity most recently built by open; reading it
     * before any open throws, since activity is lateinit.
     */
    private val host get() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * Builds a new activity on every call, so nothing from an earlier open in a loop carries over.
     * It returns the nav host's last child fragment after idling, which is the dialog the
     * navigation just added.
     */
    private fun open(id: Int, args: Bundle?): DialogFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        result = null
        // Registered before navigate, so a result sent at any point while the dialog is up is
        // caught.
        host.childFragmentManager.setFragmentResultListener("settingsCardDialog", activity) { _, b -> result = b }
        host.navController.navigate(id, args)
        shadowOf(getMainLooper()).idle()
        return host.childFragmentManager.fragments.last() as DialogFragment
    }

    /** The destination shown now: 300 once a dialog has closed. */
    private fun shown(): Int {
        shadowOf(getMainLooper()).idle()
        // The !! fails the test outright if the nav controller has no current destination.
        return host.navController.currentDestination!!.id
    }

    /**
     * Looks the id up in the dialog fragment's own view, so a wrong id fails at its first use.
     */
    private fun <V : View> DialogFragment.view(id: Int) = requireView().findViewById<V>(id)

    /**
     * The navigation icon has no id, so the toolbar's first ImageButton child is clicked; first
     * throws if the toolbar shows no navigation icon.
     */
    private fun DialogFragment.clickToolbarNavigation() =
        view<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map(t::getChildAt).first { it is ImageButton }.performClick() }

    /**
     * Clicks a button on the most recently shown dialog, the confirmation alert the card raises,
     * then idles so any dismissal or navigation it triggers runs.
     */
    private fun alertButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Changing the shadow adapter sends nothing by itself, so the state-change broadcast is sent
     * by hand; the intent carries no state extras.
     */
    private fun setBluetooth(on: Boolean) {
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(on)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Each call takes the next launch off the shadow's queue, so one launch is seen once; null
     * when none is left.
     */
    private fun startedSettings() = shadowOf(activity).nextStartedActivityForResult?.intent?.action

    @Test
    fun `the settings card opens the Bluetooth settings, asks before leaving and sends its result on skip`() {
        setBluetooth(false)
        val dialog = open(61, bundleOf("preventClosingDialog" to false))
        // A touch outside the card does not dismiss it, even with preventClosingDialog false.
        dialog.requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertTrue(dialog.requireDialog().isShowing)

        dialog.view<View>(R.id.btnOpenSettings).performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, startedSettings())

        // Toolbar back asks first. Confirming with the positive button relaunches the Bluetooth
        // settings and leaves the card at 61 with no result sent.
        dialog.clickToolbarNavigation()
        alertButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, startedSettings())
        assertEquals(61, shown())
        assertNull(result)

        // Later, answered with the negative button, closes the card, sends an empty string under
        // settingsCardDialog and launches no settings.
        dialog.view<View>(R.id.btnLater).performClick()
        alertButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(300, shown())
        assertEquals("", result!!.getString("settingsCardDialog"))
        assertNull(startedSettings())
    }

    @Test
    fun `Bluetooth turning on closes the card only when closing is not prevented`() {
        // Three cases: closing prevented, closing allowed, and no arguments at all, which behaves
        // like allowed.
        for ((args, prevent) in listOf(bundleOf("preventClosingDialog" to true) to true,
                bundleOf("preventClosingDialog" to false) to false, null to false)) {
            setBluetooth(false)
            open(61, args)
            setBluetooth(true)
            // With closing prevented the card stays at 61 and sends nothing. Otherwise it closes
            // to 300 and result is set.
            assertEquals(if (prevent) 61 else 300, shown())
            assertEquals(prevent, result == null)
        }
    }

    @Test
    fun `more info expands and collapses the tip`() {
        val dialog = open(61, bundleOf("preventClosingDialog" to false))
        val moreInfo = dialog.view<TextView>(R.id.txtMoreInfo)
        // The first click expands and the second collapses, so the triples are in the order of the
        // states after each click; the arrow is the right-hand compound drawable, index 2.
        for ((expanded, tip, arrow) in listOf(
            Triple(true, R.string.settings_card_tip_expanded, R.drawable.ic_arrow_up),
            Triple(false, R.string.settings_card_tip_collapsed, R.drawable.ic_arrow_down)
        )) {
            moreInfo.performClick()
            val visibility = if (expanded) View.VISIBLE else View.GONE
            assertEquals(visibility, dialog.view<View>(R.id.imgWarning).visibility)
            assertEquals(visibility, dialog.view<View>(R.id.txtTipHeader).visibility)
            assertEquals(app.getString(tip), dialog.view<TextView>(R.id.txtTip).text.toString())
            assertEquals(arrow, shadowOf(moreInfo.compoundDrawables[2]).createdFromResId)
        }
    }

    @Test
    fun `the badge dialog shows the status and the kinds available and saves the choice`() {
        // One virtual badge and a plastic one are seeded so both radio buttons are available in
        // the loop.
        prefs.edit().putStringSet("virtualBadges", setOf("b1")).putBoolean("plasticAvailable", true).commit()
        // Status active pre-checks virtual, inactive pre-checks plastic, and lost checks nothing
        // (-1). Confirming without touching the group closes to 300 and writes no badgeSelection.
        for ((status, checked) in listOf("active" to R.id.radioButtonVirtual, "inactive" to R.id.radioButtonPlastic, "lost" to -1)) {
            prefs.edit().putString("badgeStatus", status).commit()
            val dialog = open(59, bundleOf("cardProvider" to "hid"))
            assertEquals(checked, dialog.view<RadioGroup>(R.id.radioGroupBadge).checkedRadioButtonId)
            dialog.view<View>(R.id.btnConfirm).performClick()
            assertEquals(300, shown())
            assertNull(prefs.getString("badgeSelection", null))
        }

        // Plastic is clicked and the group is then cleared, yet confirm still saves PLASTIC, so
        // the saved choice follows the last click, not the group's checked id.
        val dialog = open(59, Bundle())
        dialog.view<View>(R.id.radioButtonPlastic).performClick()
        dialog.view<RadioGroup>(R.id.radioGroupBadge).clearCheck()
        dialog.view<View>(R.id.btnConfirm).performClick()
        assertEquals("PLASTIC", prefs.getString("badgeSelection", null))

        // Back and toolbar navigation each close the dialog to 300; each open builds a new
        // activity.
        open(59, Bundle()).view<View>(R.id.btnBack).performClick()
        assertEquals(300, shown())
        open(59, Bundle()).clickToolbarNavigation()
        assertEquals(300, shown())
    }

    @Test
    fun `without virtual badges or a plastic one their buttons are hidden`() {
        // An empty virtual set and a plasticAvailable never written here hide both buttons.
        prefs.edit().putStringSet("virtualBadges", emptySet()).commit()
        val dialog = open(59, Bundle())
        assertEquals(View.GONE, dialog.view<View>(R.id.radioButtonVirtual).visibility)
        assertEquals(View.GONE, dialog.view<View>(R.id.radioButtonPlastic).visibility)
    }
}
