/*
 * Holds the custom permission string for JPush message delivery.
 */
package net.alvinor.teacher;

public final class Permissions {
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = "net.alvinor.teacher.permission.JPUSH_MESSAGE";
    }
}
