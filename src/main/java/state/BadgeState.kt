package state

object BadgeState {

    /** The badge kind the user chose; [n] sets it. */
    class Selection {
        enum class Type { ACCESS, PLASTIC }

        var type: Type? = null
            private set

        fun n(type: Type) {
            this.type = type
        }
    }
}
