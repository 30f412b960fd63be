/*
 * Names two small int constants that javac inlines wherever they are read.
 */
package app.ids;

public abstract class CommonIds {
    public static final int zero = 0;
    public static final int three = 3;
}
