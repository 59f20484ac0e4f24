/*
 * Holds one public array of six integer constants, kept in ascending order.
 */
package app.ui.layout;

public final class ViewStyleables {
    public static final int[] ATTRS = new int[]{
            2130968622,
            2130968859,
            2130968934,
            2130968979,
            2130969328,
            2130969449
    };
}
