/*
 * Holds the row types of the invitation and reservation lists. Each sealed item class has one row,
 * which wraps either an Invitation or a ProductReservationItem.
 */
package calendar

import reservation.ProductReservationItem

data class Invitation(val id: Long)

class InvitationListAdapter {
    sealed class InvitationAdapterItem {
        data class InvitationRow(val invitation: Invitation) : InvitationAdapterItem()
    }
}

class ReservationListAdapter {
    sealed class ReservationAdapterItem {
        data class ProductReservationRow(val reservation: ProductReservationItem) : ReservationAdapterItem()
    }
}
