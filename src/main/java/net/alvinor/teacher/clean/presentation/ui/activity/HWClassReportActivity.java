/*
 * Shows a class report in three pager tabs (work, students, knowledge) with a count on each tab,
 * plus a drop-down list for choosing a term segment. getCallingIntent passes the report case
 * through the application object, and the presenter reads it back and loads its segments at start.
 * onCreate builds the tab adapter, then the fragments and tabs, then the popup menu. Choosing a
 * segment stores its index on the report case and asks the presenter for new correct rates.
 * update, the UpdatableView callback, reads the chosen segment and the correct-rate figures to
 * refresh the header and the tab counts.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentCorrectRateBean;
import net.alvinor.teacher.clean.data.javabean.TabBean;
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.presentation.presenter.ClassReportPresenter3;
import net.alvinor.teacher.clean.presentation.ui.adapter.PopMenuViewDelegate;
import net.alvinor.teacher.clean.presentation.ui.adapter.TabAdapter;
import net.alvinor.teacher.clean.presentation.ui.fragment.ClassReportWorkFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.KnowledgeFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.StudentDetailFragment;
import net.alvinor.teacher.clean.presentation.view.UpdatableView;

public class HWClassReportActivity extends BaseActivity implements UpdatableView {
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.bar_layout)
    View barLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.fyt_arrow)
    FYTIconTextView fytArrow;

    /**
     * Built once in initPopMenu, and opened or closed from the segment text and the arrow icon.
     */
    private PopupWindow popupWindow;
    private TabAdapter tabAdapter;
    private ClassReportPresenter3 presenter;
    private PopMenuViewDelegate popMenuDelegate;
    private DelegatesAdapter delegatesAdapter;
    /**
     * Kept after loadTabs so update can write counts into entries 0, 1 and 2, which follow the
     * work, student and knowledge order.
     */
    private List<TabBean> tabs;

    public static Intent getCallingIntent(Context context, ClassTermInfo reportCase) {
        // The report case is not put into the intent but stored on the application singleton;
        // onDestroy clears it again.
        Intent intent = new Intent(context, HWClassReportActivity.class);
        TeacherApplication.getInstance().setHwClassReportCase(reportCase);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwclass_report);
        ButterKnife.bind(this);

        presenter = new ClassReportPresenter3(this);
        // Segment loading starts before the tabs exist; update catches any exception and only
        // shows a message.
        presenter.loadTermSegments(presenter.getReportCase().getName());

        // Order matters: initTabLayout creates tabAdapter, which loadTabs fills, and initPopMenu
        // then reads the report case's current index.
        initTabLayout();
        loadTabs();
        initPopMenu();
    }

    private void loadTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ClassReportWorkFragment.newInstance());
        fragments.add(new StudentDetailFragment());
        fragments.add(KnowledgeFragment.newInstance());

        tabs = new ArrayList<>();
        tabs.add(new TabBean(getStringById(R.string.class_report_work), "", ""));
        tabs.add(new TabBean(getStringById(R.string.class_report_student), "", ""));
        tabs.add(new TabBean(getStringById(R.string.class_report_knowledge), "", ""));
        tabAdapter.setFragmentsAndTabs(fragments, tabs);
        // A limit of 3 with three pages keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views are
        // applied afterwards in selectTab.
        tabLayout.setupWithViewPager(viewPager);
        // The start page comes from the selectPage extra and is 0 (the first tab) when the extra
        // is absent.
        selectTab(getIntent().getIntExtra("selectPage", 0));
    }

    private String getStringById(@StringRes int id) {
        return getResources().getString(id);
    }

    private void initTabLayout() {
        tabAdapter = new TabAdapter(getSupportFragmentManager(), this);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null && tab != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (viewPager != null && tab != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (viewPager != null && tab != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }
        });

        // Every page change, from a swipe or a tab tap, refreshes the selected look of the custom
        // tab views.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStates(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectTab(int pos) {
        // Acts only when pos is a valid index for both the tab strip and the adapter. Each tab
        // gets a view from createTabView with state 0 for the chosen tab and 1 for the others, and
        // the tab's current custom view is passed along; for pos 2 the states are 1, 1, 0.
        if (tabLayout != null && tabAdapter != null
                && tabLayout.getTabCount() > pos && tabAdapter.getCount() > pos) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(tabAdapter.createTabView(i, i == pos ? 0 : 1, (ViewGroup) tab.getCustomView()));
            }
            viewPager.setCurrentItem(pos);
        }
    }

    private void updateTabStates(int pos) {
        // Uses the same bounds check as selectTab, but updates the custom views that selectTab
        // installed in place rather than creating new ones.
        if (tabLayout != null && tabAdapter != null
                && tabLayout.getTabCount() > pos && tabAdapter.getCount() > pos) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabAdapter.updateTabView(tab.getCustomView(), i, i == pos);
            }
        }
    }

    private void initPopMenu() {
        // The segment list is a white RecyclerView shown inside a full-width popup that wraps its
        // height.
        RecyclerView rvList = new RecyclerView(this);
        rvList.setBackgroundColor(Color.WHITE);
        delegatesAdapter = new DelegatesAdapter<>(this);
        popMenuDelegate = new PopMenuViewDelegate(this, getLayoutInflater(), delegatesAdapter);
        popMenuDelegate.setOnPopItemSelectedListener(new PopMenuViewDelegate.OnPopItemSelectedListener() {
            @Override
            public void onPopItemSelected(int pos) {
                presenter.getReportCase().setIndex(pos);
                presenter.loadCorrectRate();
                popupWindow.dismiss();
            }
        });
        delegatesAdapter.addDelegate(popMenuDelegate);
        ListViewControl.initializeListView(this, rvList, ListViewControl.VERTICAL).setAdapter(delegatesAdapter);

        popupWindow = new PopupWindow();
        popupWindow.setContentView(rvList);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable is set together with outside touch, so that a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dismissal by any route, including an outside touch or a selection, hides the mask and
        // restores the down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vMask.setVisibility(View.GONE);
                fytArrow.setText(R.string.ic_angle_down);
            }
        });

        // Marks the row at the report case's current index as checked, so the list opens with the
        // active segment selected.
        popMenuDelegate.getCheckedPositions().put(presenter.getReportCase().getIndex(), true);
    }

    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.fyt_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.tv_menu:
            case R.id.fyt_arrow:
                // The mask and arrow are also reset here, matching what the dismiss listener does.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    vMask.setVisibility(View.GONE);
                    fytArrow.setText(R.string.ic_angle_down);
                } else {
                    popupWindow.showAsDropDown(barLayout);
                    vMask.setVisibility(View.VISIBLE);
                    fytArrow.setText(R.string.ic_angle_up);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the report case that getCallingIntent stored on the application, before the
        // presenter is destroyed.
        presenter.getReportCase().clear();
        presenter.destroy();
    }

    @Override
    public void update() {
        try {
            // Reads the segment at the stored index; a bad index or missing data throws and falls
            // through to the catch below.
            ClassTermSegmentBean classSegment = presenter.getReportCase().getSegments().get(presenter.getReportCase().getIndex());
            // A negative grade means the segment's own grade name is shown; otherwise the label
            // joins the learning level and the semester.
            tvMenu.setText(classSegment.getGrade() < 0 ? classSegment.getGradeName() : (StringUtil.getLearningLevel(classSegment.getGrade())
                    + StringUtil.getSemester(classSegment.getClassTerm())));
            tvClasses.setText(presenter.getReportCase().getCode());
            delegatesAdapter.set(presenter.getSegments());

            // correctRate is a static field on the presenter class, not a value held by this
            // presenter instance.
            ClassTermSegmentCorrectRateBean correctRate = ClassReportPresenter3.correctRate;
            String workCount = "" + correctRate.getWorkCount();
            // The same count text is used for both the normal and the selected state of each tab.
            tabs.get(0).setIconNormal(workCount);
            tabs.get(0).setIconSelected(workCount);

            String knpCount = "" + correctRate.getKnpCount();
            tabs.get(2).setIconNormal(knpCount);
            tabs.get(2).setIconSelected(knpCount);

            String studentCount = "" + correctRate.getStudentCount();
            tabs.get(1).setIconNormal(studentCount);
            tabs.get(1).setIconSelected(studentCount);
            // Re-applies the tab views for the tab that is currently selected, so the new counts
            // become visible.
            updateTabStates(tabLayout.getSelectedTabPosition());
        } catch (Exception e) {
            showMessage("数据有误");
        }
    }
}
