// A stand-in for VectorChildFinder's com.devs.vectorchildfinder.VectorDrawableCompat (not on Maven Central):
// a vector drawable whose paths are found by name and recoloured. It reads and draws the vector through
// AndroidX's VectorDrawableCompat and reaches that class's package-private path lookup by reflection.
package com.devs.vectorchildfinder

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as AndroidxVector

/**
 * Intrinsic width and height are not passed on and stay -1 here, unlike the library's class, which
 * reports the vector's size.
 */
class VectorDrawableCompat private constructor(private val vector: AndroidxVector) : Drawable() {

    /** A path of the vector, found by its android:name. */
    class VFullPath internal constructor(private val path: Any) {
        fun setFillColor(color: Int) {
            path.javaClass.getDeclaredMethod("setFillColor", Int::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(path, color)
        }
    }

    fun getTargetByName(name: String): Any? =
        AndroidxVector::class.java.getDeclaredMethod("getTargetByName", String::class.java)
            .apply { isAccessible = true }.invoke(vector, name)?.let(::VFullPath)

    override fun draw(canvas: Canvas) = vector.draw(canvas)

    override fun onBoundsChange(bounds: Rect) {
        vector.bounds = bounds
    }

    override fun setTintList(tint: ColorStateList?) = vector.setTintList(tint)

    override fun setAlpha(alpha: Int) {
        vector.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        vector.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        /** Parses the vector itself (AndroidX's create would wrap the platform drawable on API 24+, hiding its paths). */
        @JvmStatic
        fun create(res: Resources, resId: Int, theme: Resources.Theme?): VectorDrawableCompat {
            val parser = res.getXml(resId)
            while (parser.next() != XmlPullParser.START_TAG) {}
            return VectorDrawableCompat(AndroidxVector.createFromXmlInner(res, parser, Xml.asAttributeSet(parser), theme))
        }
    }
}
