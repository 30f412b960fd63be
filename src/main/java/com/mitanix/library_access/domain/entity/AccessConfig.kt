package com.mitanix.library_access.domain.entity

/**
 * The access methods the app uses; the first one sets the card-revoking delay.
 */
data class AccessConfig(val methods: List<AccessMethod>)
