/*
 * Declares entry points that any feature may call. AppModule binds this interface to the single
 * AppNavigator.
 */
package app.navigation

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.Image

/** Routes that any screen may open. */
interface NavigationRoutes {
    fun openHome()
    fun openHomeScreen()
    /**
     * This is the only route here that returns a PendingIntent instead of navigating, so it needs
     * a Context to build one.
     */
    fun openHomePendingIntent(context: Context): PendingIntent
    fun openMainMenu()
    fun openWebPage(webUrl: String)
    /**
     * Unlike openWebPage, it accepts a null URL.
     */
    fun openWebUrl(url: String?)
    fun openWebPageTarget(webUrl: String)
    fun openWebLink(webUrl: String)
    fun openSsoResult(uuid: String?)
    fun openSearch(extras: FragmentNavigator.Extras?)
    /**
     * The image list may be null.
     */
    fun openGallery(selectedImage: Image, images: List<Image>?)
}
