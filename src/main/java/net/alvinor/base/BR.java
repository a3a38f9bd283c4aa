/*
 * Fixed integer ids for bindable names: _all is 0, and the other names follow in alphabetical
 * order from 1 up.
 */
package net.alvinor.base;

public class BR {
    public static final int _all = 0;

    public static final int child = 1;

    public static final int click = 2;

    public static final int data = 3;

    public static final int item = 4;

    public static final int itemP = 5;

    public static final int needComment = 6;

    public static final int popClick = 7;

    public static final int topic = 8;
}
