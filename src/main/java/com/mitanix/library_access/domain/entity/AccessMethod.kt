package com.mitanix.library_access.domain.entity

import com.mitanix.library_access.SharryAccess

/**
 * An access network the app can open doors through; `hid` is named by the revoking delay, and its
 * `else` branch (with the Brivo biometric dialog texts) implies `brivo`.
 */
enum class AccessMethod {
    hid, brivo;

    /**
     * Each constant owns one handler of each kind, created with the enum and shared by all
     * callers.
     */
    val accessHandler = AccessHandler(this)
    val walletAccessHandler = WalletAccessHandler(this)
}

/**
 * Runs a method's virtual card through the SDK that [SharryAccess.accessApiInstance] holds.
 */
class AccessHandler(private val method: AccessMethod) {
    /**
     * The SDK receives the constant's name, so renaming hid or brivo changes what it is asked for.
     */
    fun initialize() = SharryAccess.accessApiInstance.start(method.name)
    fun refresh() = SharryAccess.accessApiInstance.refresh(method.name)
    fun destroy() = SharryAccess.accessApiInstance.stop(method.name)
}

/**
 * Runs a method's wallet card through the SDK that [SharryAccess.accessApiInstance] holds.
 */
class WalletAccessHandler(private val method: AccessMethod) {
    fun refresh() = SharryAccess.accessApiInstance.refreshWallet(method.name)
}
