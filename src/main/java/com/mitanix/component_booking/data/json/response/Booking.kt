package com.mitanix.component_booking.data.json.response

import java.io.Serializable

/** A booking; passed whole in navigation arguments. */
data class Booking(val id: String) : Serializable

/**
 * Unlike Booking, not Serializable; routes pass its id instead.
 */
data class BookingAsset(val id: String)
