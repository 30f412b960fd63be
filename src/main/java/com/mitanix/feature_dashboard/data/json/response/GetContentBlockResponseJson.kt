/*
 * Response body carrying one content_block that may be null, converted by a generated Moshi
 * adapter.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetContentBlockResponseJson(
    val content_block: ContentBlockJson?
)
