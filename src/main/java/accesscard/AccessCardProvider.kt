package accesscard

/** The provider of an access card. */
enum class AccessCardProvider { hid }
