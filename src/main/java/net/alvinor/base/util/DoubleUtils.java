/*
 * Parses a trimmed decimal string and catches every exception, so null or malformed input returns
 * 0.
 */
package net.alvinor.base.util;

public class DoubleUtils {

    /**
     * null 或非数字时为 0
     */
    public static Double strToDouble(String value) {
        try {
            return Double.valueOf(value.trim());
        } catch (Exception e) {
            return 0d;
        }
    }
}
