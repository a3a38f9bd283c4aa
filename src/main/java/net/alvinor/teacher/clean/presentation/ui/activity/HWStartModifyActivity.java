/*
 * Lets a teacher mark one question's student answers, one ViewPager page per student, where each
 * page shows the answer image under a drawable MPaletteView. Nothing is built until the permission
 * request started in onCreate completes with permissions granted; then initView sets up the score
 * panel, and setupViewPager selects page 0. A score button or a typed score crops the page into a
 * bitmap and hands it to HomeWorkCorrectPresenter with a score ratio and a tag string. The
 * presenter calls back through NextStudentView to show loading, refresh the page, or advance to
 * the next student or question kind. currentPosition, currentView, currentStudent, parentLayout
 * and the two tag strings are shared state that every page change resets, and onPause saves the
 * current drawing into the presenter's process case for restoreDrawing.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.MViewPagerAdapter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeWorkCorrectPresenter;
import net.alvinor.teacher.clean.presentation.ui.widget.MPaletteView;
import net.alvinor.teacher.clean.presentation.view.NextStudentView;

/**
 * 作业批改主页面
 */
@Deprecated
public class HWStartModifyActivity extends BaseActivity implements NextStudentView {
    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.see_look)
    TextView seeLook;//查看类型
    @BindView(R.id.current_question_all_score)
    TextView current_question_all_score;//本题总分
    @BindView(R.id.left_score_3_level)
    RelativeLayout left_score_3_level;//收起本题打分按钮
    @BindView(R.id.center_score_3_content)
    RadioGroup center_score_3_content;//本题打分按钮
    @BindView(R.id.input_score_et)
    EditText input_score_et;//打分输入框
    @BindView(R.id.left_score_5_level)
    RelativeLayout left_score_5_level;//收起打分五个等级按钮
    @BindView(R.id.right_consume_score)
    RelativeLayout right_consume_score;//打分按钮
    @BindView(R.id.right_consume_5_level)
    RelativeLayout right_score_5_level;//五个等级按钮
    @BindView(R.id.center_score_5_content)
    RadioGroup center_score_5_content;//五个等级布局
    @BindView(R.id.ic_good_stu)
    TextView ic_good_stu;//推荐优秀作业布局
    @BindView(R.id.ic_need_commont)
    TextView ic_need_commont;//推荐点评布局
    /**
     * Holds one page per entry of studentAnswers, in the same order, so a page index is also an
     * index into that list.
     */
    @BindView(R.id.stu_home_work_view_pager)
    ViewPager mViewpager;
    @BindView(R.id.tools_paint)
    RadioButton tools_paint;
    @BindView(R.id.rad_group)
    RadioGroup rad_group;//画笔
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.paint_tools)
    LinearLayout paint_tools;
    @BindView(R.id.stu_name)
    TextView stu_name;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    /**
     * Both are read from the presenter's process case in onCreate; kind 1 uses kindBean's own qId,
     * and any other kind uses the selected sub kind's qId when saving and restoring drawings.
     */
    private QKindBean kindBean;
    private HWQuestionBean questionBean;

    /**
     * The adapter wraps pageViews; createPageViews clears and refills the same list object instead
     * of replacing it.
     */
    MViewPagerAdapter pagerAdapter;
    ArrayList<View> pageViews;

    /**
     * contentView and progressView are set only in onPageSelected, and showLoading and hideLoading
     * dereference both, so a page must be selected before either runs.
     */
    private View contentView;//作业view
    /**
     * Root view of the selected page; undo, clear and submitScore look up the page's MPaletteView
     * through it and do nothing while it is null.
     */
    private View currentView;
    private View progressView;
    private List<StudentAnswerQuesBean> studentAnswers;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index of the selected page; nextStudent compares it with the last index to decide between
     * moving forward and changing question kind.
     */
    private int currentPosition;
    private StudentAnswerQuesBean currentStudent;
    /**
     * goodTag and needCommentTag each hold either "" or one fixed ten-character string;
     * applyTagState sets them from the student's data, the two toggle buttons flip them, and
     * submitScore merges them into one tag.
     */
    private String goodTag = "";
    private String needCommentTag = "";
    private HomeWorkCorrectPresenter presenter;
    /**
     * A new bitmap is made on each submitScore; nextStudent recycles it unless the page was the
     * last one.
     */
    private Bitmap snapshotBitmap;//提交的批改截图
    /**
     * Zoom target for the enlarge and shrink buttons, replaced on every page change.
     */
    private FrameLayout parentLayout;

    /**
     * Carries no extras; the activity reads everything it needs from the presenter's process case.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HWStartModifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwstart_modify);
        unbinder = ButterKnife.bind(this);
        presenter = new HomeWorkCorrectPresenter(this);
        // These reads assume the process case already holds a current kind and a current homework
        // with a student answer list.
        kindBean = presenter.getCorrectProcessCase().getCurrentKind();
        questionBean = presenter.getCorrectProcessCase().getCurrentHomework();
        studentAnswers = questionBean.getStudentAnswerList();
        // onNext passes each result to an empty handler, and onError only shows a message, so the
        // screen is built only from onComplete.
        HomeWorkCorrectPresenter.requestPermissions(this, new DisposableObserver() {
            @Override
            public void onNext(Object data) {
                onPermissionResult((com.tbruyelle.rxpermissions2.Permission) data);
            }

            public void onPermissionResult(com.tbruyelle.rxpermissions2.Permission permission) {
            }

            @Override
            public void onError(Throwable e) {
                showMessage("权限请求失败");
            }

            @Override
            public void onComplete() {
                // initView runs only when hasPermissions reports all needed permissions; otherwise
                // the bound views stay uninitialised.
                if (HomeWorkCorrectPresenter.hasPermissions(HWStartModifyActivity.this))
                    initView();
            }
        });
    }

    /**
     * 初始化view
     */
    protected void initView() {
        tv_menu.setText(R.string.menu_start_modify);//初始化tivMAenu
        // Kind 1 shows the pager title alone; other kinds append "-" and the selected kind's
        // orderBy when one is selected, e.g. title "Q3" with orderBy 2 gives "Q3-2".
        seeLook.setText(kindBean.getKind() == 1 ? kindBean.getPagerTitle() : kindBean.getPagerTitle() + (presenter.getCorrectProcessCase().getSelectedKind() == null ? "" : "-" + presenter.getCorrectProcessCase().getSelectedKind().getOrderBy()));
        // Reads index 0 directly, so initView needs at least one student answer.
        StudentAnswerQuesBean answer1 = studentAnswers.get(0);
        initTitltTxt(0);
        // A positive original score selects the typed-score layout with the total shown; zero or
        // less selects the level layout, reached by running the click handler as if
        // left_score_3_level were pressed.
        if (questionBean.getOriginalScore() > 0) {
            current_question_all_score.setText("本题总分 " + (questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + "")));
            left_score_3_level.setVisibility(View.VISIBLE);
            center_score_3_content.setVisibility(View.GONE);
            current_question_all_score.setVisibility(View.VISIBLE);
            right_consume_score.setVisibility(View.GONE);
            input_score_et.setVisibility(View.VISIBLE);
        } else {//不是分数题型而是5个等级题型的初始化
            OnClick(left_score_3_level);
            current_question_all_score.setVisibility(View.GONE);
            right_consume_score.setVisibility(View.GONE);
            left_score_5_level.setVisibility(View.GONE);
            right_score_5_level.setVisibility(View.VISIBLE);
        }
        //共享的标签显示状态，按照当前的学生的数据显示
        applyTagState(answer1);

        //监听软键盘回车键
        input_score_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only IME_ACTION_DONE is consumed; every other action returns false so the system
            // handles it.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //关闭软键盘
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String inputText = v.getText().toString().trim();
                    // Empty or non-numeric input is dropped without a message, but the action
                    // still counts as handled.
                    if (!StringUtil.isNullOrEmpty(inputText) && StringUtil.isNumber(inputText.toString())) {
                        // A score above the original is rejected; otherwise the ratio is input
                        // over original, e.g. 6 typed on an 8-point question gives 0.75, sent with
                        // "8".
                        if (Float.parseFloat(inputText) > questionBean.getOriginalScore()) {
                            showMessage("输入分数不准大于原始分数");
                        } else {
                            float pr = Float.parseFloat(inputText) / (float) questionBean.getOriginalScore();
                            submitScore(pr, questionBean.getOriginalScore() + "");
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Swiping cannot open the drawer; advanceToKind opens it in code, and DrawerLockListener
        // unlocks it while open and relocks it when closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//监听DrawerLayout,不准滑动打开,不准滑动关闭.只能通过点击事件打开
        mDrawerLayout.addDrawerListener(new DrawerLockListener());
        // Runs last because selecting page 0 reads questionBean, studentAnswers and the bound
        // views set up above.
        setupViewPager();
    }

    /**
     * 创建学生答案的view
     */
    private ArrayList<View> createPageViews(List<StudentAnswerQuesBean> list) {
        // Inflates one page per answer with the same layout, full width and wrap-content height;
        // the pages start empty and are filled by loadPageImage.
        if (pageViews != null) {
            pageViews.clear();
        } else {
            pageViews = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context()).inflate(R.layout.start_modify_view_pager_item, null, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            pageViews.add(view);
        }
        return pageViews;
    }

    /**
     * 添加 ViewPager
     */
    private void setupViewPager() {
        // The adapter receives every student's page at once, so the page count equals the size of
        // studentAnswers.
        pagerAdapter = new MViewPagerAdapter(createPageViews(studentAnswers));
        mViewpager.setAdapter(pagerAdapter);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every shared field is repointed to the new page before anything reads it; the
                // page's views are looked up by id inside its own layout.
                currentPosition = position;
                currentView = pagerAdapter.getCurrentView(position);
                currentStudent = studentAnswers.get(position);
                //为所有的对象重新赋值
                parentLayout = (FrameLayout) currentView.findViewById(R.id.pelatte_parent_frmelay);
                contentView = currentView.findViewById(R.id.platte_layout_view);
                progressView = currentView.findViewById(R.id.m_progressBar);
                // The trimmed image is decoded here only to test whether it is readable; if it is,
                // loadPageImage decodes it again and lays the page out.
                Bitmap bitmap = BitmapFactory.decodeFile(currentStudent.getTrimImgPath());
                if (bitmap != null) {
                    loadPageImage(currentStudent);
                } else {
                    // Otherwise the presenter prepares images for this student and, when one
                    // exists, the next; e.g. at position 4 of 5 pages there is no position 5, so
                    // nothing is prefetched.
                    presenter.prepareAnswerImages(currentStudent);
                    if (position + 1 < studentAnswers.size()) {
                        presenter.prepareAnswerImages(studentAnswers.get(position + 1));
                    }
                }
                // The title and both tag buttons follow the selected student, so a tag set on one
                // page does not carry over to the next.
                initTitltTxt(position);
                applyTagState(currentStudent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        // The listener is called directly with 0 because ViewPager does not fire onPageSelected
        // for the initial item after setAdapter.
        mViewpager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(0);

        // The palette is looked up through currentView on every change, so the tool mode applies
        // to whichever page is selected.
        rad_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MPaletteView paletteView = (MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view);
                switch (checkedId) {
                    case R.id.tools_paint:
                        paletteView.setMode(MPaletteView.Mode.DRAW);
                        break;
                    case R.id.tools_eraser:
                        paletteView.setMode(MPaletteView.Mode.ERASER);
                        break;
                }
            }
        });
    }

    /**
     * One handler serves every bound button; initView also calls it directly with
     * left_score_3_level.
     */
    @OnClick({R.id.tv_menu, R.id.back_iv, R.id.need_commont_stu, R.id.good_stu,
            R.id.tools_modify_undo, R.id.tools_clear_modify, R.id.tools_big,
            R.id.tools_small, R.id.btn_score_100, R.id.btn_score_75,
            R.id.btn_score_50, R.id.btn_score_25, R.id.btn_score_0,
            R.id.see_the_hw_report, R.id.modify_others_hw,
            R.id.left_score_3_level, R.id.left_score_5_level, R.id.right_consume_score,
            R.id.right_consume_5_level,
            R.id.btn_score_right, R.id.btn_score_right_middle_wrong,
            R.id.btn_score_wrong})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Posts remove events naming three other activities, then finishes this one.
            case R.id.tv_menu://老师工作menu,关闭作业结果ac,批改ac.
                EventBusControl.post(new BaseEvent("HWQuesLookActivity", BaseEvent.EventAction.REMOVE));
                EventBusControl.post(new BaseEvent("HWMyModifyActivity", BaseEvent.EventAction.REMOVE));
                EventBusControl.post(new BaseEvent("HWAnserAnysisQueActivity", BaseEvent.EventAction.REMOVE));
                finish();
                break;
            case R.id.back_iv://关闭当前页
                finish();
                break;
            case R.id.need_commont_stu://推荐点评作业
                // The view's Tag holds a boolean; a null Tag counts as not pressed, so the first
                // click turns the recommendation on.
                if (ic_need_commont.getTag() != null && (boolean) ic_need_commont.getTag()) {
                    ic_need_commont.setText(getString(R.string.ic_need_common_normal));
                    ic_need_commont.setTag(false);
                    needCommentTag = "";
                } else {

                    ic_need_commont.setText(getString(R.string.ic_need_common_prssed));
                    ic_need_commont.setTag(true);
                    needCommentTag = "0100000000";
                }
                break;
            case R.id.good_stu:
                if (ic_good_stu.getTag() != null && (boolean) ic_good_stu.getTag()) {
                    ic_good_stu.setText(getResources().getString(R.string.ic_good_normal));
                    ic_good_stu.setTag(false);
                    goodTag = "";
                } else {
                    ic_good_stu.setText(getString(R.string.ic_good_pressed));
                    ic_good_stu.setTag(true);
                    goodTag = "1000000000";
                }
                break;
            // Undo and clear act on the selected page's palette and are skipped before any page is
            // selected.
            case R.id.tools_modify_undo:
                if (currentView != null)
                    ((MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view)).undo();
                break;
            case R.id.tools_clear_modify:
                if (currentView != null)
                    ((MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view)).clear();
                break;
            case R.id.tools_big:
                // The enlarge button passes 1 and the shrink button passes 0 to zoomView;
                // loadPageImage reapplies presenter.scale to each page it loads.
                if (parentLayout != null)
                    presenter.zoomView(1, parentLayout);
                break;
            case R.id.tools_small:
                if (parentLayout != null)
                    presenter.zoomView(0, parentLayout);
                break;
            // Shows the center_score_3_content group and hides the level group and the input;
            // right_consume_score appears only when the original score is positive, and
            // right_score_5_level is then placed to its left.
            case R.id.left_score_3_level://收起五个等级.
                center_score_3_content.setVisibility(View.VISIBLE);
                center_score_5_content.setVisibility(View.GONE);
                left_score_5_level.setVisibility(View.GONE);
                left_score_3_level.setVisibility(View.GONE);
                right_consume_score.setVisibility(questionBean.getOriginalScore() > 0 ? View.VISIBLE : View.GONE);
                current_question_all_score.setVisibility(View.GONE);
                input_score_et.setVisibility(View.GONE);
                right_score_5_level.setVisibility(View.VISIBLE);
                if (right_consume_score.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.right_consume_score);
                    right_score_5_level.setLayoutParams(layoutParams);
                }
                break;
            // Shows the five-level group instead, with the same positive-score rule and the same
            // placement of right_score_5_level.
            case R.id.left_score_5_level://收起打分五星等级
                center_score_3_content.setVisibility(View.GONE);
                center_score_5_content.setVisibility(View.VISIBLE);
                left_score_3_level.setVisibility(View.VISIBLE);
                left_score_5_level.setVisibility(View.GONE);
                right_score_5_level.setVisibility(View.GONE);
                right_consume_score.setVisibility(questionBean.getOriginalScore() > 0 ? View.VISIBLE : View.GONE);
                current_question_all_score.setVisibility(View.GONE);
                input_score_et.setVisibility(View.GONE);
                if (right_consume_score.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.right_consume_score);
                    right_score_5_level.setLayoutParams(layoutParams);
                }
                break;
            // Buttons map to fixed ratios: 100 and right give 1, 75 gives 0.75, 50 and half-right
            // give 0.5, 25 gives 0.25, 0 and wrong give 0; e.g. the 75 button on a 10-point
            // question sends 0.75 and "10", and a negative original score sends "".
            case R.id.btn_score_100://满分
            case R.id.btn_score_right:
                submitScore(1, questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + ""));
                break;
            case R.id.btn_score_75:
                submitScore(3f / 4, questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + ""));
                break;
            case R.id.btn_score_50:
            case R.id.btn_score_right_middle_wrong:
                submitScore(0.5f, questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + ""));
                break;
            case R.id.btn_score_25:
                submitScore(1f / 4, questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + ""));
                break;
            case R.id.btn_score_0:
            case R.id.btn_score_wrong:
                submitScore(0, questionBean.getOriginalScore() < 0 ? "" : (questionBean.getOriginalScore() + ""));
                break;
            // Hides both button groups and this button itself, and shows the total and the input
            // only when the original score is positive.
            case R.id.right_consume_score://展开打分按钮.当前按钮隐藏
                center_score_3_content.setVisibility(View.GONE);
                center_score_5_content.setVisibility(View.GONE);
                right_score_5_level.setVisibility(View.GONE);
                left_score_3_level.setVisibility(View.VISIBLE);
                left_score_5_level.setVisibility(View.VISIBLE);
                right_consume_score.setVisibility(View.VISIBLE);
                current_question_all_score.setVisibility(questionBean.getOriginalScore() > 0 ? View.VISIBLE : View.GONE);
                input_score_et.setVisibility(questionBean.getOriginalScore() > 0 ? View.VISIBLE : View.GONE);
                view.setVisibility(View.GONE);
                break;
            // Hides this button and shows the five-level group with the collapse control for the
            // other group.
            case R.id.right_consume_5_level://收起五个等级.
                right_score_5_level.setVisibility(View.GONE);
                center_score_3_content.setVisibility(View.GONE);
                center_score_5_content.setVisibility(View.VISIBLE);
                left_score_3_level.setVisibility(View.VISIBLE);
                left_score_5_level.setVisibility(View.GONE);
                current_question_all_score.setVisibility(View.GONE);
                input_score_et.setVisibility(View.GONE);
                break;
            case R.id.see_the_hw_report://查看作业报告
                presenter.openDetailHW();
                break;
            case R.id.modify_others_hw://修改其他人作业
                presenter.openHomeTab(1);
                break;
        }
    }


    /**
     * Both act on the progress bar and content view of the page last selected in onPageSelected.
     */
    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a submission; refreshes the adapter, clears the typed score, then moves to the
     * next page or, on the last page, chooses the next question kind.
     */
    @Override
    public void nextStudent() {
        pagerAdapter.notifyDataSetChanged();
        // The snapshot is recycled only when another page follows.
        if (currentPosition != studentAnswers.size() - 1 && snapshotBitmap != null) {
            snapshotBitmap.recycle();
        }
        if (input_score_et.getText() != null)
            input_score_et.setText(null);
        // Moving the pager fires onPageSelected, which loads or prepares the next student's image.
        if (currentPosition != studentAnswers.size() - 1) {
            mViewpager.setCurrentItem(currentPosition + 1);
        } else {
            // For kind 2 with sub kinds, the selected sub kind is removed; if none remain, the
            // current kind is dropped as below, otherwise advanceToKind reopens the same kind for
            // its remaining sub kinds.
            if (kindBean.getKind() == 2) {
                if (presenter.getCorrectProcessCase().getCurrentKind().getSubQKindBeans().size() != 0) {
                    presenter.getCorrectProcessCase().getCurrentKind().getSubQKindBeans().remove(presenter.getCorrectProcessCase().getSelectedKind());
                    if (presenter.getCorrectProcessCase().getCurrentKind().getSubQKindBeans().size() == 0) {
                        // The next kind is looked up while kindBean is still in the kind list, and
                        // only then is kindBean removed.
                        QKindBean next = presenter.getNextQues(kindBean);
                        presenter.getCorrectProcessCase().getKindList().remove(kindBean);
                        advanceToKind(next);
                    } else {
                        advanceToKind(kindBean);
                    }
                } else {
                    QKindBean next = presenter.getNextQues(kindBean);
                    presenter.getCorrectProcessCase().getKindList().remove(kindBean);
                    advanceToKind(next);
                }
            } else {
                QKindBean next = presenter.getNextQues(kindBean);
                presenter.getCorrectProcessCase().getKindList().remove(kindBean);
                advanceToKind(next);
            }
        }
    }

    /**
     * An empty kind list means every kind has been marked: the question view is removed by event
     * and the right drawer opened; otherwise the presenter opens the question view for next.
     */
    private void advanceToKind(QKindBean next) {
        if (presenter.getCorrectProcessCase().getKindList().size() == 0) { //当前的主题已经批改完成，切换主题
            EventBusControl.post(new BaseEvent("HWQuesLookActivity", BaseEvent.EventAction.REMOVE));
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            presenter.openQuesLook(next);
        }
    }

    /**
     * Called once the presenter has prepared images; refreshes the adapter and lays out the
     * current student's page.
     */
    @Override
    public void updateViewPager() {
        pagerAdapter.notifyDataSetChanged();
        loadPageImage(currentStudent);
    }

    /**
     * The new screen replaces this one instead of stacking on it.
     */
    @Override
    public void startMActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * 加载画图和学生作业图片
     */
    private void loadPageImage(StudentAnswerQuesBean studentAnswer) {
        // Works on the page at currentPosition; these locals shadow the fields of the same names.
        View currentView = pagerAdapter.getCurrentView(currentPosition);
        //父容器的view
        FrameLayout parentLayout = (FrameLayout) currentView.findViewById(R.id.pelatte_parent_frmelay);
        //学生作答view
        ImageView pageView = (ImageView) currentView.findViewById(R.id.item_img_canvas_up);
        //画板view
        MPaletteView paletteView = (MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view);
        //将bitmap显示到屏幕上
        Bitmap answerBitmap = BitmapFactory.decodeFile(studentAnswer.getTrimImgPath());

        // With W as this width in pixels, e.g. 700: a 1400x1000 image scales by 0.5 to 700x500 on
        // a 700x700 canvas, a 500x900 image keeps its size on a 500x900 canvas, and a 500x300
        // image gets a 500x700 canvas.
        int mMinWidth = getResources().getDimensionPixelSize(R.dimen.dp_700);//min width
        int canvasWidth;
        int canvasHeight;
        int imgWidth;
        int imgHeight;
        if (answerBitmap != null) {
            if (answerBitmap.getWidth() > mMinWidth) {//设置的最小宽度小于原图片大小,需要等比缩小图片.
                float mut = (float) mMinWidth / answerBitmap.getWidth();
                imgWidth = mMinWidth;
                imgHeight = (int) (mut * answerBitmap.getHeight());
                canvasWidth = mMinWidth;
                canvasHeight = imgHeight > mMinWidth ? imgHeight : mMinWidth;
            } else {//图片宽度不用进行缩小
                imgWidth = answerBitmap.getWidth();
                imgHeight = answerBitmap.getHeight();
                canvasWidth = imgWidth;
                canvasHeight = imgHeight > mMinWidth ? imgHeight : mMinWidth;
            }
            //重新设置view大小

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(canvasWidth, canvasHeight);
            // Canvas and image are both centred, so a shorter image sits in the vertical middle of
            // the canvas; submitScore's crop relies on that offset.
            layoutParams.gravity = Gravity.CENTER;
            parentLayout.setLayoutParams(layoutParams);

            // The palette takes the canvas size, so strokes can reach the margins above and below
            // the image.
            paletteView.setSize(canvasWidth, canvasHeight);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(imgWidth, imgHeight);
            layoutParams1.gravity = Gravity.CENTER;
            pageView.setLayoutParams(layoutParams1);

            pageView.setImageBitmap(answerBitmap);

            // Saved strokes are restored only after the image is laid out, and only when the
            // bitmap decoded.
            restoreDrawing(studentAnswer);
        }
        // hideLoading runs even when the bitmap could not be decoded, which leaves the page's
        // content empty.
        hideLoading();
        // Applies the presenter's current zoom, so a zoom level set on one page carries over to
        // the next.
        parentLayout.setScaleX(presenter.scale);
        parentLayout.setScaleY(presenter.scale);
        // Checking tools_paint fires the rad_group listener, which puts the palette back in draw
        // mode.
        tools_paint.setChecked(true);//重置画笔标记
    }

    /**
     * 恢复上次离开时同一学生同一题目的批改笔迹
     */
    private void restoreDrawing(StudentAnswerQuesBean studentAnswer) {
        // Strokes come back only when the saved student equals this one, the saved question id
        // matches (kindBean's qId for kind 1, else the selected sub kind's), and saved paths
        // exist.
        StudentAnswerQuesBean lastStudentAnswerQuesBean = presenter.getCorrectProcessCase().getAnswer();
        String lastMarkingQuestionId = presenter.getCorrectProcessCase().getRemark();
        if (lastStudentAnswerQuesBean != null &&
                lastMarkingQuestionId != null &&
                lastStudentAnswerQuesBean.equals(studentAnswer) &&
                (kindBean.getKind() == 1 ? kindBean.getqId().equals(lastMarkingQuestionId) : presenter.getCorrectProcessCase().getSelectedKind().getqId().equals(lastMarkingQuestionId))) {
            // The palette is cleared, given the saved path list and redrawn, so only the restored
            // strokes show.
            if (presenter.getCorrectProcessCase().getPaths() != null) {
                MPaletteView paletteView = (MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view);
                paletteView.clear();
                paletteView.setmDrawingList(presenter.getCorrectProcessCase().getPaths());
                paletteView.redraw();
            }
        }
    }

    /**
     * Saves the selected page's strokes, student and question id into the process case, using the
     * same kind rule as restoreDrawing; one set is held at a time, and each pause overwrites it.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (currentView != null) {
            MPaletteView paletteView = (MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view);
            presenter.getCorrectProcessCase().setPaths(paletteView.getmDrawingList());
            presenter.getCorrectProcessCase().setAnswer(currentStudent);
            presenter.getCorrectProcessCase().setRemark(kindBean.getKind() == 1 ? presenter.getCorrectProcessCase().getCurrentKind().getqId() : presenter.getCorrectProcessCase().getSelectedKind().getqId());
        }
    }

    /**
     * 提交分数
     */
    private void submitScore(float pr, String originScore) {
        // No submission happens before a page is selected, or when the page shows no image,
        // because snapshotBitmap stays null.
        if (currentView == null)
            return;
        MPaletteView paletteView = (MPaletteView) currentView.findViewById(R.id.item_canvas_paint_view);

        FrameLayout parentView = (FrameLayout) currentView.findViewById(R.id.pelatte_parent_frmelay);
        //获取学生作答的view
        ImageView studentShowView = (ImageView) currentView.findViewById(R.id.item_img_canvas_up);
        snapshotBitmap = null;
        if (studentShowView.getDrawable() != null) {
            Bitmap originalBitmap = ((BitmapDrawable) studentShowView.getDrawable()).getBitmap();
            // With strokes present, the whole parent layout is rendered through its drawing cache
            // so strokes and image land in one bitmap; without strokes, a copy of the displayed
            // image is sent.
            if (CollectionUtils.isNotEmpty(paletteView.getmDrawingList())) {
                parentView.setDrawingCacheEnabled(true);
                parentView.buildDrawingCache();
                Bitmap bitmap = parentView.getDrawingCache();

                // The image is centred in the palette, so its band starts at half the height
                // difference; e.g. palette 700 high and image 500 high give 100 to 600.
                int bitMapTopY = (paletteView.getHeight() - studentShowView.getHeight()) / 2;//截取图片的起始Y坐标
                int bitMapBottomY = (paletteView.getHeight() + studentShowView.getHeight()) / 2;//截取图片的末尾Y坐标

                // The band widens to take in strokes outside the image; strokes from y 50 to 650
                // turn 100..600 into 50..650.
                bitMapTopY = bitMapTopY > paletteView.getTopY() ? paletteView.getTopY() : bitMapTopY;

                bitMapBottomY = bitMapBottomY < paletteView.getBottomY() ? paletteView.getBottomY() : bitMapBottomY;

                // The crop uses the palette's full width, and its height is cut back to the
                // bitmap's bottom when the band runs past it.
                snapshotBitmap = Bitmap.createBitmap(bitmap, 0, bitMapTopY, paletteView.getWidth(),
                        bitMapBottomY > bitmap.getHeight() ? bitmap.getHeight() - bitMapTopY : bitMapBottomY - bitMapTopY);
                parentView.setDrawingCacheEnabled(false);

                // The cache bitmap is recycled once the crop is made, and the cache was turned off
                // just before.
                bitmap.recycle();//回收bitmap,否则占用内存
            } else {
                snapshotBitmap = originalBitmap.copy(originalBitmap.getConfig(), false);
            }
        }
        if (snapshotBitmap != null) {
            // The student's id, school id and stuno come from the pager's current item, and the
            // title from the process case.
            presenter.submitHomeworkResult(
                    questionBean.getStudentAnswerList().get(mViewpager.getCurrentItem()).getId(),
                    snapshotBitmap,
                    pr,
                    originScore,
                    questionBean.getStudentAnswerList().get(mViewpager.getCurrentItem()).getSchoolId(),
                    presenter.getCorrectProcessCase().getTitle(),
                    questionBean.getStudentAnswerList().get(mViewpager.getCurrentItem()).getStuno(),
                    goodTag.equals("") && needCommentTag.equals("") ? "0000000000" :
                            (goodTag.equals("1000000000") && needCommentTag.equals("") ? "1000000000" :
                                    (goodTag.equals("") && needCommentTag.equals("0100000000") ? "0100000000" : (goodTag.equals("1000000000") && needCommentTag.equals("0100000000") ? "1100000000" : ""))));
        }
    }

    /**
     * The presenter is destroyed and views unbound after the superclass teardown; both fields are
     * then nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * 根据学生答案刷新顶部的标题
     *
     * @param position 当前学生的位置
     */
    public void initTitltTxt(int position) {
        // Except on the last page, the title shows stuno, name and students remaining, size minus
        // position minus one, e.g. 30 students at position 0 gives 29; the last page uses the
        // second format with a fixed notice. Both are parsed as HTML.
        if (position != questionBean.getStudentAnswerList().size() - 1)
            stu_name.setText(Html.fromHtml(String.format(getString(R.string.start_modify_stu_name), questionBean.getStudentAnswerList().get(position).getStuno() + "", questionBean.getStudentAnswerList().get(position).getName() + "", questionBean.getStudentAnswerList().size() - position - 1 + "")));
        else {
            stu_name.setText(Html.fromHtml(String.format(getString(R.string.start_modify_stu_name2), questionBean.getStudentAnswerList().get(position).getStuno() + "", questionBean.getStudentAnswerList().get(position).getName() + "", "当前为最后一位学生")));
        }

    }

    /**
     * 推荐表扬和推荐点评页刷新逻辑
     */
    private void applyTagState(StudentAnswerQuesBean studentAnswerQuesBean) {
        // The tag bit is turned into a string and matched against the four combinations
        // submitScore can send; any other value leaves the buttons and tag fields as the previous
        // student left them.
        switch (studentAnswerQuesBean.getTagBit() + "") {
            case "1100000000":
                ic_good_stu.setText(getResources().getText(R.string.ic_good_pressed));
                ic_good_stu.setTag(true);

                ic_need_commont.setText(getResources().getText(R.string.ic_need_common_prssed));
                ic_need_commont.setTag(true);

                goodTag = "1000000000";
                needCommentTag = "0100000000";
                break;
            case "1000000000":
                ic_good_stu.setText(getResources().getText(R.string.ic_good_pressed));
                ic_good_stu.setTag(true);
                ic_need_commont.setText(getResources().getText(R.string.ic_need_common_normal));
                ic_need_commont.setTag(false);

                goodTag = "1000000000";
                needCommentTag = "";
                break;
            case "0100000000":
                ic_need_commont.setText(getResources().getText(R.string.ic_need_common_prssed));
                ic_good_stu.setText(getResources().getText(R.string.ic_good_normal));
                ic_good_stu.setTag(false);
                goodTag = "";
                ic_need_commont.setTag(true);

                needCommentTag = "0100000000";

                break;
            case "0000000000":
                ic_good_stu.setText(getResources().getText(R.string.ic_good_normal));
                ic_good_stu.setTag(false);

                ic_need_commont.setText(getResources().getText(R.string.ic_need_common_normal));
                ic_need_commont.setTag(false);

                goodTag = "";
                needCommentTag = "";
                break;
        }
    }

    /**
     * 用来控制DrawerLayout锁定状态的监听
     */
    class DrawerLockListener implements DrawerLayout.DrawerListener {
        /**
         * Unlocked while open so the user can close the drawer.
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//当DrawerLayout打开的时候解除锁定,可以被关闭.
        }

        /**
         * Relocked when closed so the drawer cannot be swiped open again.
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//当drawerLayout关闭的时候锁定不准被打开
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }
    }
}
