/*
 * A SwipeRefreshLayout whose progress spinner always uses the app's primary color resource. The
 * nested listener interface gives callers a listener type under this class's name.
 */
package net.alvinor.base.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import net.alvinor.base.R;

/**
 * 下拉刷新容器，使用应用主色
 */
public class RefreshView extends SwipeRefreshLayout {

    public RefreshView(Context context) {
        // Chaining to the two-argument constructor keeps the color setup in one place.
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.fyt_25c4a5);
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
