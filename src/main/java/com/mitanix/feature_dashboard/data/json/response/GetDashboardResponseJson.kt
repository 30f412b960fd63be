/*
 * Response body whose dashboard field must be present and non-null, which its Moshi adapter
 * enforces.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetDashboardResponseJson(
    val dashboard: DashboardJson
)
