/*
 * Declares the booking screens' entry points. AppModule binds it to the single AppNavigator.
 */
package bookingroutes

import com.mitanix.component_booking.data.json.response.Booking
import common.ListItem
import org.joda.time.MutableInterval

/** Routes of the booking feature. */
interface BookingRoutes {
    fun openBooking(booking: ListItem)
    fun openBookingById(bookingId: String)
    fun openBookingList()
    fun openBookingOverview()
    /**
     * An asset is opened together with the id of the booking it belongs to.
     */
    fun openBookingAsset(bookingAssetId: String, bookingId: String)
    fun openBookingAssetItem(bookingAsset: ListItem)
    /**
     * Takes the whole Booking rather than an id, since Booking is Serializable and can be carried
     * in arguments.
     */
    fun openBookingEdit(booking: Booking, bookingAssetId: String)
    fun openSeatBooking()
    fun openSeatBookingOverview()
    fun openTimeSlot(bookingAssetId: String, interval: MutableInterval?)
}
