/*
 * Each wallet action names the WalletAccessHandler method it runs.
 */
package com.mitanix.library_access.domain.entity

enum class WalletAccessAction(val action: (WalletAccessHandler) -> Unit) {
    Refresh(WalletAccessHandler::refresh),
}
