/*
 * Declares the four sides and four orientations as enums, and exposes public arrays that list each
 * enum's constants in declaration order.
 */
package app.ui.layout;

public class Directions {
    public enum Side {LEFT, RIGHT, TOP, BOTTOM}

    public enum Orientation {LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP}

    public static final Side[] sides = {
            Side.LEFT, Side.RIGHT, Side.TOP, Side.BOTTOM
    };
    public static final Orientation[] orientations = {
            Orientation.LEFT_TO_RIGHT, Orientation.RIGHT_TO_LEFT, Orientation.TOP_TO_BOTTOM, Orientation.BOTTOM_TO_TOP
    };
}
