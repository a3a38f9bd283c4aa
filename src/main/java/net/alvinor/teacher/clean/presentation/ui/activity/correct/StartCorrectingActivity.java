/*
 * Runs the grading screen where a teacher steps through students' answers to one question, one
 * page per student. initViews reads the ids passed in the launch intent and asks
 * CorrectingPresenter to load the answers. Once the students are loaded, the PageListView callback
 * initPage fills a ViewPager whose pages the presenter builds. Swiping past the last page, or
 * moving next from it, opens an end-side drawer instead of turning the page. The presenter's
 * student list is the shared state that the adapter, page listeners and navigation methods all
 * read.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.adapter.BasePagerAdapter;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.presentation.presenter.CorrectingPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.view.CorrectView;
import net.alvinor.teacher.clean.presentation.view.PageListView;

/**
 * 开始批改页面
 */
public class StartCorrectingActivity extends T_BaseInitActivity implements
        PageListView {

    /**
     * Keys for the intent extras; go2 writes them and initViews reads them, so both sides must use
     * the same constants.
     */
    public static String EXTRA_WORKID = "workid";
    public static String EXTRA_CLASSID = "classid";
    public static String EXTRA_KSID = "ksid";
    public static String EXTRA_QID = "qid";
    public static String EXTRA_SDID = "sdid";
    public static String EXTRA_STUDENTID = "studentId";
    public static String EXTRA_QTITLE = "QTITLE";
    public static String EXTRA_QYNAME = "QYNAME";

    @BindView(R.id.cl_viewpager)
    ViewPager viewPager;
    @BindView(R.id.sca_tv_yipigai)
    TextView sca_tv_yipigai;
    @BindView(R.id.sca_tv_yijiao)
    TextView sca_tv_yijiao;
    @BindView(R.id.acl_title)
    TextView acl_title;
    @BindView(R.id.acl_qyname)
    TextView acl_qyname;
    @BindView(R.id.drawer_tv)
    TextView drawer_tv;
    @BindView(R.id.drawer_bt2)
    TextView drawer_bt2;

    @BindView(R.id.cl_drawerlayout)
    DrawerLayout cl_drawerlayout;

    private CorrectingPresenter presenter;
    public ArrayList<String> listviews = new ArrayList<>();
    public CorrectPagerAdapter adapter;
    /**
     * True while the page shown is the last one; it is set in initPage and onPageSelected and read
     * in onPageScrolled.
     */
    private boolean isLastPageShown = false;
    /**
     * True only while the scroll state is SCROLL_STATE_DRAGGING, so programmatic or settling
     * scrolls never open the drawer.
     */
    private boolean isDragging = false;
    /**
     * SharedPreferences key for the mark type that updateMarkButtons reads, defaulting to 0 when
     * unset.
     */
    public String pitiFalgName = "pitiFalgName";

    //批改的几个参数
    public String WORKID;
    public String CLASSID;
    public String KSID;
    public String QID;
    /**
     * These stay null unless the screen was opened through the eight-argument go2.
     */
    public String sdId = null;
    public String studentId = null;
    public String schoolId;


    /**
     * Opens the screen for a whole question; no sdid or studentId is put in the intent, so those
     * fields read null.
     */
    public static void go2(Context mContext, String workid, String classid, String ksid, String questionId, String questionTitle, String questionNo) {
        Intent intent = new Intent(mContext, StartCorrectingActivity.class);
        intent.putExtra(EXTRA_WORKID, workid);
        intent.putExtra(EXTRA_CLASSID, classid);
        intent.putExtra(EXTRA_KSID, ksid);
        intent.putExtra(EXTRA_QID, questionId);
        intent.putExtra(EXTRA_QTITLE, questionTitle);
        intent.putExtra(EXTRA_QYNAME, questionNo);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen with an extra sdid and studentId, which initViews passes through to the
     * presenter's load call.
     */
    public static void go2(Context mContext, String workid, String classid, String ksid, String questionId, String sdid, String studentId, String questionTitle, String questionNo) {
        Intent intent = new Intent(mContext, StartCorrectingActivity.class);
        intent.putExtra(EXTRA_WORKID, workid);
        intent.putExtra(EXTRA_CLASSID, classid);
        intent.putExtra(EXTRA_SDID, sdid);
        intent.putExtra(EXTRA_STUDENTID, studentId);
        intent.putExtra(EXTRA_QTITLE, questionTitle);
        intent.putExtra(EXTRA_QYNAME, questionNo);
        mContext.startActivity(intent);
    }

    /**
     * The adapter is built before the empty check, so the field is never null even when no pages
     * are shown. For a non-empty list, the first student bean supplies the graded and submitted
     * counts and the page to start on.
     */
    @Override
    public void initPage() {

        //设置viewpager的adapter
        adapter = new CorrectPagerAdapter();
        // With a null or empty list, no adapter is set and neither the drawer nor page listeners
        // are added.
        if (presenter.getStudents() == null || presenter.getStudents().size() <= 0) {
            return;
        }
        adapter.set(presenter.getStudents());
        viewPager.setAdapter(adapter);
        final QStudentListBean qStudentListBean = presenter.getStudents().get(0);
        sca_tv_yipigai.setText(qStudentListBean.pigaiCount + "人");
        sca_tv_yijiao.setText("    " + "(已交" + qStudentListBean.tijiaoCount + "人)");
        viewPager.setCurrentItem(qStudentListBean.index);
        // Example: with 5 students and a start index of 4, the current item is 4 == 5 - 1, so the
        // last-page flag starts true.
        isLastPageShown = viewPager.getCurrentItem() == presenter.getStudents().size() - 1;
        //默认不能拖拽，抽屉打开之后才能拖拽
        cl_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //设置抽屉打开和关闭的监听
        cl_drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Unlocking lets the user swipe the open drawer shut; focus is moved into the drawer
            // so it takes the following touch and key input.
            @Override
            public void onDrawerOpened(View drawerView) {
                //当抽屉打开的时候，打开拖拽
                cl_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerView.setFocusable(true);
                drawerView.setFocusableInTouchMode(true);
                drawerView.requestFocus();
                drawerView.requestFocusFromTouch();
            }

            // Relocking closed means an edge swipe can never open the drawer; only openDrawer and
            // the next-student methods can.
            @Override
            public void onDrawerClosed(View drawerView) {
                //当抽屉关闭的时候，关闭拖拽
                cl_drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        //处理最后一页的拖拽
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The pager cannot scroll beyond its last page, so a drag there keeps the pixel offset
            // at 0; that combination is read as a pull past the end.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isLastPageShown && isDragging && positionOffsetPixels == 0) {
                    openDrawer();//检测到最后一页的拖动距离为0，就打开抽屉
                }
            }

            @Override
            public void onPageSelected(int position) {
                //判断是不是最后一页
                isLastPageShown = position == presenter.getStudents().size() - 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle and settling both clear the flag.
                isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
    }

    /**
     * Views are bound before any field is touched, and the presenter exists before
     * loadStudentAnswers runs. The title is set up after the load is started.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_correct_list);
        unbinder = ButterKnife.bind(this);
        presenter = new CorrectingPresenter(this, this);
        schoolId = TeacherApplication.getInstance().getTeacherCase().getLoginData().getSchoolId();
        //初始化参数
        Intent intent = getIntent();
        intent.getStringExtra(EXTRA_WORKID);
        WORKID = intent.getStringExtra(EXTRA_WORKID);
        CLASSID = intent.getStringExtra(EXTRA_CLASSID);
        KSID = intent.getStringExtra(EXTRA_KSID);
        QID = intent.getStringExtra(EXTRA_QID);
        //在学生详情的话，这里多一个参。
        sdId = intent.getStringExtra(EXTRA_SDID);
        studentId = intent.getStringExtra(EXTRA_STUDENTID);
        presenter.loadStudentAnswers(WORKID, CLASSID, KSID, QID, sdId, studentId);
        //设置标题
        String qtitle = intent.getStringExtra(EXTRA_QTITLE);
        String qyname = intent.getStringExtra(EXTRA_QYNAME);
        // A null or empty question number hides the title view, and a null question title is shown
        // as an empty string.
        if (TextUtils.isEmpty(qyname)) {
            acl_title.setVisibility(View.GONE);
        } else {
            acl_title.setText(qyname);
        }
        acl_qyname.setText(qtitle == null ? "" : qtitle);
        drawer_tv.setText("最后一个学生了~");
    }


    @Override
    protected void initTitle() {
        setTitleText("批改");
    }

    @OnClick({R.id.sca_look_answer, R.id.nextti_linear, R.id.drawer_bt2})
    public void bClick(View view) {
        switch (view.getId()) {
            case R.id.drawer_bt2:
                back();
                break;
            case R.id.sca_look_answer:
                // The answer page opens only when students are loaded, and it always uses the
                // first student's qJson. An analytics event is reported after it opens.
                if (presenter.getStudents() != null && presenter.getStudents().size() > 0) {
                    TbsWbeViewActivity.go2Answer(this, "http://api.teacher-app.example/apph5/answer_webview2.html", presenter.getStudents().get(0).qJson, "0");
                    AppUtils.umengEvent(this,"10001");
                }
                break;

        }
    }

    @Override
    public void back() {
        // The analytics event is reported after the base class handles back.
        super.back();
        AppUtils.umengEvent(this,"10036");
    }

    @Override
    public void updataList(Object bean) {
        // Forwards the given bean with the current ids so the presenter can reload that student's
        // answers.
        presenter.loadAnswersForStudent(WORKID, CLASSID, KSID, QID, sdId, studentId, bean);
    }

    @Override
    public void updatayipigai(int isHetti) {//主要更新学生头上的已批改
        sca_tv_yipigai.setText(isHetti + "人");
    }


    /**
     * Example: with 3 students, item 2 opens the drawer and item 1 moves to item 2.
     */
    public void nextStudent(View view) {
        //如果到了最后一个，就不改变位置，打开抽屉
        if (viewPager.getCurrentItem() == presenter.getStudents().size() - 1) {
            cl_drawerlayout.openDrawer(Gravity.END);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void adoutNext() {
        // Same last-page test written as current + 1 == size; both methods expect the student list
        // to be non-null.
        if (viewPager.getCurrentItem() + 1 == presenter.getStudents().size()) {
            cl_drawerlayout.openDrawer(Gravity.END);
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * viewPager的adapter
     */
    private class CorrectPagerAdapter extends BasePagerAdapter {

        @Override
        protected View bindData(int position) {
            return presenter.createItemView(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((CorrectView) object).unregisterReceiver(position);
            super.destroyItem(container, position, object);
        }
    }

    /**
     * 打开侧边栏
     */
    private void openDrawer() {
        cl_drawerlayout.openDrawer(Gravity.END);
    }

    /**
     * Pages are found by a tag equal to their index, while the bean comes from the position
     * argument. Each row whose sub-question has correctRate -1 gets the correct input, and the two
     * mark buttons are styled from the stored mark type (0 highlights duicuo, any other value
     * highlights fengshu). Any exception, such as a missing view or a short subQList, is printed
     * and swallowed.
     */
    private void updateMarkButtons(int position) {
        try {
            final TextView fengshu = (TextView)
                    viewPager.findViewWithTag(viewPager.getCurrentItem()).findViewById(R.id.vc_fengshu);
            final TextView duicuo = (TextView)
                    viewPager.findViewWithTag(viewPager.getCurrentItem()).findViewById(R.id.vc_tv_duicuo);
            LinearLayout vc_linear = (LinearLayout) viewPager.findViewWithTag(viewPager.getCurrentItem()).findViewById(R.id.vc_linear);
            int markType = (Integer) SharedPreferencesUtils.getParam(this, pitiFalgName, 0);
            QStudentListBean qStudentListBean = presenter.getStudents().get(position);
            for (int i = 0; i < vc_linear.getChildCount(); i++) {
                // Child row i is paired with subQList entry i, so the rows must follow the
                // sub-question order.
                if (qStudentListBean.subQList.get(i).correctRate == -1) {//批改表达式，这里一定是小题
                    presenter.showCorrectInput(qStudentListBean.subQList.get(i), vc_linear.getChildAt(i), markType == 0 ? true : false);
                    if (markType == 0) {
                        duicuo.setBackgroundResource(R.drawable.shape_round_with_25);
                        duicuo.setTextColor(ContextCompat.getColor(this, R.color.white));
                        fengshu.setBackgroundResource(R.drawable.shape_round_blank_25);
                        fengshu.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
                    } else {
                        fengshu.setBackgroundResource(R.drawable.shape_round_25_right);
                        fengshu.setTextColor(ContextCompat.getColor(this, R.color.white));
                        duicuo.setBackgroundResource(R.drawable.shape_round_25_left);
                        duicuo.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出Activity时，清洗相关数据
     */
    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the presenter is told to release its
        // resources.
        super.onDestroy();
        presenter.destroy();
    }
}
