package state

/**
 * Only holds badge state types; it keeps no state itself.
 */
object BadgeState {

    /** The badge kinds the user chooses between. */
    object Selection {
        enum class Type { ACCESS, PLASTIC }
    }
}
