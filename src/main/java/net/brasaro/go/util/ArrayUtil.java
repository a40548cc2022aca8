/*
 * Unboxes a list of Doubles into a primitive array of the same length and order.
 */
package net.brasaro.go.util;

import java.util.List;

/**
 * Conversions between boxed lists and primitive arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * The values in list order; a null element becomes 0.
     */
    public static double[] toDoubleArray(List<Double> values) {
        double[] result = new double[values.size()];
        int i = 0;
        for (Double value : values) {
            // Unboxing a null Double would throw, so it is written as 0; for example, [1.5, null,
            // 2.0] gives {1.5, 0.0, 2.0}.
            result[i++] = value != null ? value : 0d;
        }
        return result;
    }
}
