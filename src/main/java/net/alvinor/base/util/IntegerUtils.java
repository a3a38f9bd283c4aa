/*
 * Converts any object to an int without throwing: both public methods go through parse, which
 * trims the object's toString text and returns the default the caller chose when the text is not a
 * valid int.
 */
package net.alvinor.base.util;

/**
 * 宽松的整数转换
 */
public class IntegerUtils {

    /**
     * 按 toString 解析，null 或非数字时为 0，如 "-1" -> -1
     */
    public static int valueOf(Object value) {
        return parse(value, 0);
    }

    /**
     * 非数字时为 9999，用于排序时排在最后
     */
    public static int valueOf9999(String value) {
        return parse(value, 9999);
    }

    private static int parse(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Trimming lets " 42 " parse as 42, while "4.5" or "" still throw and yield the
            // default.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
