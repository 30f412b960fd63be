package com.mitanix.library_logger.entity

/**
 * The kind of event a message to Kibana reports, named by its sender.
 */
@JvmInline
value class KibanaMessageType(val name: String)
