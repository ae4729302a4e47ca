/*
 * Groups three constant int arrays as public fields; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] LAYOUT = {16843033, 2130903562, 2130903567, 2130903568, 2130903569, 2130903570, 2130904066};

    public static final int[] SHAPE = {2130903156};

    public static final int[] SHIMMER = {16842766, 2130904004, 2130904005, 2130904006, 2130904007, 2130904008, 2130904009,
            2130904010, 2130904011, 2130904012, 2130904013};
}
