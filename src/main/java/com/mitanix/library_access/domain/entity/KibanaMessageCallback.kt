/*
 * A fun interface, so App can pass its logging callback as a lambda.
 */
package com.mitanix.library_access.domain.entity

import com.mitanix.library_logger.entity.KibanaMessageType
import logging.LogLevel

fun interface KibanaMessageCallback {
    fun log(level: LogLevel, type: KibanaMessageType, message: String)
}
