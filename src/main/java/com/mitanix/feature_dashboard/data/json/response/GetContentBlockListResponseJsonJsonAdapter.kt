/*
 * Converts between JSON objects and GetContentBlockListResponseJson. It matches the single
 * content_blocks key and hands its value to a Moshi list adapter for ContentBlockJson, which is
 * built once in the constructor. Reading skips unknown keys, and a missing key leaves the list
 * null.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetContentBlockListResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentBlockListResponseJson>() {
  /**
   * selectName returns 0 for content_blocks and -1 for any name not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_blocks")

  private val contentBlocksAdapter: JsonAdapter<List<ContentBlockJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentBlockJson::class.java),
      emptySet(), "content_blocks")

  override fun fromJson(reader: JsonReader): GetContentBlockListResponseJson {
    var contentBlocks: List<ContentBlockJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier list, so the last occurrence wins.
        0 -> contentBlocks = contentBlocksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetContentBlockListResponseJson(
        content_blocks = contentBlocks
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetContentBlockListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_blocks")
    contentBlocksAdapter.toJson(writer, value_.content_blocks)
    writer.endObject()
  }

  /**
   * Capacity 53 is the exact length: 21 characters of prefix, 31 for the class name and one for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetContentBlockListResponseJson").append(')') }
}
