/*
 * Two consecutive int constants whose gap of one matches the 7 and 8 in their names.
 */
package app.ids;

public abstract class LayoutIds {
    public static final int layoutResourceEntry7 = 2131427335;
    public static final int layoutResourceEntry8 = 2131427336;
}
