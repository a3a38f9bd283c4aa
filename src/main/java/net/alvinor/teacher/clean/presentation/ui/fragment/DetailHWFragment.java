/*
 * Drives the homework detail screen for one class's assignment: a header with the title and
 * deadline, a reminder banner, and a four-page tabbed pager. onActivityCreated reads classId and
 * workId from the host activity's intent, creates the presenter, shows the loading overlay and
 * asks the presenter for the work status. The DetailHWView callbacks, such as refresh,
 * updateHeader, updateRemind and updateCommentCount, read the presenter's DetailHWBean and update
 * the views. refresh builds the tabs and hides the overlay. Event-bus subscriber methods switch
 * pages or reload the detail, and the static className and workName keep the last header values
 * for every instance.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.DetailHWBean;
import net.alvinor.teacher.clean.data.javabean.HomeTabBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkDetailPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.HomeTabAdapter;
import net.alvinor.teacher.clean.presentation.ui.widget.MNoScrollViewPager;
import net.alvinor.teacher.clean.presentation.view.DetailHWView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DetailHWView so the presenter can push results back into these bound views.
 */
public class DetailHWFragment extends BaseFragment implements DetailHWView {
    @BindView(R.id.select_view_pager)
    MNoScrollViewPager viewPager;
    @BindView(R.id.top_bar)
    View barLayout;
    @BindView(R.id.cl_remind)
    View cl_remind;
    @BindView(R.id.tvRemindText)
    TextView tvRemindText;
    @BindView(R.id.tvRemindButton)
    TextView tvRemindButton;
    @BindView(R.id.top_tab)
    TabLayout topTabLayout;
    @BindView(R.id.tvHWTitle)
    TextView tvHWTitle;
    @BindView(R.id.tvHWEndTime)
    TextView tvHWEndTime;
    @BindView(R.id.hw_iv_loading_1)
    ImageView hw_iv_loading_1;
    @BindView(R.id.hw_iv_loading_2)
    ImageView hw_iv_loading_2;
    @BindView(R.id.hw_linear_loading)
    LinearLayout hw_linear_loading;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    private Unbinder unbinder;

    private FragmentManager fragmentManager;
    private List<HomeTabBean> tabBeans;
    private HomeTabAdapter tabAdapter;
    private HomeworkDetailPresenter presenter;
    private String workId;
    private String classId;
    /**
     * Written only by updateHeader; being static, they hold the values from the last header shown
     * by any instance and start empty.
     */
    public static String className = "";
    public static String workName = "";

