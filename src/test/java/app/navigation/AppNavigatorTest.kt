/*
 * Robolectric tests of AppNavigator. The first test boots MainActivity and resolves the navigator
 * from Koin. It checks that this one instance backs every Routes interface, and that profile and
 * access routes really show their fragments with the right arguments. The other tests drive a
 * standalone AppNavigator whose NavHostController holds a graph of plain destinations with fixed
 * ids. They read the top back stack entry to see which id was reached and which arguments came
 * with it. The last test checks the immutable PendingIntents that relaunch MainActivity with a
 * target.
 */
package app.navigation

import accesscard.AccessCardProvider
import accessroutes.AccessRoutes
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import com.mitanix.app.MainActivity
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.component_access.ui.view.fragment.SettingsCardDialogFragment
import com.mitanix.component_access.ui.view.fragment.SingleBadgeDialogFragment
import com.mitanix.feature_profile.ui.view.ProfileFragment
import com.mitanix.feature_profile.ui.view.SpecialOfferPermissionFragment
import common.ListItem
import dashboard.DashboardItem
import forum.ForumListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profileroutes.ProfileRoutes
import reservation.Product
import reservation.ProductReservationItem

@RunWith(RobolectricTestRunner::class)
class AppNavigatorTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Plain destinations standing in for screens outside this slice. */
    @Navigator.Name("plain")
    class PlainNavigator : Navigator<NavDestination>() {
        // These destinations have no fragment class, so the graph can hold any id without real
        // screens behind it.
        override fun createDestination() = NavDestination(this)
        // Returning the destination, rather than null, tells NavController the navigation
        // happened, so it pushes a back stack entry carrying the arguments that landed reads.
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    /**
     * The navigator gets its NavController directly, with no activity. The graph lists exactly the
     * ids the tests navigate to, because navigating to an id that is not in the graph throws.
     */
    private val navigator = AppNavigator().apply {
        navController = NavHostController(context).apply {
            navigatorProvider.addNavigator(PlainNavigator())
            val plain = navigatorProvider.getNavigator(PlainNavigator::class.java)
            // Destination 1 is the start, so there is always a current entry before a test
            // navigates.
            graph = createGraph(startDestination = 1) {
                for (id in listOf(1, 28, 40, 69, 705, 1308, 2131362496)) addDestination(plain.createDestination().also { it.id = id })
            }
        }
    }

    /**
     * Asserts that the top back stack entry is destination id and returns its arguments. When no
     * arguments were passed it returns an empty Bundle, so callers compare maps rather than null.
     */
    private fun landed(id: Int): Bundle {
        val entry = navigator.navController.currentBackStackEntry!!
        assertEquals(id, entry.destination.id)
        return entry.arguments ?: Bundle()
    }

    /**
     * Turns a Bundle into a map so that one assertEquals checks every key and value, and fails on
     * extra keys too.
     */
    private fun Bundle.asMap() = keySet().associateWith { get(it) }

    @Test
    fun `the app's navigator from Koin opens this project's screens with their arguments`() {
        // The activity is fully set up first, so its nav host exists before Koin is read from the
        // global context.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        val app = koin.get<AppNavigator>()
        // Every supertype of AppNavigator that is an interface named ...Routes must resolve from
        // Koin to this same instance. The count of 17 fails the test when a routes interface is
        // added or dropped.
        AppNavigator::class.supertypes.map { it.classifier as kotlin.reflect.KClass<*> }
            .filter { it.java.isInterface && it.simpleName!!.endsWith("Routes") }
            .also { assertEquals(17, it.size) }
            .forEach { assertSame(app, koin.get<Any>(it)) }
        // The nav host is the activity's primary navigation fragment; the screen it shows is the
        // last fragment in its child manager.
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        val routes = koin.get<ProfileRoutes>()

        routes.openSubscriptions()
        // Fragment transactions run on the main looper, so it is idled before checking which
        // fragment the host shows.
        shadowOf(activity.mainLooper).idle()
        assertTrue(host.childFragmentManager.fragments.last() is SpecialOfferPermissionFragment)
        routes.openProfile()
        shadowOf(activity.mainLooper).idle()
        val screen = host.childFragmentManager.fragments.last()
        assertTrue(screen is ProfileFragment)
        // The default of true makes this fail if the argument is missing, so openProfile must pass
        // showActionButtons as false explicitly.
        assertEquals(false, screen.requireArguments().getBoolean("showActionButtons", true))

        val access = koin.get<AccessRoutes>()
        // Both prompts open SettingsCardDialogFragment. The plain prompt carries no card provider
        // and allows closing, while the add prompt carries hid and prevents closing. The
        // getBoolean default is the opposite of the expected value, so a missing key fails.
        for ((open, prevent, provider) in listOf(Triple(access::openAccessCardPrompt, false, null), Triple(access::openAccessCardAddPrompt, true, AccessCardProvider.hid))) {
            open()
            shadowOf(activity.mainLooper).idle()
            val args = (host.childFragmentManager.fragments.last() as SettingsCardDialogFragment).requireArguments()
            assertEquals(prevent, args.getBoolean("preventClosingDialog", !prevent))
            assertEquals(provider, args.getSerializable("cardProvider"))
        }
        // The confirm route opens SingleBadgeDialogFragment with the provider it was given.
        access.openAccessCardConfirm(AccessCardProvider.hid)
        shadowOf(activity.mainLooper).idle()
        val badge = host.childFragmentManager.fragments.last() as SingleBadgeDialogFragment
        assertEquals(AccessCardProvider.hid, badge.requireArguments().getSerializable("cardProvider"))
    }

    @Test
    fun `arguments read from items fall back to 0L`() {
        // A null item, an item without data, and an item holding Place 4 all reach destination 40;
        // the first two give placeId 0L, the third 4L.
        navigator.openRetailer(null)
        assertEquals(mapOf("placeId" to 0L), landed(40).asMap())
        navigator.openRetailer(ListItem(null))
        assertEquals(mapOf("placeId" to 0L), landed(40).asMap())
        navigator.openRetailer(ListItem(DashboardItem.Place(4)))
        assertEquals(mapOf("placeId" to 4L), landed(40).asMap())
        // This reservation has no product, so productId falls back to 0L while reservationId 5 is
        // kept; it lands on 28.
        navigator.openDashboardProductReservation(ListItem(DashboardItem.ProductReservation(ProductReservationItem(5, null))))
        assertEquals(mapOf("productId" to 0L, "reservationId" to 5L), landed(28).asMap())
        // Here the ProductReservationItem is the item's data directly, not wrapped in a
        // DashboardItem; both ids are read and it lands on 1308.
        navigator.openProductReservationItem(ListItem(ProductReservationItem(6, Product(2))))
        assertEquals(mapOf("productId" to 2L, "reservationId" to 6L), landed(1308).asMap())
    }

    @Test
    fun `forum list with and without a type`() {
        // A typed list passes the type's name and singlePage true to 705.
        navigator.openForumList(ForumListType.topics)
        assertEquals(mapOf("forumListType" to "topics", "singlePage" to true), landed(705).asMap())
        // With no type, a different destination, 2131362496, is reached with no arguments at all.
        navigator.openForumList(null)
        assertTrue(landed(2131362496).isEmpty)
    }

    @Test
    fun `gallery opens at the selected image, or a one-image gallery at 0`() {
        // The gallery JSON lists the images in the given order, and position is the index of the
        // selected one: 1 for b.
        val (a, b, c) = listOf("a", "b", "c").map(::Image)
        navigator.openGallery(b, listOf(a, b, c))
        assertEquals("""{"images":[{"url":"a"},{"url":"b"},{"url":"c"}],"position":1}""", landed(69).getString("galleryJson"))
        // Without a list, the selected image alone forms the gallery, at position 0.
        navigator.openGallery(a, null)
        assertEquals("""{"images":[{"url":"a"}],"position":0}""", landed(69).getString("galleryJson"))
    }

    @Test
    fun `pending intents open the launch activity with the target and extras`() {
        // The intent for event 8 is created after event7, so the check that event7 still carries 7
        // would catch a shared PendingIntent updated in place.
        val event7 = navigator.openEventDetailPendingIntent(context, 7)
        navigator.openEventDetailPendingIntent(context, 8)
        for ((pending, target, extras) in listOf(
            Triple(event7, "eventDetail", mapOf("eventItemId" to 7L)),
            Triple(navigator.openCancelReservationPendingIntent(context, null), "dashboard", mapOf("cancelReservationId" to null)),
            Triple(navigator.openDashboardPendingIntent(context), "dashboard", emptyMap())
        )) {
            // Each intent must be immutable and open MainActivity. Its extras must be exactly the
            // listed ones plus a target string naming the screen. A null reservation id still
            // appears as a key with a null value.
            assertTrue(pending.isImmutable)
            val intent = shadowOf(pending).savedIntent
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(extras + ("target" to target), intent.extras!!.asMap())
        }
    }
}
