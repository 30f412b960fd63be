/*
 * The profile feature's screens, as the values a BaseFragment's destination property takes.
 */
package destinations

import navigation.Destination

enum class ProfileDestination : Destination {
    Profile,
    SpecialOfferPermission
}
