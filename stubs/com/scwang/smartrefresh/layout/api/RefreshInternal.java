// Stand-in for SmartRefreshLayout 1.0.x (not served by the registry): what a header or footer view offers the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Lacks the library's getSpinnerStyle and onInitialized hooks.
 */
public interface RefreshInternal {
    View getView();

    void setPrimaryColors(int... colors);

    /**
     * The refresh or load has started; the view is shown at its full height.
     */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /**
     * The refresh or load has ended.
     */
    int onFinish(RefreshLayout layout, boolean success);
}
