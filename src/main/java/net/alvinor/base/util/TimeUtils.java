/*
 * Turns a timestamp into a Chinese label relative to now by checking the minute, hour, day and
 * 30-day thresholds in turn.
 */
package net.alvinor.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 距现在多久：刚刚、n分钟前、n小时前、n天前，超过 30 天显示日期
     */
    public static String getTimesToNow(long time) {
        // A future time gives a negative diff and so shows as 刚刚.
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < 60 * minute) {
            // Integer division truncates: a diff of 150000 ms is 2 minutes, shown as 2分钟前.
            return diff / minute + "分钟前";
        } else if (diff < 24 * 60 * minute) {
            return diff / (60 * minute) + "小时前";
        } else if (diff < 30 * 24 * 60 * minute) {
            return diff / (24 * 60 * minute) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
