/*
 * Converts between JSON objects and GetContentBlockResponseJson. It reads only the content_block
 * key, through a ContentBlockJson adapter obtained from Moshi at construction. Other keys are
 * skipped, and an absent key yields a response whose block is null.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetContentBlockResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentBlockResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content_block")

  private val contentBlockAdapter: JsonAdapter<ContentBlockJson?> = moshi.adapter(ContentBlockJson::class.java,
      emptySet(), "content_block")

  override fun fromJson(reader: JsonReader): GetContentBlockResponseJson {
    var contentBlock: ContentBlockJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If content_block appears more than once, the last value read replaces the earlier ones.
        0 -> contentBlock = contentBlockAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetContentBlockResponseJson(
        content_block = contentBlock
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetContentBlockResponseJson?) {
    // A null response cannot be written directly, so callers that need it must use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_block")
    contentBlockAdapter.toJson(writer, value_.content_block)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length: 21 prefix characters, 27 for the class name and one for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetContentBlockResponseJson").append(')') }
}
