package net.alvinor.base.util;

/**
 * TaskUtil.class
 */

public class TaskUtil {
}
