/*
 * Each of these four int constants equals 2132017152 plus the number in its name.
 */
package app.ids;

public abstract class DimenIds {
    public static final int dimenResourceEntry421 = 2132017573;
    public static final int dimenResourceEntry450 = 2132017602;
    public static final int dimenResourceEntry460 = 2132017612;
    public static final int dimenResourceEntry490 = 2132017642;
}
