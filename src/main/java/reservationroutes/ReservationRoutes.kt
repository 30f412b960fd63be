/*
 * Navigation entry points for product reservations. Some routes take a tapped list item. Others
 * take a product id and a reservation id, which is nullable in openProductReservation but required
 * in openProductReservationEdit. The summary and form routes take the reservation as JSON text
 * together with an edit flag. Cancelling is reached through a PendingIntent whose reservation id
 * may be null.
 */
package reservationroutes

import android.app.PendingIntent
import android.content.Context
import common.ListItem

/** Routes of the product reservation feature. */
interface ReservationRoutes {
    fun openReservationProduct(reservationProduct: ListItem)
    fun openProductReservation(productId: Long, reservationId: Long?)
    fun openProductReservationEdit(productId: Long, reservationId: Long)
    fun openReservationHistory()
    fun openReservationSummary(reservationJson: String, reservationEdit: Boolean)
    fun openReservationCalendar()
    fun openReservationConfirmation()
    fun openReservationList()
    fun openReservationForm(reservationJson: String, reservationEdit: Boolean)
    fun openProductReservationItem(productReservation: ListItem)
    fun openReservationProductItem(reservationProductItem: ListItem)
    fun openDashboardProductReservation(productReservation: ListItem)
    fun openCancelReservationPendingIntent(context: Context, reservationId: Long?): PendingIntent
}
