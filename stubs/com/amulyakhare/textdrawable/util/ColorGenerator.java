/*
 * Stand-in for TextDrawable's ColorGenerator (com.amulyakhare.textdrawable.util; not served by any
 * registry): picks a colour from a fixed palette by a key's hash, so the same key always gets the
 * same colour. MATERIAL holds the 300 shades of the Material Design palette.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6,
            0xff4fc3f7, 0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65,
            0xffd4e157, 0xffffd54f, 0xffffb74d, 0xffa1887f, 0xff90a4ae));

    private final List<Integer> mColors;

    private ColorGenerator(List<Integer> colorList) {
        mColors = colorList;
    }

    /**
     * A null key gets the first colour.
     */
    public int getColor(Object key) {
        // The library calls key.hashCode() directly, so a null key throws there.
        int hash = key == null ? 0 : key.hashCode();
        return mColors.get(Math.abs(hash % mColors.size()));
    }
}
