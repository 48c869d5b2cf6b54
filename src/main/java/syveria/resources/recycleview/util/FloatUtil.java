/*
 * Treats two floats as equal when they differ by at most a fixed tolerance.
 */
package syveria.resources.recycleview.util;

public class FloatUtil {

    private static final float EPSILON = 0.00000001f;

    public static boolean compareFloats(float first, float second) {
        // A NaN argument always yields false.
        return Math.abs(first - second) <= EPSILON;
    }

}
