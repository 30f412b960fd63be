/*
 * Exposes one style resource id from profile.R as a static constant.
 */
package res;

public abstract class StyleIds {
    public static final int labelTextAppearance = profile.R.style.SlideLabelText;
}
