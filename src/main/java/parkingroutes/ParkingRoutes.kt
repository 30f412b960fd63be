/*
 * Navigation entry points for the parking feature. Reservations are passed as whole
 * ParkingReservation objects, which may be null for check-in. A licence plate selection takes an
 * optional LicensePlate and a preselect flag. The licence plate detail is reached through a
 * PendingIntent built from a Context and a string id.
 */
package parkingroutes

import android.app.PendingIntent
import android.content.Context
import common.ListItem
import parking.LicensePlate
import parking.ParkingReservation

/** Routes of the parking feature. */
interface ParkingRoutes {
    fun openParking()
    fun openParkingList()
    fun openParkingHistory()
    fun openParkingSettings()
    fun openParkingReservation(parkingReservation: ParkingReservation)
    fun openParkingReservations()
    fun openParkingReservationDetail(parkingReservation: ParkingReservation)
    fun openParkingCheckIn(parkingReservation: ParkingReservation?)
    fun openDashboardParkingReservation(parkingReservation: ListItem)
    fun openLicensePlates()
    fun openLicensePlateSelection(licensePlate: LicensePlate?, preselectActive: Boolean)
    fun openLicensePlateDetailPendingIntent(context: Context, licensePlateId: String): PendingIntent
}
