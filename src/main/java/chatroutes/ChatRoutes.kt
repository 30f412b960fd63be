/*
 * Declares chat, messaging, assistant and intercom entry points, bound to the single AppNavigator.
 */
package chatroutes

import androidx.navigation.fragment.FragmentNavigator

/** Routes of chat and messaging. */
interface ChatRoutes {
    fun openChat()
    fun openMessages()
    fun openInbox()
    fun openAssistant(extras: FragmentNavigator.Extras?)
    fun openIntercom()
}
