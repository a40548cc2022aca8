/*
 * Blends colours along the chain sRGB, linear RGB, XYZ on a 0 to 100 scale, Lab, then LCh and back
 * again, with each step in a private static helper. Lightness, chroma and hue are blended in
 * between. The HSV path only blends three floats. No state is kept, so one instance serves any
 * caller.
 */
package net.brasaro.go.core.util;

import android.graphics.Color;

import javax.inject.Inject;

/**
 * Blends colours for animations. HSV blending works on arrays from Color.colorToHSV; CIE LCh
 * blending gives perceptually even steps between two ARGB colours. Hues take the shorter way round
 * the circle in both.
 */
public class ColorInterpolator {

    // D65 reference white
    private static final double REF_X = 95.047;
    /**
     * The white point in the same 0 to 100 scale that rgbToXyz produces: 255,255,255 gives about
     * 95.05, 100 and 108.9, so L is 100 and a and b are near 0.
     */
    private static final double REF_Y = 100.000;
    private static final double REF_Z = 108.883;

    @Inject
    public ColorInterpolator() {
    }

    /**
     * Writes into {@code out} the HSV colour at {@code ratio} (0 gives {@code from}, 1 gives
     * {@code to}).
     */
    public void interpolateColor(float[] from, float[] to, float[] out, float ratio) {
        // Each index of out is written only after the same index of from and to is read, so out
        // may be the same array as either.
        out[0] = (float) interpolateHue(from[0], to[0], ratio);
        out[1] = from[1] + (to[1] - from[1]) * ratio;
        out[2] = from[2] + (to[2] - from[2]) * ratio;
    }

    /**
     * The ARGB colour at {@code ratio} between two ARGB colours, blended in CIE LCh; alpha is
     * blended linearly.
     */
    public int interpolateCieLch(int fromColor, int toColor, float ratio) {
        double[] fromLch = labToLch(xyzToLab(rgbToXyz(fromColor)));
        double[] toLch = labToLch(xyzToLab(rgbToXyz(toColor)));

        double[] lch = new double[3];
        lch[0] = fromLch[0] + (toLch[0] - fromLch[0]) * ratio;
        lch[1] = fromLch[1] + (toLch[1] - fromLch[1]) * ratio;
        // Lightness and chroma move in straight lines; only the hue needs the wrap-around
        // handling.
        lch[2] = interpolateHue(fromLch[2], toLch[2], ratio);

        // Alpha stays out of the colour conversion and is rounded from the float blend.
        int alpha = Math.round(Color.alpha(fromColor) + (Color.alpha(toColor) - Color.alpha(fromColor)) * ratio);
        // The blended LCh colour may fall outside sRGB; toChannel clamps each channel, so such
        // colours are pulled back to the nearest 0 to 255 values.
        int rgb = xyzToRgb(labToXyz(lchToLab(lch)));
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
    }

    private static double interpolateHue(double from, double to, float ratio) {
        // Example: from 350 to 10 gives a delta of -340, which becomes 20; at ratio 0.5 the hue is
        // 360, which wraps to 0.
        double delta = to - from;
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        double hue = from + delta * ratio;
        if (hue < 0) {
            hue += 360;
        } else if (hue >= 360) {
            hue -= 360;
        }
        return hue;
    }

    private static double[] rgbToXyz(int color) {
        // Channels are scaled to 0 to 1 and linearised with the sRGB curve before the matrix,
        // since the matrix expects linear light.
        double r = toLinear(Color.red(color) / 255.0);
        double g = toLinear(Color.green(color) / 255.0);
        double b = toLinear(Color.blue(color) / 255.0);
        return new double[]{
                (r * 0.4124 + g * 0.3576 + b * 0.1805) * 100,
                (r * 0.2126 + g * 0.7152 + b * 0.0722) * 100,
                (r * 0.0193 + g * 0.1192 + b * 0.9505) * 100};
    }

    private static int xyzToRgb(double[] xyz) {
        double x = xyz[0] / 100;
        double y = xyz[1] / 100;
        double z = xyz[2] / 100;
        double r = x * 3.2406 + y * -1.5372 + z * -0.4986;
        double g = x * -0.9689 + y * 1.8758 + z * 0.0415;
        double b = x * 0.0557 + y * -0.2040 + z * 1.0570;
        // Matrix coefficients are the inverse of those in rgbToXyz, so a colour survives a round
        // trip up to rounding.
        return Color.rgb(toChannel(r), toChannel(g), toChannel(b));
    }

    private static double toLinear(double channel) {
        return channel > 0.04045 ? Math.pow((channel + 0.055) / 1.055, 2.4) : channel / 12.92;
    }

    private static int toChannel(double linear) {
        double value = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        // Rounded, then clamped to 0 to 255, because the matrix can produce negative or above-one
        // values.
        return (int) Math.max(0, Math.min(255, Math.round(value * 255)));
    }

    private static double[] xyzToLab(double[] xyz) {
        double fx = labF(xyz[0] / REF_X);
        double fy = labF(xyz[1] / REF_Y);
        double fz = labF(xyz[2] / REF_Z);
        return new double[]{116 * fy - 16, 500 * (fx - fy), 200 * (fy - fz)};
    }

    private static double[] labToXyz(double[] lab) {
        double fy = (lab[0] + 16) / 116;
        double fx = fy + lab[1] / 500;
        double fz = fy - lab[2] / 200;
        return new double[]{REF_X * labFInverse(fx), REF_Y * labFInverse(fy), REF_Z * labFInverse(fz)};
    }

    private static double labF(double t) {
        // Near black the cube root is replaced by a straight line; labFInverse undoes it with a
        // matching test on the cube.
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16) / 116;
    }

    private static double labFInverse(double t) {
        double cube = t * t * t;
        return cube > 216.0 / 24389.0 ? cube : (116 * t - 16) / (24389.0 / 27.0);
    }

    private static double[] labToLch(double[] lab) {
        // atan2 returns -180 to 180 degrees, which is shifted to 0 to 360. A grey has a and b at
        // 0, so hue 0 and chroma 0; a blend from grey therefore moves hue from 0 toward the other
        // colour.
        double hue = Math.toDegrees(Math.atan2(lab[2], lab[1]));
        if (hue < 0) {
            hue += 360;
        }
        return new double[]{lab[0], Math.sqrt(lab[1] * lab[1] + lab[2] * lab[2]), hue};
    }

    private static double[] lchToLab(double[] lch) {
        double hue = Math.toRadians(lch[2]);
        // Exact inverse of labToLch: polar chroma and hue back to the a and b axes.
        return new double[]{lch[0], lch[1] * Math.cos(hue), lch[1] * Math.sin(hue)};
    }
}
