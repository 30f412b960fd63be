/*
 * Robolectric tests that start MainActivity with a user stored as JSON in the "app" shared
 * preferences and inspect the screens it shows. They check that the avatar and company logo load
 * from cache files, and that the placeholder shows when there is no image. The contacts card must
 * open the dialer only when there is a phone. The profile container must have no background when
 * the profile is shown as a dialog. The special offer permission switch must read and save its
 * preference. Native graphics mode lets views be drawn into real bitmaps.
 */
package com.mitanix.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.feature_profile.ui.view.ProfileFragment
import com.mitanix.feature_profile.ui.view.SpecialOfferPermissionFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import profile.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileScreensTest {

    /**
     * The tests write the user and the permission flag here before starting the activity.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)

    /**
     * Writes an opaque 8x8 PNG to the cache dir and returns the file, so its file URI can be
     * stored as an image and decoded when loaded.
     */
    private fun imageFile(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFD84315.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * commit, not apply, writes synchronously, so the stored user exists before the activity
     * starts. A null user leaves the preferences as they are.
     */
    private fun start(user: String?): MainActivity {
        user?.let { prefs.edit().putString("user", it).commit() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The shown screen is the last fragment in the nav host's child manager.
     */
    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.last()

    @Test
    fun `profile shows the stored user and a tap on contacts dials the phone`() {
        val avatar = imageFile("avatar.png").toURI()
        val logo = imageFile("logo.png").toURI()
        // The stored user has a phone, an avatar and a company logo; each assertion below depends
        // on one of them.
        val activity = start("""{"uuid":"u1","email":"ana@x.io","phone":"+34 600","avatar":"$avatar","company":{"id":4,"logo":"$logo"}}""")
        val view = (activity.screen() as ProfileFragment).requireView()

        assertNotNull(view.findViewById<ImageView>(R.id.imgUser).drawable)
        assertNotNull(view.findViewById<ImageView>(R.id.imgCompany).drawable)
        assertEquals(View.GONE, view.findViewById<View>(R.id.userPlaceholder).visibility)
        assertNotNull(view.findViewById<View>(R.id.profileContainer).background)
        // What the start command shows: the screen drawn to target/profile-screen.png.
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        File("target/profile-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // A tap on contacts must start an ACTION_DIAL intent whose data is tel: followed by the
        // phone exactly as stored, space included.
        view.findViewById<View>(R.id.cardViewContacts).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+34 600", dial.dataString)
    }

    @Test
    fun `without a user or a phone the placeholder shows and a tap does nothing`() {
        // Runs once with no stored user and once with a user that has no phone and no avatar.
        // Clearing first keeps the previous run's user from carrying over.
        for (user in listOf(null, """{"uuid":"u2","email":"bo@x.io"}""")) {
            prefs.edit().clear().commit()
            val activity = start(user)
            val view = activity.screen().requireView()
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.userPlaceholder).visibility)
            assertNull(view.findViewById<ImageView>(R.id.imgUser).drawable)
            view.findViewById<View>(R.id.cardViewContacts).performClick()
            // nextStartedActivity is null when the tap started nothing.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun `shown as a dialog the container has no background`() {
        val activity = start(null)
        (activity.screen().parentFragment as NavHostFragment).navController.navigate(300, bundleOf("isDialog" to true))
        // The looper is idled so the navigation's fragment transaction runs before the new screen
        // is read.
        shadowOf(activity.mainLooper).idle()
        // Shown as a dialog, the profile container has no background, unlike the first test, where
        // it has one.
        assertNull(activity.screen().requireView().findViewById<View>(R.id.profileContainer).background)
    }

    @Test
    fun `the permission screen shows the stored permission and saves a change`() {
        // The stored permission is true, so the switch must start checked, and one click must
        // store false.
        prefs.edit().putBoolean("specialOfferPermission", true).commit()
        val activity = start(null)
        (activity.screen().parentFragment as NavHostFragment).navController.navigate(308)
        shadowOf(activity.mainLooper).idle()
        val screen = activity.screen()
        assertTrue(screen is SpecialOfferPermissionFragment)

        val switch = screen.requireView().findViewById<CompoundButton>(R.id.switchSpecialOffers)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The default of true makes this fail unless false was actually written.
        assertEquals(false, prefs.getBoolean("specialOfferPermission", true))
    }
}
