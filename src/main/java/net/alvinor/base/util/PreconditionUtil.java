/*
 * Guard checks that throw on bad arguments, state, nulls or indexes, and return the checked value
 * where that is useful. The index checks call the private bad* helpers only when a check fails.
 * Those helpers build their messages with format, a small formatter that understands only %s, so
 * message text is made only on failure.
 */
package net.alvinor.base.util;

import android.support.annotation.Nullable;

/**
 * PreconditionUtil.class,前提检查工具类
 */

public final class PreconditionUtil {

    private PreconditionUtil() {
    }



    public static void checkArgument(boolean expression) {
        if(!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if(!expression) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean b) {
        if(!b) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }


    public static <T> T checkNotNull(T reference) {
        if(reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Uses isNullOrEmpty, so "" also throws NullPointerException while " " passes.
     */
    public static String checkStringNotNull(String string){
        if(StringUtil.isNullOrEmpty(string)){
            throw new NullPointerException();
        }
        return string;
    }
    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if(reference == null) {
            String message = String.valueOf(errorMessage);
            throw new NullPointerException(message);
        }else {
            return reference;
        }
    }





    public static int checkElementIndex(int index, int size) {
        return checkElementIndex(index, size, "index");
    }

    /**
     * The valid range is 0 <= index < size. For example, (5, 5) fails with "index (5) must be less
     * than size (5)".
     */
    public static int checkElementIndex(int index, int size, @Nullable String desc) {
        if(index >= 0 && index < size) {
            return index;
        } else {
            throw new IndexOutOfBoundsException(badElementIndex(index, size, desc));
        }
    }

    private static String badElementIndex(int index, int size, String desc) {
        String result = null;
        if(index < 0) {
             result=format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else {
            // Reached only when the index is non-negative. A negative size is then reported as
            // IllegalArgumentException instead of an index message.
            if(size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            result=format("%s (%s) must be less than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        return result;
    }

    public static int checkPositionIndex(int index, int size) {
        return checkPositionIndex(index, size, "index");
    }

    /**
     * Unlike element indexes, a position index may equal size, so (5, 5) passes and (6, 5) fails.
     */
    public static int checkPositionIndex(int index, int size, @Nullable String desc) {
        if(index >= 0 && index <= size) {
            return index;
        } else {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
        }
    }

    private static String badPositionIndex(int index, int size, String desc) {
        String result=null;
        if(index < 0) {
            result =format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else {
            if(size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }

            result = format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }

        return result;
    }

    /**
     * Requires 0 <= start <= end <= size.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if(start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(badPositionIndexes(start, end, size));
        }
    }

    private static String badPositionIndexes(int start, int end, int size) {
        String result=null;
        // A bad start is reported first, then a bad end. Only when both lie in [0, size] is their
        // order reported; for example, (3, 1, 5) gives "end index (1) must not be less than start
        // index (3)".
        if(start >= 0 && start <= size) {
            if(end >= 0 && end <= size) {
                result=format("end index (%s) must not be less than start index (%s)", new Object[]{Integer.valueOf(end), Integer.valueOf(start)});
            } else {
                result= badPositionIndex(end, size, "end index");
            }
        } else {
            result=badPositionIndex(start, size, "start index");
        }

        return result;
    }

    /**
     * Replaces each %s in turn with the next argument; no other format specifier is understood.
     */
    static String format(String template, Object... args) {
        String templateString = String.valueOf(template);
        // The guess of 16 characters per argument only sizes the buffer.
        StringBuilder builder = new StringBuilder(templateString.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        for(i = 0; i < args.length; ++i) {
            placeholderStart = templateString.indexOf("%s", templateStart);
            // If there are fewer %s than arguments, the scan stops here and the leftover arguments
            // are appended below.
            if(placeholderStart == -1) {
                break;
            }

            builder.append(templateString.substring(templateStart, placeholderStart));
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }

        builder.append(templateString.substring(templateStart));
        // Extra arguments go in brackets, so format("x", 1, 2) gives "x [1, 2]". A surplus %s with
        // no argument stays as literal text.
        if(i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while(i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
