package sdk

/**
 * A stand-in for the vendor's mobile-access SDK (a device library not to be had here): it keeps
 * which access methods are started, refreshed and stopped.
 */
class AccessSdkApi {
    val started = mutableSetOf<String>()
    val stopped = mutableSetOf<String>()
    /** Each virtual-card refresh, in order. */
    val refreshed = mutableListOf<String>()
    /** Each wallet-card refresh, in order. */
    val walletRefreshed = mutableListOf<String>()

    fun start(method: String) {
        started += method
        stopped -= method
    }

    fun refresh(method: String) {
        refreshed += method
    }

    fun refreshWallet(method: String) {
        walletRefreshed += method
    }

    fun stop(method: String) {
        started -= method
        stopped += method
    }
}
