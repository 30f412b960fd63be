/*
 * Exposes four colour resource ids from profile.R as static constants; the slide view tests
 * resolve them to compare drawn pixels.
 */
package res;

public abstract class ThemeColorIds {
    public static final int primaryColor = profile.R.color.slide_primary;
    public static final int secondaryColor = profile.R.color.slide_secondary;
    public static final int iconColor = profile.R.color.slide_icon;
    public static final int swapIconColor = profile.R.color.slide_swap_icon;
}