    /**
     * Takes no arguments because the ids are read later from the host activity's intent, not from
     * fragment arguments.
     */
    public static Fragment newInstance() {
        return new DetailHWFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_hw, container, false);
        // The Unbinder is kept so onDestroy can clear the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before loadData runs below; getStringExtra yields null for a
        // missing extra, and that null is passed straight to the presenter.
        presenter = new HomeworkDetailPresenter(this);
        classId = getActivity().getIntent().getStringExtra("classId");
        workId = getActivity().getIntent().getStringExtra("workId");
        tv_title.setText("作业报告");
        tv_menu.setText("分享");
        showLoading();
        loadData();
    }

    @Override
    public void refresh() {
        // Skips all work once the fragment is no longer attached, so a late presenter callback
        // does not touch views or resources of a dead fragment.
        if (isAdded() && !isRemoving() && !isDetached()) {
            presenter.loadWorkDetail(workId, classId);
            initViews();
            hw_linear_loading.setVisibility(View.GONE);
        }
    }

    @UiThread
    @Override
    public void showLoading2() {
        // The visibility check means repeated calls while the overlay is showing do not post more
        // animation starts; the rotation starts 200 ms after the overlay appears.
        if (hw_linear_loading.getVisibility() == View.GONE) {
            hw_linear_loading.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.startRotateAnimations(hw_iv_loading_1, hw_iv_loading_2);
                }
            }, 200);
        }
    }

    @Override
    public void loadData() {
        // Same attachment guard as refresh; only the status request is made here, and the tab
        // setup waits for refresh.
        if (isAdded() && !isRemoving() && !isDetached()) {
            presenter.loadWorkStatus(workId, classId);
        }
    }

    protected void initViews() {
        barLayout.setBackgroundColor(Color.TRANSPARENT);
        // Stored but not read here; the tab adapter below takes the activity's manager directly,
        // so the pages belong to the activity, not to this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Links the tabs to the pager before setupTabs sets the adapter; selectTab then depends on
        // the tab count matching the adapter's page count.
        topTabLayout.setupWithViewPager(viewPager);
        tabAdapter = new HomeTabAdapter(getActivity().getSupportFragmentManager(), getActivity());
        tabAdapter.setTextSize(18);
        setupTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes made by swiping or by setCurrentItem both go through onTabSelected,
                // so the tab styling and analytics stay in step.
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.hw_tvback_loading})
    public void OnClick(View view) {
        // The navigation icon and the loading overlay's back button both close the screen, while
        // the menu item only shows a toast.
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.hw_tvback_loading:
                finish();
                break;
            case R.id.tv_menu:
                Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * The two lists are matched by index: page i uses tabBeans i for its label and icons. Index 3
     * is the needs-comment tab that updateCommentCount edits by position, so reordering breaks
     * that label.
     */
    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HWReportFragment.newInstance(workId, classId));
        fragmentList.add(HWAnalysisFragment.newInstance(workId, classId));
        fragmentList.add(HWStuStatusFragment.newInstance(workId, classId));
        fragmentList.add(HWNeedCommentFragment.newInstance(workId, classId));
        tabBeans = new ArrayList<>();
        tabBeans.add(new HomeTabBean(getStringById(R.string.hw_detail_report), R.mipmap.ic_detail_report_normal, R.mipmap.ic_detail_report_select));
        tabBeans.add(new HomeTabBean(getStringById(R.string.hw_detail_analysis), R.mipmap.ic_detail_analysis_normal,
                R.mipmap.ic_detail_analysis_select));
        tabBeans.add(new HomeTabBean(getStringById(R.string.hw_detail_stu_status), R.mipmap.ic_detail_stustatus_normal,
                R.mipmap.ic_detail_stustatus_select));
        tabBeans.add(new HomeTabBean(getStringById(R.string.hw_detail_need_comment_timu), R.mipmap.ic_detail_needcomment_normal,
                R.mipmap.ic_detail_needcomment_select));

        tabAdapter.setTabs(fragmentList, tabBeans);
        viewPager.setAdapter(tabAdapter);
        // With four pages and a limit of 4, every page fragment stays alive instead of being
        // recreated on swipe.
        viewPager.setOffscreenPageLimit(4);
        selectTab(0);
    }

    String getStringById(@StringRes int id) {
        return getResources().getString(id);
    }

    /**
     * Rebuilds each tab's custom view, passing state 0 for the chosen tab and 1 for the rest, plus
     * the tab's current custom view, which is null on the first call. For example, position 0 with
     * four tabs gives tab 0 state 0 and tabs 1 to 3 state 1. A position not below both counts does
     * nothing.
     */
    private void selectTab(int position) {
        if (topTabLayout == null || tabAdapter == null)
            return;
        if (topTabLayout.getTabCount() > position && tabAdapter.getCount() > position) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                TabLayout.Tab tab = topTabLayout.getTabAt(i);
                View tabItem = tabAdapter.createTabView(i, (i == position) ? 0 : 1, (ViewGroup) tab.getCustomView());
                tab.setCustomView(tabItem);
            }
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Unlike selectTab, this restyles the existing custom views in place rather than creating new
     * ones. It then reports an analytics event for positions 0 to 3, and any other in-range
     * position only restyles.
     */
    private void onTabSelected(int position) {
        if (topTabLayout == null || tabAdapter == null)
            return;
        if (topTabLayout.getTabCount() > position && tabAdapter.getCount() > position) {
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                TabLayout.Tab tab = topTabLayout.getTabAt(i);
                tabAdapter.setTabSelected(tab.getCustomView(), i, i == position);
            }
            switch (position) {
                case 0:
                    AppUtils.umengEvent(getContext(), "10011");
                    break;
                case 1:
                    AppUtils.umengEvent(getContext(), "10012");
                    break;
                case 2:
                    AppUtils.umengEvent(getContext(), "10013");
                    break;
                case 3:
                    AppUtils.umengEvent(getContext(), "10014");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null, so any callback arriving later that reaches them
        // would fail.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void updateHeader() {
        if (isAdded() && !isRemoving() && !isDetached()) {
            DetailHWBean data = presenter.getDetail();
            // The title is the class name, a space, then the work name; the end time is formatted
            // through BaseDate.
            tvHWTitle.setText(data.getClassName() + " " + data.getWorkName());
            className = data.getClassName();
            workName = data.getWorkName();
            tvHWEndTime.setText("截止：" + new BaseDate(data.getEndTime()).toDate());
        }
    }

    @Override
    public void updateCommentCount() {
        // A count of 0 leaves the tab's default label. Otherwise the tab at index 3 must already
        // have a custom view, so the tabs have to be built first.
        int nCount = presenter.getDetail().getToCommentCount();
        if (nCount != 0) {
            TextView tv_name = (TextView) topTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_name);
            tv_name.setText("需讲评（" + nCount + ")");
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void updateRemind() {
        // Three outcomes. Any uncorrected question shows a banner that opens the correcting flow.
        // With none uncorrected but progress below 90, the banner shows the number of missing
        // students and starts the homework flow. Otherwise it is hidden. For example, 0
        // uncorrected and progress 85 takes the second branch, and 0 and 90 hides it. Each call
        // replaces the banner's click listener.
        DetailHWBean data = presenter.getDetail();
        if (data.getNoCorrectQCount() != 0) {
            cl_remind.setVisibility(View.VISIBLE);
            tvRemindText.setText("老师，还有作业需批改，建议完成批改后再查看本报告");
            tvRemindButton.setText("立即批改");
            cl_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showHomeworkView();
                }
            });
        } else if (data.getNoCorrectQCount() == 0 && data.getPigaiJindu() < 90) {
            cl_remind.setVisibility(View.VISIBLE);
            tvRemindText.setText("目前缺少" + data.getNoHandInPeppleCount() + "位学生的作答情况，建议完成补交批改后再查看本报告");
            tvRemindButton.setText("补交拍照");
            cl_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startHomework();
                }
            });
        } else {
            cl_remind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraClick() {

        // The camera opens directly only when all four permissions checked by hasCameraPermissions
        // are already granted.
        if (hasCameraPermissions()) {
            startActivity(HWCameraActivity.getCallingIntent(getActivity()));
        } else {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        // requestEach emits one Permission result per requested permission, so the consumer below
        // runs up to four times for one request.
        new RxPermissions(getActivity())
                .requestEach(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA

        ).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Permission) o);
            }

            // Belongs to this one subscription. Once all four permissions are granted, several
            // granted results can still arrive, and the flag makes sure only the first of them
            // opens the camera.
            private boolean cameraStarted;

            public void handlePermission(Permission permission) throws Exception {
                if (permission.granted) {
                    if (hasCameraPermissions() && !cameraStarted) {
                        cameraStarted = true;
                        // all permissions granted, continue.
                        Intent intent = HWCameraActivity.getCallingIntent(getActivity());
                        startActivity(intent);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    showMessage("无权限处理请求");
                } else {
                    showMessage("无权限处理请求");
                }
            }
        });
    }

    public boolean hasCameraPermissions() {
        // True only when the camera, phone-state and both external-storage permissions are all
        // granted; one missing permission makes the result false.
        boolean has_Camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean has_phone = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean has_contacts = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean has_external_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return has_Camera && has_phone && has_contacts && has_external_storage;
    }

    @Subscribe
    public void onUpdateEvent(BaseEvent event) {
        // Acts only on update events aimed at this fragment, whose data must be an Integer page
        // index. onTabSelected runs first, and setCurrentItem then triggers it again through the
        // page listener.
        if (event.getTarget().equals("DetailHWFragment")) {
            if (event.getAction() == BaseEvent.EventAction.UPADTE) {
                onTabSelected((Integer) event.getData());
                viewPager.setCurrentItem((Integer) event.getData());
            }
        }
    }

    @Subscribe
    public void onRefreshEvent(String str) {
        // Only the Constant.UPDATE string reloads the detail; any other string is ignored.
        if (str.equals(Constant.UPDATE)) {
            presenter.loadWorkDetail(workId, classId);
        }
    }

    @Override
    public void openMarkedProgress() {
        // Forwards the same work and class ids this screen was opened with.
        MarkedProgressActivity.go2(getContext(), workId, classId);
    }

    @Subscribe
    public void onPageEvent(Integer num) {
        // The integer is matched against view ids. Two of them jump to page 2, the student-status
        // page, one opens the marking progress screen, and any other value is ignored.
        switch (num) {
            case R.id.hwreport_layout_daijiao:
                viewPager.setCurrentItem(2);
                break;
            case R.id.hwreport_layout_pigai:
                openMarkedProgress();
                break;
            case R.id.hwreport_layout_correct:
                viewPager.setCurrentItem(2);

                break;
        }
    }

}
