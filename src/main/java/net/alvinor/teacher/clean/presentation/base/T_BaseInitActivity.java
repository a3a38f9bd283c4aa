/*
 * Gives pages a shared title bar and a single back path. onCreate runs initViews, then looks up
 * tv_menu and iv_navigation in whatever layout initViews set, then calls initTitle and initData,
 * so both hooks can rely on the views already existing.
 */
package net.alvinor.teacher.clean.presentation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.teacher.R;

/**
 * 带标题栏的页面基类。子类在initViews里设置布局，布局自己没有标题栏(tv_title)时放到activity_t_base_init的标题栏下面；
 * 然后调用initTitle、initData。返回键和标题栏的返回按钮都走back()，子类重写back()来拦截返回。
 */
public abstract class T_BaseInitActivity extends BaseActivity {

    /** 标题栏右侧菜单，布局里没有tv_menu时为null */
    protected TextView tvMenu;

    /** 子类ButterKnife.bind的结果，onDestroy时解绑 */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below, since tv_menu and iv_navigation only exist once the
        // subclass has set its layout.
        initViews();
        View menu = findViewById(R.id.tv_menu);
        if (menu instanceof TextView) {
            tvMenu = (TextView) menu;
        }
        View back = findViewById(R.id.iv_navigation);
        // 子类已经给返回按钮设置了点击事件时不覆盖
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        initTitle();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout params of the layout's root, so the
        // wrapper supplies its own below.
        View content = getLayoutInflater().inflate(layoutResID, null);
        if (content.findViewById(R.id.tv_title) != null) {
            super.setContentView(content);
            return;
        }
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_t_base_init, null);
        // Height 0 with weight 1 makes the page take whatever height the title bar leaves in a
        // vertical LinearLayout; the cast requires activity_t_base_init's root to be a
        // LinearLayout.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /** 设置布局、绑定控件 */
    protected abstract void initViews();

    /** 设置标题栏 */
    protected void initTitle() {
    }

    protected void initData() {
    }

    /**
     * Does nothing when the current layout has no TextView with id tv_title.
     */
    public void setTitleText(CharSequence title) {
        View titleView = findViewById(R.id.tv_title);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    /** 更换标题栏返回按钮的图标 */
    public void setIcBackBg(int resId) {
        View back = findViewById(R.id.iv_navigation);
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(resId);
        }
    }

    /** 返回 */
    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Skips the superclass back handling entirely, so whatever back() does is the whole
        // response.
        back();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled after unbinding because a second unbind throws IllegalStateException.
            unbinder = null;
        }
    }
}
