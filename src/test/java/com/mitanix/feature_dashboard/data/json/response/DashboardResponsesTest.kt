/*
 * Checks the Moshi adapters of three dashboard response types. A round trip drops unknown fields
 * and keeps known ones, a missing or null dashboard is rejected, and an absent list or a null
 * block stays null.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardResponsesTest {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun `each response parses through its adapter and writes back`() {
        val dashboard = moshi.adapter(GetDashboardResponseJson::class.java)
        // The adapter's toString names the class it serves.
        assertTrue(dashboard.toString().contains("GetDashboardResponseJson"))
        // The unknown x array is skipped on read and not written back; the empty dashboard object
        // survives the round trip.
        assertEquals("""{"dashboard":{}}""", dashboard.toJson(dashboard.fromJson("""{"x":[1],"dashboard":{}}""")))

        val block = moshi.adapter(GetContentBlockResponseJson::class.java)
        // The unknown other object is ignored, and the nested block parses to ContentBlockJson
        // with id 7.
        val parsed = block.fromJson("""{"content_block":{"id":7},"other":{"a":1}}""")!!
        assertEquals(ContentBlockJson(7), parsed.content_block)
        assertEquals("""{"content_block":{"id":7}}""", block.toJson(parsed))

        val list = moshi.adapter(GetContentBlockListResponseJson::class.java)
        val blocks = list.fromJson("""{"content_blocks":[{"id":1},{"id":2}]}""")!!
        assertEquals(listOf(ContentBlockJson(1), ContentBlockJson(2)), blocks.content_blocks)
        assertEquals("""{"content_blocks":[{"id":1},{"id":2}]}""", list.toJson(blocks))
    }

    @Test
    fun `a missing or null dashboard fails, a missing list or block stays null`() {
        val dashboard = moshi.adapter(GetDashboardResponseJson::class.java)
        // An absent dashboard and an explicit null both raise JsonDataException, so the property
        // is required and non-null.
        assertThrows(JsonDataException::class.java) { dashboard.fromJson("""{"other":1}""") }
        assertThrows(JsonDataException::class.java) { dashboard.fromJson("""{"dashboard":null}""") }

        // The list stays null when its key is absent, and a block given as null stays null rather
        // than failing.
        assertNull(moshi.adapter(GetContentBlockListResponseJson::class.java).fromJson("{}")!!.content_blocks)
        assertNull(moshi.adapter(GetContentBlockResponseJson::class.java).fromJson("""{"content_block":null}""")!!.content_block)
    }
}
