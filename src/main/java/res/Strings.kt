/*
 * Re-exports six string resource ids from profile.R as compile-time constants. By name, two are
 * tip texts for a collapsed and an expanded state, and four are texts for a confirmation.
 */
package res

import profile.R

object Strings {
    const val settings_card_tip_collapsed = R.string.settings_card_tip_collapsed
    const val settings_card_tip_expanded = R.string.settings_card_tip_expanded
    const val settings_card_confirm_title = R.string.settings_card_confirm_title
    const val settings_card_confirm_message = R.string.settings_card_confirm_message
    const val settings_card_confirm_open_settings = R.string.settings_card_confirm_open_settings
    const val settings_card_confirm_skip = R.string.settings_card_confirm_skip
}
