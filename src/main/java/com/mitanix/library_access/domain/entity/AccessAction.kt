/*
 * Each action names the AccessHandler method it runs on a handler.
 */
package com.mitanix.library_access.domain.entity

enum class AccessAction(val action: (AccessHandler) -> Unit) {
    Initialize(AccessHandler::initialize),
    Refresh(AccessHandler::refresh),
}
