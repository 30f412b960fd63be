/*
 * Holds one compile-time int constant, which javac copies into each class that reads it.
 */
package app.ids;

public abstract class ColorIds {
    public static final int colorResourceEntry3 = 2131296259;
}
