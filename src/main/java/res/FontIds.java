/*
 * Exposes one font resource id from profile.R as a static constant.
 */
package res;

public abstract class FontIds {
    public static final int labelFont = profile.R.font.slide_label_font;
}
