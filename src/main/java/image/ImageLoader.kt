package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

enum class ImageSize { ORIGINAL, RESIZE }

enum class PlaceholderType { USER }

/**
 * Loads the image at [resource] (a file, content or resource URI) into this view. The placeholder
 * view shows while there is no image; [onSuccess] is called once one is shown. [ratio] is width to
 * height, 0 keeps the image whole.
 */
fun ImageView.load(
    resource: String?,
    size: ImageSize = ImageSize.ORIGINAL,
    roundedCorner: Float = 0F,
    ratio: Float = 0F,
    placeholder: Pair<PlaceholderType, View>? = null,
    onSuccess: (() -> Unit)? = null,
) {
    if (size == ImageSize.RESIZE) scaleType = ImageView.ScaleType.CENTER_CROP
    if (roundedCorner > 0F) {
        // Clipped through the outline, so the radius follows the view's size at draw time.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, roundedCorner)
        }
        clipToOutline = true
    }
    // A null resource, or a URI that fails to open or decode, leaves no image.
    val loaded = resource?.let {
        runCatching { context.contentResolver.openInputStream(Uri.parse(it))?.use(BitmapFactory::decodeStream) }.getOrNull()
    }
    // Cropped around the centre to the ratio, when the image is taller than it.
    val bitmap = if (loaded == null || ratio <= 0F) loaded else {
        // E.g. 800×600 at ratio 2: height 400, rows from 100. Clamping keeps wider-ratio images
        // whole.
        val height = (loaded.width / ratio).toInt().coerceIn(1, loaded.height)
        Bitmap.createBitmap(loaded, 0, (loaded.height - height) / 2, loaded.width, height)
    }
    setImageDrawable(bitmap?.let { BitmapDrawable(resources, it) })
    placeholder?.second?.visibility = if (drawable == null) View.VISIBLE else View.GONE
    // Only a shown image counts as success; a missing one never calls back.
    if (drawable != null) onSuccess?.invoke()
}
