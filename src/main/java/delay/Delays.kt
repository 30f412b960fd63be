package delay

/**
 * Durations in milliseconds.
 */
object Delays {
    /**
     * Long arithmetic: seconds(3) is 3000, and minutes(2) is seconds(120), 120000.
     */
    fun seconds(n: Int): Long = n * 1_000L
    fun minutes(n: Int): Long = seconds(n * 60)
}
