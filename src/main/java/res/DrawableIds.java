/*
 * Exposes four drawable resource ids from profile.R as static constants that can be read from Java
 * and Kotlin.
 */
package res;

public abstract class DrawableIds {
    public static final int vectorIconRes = profile.R.drawable.slide_vector_icon;
    public static final int swapVectorRes = profile.R.drawable.slide_swap;
    public static final int completeIconRes = profile.R.drawable.slide_complete;
    public static final int iconRes = profile.R.drawable.slide_icon;
}
