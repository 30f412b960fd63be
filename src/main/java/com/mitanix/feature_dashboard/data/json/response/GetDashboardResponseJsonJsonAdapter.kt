/*
 * Converts between JSON objects and GetDashboardResponseJson. It reads the dashboard key through a
 * DashboardJson adapter fetched from Moshi at construction. Unlike the content-block adapters, it
 * rejects input where dashboard is null or never appears, so the non-null property always gets a
 * value.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDashboardResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDashboardResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dashboard")

  private val dashboardAdapter: JsonAdapter<DashboardJson> = moshi.adapter(DashboardJson::class.java,
      emptySet(), "dashboard")

  override fun fromJson(reader: JsonReader): GetDashboardResponseJson {
    // Starts as null, so a null after the loop means the key never appeared.
    var dashboard: DashboardJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but whose adapter yields null throws at once, instead of waiting
          // for the end of the object.
          dashboard = dashboardAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dashboard", "dashboard", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDashboardResponseJson(
        dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetDashboardResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, value_.dashboard)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length: 21 prefix characters, 24 for the class name and one for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetDashboardResponseJson").append(')') }
}
