/*
 * Regex helpers: regular collects every match of a pattern in order of appearance, and
 * regularReplaceAll replaces all matches, returning null text as null.
 */
package net.alvinor.base.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具
 */
public class MathUtil {

    /**
     * 返回所有匹配的子串
     */
    public static ArrayList<String> regular(String text, String regex) {
        ArrayList<String> matches = new ArrayList<>();
        // The pattern is compiled again on every call, and an invalid regex throws
        // PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    public static String regularReplaceAll(String text, String regex, String replacement) {
        return text == null ? null : text.replaceAll(regex, replacement);
    }
}
