/*
 * Declares the access card screens' entry points. AppModule binds it to the single AppNavigator.
 * The detail, confirm and transfer routes name the card's provider, and two of them take optional
 * shared-element extras.
 */
package accessroutes

import accesscard.AccessCardProvider
import androidx.navigation.fragment.FragmentNavigator

/** Routes of the access card feature. */
interface AccessRoutes {
    fun openAccessCardPrompt()
    fun openAccessCardAddPrompt()
    fun openAccessCardDetail(accessCardProvider: AccessCardProvider, extras: FragmentNavigator.Extras?)
    fun openAccessCardConfirm(accessCardProvider: AccessCardProvider)
    fun openAccessCardTransfer(accessCardProvider: AccessCardProvider, extras: FragmentNavigator.Extras?)
}
