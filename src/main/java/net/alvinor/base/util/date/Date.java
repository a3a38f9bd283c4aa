package net.alvinor.base.util.date;

/**
 * 当前时间
 */
public class Date extends BaseDate {
}
