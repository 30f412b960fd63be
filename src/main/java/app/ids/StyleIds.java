/*
 * Holds one compile-time int constant that javac inlines into each class reading it.
 */
package app.ids;

public abstract class StyleIds {
    public static final int styleResourceEntry29 = 2130771997;
}
