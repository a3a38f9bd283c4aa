package am.widget.wraplayout;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Helper to get the start and end padding of a view. WrapLayout does not depend on
 * API 17 (Android 4.2) to be available, so there has to be a way to handle the
 * lack of {@link View#getPaddingStart()} and {@link View#getPaddingEnd()} on older
 * versions of Android.
 */
class PaddingHelper {

    /**
     * Strategy to handle different versions of Android that handle paddingStart
     * and paddingEnd differently. Versions older than 4.2 don't support
     * paddingStart and paddingEnd, so paddingLeft and paddingRight will be used.
     */
    private interface PaddingStrategy {
        int getPaddingStart(View view);
        int getPaddingEnd(View view);
    }

    /**
     * Default strategy that uses paddingLeft/paddingRight
     */
    private static class LegacyPaddingStrategy implements PaddingStrategy {

        @Override
        public int getPaddingStart(View view) {
            return view.getPaddingLeft();
        }

        @Override
        public int getPaddingEnd(View view) {
            return view.getPaddingRight();
        }
    }

    /**
     * Strategy for API 17+ (Android 4.2+) that uses getPaddingStart/getPaddingEnd.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static class Api17PaddingStrategy extends LegacyPaddingStrategy {
        /**
         * Both methods are overridden, so none of LegacyPaddingStrategy's code runs on API 17 and
         * newer.
         */
        @Override
        public int getPaddingStart(View view) {
            return view.getPaddingStart();
        }

        @Override
        public int getPaddingEnd(View view) {
            return view.getPaddingEnd();
        }
    }

    /**
     * The strategy is chosen once, when the class loads. getPaddingStart and getPaddingEnd are
     * reached only through Api17PaddingStrategy, which is created only on API 17 and newer.
     */
    private static PaddingStrategy strategy;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            strategy = new Api17PaddingStrategy();
        } else {
            strategy = new LegacyPaddingStrategy();
        }
    }

    static int getPaddingStart(View view) {
        return strategy.getPaddingStart(view);
    }

    static int getPaddingEnd(View view) {
        return strategy.getPaddingEnd(view);
    }
}
