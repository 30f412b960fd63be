package json

import com.mitanix.component_gallery.domain.entity.Gallery
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Writes a [Gallery] as JSON text, the form the gallery screen gets it in. */
object GalleryJsonMapper {
    /**
     * Reflection adapter; JSON keys follow Gallery's property names, e.g. images and position.
     */
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Gallery::class.java)

    fun toJson(gallery: Gallery): String = adapter.toJson(gallery)
}
