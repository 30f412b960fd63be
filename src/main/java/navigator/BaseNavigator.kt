package navigator

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigator
import common.ListItem

/**
 * Navigates [navController] (handed in by the activity hosting the graph) to destination ids.
 */
abstract class BaseNavigator {

    /**
     * Must be set before the first navigate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * No NavOptions are passed, so any options come from the graph.
     */
    fun navigate(destination: Int, bundle: Bundle? = null, extras: Navigator.Extras? = null) =
        navigateWithExtras(destination, bundle, extras)

    /** Navigates with the arguments and the transition [extras] (e.g. shared elements) in one call. */
    fun navigateWithExtras(destination: Int, bundle: Bundle?, extras: Navigator.Extras?) =
        navController.navigate(destination, bundle, null, extras)

    /** Opens the screen of a tapped list [item]; the arguments are the [pairs] read from it. */
    @Suppress("UNUSED_PARAMETER")
    fun navigateFromItem(destination: Int, item: ListItem, vararg pairs: Pair<String, Any?>) =
        navigate(destination, bundleOf(*pairs))
}
