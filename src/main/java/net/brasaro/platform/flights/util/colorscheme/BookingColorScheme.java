/*
 * Holds a background and foreground color and works out which of the two is darker, exposing them
 * as the dark and light colors. The bitmap constructor takes the top-left pixel as background and
 * picks a partly opaque white or black foreground to contrast with it. If either color is fully
 * transparent, it takes the fallback scheme's colors instead. Darkness is one minus weighted
 * luminance, so white is 0 and black is 1.
 */
package net.brasaro.platform.flights.util.colorscheme;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.Serializable;

public class BookingColorScheme implements Serializable {

    /**
     * A color counts as dark when its darkness is above 0.2; mid grey 0x808080 has darkness about
     * 0.5, so it is dark, while white at 0 is not.
     */
    private static final float mDarkFactor = 0.2f;

    int mBackground;
    int mForeground;

    int mDark;
    int mLight;

    public BookingColorScheme(int background, int foreground) {
        mBackground = background;
        mForeground = foreground;
        setLightDark();
    }

    public BookingColorScheme(Bitmap backgroundBitmap, BookingColorScheme fallbackColorScheme) {
        setColorSchemeFromBitmap(backgroundBitmap);
        if (isBackgroundTransparent() || isForegroundTransparent()) {
            mBackground = fallbackColorScheme.getBackgroundColor();
            mForeground = fallbackColorScheme.getForegroundColor();
        }
        setLightDark();
    }

    // This returns a color integer, which contain the ARGB information.
    // It looks something like this: 0xFF0000FF
    // The first two characters are the alpha,
    // the second two the red,
    // the third two the green,
    // and the last two the blue.

    public int getBackgroundColor() {
        return mBackground;
    }

    public int getForegroundColor() {
        return mForeground;
    }

    public int getDarkColor() {
        return mDark;
    }

    public int getLightColor() {
        return mLight;
    }

    public boolean isBackgroundTransparent() {
        return isColorTransparent(mBackground);
    }

    public boolean isForegroundTransparent() {
        return isColorTransparent(mForeground);
    }

    public boolean isBackgroundDark() {
        return isColorDark(mBackground, mDarkFactor);
    }

    public boolean isForegroundDark() {
        return isColorDark(mForeground, mDarkFactor);
    }

    public static int darkenColor(int color, float darkenFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales only the value channel: factor 0.5 turns value 0.8 into 0.4, and 1 leaves it
        // unchanged. HSVToColor returns an opaque color, so the input alpha is not kept.
        hsv[2] = hsv[2] * darkenFactor;

        return Color.HSVToColor(hsv);
    }

    public static int lightenColor(int color, float lightenFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Moves value toward 1 by the given fraction of the remaining gap: value 0.4 with factor
        // 0.5 gives 1 - 0.5 * 0.6 = 0.7; factor 0 keeps it and factor 1 gives full brightness.
        hsv[2] = 1 - (1 - lightenFactor) * (1 - hsv[2]);

        return Color.HSVToColor(hsv);
    }

    private void setColorSchemeFromBitmap(Bitmap bitmap) {
        // getPixel needs a bitmap of at least one pixel, and mBackground must be set first because
        // isBackgroundDark reads it on the next line.
        mBackground = bitmap.getPixel(0, 0);
        mForeground = isBackgroundDark() ? 0xB4FFFFFF : 0xB4000000;
    }

    private void setLightDark() {
        // When both colors are equally dark, the background becomes the light color.
        if (isColorDarkerThan(mBackground, mForeground)) {
            mDark = mBackground;
            mLight = mForeground;
        } else {
            mLight = mBackground;
            mDark = mForeground;
        }
    }

    private boolean isColorDarkerThan(int color1, int color2) {
        return getDarkness(color1) > getDarkness(color2);
    }

    private static double getDarkness(int color) {
        // Alpha is ignored. Pure red gives 1 - 0.299 = 0.701.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    private static boolean isColorDark(int color, float darknessLimit) {
        return getDarkness(color) > darknessLimit;
    }

    private static boolean isColorTransparent(int color) {
        // Only an alpha of exactly zero counts, so 0x01000000 is not transparent.
        return (color & 0xFF000000) == 0x00000000;
    }
}
