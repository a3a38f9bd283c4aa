// Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter (not served by the registry): an arrow and a line of text below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FAILED = "加载失败";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(REFRESH_FOOTER_PULLUP);
        setDrawableSize(20);
    }

    /**
     * Size of the arrow in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        Drawable arrow = ContextCompat.getDrawable(getContext(), android.R.drawable.arrow_up_float);
        int px = (int) (size * getResources().getDisplayMetrics().density);
        arrow.setBounds(0, 0, px, px);
        setCompoundDrawables(arrow, null, null, null);
        setCompoundDrawablePadding(px / 2);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * colors[0] fills the footer, colors[1] colours the text.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        setText(REFRESH_FOOTER_LOADING);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // On success this goes straight back to the pull-up text and returns 0; the library's
        // footer shows a finished text and returns a delay so that it stays visible.
        setText(success ? REFRESH_FOOTER_PULLUP : REFRESH_FOOTER_FAILED);
        return 0;
    }
}
