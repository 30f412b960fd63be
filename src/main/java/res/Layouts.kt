/*
 * Re-exports two layout ids from profile.R as compile-time constants.
 */
package res

import profile.R

object Layouts {
    const val fragment_settings_card_dialog = R.layout.fragment_settings_card_dialog
    const val fragment_single_badge_dialog = R.layout.fragment_single_badge_dialog
}
