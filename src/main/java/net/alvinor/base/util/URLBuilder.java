/*
 * Builds a URL in a StringBuilder by appending key=value pairs with the right separator. build and
 * toString return the text so far.
 */
package net.alvinor.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 拼接带查询参数的链接，参数值按 UTF-8 编码
 */
public class URLBuilder {
    private final StringBuilder url;

    public URLBuilder(String baseUrl) {
        url = new StringBuilder(baseUrl);
    }

    public URLBuilder append(String key, Object value) {
        // 0 stands for "no last character" when the base URL is empty.
        char last = url.length() == 0 ? 0 : url.charAt(url.length() - 1);
        // The first parameter gets '?', and later ones get '&' unless the text already ends with a
        // separator. For example, "a?b=1" plus (c, 2) gives "a?b=1&c=2", while "a?" plus (c, 2)
        // gives "a?c=2".
        if (url.indexOf("?") < 0) {
            url.append('?');
        } else if (last != '?' && last != '&') {
            url.append('&');
        }
        try {
            // Only the value is URL-encoded, and a null value becomes "null" via String.valueOf.
            url.append(key).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            url.append(key).append('=').append(value);
        }
        return this;
    }

    public String build() {
        return url.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
