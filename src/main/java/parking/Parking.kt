package parking

import java.io.Serializable

/** A parking reservation; passed whole in navigation arguments. */
class ParkingReservation : Serializable

/** A licence plate; passed whole in navigation arguments. */
class LicensePlate : Serializable
