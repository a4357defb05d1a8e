/*
 * Holds four fixed int arrays of attribute resource ids as public static fields for other code to
 * read; the class has no behaviour of its own.
 */
package com.nordafen.ry;

// Attribute resource id arrays of the custom view styleables
public final class AttrGroups {
    /**
     * Values ascend within each array. final fixes only the array reference, so callers can still
     * overwrite elements.
     */
    public static final int[] attrGroupOne = new int[]{2130903081, 2130903130, 2130903537, 2130903582, 2130903590, 2130903681, 2130903728,
            2130903905, 2130903906, 2130903907, 2130903908};
    public static final int[] attrGroupTwo = new int[]{2130903278, 2130903289, 2130903307, 2130903430, 2130903431, 2130903434, 2130903435,
            2130903580, 2130903599, 2130903674, 2130903688, 2130903689, 2130903690, 2130903691, 2130903693, 2130903896,
            2130903903, 2130903976};
    public static final int[] ratingBarAttrs = new int[]{2130903199, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811,
            2130903812, 2130903828};
    public static final int[] attrGroupFour = new int[]{2130903198, 2130903622, 2130903623, 2130903624, 2130903980};
}
