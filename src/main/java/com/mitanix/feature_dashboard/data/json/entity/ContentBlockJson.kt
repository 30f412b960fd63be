package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep

/**
 * A content block as the dashboard responses carry it.
 */
@Keep
data class ContentBlockJson(
    val id: Long
)
