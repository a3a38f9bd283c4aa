/*
 * Shows homework items for one month at a time in a RecyclerView, with a HomeworkListPresenter
 * holding the date range and the loaded data. onCreate binds the views and sets up the
 * AdapterHelper with load-more off and an empty-list item. It then makes this activity the
 * presenter's ListLoadView and starts the first refresh through the helper. Results come back
 * through update, showNoLoadMore and netOnErr; update and netOnErr both end the helper's
 * refreshing state. The month arrows move the presenter's first and last day by one month and
 * refresh, and the forward arrow is disabled once the month containing today is reached.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kale.ui.uiblock.UiBlockManager;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.Date;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.multiTypeAdapter.MultiTypeAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkListPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.view.ListLoadView;

/**
 * Serves both as the adapter helper's listener, which receives refresh and load-more requests, and
 * as the presenter's view, which receives results.
 */
public class HWCameraListActivity extends BaseActivity implements AdapterHelper.AdapterListener, ListLoadView {
    /**
     * Taken from adapterHelper in onCreate and set to null in onDestroy, which is why update
     * checks it before use.
     */
    MultiTypeAdapter adapter;
    private AdapterHelper adapterHelper;
    HomeworkListPresenter presenter;

    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_month_next)
    DrTextViewSelectBg tv_month_next;
    @BindView(R.id.v_list_empty_remind)
    FrameLayout v_list_empty_remind;//列表无数据提示
    Unbinder unbinder;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HWCameraListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwcamera_list);

        // Must run after setContentView so the annotated views can be found; the returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        // The helper owns the RecyclerView's adapter and layout manager; the adapter field is only
        // a shortcut to the helper's adapter.
        adapterHelper = new AdapterHelper(listview, new LinearLayoutManager(this));
        adapter = adapterHelper.getAdapter();
        // With this listener set, the helper's refresh and load-more requests arrive at
        // refreshData and loadmoreData.
        adapterHelper.setAdapterListener(this);//不控制listview,而是自己在外面控制数据加载事件
        // Load-more paging is turned off; the month arrows change what is listed instead.
        adapterHelper.setLoadEnable(false);
        //空列表提示，点击后回到首页并切换到批改页
        adapterHelper.setEmptyItem(new EmptyRemindItem(R.mipmap.bg_list_empty_correc, "没有相应的作业", "进入批改", View.GONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeTabActivity.getCallingIntent(HWCameraListActivity.this));

                // Posts an update event with the value 1 under the home tab pager key after the
                // home screen has been started, then closes this list.
                EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.UPADTE, 1));
                finish();
            }
        }));

        presenter = new HomeworkListPresenter((TeacherApplication) getApplication());
        // The view must be set before onRefresh, because the loaded results are delivered to this
        // activity.
        presenter.setView(this);
        adapterHelper.onRefresh();

        tvTitle.setText(DateTime.getDateMonth(new Date().getTime()) + "-作业拍照列表");

        // The next-month arrow starts disabled; only the previous-month branch of onViewClick
        // turns it back on.
        tv_month_next.setEnabled(false);

        tvMenu.setVisibility(View.GONE);
        tvTitle.setText("作业拍照列表");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update() {
        if (adapter != null) {
            adapter.setItems(presenter.getHomeworks());
            presenter.markDateTitles(adapter.getItems());
        }
        adapterHelper.updateComplete();
        tv_year.setText(DateTime.getDateYearAndMonth(presenter.getCurrentDay()));
    }

    @Override
    public void showNoLoadMore() {
        adapterHelper.showNoLoadMore();
    }

    @Override
    public void netOnErr() {
        adapterHelper.updateComplete();
    }


    @OnClick({R.id.iv_navigation, R.id.tv_month_up, R.id.tv_month_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation://关闭activity
                finish();
                break;
            case R.id.tv_month_up:

                // Taps are ignored while a load is running, so two month shifts cannot overlap.
                if (adapterHelper.isRefreshing()) return;
                if (!tv_month_next.isEnabled()) {
                    tv_month_next.setEnabled(true);
                }
                adapterHelper.showRefreshing(true);

                // Shifts both ends of the range back by one month: the start from the old start
                // and the end from the old end, each with offset -1.
                presenter.setCurrentDay(DateTime.getMinDayOfMonth(-1, presenter.getCurrentDay()));
                presenter.setLastDay(DateTime.getMaxDayOfMonth(-1, presenter.getLastDay()));
                presenter.refresh();


                break;
            case R.id.tv_month_next:

                if (adapterHelper.isRefreshing()) return;

                // The candidate start is compared with today as year-and-month strings. For
                // example, if the range is the month before today's, moving forward lands on
                // today's month and disables the arrow, so the range cannot pass the current
                // month.
                long temp = DateTime.getMinDayOfMonth(1, presenter.getCurrentDay());
                String s_yearAndMonthx = DateTime.getDateYearAndMonth(temp);
                String s_yearAndMonthf = DateTime.getDateYearAndMonth(new Date().getTime());
                if (StringUtil.isEquals(s_yearAndMonthx, s_yearAndMonthf)) {
                    tv_month_next.setEnabled(false);
                }
                adapterHelper.showRefreshing(true);

                presenter.setCurrentDay(temp);
                // The end moves forward from the old end, while the start was already computed
                // from the old start above.
                presenter.setLastDay(DateTime.getMaxDayOfMonth(1, presenter.getLastDay()));
                presenter.refresh();


                break;
        }
    }

    @Override
    public void refreshData() {
        presenter.reload();
    }

    @Override
    public void loadmoreData() {
        presenter.reloadHomeworks();
    }

    private UiBlockManager uiBlockManager;

    @Override
    public UiBlockManager getUiBlockManager() {
        uiBlockManager = uiBlockManager;
        if (uiBlockManager == null) {
            uiBlockManager = new UiBlockManager(this);
        }
        return uiBlockManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        presenter = null;
        adapter = null;
        unbinder.unbind();
        unbinder = null;
    }
}
