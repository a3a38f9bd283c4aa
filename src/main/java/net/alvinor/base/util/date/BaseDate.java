/*
 * A java.util.Date subclass that adds output in fixed patterns. Every method formats the date
 * through a new SimpleDateFormat in the default locale and time zone.
 */
package net.alvinor.base.util.date;

import java.text.SimpleDateFormat;

/**
 * 带常用格式输出的日期
 */
public class BaseDate extends java.util.Date {

    public BaseDate() {
        super();
    }

    public BaseDate(long time) {
        super(time);
    }

    public BaseDate(java.util.Date date) {
        // Copies only the millisecond value, so later changes to the source date don't affect this
        // one.
        super(date.getTime());
    }

    /**
     * 如 2018-03-06 17:23
     */
    public String toDate() {
        return format("yyyy-MM-dd HH:mm");
    }

    /**
     * 如 2018年03月06日
     */
    public String toDateCN() {
        return format("yyyy年MM月dd日");
    }

    /**
     * 如 2018年03月
     */
    public String toMMDate() {
        return format("yyyy年MM月");
    }

    /**
     * 如 3/6
     */
    public String toM_dDate() {
        return format("M/d");
    }

    /**
     * 如 03-06
     */
    public String toShortDate() {
        return format("MM-dd");
    }

    private String format(String pattern) {
        // A new formatter is created for each call, so no formatter state is shared between calls.
        return new SimpleDateFormat(pattern).format(this);
    }
}
