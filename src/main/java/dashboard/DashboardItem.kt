/*
 * Defines the kinds of entry a dashboard list can hold. Each entry wraps either an id or an object
 * from another package.
 */
package dashboard

import forum.ForumListEntry
import reservation.ProductReservationItem

/** The entries a dashboard shows. */
sealed class DashboardItem {
    data class Place(val id: Long) : DashboardItem()
    /**
     * The only id here that may be null.
     */
    data class Canteen(val id: Long?) : DashboardItem()
    data class ProductReservation(val reservation: ProductReservationItem) : DashboardItem()
    /**
     * The type is fully qualified because a nested class of this sealed class has the same name.
     * Invitation, Booking and BookingAsset below do the same.
     */
    data class ParkingReservation(val parkingReservation: parking.ParkingReservation) : DashboardItem()
    data class Invitation(val invitation: calendar.Invitation) : DashboardItem()
    data class Metrics(val id: Long) : DashboardItem()
    data class Booking(val booking: com.mitanix.component_booking.data.json.response.Booking) : DashboardItem()
    data class BookingAsset(val bookingAsset: com.mitanix.component_booking.data.json.response.BookingAsset) : DashboardItem()
    /**
     * Wraps a whole ContentBlock, whose forum entry may still be null.
     */
    data class Forum(val content: ContentBlock) : DashboardItem()
    data class Event(val id: Long) : DashboardItem()
    data class ReservationProduct(val id: Long) : DashboardItem()
    data class Company(val id: Long) : DashboardItem()
}

/** A block of dashboard content; a forum block carries its [forum] entry. */
data class ContentBlock(val id: Long, val forum: ForumListEntry? = null)
