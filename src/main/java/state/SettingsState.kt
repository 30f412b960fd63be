/*
 * Declares a two-value status, ON or OFF, nested in SettingsState.
 */
package state

object SettingsState {
    enum class Status { ON, OFF }
}
