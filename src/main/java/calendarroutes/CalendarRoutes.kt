/*
 * Declares the calendar and invitation entry points. AppModule binds it to the single
 * AppNavigator.
 */
package calendarroutes

import common.ListItem

/** Routes of the calendar and its invitations. */
interface CalendarRoutes {
    fun openCalendarProductReservation(productReservation: ListItem)
    /**
     * The showOnlyMode flag is passed on to the invitation screen.
     */
    fun openCalendarInvitation(invitation: ListItem, showOnlyMode: Boolean)
    fun openInvitations()
    fun openInvitation(invitation: ListItem, showOnlyMode: Boolean)
    fun openNewInvitation()
    fun openGuestInvitation()
}
