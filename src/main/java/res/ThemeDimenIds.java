/*
 * Exposes three dimension resource ids from profile.R, for margins and paddings, as static
 * constants.
 */
package res;

public abstract class ThemeDimenIds {
    public static final int iconMarginDimen = profile.R.dimen.slide_icon_margin;
    public static final int iconPaddingDimen = profile.R.dimen.slide_icon_padding;
    public static final int textPaddingDimen = profile.R.dimen.slide_text_padding;
}
