/*
 * Shows a month-by-month list of homework to correct. onCreateView binds the views, hides the menu
 * and navigation icons, and sets up an AdapterHelper over the RecyclerView with paging off and an
 * empty-state item. It also creates a CorrectListPresenter that reports back through the TabView
 * methods. The helper's refresh and load-more requests go to presenter.reload and presenter.retry,
 * and showTab copies the presenter's list into the adapter. The previous and next month buttons
 * shift the presenter's date range, clear the list and refresh.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.Date;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.multiTypeAdapter.MultiTypeAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.CorrectListPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.homework.ChooseBookActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.view.TabView;

/**
 * Description: 作业列表
 */

public class CorrectListFragment extends BaseFragment implements AdapterHelper.AdapterListener, TabView {

    private Unbinder unbinder;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_upload_remind)
    TextView tvUploadRemind;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Taken from adapterHelper, so this adapter and the helper always show the same list.
     */
    private MultiTypeAdapter adapter;
    private CorrectListPresenter presenter;
    private AdapterHelper adapterHelper;
    @BindView(R.id.view_top_bar)
    View viewTopBar;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.v_list_empty_remind)
    FrameLayout v_list_empty_remind;
    @BindView(R.id.tv_month_next)
    DrTextViewSelectBg tv_month_next;

    public static Fragment newInstance() {
        return new CorrectListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 解析
        View view = inflater.inflate(R.layout.fragment_correctlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        //  标题
        tvTitle.setText(DateTime.getDateMonth(new net.alvinor.base.util.date.Date().getTime()) + "-作业批改列表");
        // Next-month starts disabled; only the previous-month branch below enables it again.
        tv_month_next.setEnabled(false);
        tvMenu.setVisibility(View.GONE);
        ivNavigation.setVisibility(View.GONE);
        adapterHelper = new AdapterHelper(listview, new LinearLayoutManager(getActivity()));
        adapter = adapterHelper.getAdapter();
        adapterHelper.setAdapterListener(this);
        adapterHelper.setLoadEnable(false);
        // Shown when the list is empty; its button opens ChooseBookActivity so a new homework can
        // be set up.
        adapterHelper.setEmptyItem(new EmptyRemindItem(R.mipmap.bg_list_empty_correc, "没有相应的作业", "布置一份作业", View.GONE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ChooseBookActivity.getCallingIntent(getContext()));
            }
        }));
        presenter = new CorrectListPresenter(this);
        // This later setText replaces the month-prefixed title set above, so the bar shows the
        // plain title.
        tvTitle.setText("作业批改列表");
        return view;
    }

    @Override
    public void showTab() {
        // The presenter may call back after the fragment has left its activity, when the bound
        // views can no longer be used.
        if (!isAdded() || isRemoving() || isDetached()) {
            return;
        }

        if (adapter != null) {
            // Replaces the rows with the presenter's list, then has the presenter mark date titles
            // on the list the adapter now holds.
            adapter.setItems(presenter.getCorrectList());
            presenter.markDateTitles(adapter.getItems());
        }

        adapterHelper.updateComplete();
        // The header follows the range start, so it changes after every month step.
        tv_year.setText(DateTime.getDateYearAndMonth(presenter.getMonthStart()));

    }

    @Override
    public void hideTab() {

    }

    @Override
    public void selectTab() {
        adapterHelper.updateRefresh();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume asks the helper to refresh, so the list reloads whenever the fragment comes
        // back to the front.
        adapterHelper.onRefresh();
    }

    @OnClick({R.id.tv_month_up, R.id.tv_month_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_month_up:

                // Clicks during a running refresh are ignored, so two range shifts never overlap
                // one load.
                if (!adapterHelper.isRefreshing()) {
                    // After moving back there is always a later month to return to.
                    if (!tv_month_next.isEnabled()) {
                        tv_month_next.setEnabled(true);
                    }

                    // Emptying the rows first keeps the old month's items off screen while the new
                    // month loads.
                    adapter.setItems(new ArrayList());
                    adapter.notifyDataSetChanged();
                    adapterHelper.showRefreshing(true);
                    // Start and end shift separately by minus one month: start becomes the first
                    // day and end the last day of the previous month.
                    presenter.setMonthStart(DateTime.getMinDayOfMonth(-1, presenter.getMonthStart()));
                    presenter.setMonthEnd(DateTime.getMaxDayOfMonth(-1, presenter.getMonthEnd()));
                    presenter.refresh();
                }
                break;
            case R.id.tv_month_next:
                if (!adapterHelper.isRefreshing()) {
                    // Compares the month being moved into. Example: with the range in February and
                    // the current month March, nextMonth equals currentMonth, so the button
                    // disables while the list still moves to March.
                    long monthStart = DateTime.getMinDayOfMonth(1, presenter.getMonthStart());
                    //已到当前月份则不能再往后翻
                    String nextMonth = DateTime.getDateYearAndMonth(monthStart);
                    String currentMonth = DateTime.getDateYearAndMonth(new Date().getTime());
                    if (StringUtil.isEquals(nextMonth, currentMonth)) {
                        tv_month_next.setEnabled(false);
                    }
                    adapter.setItems(new ArrayList());
                    adapter.notifyDataSetChanged();
                    adapterHelper.showRefreshing(true);
                    presenter.setMonthStart(monthStart);
                    // The range end moves to the last day of the following month, matching the new
                    // start.
                    presenter.setMonthEnd(DateTime.getMaxDayOfMonth(1, presenter.getMonthEnd()));
                    presenter.refresh();
                }
                break;
        }

    }

    @Override
    public void refreshData() {
        // The helper's refresh requests end here.
        presenter.reload();
    }

    @Override
    public void loadmoreData() {
        // Load-more maps to retry; paging was switched off with setLoadEnable(false).
        presenter.retry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder cannot be used twice, so the reference is dropped after use.
        unbinder.unbind();
        unbinder = null;
    }

}
