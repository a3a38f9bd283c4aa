/*
 * Drives the per-student homework grading pages: it fetches every student's sub-question answers,
 * builds one scrollable page per student, and sends each grade, comment flag and hand-drawn markup
 * to the server. loadStudentAnswers fills the shared students list, messageHandler then calls
 * view.initPage, and createItemView builds each page from students[index]. That list is read and
 * changed by the listeners, the background image tasks and onPigaiFinished. Grade controls post
 * through the submit methods with request type 2 and then update the local graded counts. The
 * grading mode (right/wrong or score) lives in a shared preference keyed by activity.pitiFalgName,
 * and changes to it are announced with the CorrectView_UPDATE_DUICUO broadcast.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.MyXyjsonBean;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.data.net.TeacherAPI;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.StartCorrectingActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.CorrectView;
import net.alvinor.teacher.clean.presentation.view.PageListView;

public class CorrectingPresenter extends BaseHttpPresenter<PageListView> {
    /**
     * Host activity; supplies schoolId, the preference key pitiFalgName, and the Context used for
     * inflation, resources, system services and broadcasts.
     */
    StartCorrectingActivity activity;
    /**
     * Set by loadStudentAnswers and sent with every grading request; it stays null if a submit
     * runs before that load.
     */
    private String homeworkId;
    /**
     * True while the next tab built by setupQuestionTab is the first on its page; createItemView
     * resets it for each page so that page's first tab starts selected.
     */
    private boolean isFirstItem;
    /**
     * Null until the type-1 response arrives. The pages, the listeners, XyCropTask and
     * onPigaiFinished all index into this same list by student position, and a type-100 response
     * swaps an entry's subQList in place.
     */
    ArrayList<QStudentListBean> students;
    private int maxImageWidth;
    /**
     * Created with no Looper argument, so it handles messages on the Looper of the thread that
     * builds the presenter; message 0 shows the loading view and message 1 starts page building
     * once students is filled.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://显示等待框
                    view.showLoading();
                    break;
                case 1:
                    view.initPage();
                    for (int i = 0; i < students.size(); i++) {
                        List<QStudentListBean.SubQListBean> smallQuestions = students.get(i).subQList;
                        for (int j = 0; j < smallQuestions.size(); j++) {
                            if (smallQuestions.get(j).correctRate != -1) {
                                smallQuestions.get(j).isPigai = true;//如果后台返回数据有正确率，则批改过。
                            }
                        }
                    }
                    break;
            }
        }
    };

    public CorrectingPresenter(StartCorrectingActivity activity, PageListView view) {
        super(view);
        this.activity = activity;
        // Screen width minus the dp_48 dimension in pixels; for example, a 1080-pixel screen where
        // dp_48 resolves to 144 pixels gives maxImageWidth = 936.
        maxImageWidth = DisplayUtil.getScreenWidth(activity);
        this.maxImageWidth = (int) (maxImageWidth - activity.getResources().getDimension(R.dimen.dp_48));
    }

    public void reset() {

    }

    /**
     * Sent as request type 1 with extra notHideLoadingTag. The loading view shown here is hidden
     * by createItemView once a page is built, and homeworkId is stored for the later grading
     * requests.
     */
    public void loadStudentAnswers(String homeworkId, String classId, String subjectId, String paperId, String sipatId, String stuId) {
        view.showLoading();
        subscribe2(app.getTeacherAPI().getQStudentAnswerList(homeworkId, classId, subjectId, paperId, stuId, sipatId), 1, notHideLoadingTag);
        this.homeworkId = homeworkId;
    }


    /**
     * Reloads one student's answers as request type 100. extra must be non-null: it is the
     * "studentId#-#studentIndex" tag that the submit methods pass with request type 2, so the part
     * before "#-#" is the student id, e.g. "s17#-#3" gives "s17". An empty extra falls back to
     * userId.
     */
    public void loadAnswersForStudent(String homeworkId, String classId, String subjectId, String paperId, String sipatId, String userId, Object extra) {
        String studentId;
        if (!StringUtil.isEmpty(extra.toString())) {
            studentId = extra.toString().split("#-#")[0];
        } else {
            studentId = userId;
        }
        // The response returns as request type 100 with the chosen studentId as extra.
        subscribe2(app.getTeacherAPI().getQStudentAnswerList(homeworkId, classId, subjectId, paperId, studentId, sipatId), 100, studentId);
    }

    @Override
    public void onRtnCodeSuccess(Object t, int requestType, Object extra) {
        super.onRtnCodeSuccess(t, requestType, extra);
        switch (requestType) {
            case 1://加载数据
                HttpResult<ArrayList<QStudentListBean>> httpResult = (HttpResult<ArrayList<QStudentListBean>>) t;
                students = httpResult.getBizData();
                if (students != null) {
                    // Page building goes through messageHandler with zero delay rather than
                    // running inline, so initPage runs from that Handler's message queue after
                    // this callback returns.
                    messageHandler.sendEmptyMessageDelayed(1, 0);
                } else {
                    // A null list shows "the student has not handed in the homework yet" and
                    // closes the activity; an empty but non-null list still goes on to initPage.
                    view.showMessage("学生还没交作业哦~");
                    activity.finish();
                }
                break;
            case 2:
                view.updataList(extra);
                break;
            case 100:
                try {
                    HttpResult<ArrayList<QStudentListBean>> httpResult100 = (HttpResult<ArrayList<QStudentListBean>>) t;
                    if (!CollectionUtils.isEmpty(httpResult100.getBizData())) {
                        QStudentListBean qStudentListBean = httpResult100.getBizData().get(0);
                        // Matching uses QStudentListBean.equals, and a student not found (-1) is
                        // ignored. Any exception, including students still being null, is caught
                        // and only printed.
                        int indexof = students.indexOf(qStudentListBean);
                        if (indexof != -1) {
                            List<QStudentListBean.SubQListBean> smallQuestions = qStudentListBean.subQList;
                            for (int j = 0; j < smallQuestions.size(); j++) {
                                if (smallQuestions.get(j).correctRate != -1) {
                                    smallQuestions.get(j).isPigai = true;
                                }
                            }
                            // Only the sub-question list is swapped. Listeners already built for
                            // the old sub-question objects keep those objects, so onPigaiFinished
                            // also marks by index.
                            students.get(indexof).subQList = qStudentListBean.subQList;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the page for students[studentIndex]: one item per sub-question, the mode toggle and the
     * update hook. The page is returned even when building stopped early, holding the items made
     * so far.
     */
    public View createItemView(int studentIndex) {
        // studentIndex must be a valid position in students; each call builds a new CorrectView.
        final QStudentListBean bean = students.get(studentIndex);
        CorrectView view = new CorrectView(activity.getApplicationContext());
        final LinearLayout linear = view.getVc_linear();
        TextView studentName = view.getVc_student_name();
        TextView stuNumber = view.getVc_student_id();
        TextView xuanze_fengshu = view.getVc_fengshu();
        TextView xuanze_duicuo = view.getVc_tv_duicuo();
        studentName.setText(bean.name);
        stuNumber.setText(bean.stuno);
        // Label for the mode toggle: it starts as "正确率" (correct rate) and becomes "分数" (score)
        // once any sub-question reports one, and the guard below keeps it at "分数" afterwards. For
        // example, questions returning 正确率, 分数, 正确率 end with 分数.
        String fangshi = "正确率";
        //判断小题第一次出现
        isFirstItem = true;
        // Tabs, paint tool bars and number labels are collected per page, so selecting a tab only
        // resets the tabs of this student's page.
        final ArrayList<TextView> tabs = new ArrayList<>();
        final ArrayList<LinearLayout> paintLayouts = new ArrayList<>();
        final ArrayList<TextView> quessionNums = new ArrayList<>();
        try {
            for (int i = 0; i < bean.subQList.size(); i++) {  //遍历每个小题
                final QStudentListBean.SubQListBean subQuestion = bean.subQList.get(i);
                // Inflated with no parent and attached by linear.addView below. The child order of
                // linear therefore matches subQList order, which refreshToggleState and the toggle
                // listeners rely on when they read subQList.get(i) for child i.
                View item = View.inflate(activity.getApplicationContext(), R.layout.item_correcting, null);
                ImageView likeImage = (ImageView) item.findViewById(R.id.ic_like_icon);
                ImageView tellImage = (ImageView) item.findViewById(R.id.ic_tell_icon);
                TextView likeText = (TextView) item.findViewById(R.id.ic_like_tv);
                TextView tellText = (TextView) item.findViewById(R.id.ic_tell_tv);
                PaintView paintView = (PaintView) item.findViewById(R.id.ic_paintview);
                // Wires the grading controls; the label it returns is folded into fangshi as
                // described above.
                String f = setupQuestionControls(subQuestion, item, paintView, studentIndex, linear, i);
                if (!StringUtil.isEquals("分数", fangshi)) {
                    fangshi = f;
                }
                setupPaintTools(item, paintView);
                loadQuestionImage(subQuestion, paintView, (RelativeLayout) item.findViewById(R.id.sca_pddrelat), studentIndex);
                setupQuestionTab(item, i, tabs, paintLayouts, quessionNums);
                setupLikeTell(subQuestion, likeImage, tellImage, likeText, tellText, studentIndex, i);
                item.findViewById(R.id.sca_yuantu).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the sub-question's original images in PhotoViewActivity, passing
                        // the tapped view.
                        PhotoViewActivity.go2(activity, (ArrayList) subQuestion.orgImgList, v);
                    }
                });
                linear.addView(item);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bound after the loop, so the toggle listeners walk exactly the items that made it into
        // linear.
        bindToggleButtons(bean, linear, xuanze_fengshu, xuanze_duicuo, fangshi);
        refreshToggleState(bean, linear, xuanze_fengshu, xuanze_duicuo);
        // onUpdate re-reads the stored mode through refreshToggleState, so this page can be
        // brought in line after the mode changes elsewhere.
        view.setUpdateInterface(new CorrectView.UpdateListener() {
            @Override
            public void onUpdate() {
                refreshToggleState(bean, linear, xuanze_fengshu, xuanze_duicuo);
            }
        });
        // Hides the loading view shown by loadStudentAnswers; this.view is the presenter's
        // PageListView, not the local CorrectView.
        this.view.hideLoading();
        return view;
    }

    /**
     * Re-applies the stored mode to every ungraded item and restyles the two toggle buttons. The
     * mode is read from the preference under activity.pitiFalgName, default 0; 0 is right/wrong
     * mode and any other value is score mode. Graded items keep what applyCorrectedState set, and
     * with no items the buttons are not restyled.
     */
    public void refreshToggleState(QStudentListBean bean, LinearLayout linear, TextView xuanze_fengshu, TextView xuanze_duicuo) {
        for (int i = 0; i < linear.getChildCount(); i++) {
            // Read inside the loop, so each child sees the value current at that moment.
            int flag = (int) SharedPreferencesUtils.getParam(activity, activity.pitiFalgName, 0);
            if (bean.subQList.get(i).correctRate == -1) {
                showCorrectInput(bean.subQList.get(i), linear.getChildAt(i), flag == 0);
            }
            if (flag == 0) {//当前是对错模式
                xuanze_duicuo.setBackgroundResource(R.drawable.shape_round_with_25);
                xuanze_duicuo.setTextColor(ContextCompat.getColor(activity, R.color.white));
                xuanze_fengshu.setBackgroundResource(R.drawable.shape_round_blank_25);
                xuanze_fengshu.setTextColor(ContextCompat.getColor(activity, R.color.fyt_25c4a5));
            } else {//当前是分数模式
                xuanze_fengshu.setBackgroundResource(R.drawable.shape_round_25_right);
                xuanze_fengshu.setTextColor(ContextCompat.getColor(activity, R.color.white));
                xuanze_duicuo.setBackgroundResource(R.drawable.shape_round_25_left);
                xuanze_duicuo.setTextColor(ContextCompat.getColor(activity, R.color.fyt_25c4a5));
            }
        }
    }

    private void bindToggleButtons(final QStudentListBean bean, final LinearLayout linear, final TextView xuanze_fengshu, final TextView xuanze_duicuo, String fangshi) {
        // Shows the mode label computed by createItemView; the click handlers below change the
        // styling and the stored mode but not this text.
        xuanze_fengshu.setText(fangshi);
        xuanze_fengshu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.umengEvent(activity, "10002");
                xuanze_fengshu.setBackgroundResource(R.drawable.shape_round_25_right);
                xuanze_fengshu.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                xuanze_duicuo.setBackgroundResource(R.drawable.shape_round_25_left);
                xuanze_duicuo.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_25c4a5));
                // Stores score mode (1) before broadcasting, so anything reacting to the broadcast
                // reads the new value.
                SharedPreferencesUtils.setParam(activity, activity.pitiFalgName, 1);
                // Announces the mode change under the action CorrectView_UPDATE_DUICUO; destroy
                // later sends CorrectView_UNREGISTER_DUICUO.
                activity.sendBroadcast(new Intent("CorrectView_UPDATE_DUICUO"));
                for (int i = 0; i < linear.getChildCount(); i++) {
                    // false selects score mode for each ungraded, non-choice item of this page;
                    // showCorrectInput leaves the rest alone.
                    showCorrectInput(bean.subQList.get(i), linear.getChildAt(i), false);
                }
            }
        });
        xuanze_duicuo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.umengEvent(activity, "10002");
                xuanze_duicuo.setBackgroundResource(R.drawable.shape_round_with_25);
                xuanze_duicuo.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                xuanze_fengshu.setBackgroundResource(R.drawable.shape_round_blank_25);
                xuanze_fengshu.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_25c4a5));
                // Stores right/wrong mode (0), the same value refreshToggleState assumes when
                // nothing is stored.
                SharedPreferencesUtils.setParam(activity, activity.pitiFalgName, 0);
                activity.sendBroadcast(new Intent("CorrectView_UPDATE_DUICUO"));
                for (int i = 0; i < linear.getChildCount(); i++) {
                    // true selects right/wrong mode for each ungraded, non-choice item.
                    showCorrectInput(bean.subQList.get(i), linear.getChildAt(i), true);
                }
            }
        });
    }

    /**
     * 是否显示对错or分数
     * @param subQuestion
     * @param viewTemp
     */
    public void showCorrectInput(QStudentListBean.SubQListBean subQuestion, View viewTemp, boolean row) {
        //是否是选择题
        if (subQuestion.tkQtypeInner == 1 || subQuestion.tkQtypeInner == 2) {
        } else {
            // Only ungraded non-choice items change. Choice types 1 and 2 fall into the empty
            // branch above, and graded items keep their restored panels.
            if (subQuestion.correctRate == -1) {
                LinearLayout suoze = (LinearLayout) viewTemp.findViewById(R.id.sca_linear_xuanze);
                LinearLayout duicuo = (LinearLayout) viewTemp.findViewById(R.id.sca_linear_duicuo);
                LinearLayout zhenqu = (LinearLayout) viewTemp.findViewById(R.id.sca_linear_zhengqul);
                LinearLayout fehshu = (LinearLayout) viewTemp.findViewById(R.id.sca_linear_fenshu);
                ImageView img_1 = (ImageView) viewTemp.findViewById(R.id.sca_iv_dui);
                ImageView img_2 = (ImageView) viewTemp.findViewById(R.id.sca_iv_dui50);
                ImageView img_3 = (ImageView) viewTemp.findViewById(R.id.sca_iv_cuo);
                // In right/wrong mode the right/half/wrong row is shown, and both the score and
                // correct-rate panels are hidden.
                if (row) {//当前是对错模式
                    if (subQuestion.tkQtypeInner == 1 || subQuestion.tkQtypeInner == 2) {//选择题
                        suoze.setVisibility(View.VISIBLE);
                        zhenqu.setVisibility(View.GONE);
                        fehshu.setVisibility(View.GONE);
                    } else {//改为正误模式
                        duicuo.setVisibility(View.VISIBLE);
                        zhenqu.setVisibility(View.GONE);
                        fehshu.setVisibility(View.GONE);
                    }
                } else {//当前是分数模式
                    // In score mode, an item with totalScore shows the numeric score input; one
                    // without it shows the five correct-rate buttons.
                    if (subQuestion.totalScore != null) {//填空题
                        fehshu.setVisibility(View.VISIBLE);
                        suoze.setVisibility(View.GONE);
                        duicuo.setVisibility(View.GONE);
                    } else {//改为正确率模式
                        zhenqu.setVisibility(View.VISIBLE);
                        suoze.setVisibility(View.GONE);
                        duicuo.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置小题对错
     */
    private String setupQuestionControls(final QStudentListBean.SubQListBean subQuestion, View item, final PaintView paintView, final int studentIndex, final LinearLayout linear, final int i) {
        // Builds one item's grading controls and returns its mode label: "分数" when totalScore is
        // set, otherwise "正确率".
        String fangshi = "正确率";
        LinearLayout suoze = (LinearLayout) item.findViewById(R.id.sca_linear_xuanze);//选择题
        LinearLayout duicuo = (LinearLayout) item.findViewById(R.id.sca_linear_duicuo);//对错题
        ImageView img_1 = (ImageView) item.findViewById(R.id.sca_iv_dui);
        ImageView img_2 = (ImageView) item.findViewById(R.id.sca_iv_dui50);
        ImageView img_3 = (ImageView) item.findViewById(R.id.sca_iv_cuo);
        // Types 1 and 2 get clickable answer options; every other type gets the right/half/wrong
        // icons.
        if (subQuestion.tkQtypeInner == 1 || subQuestion.tkQtypeInner == 2) {//选择题
            setupChoiceOptions(subQuestion, item, paintView, studentIndex, suoze, linear, i);
        } else {//其他题型
            setupCorrectRateButtons(subQuestion, paintView, studentIndex, duicuo, img_1, img_2, img_3, linear, i);
        }
        LinearLayout fehshu = (LinearLayout) item.findViewById(R.id.sca_linear_fenshu);//分数
        LinearLayout zhenqu = (LinearLayout) item.findViewById(R.id.sca_linear_zhengqul);//正确率
        // The score or rate panel is wired regardless of question type, so a choice question with
        // totalScore also gets a score input.
        if (subQuestion.totalScore != null) {//填空题
            setupScoreInput(subQuestion, item, paintView, studentIndex, fehshu, linear, i);
            fangshi = "分数";
        } else {//改为正确率模式
            fangshi = "正确率";
            // Each of the five rate rows has a background layer and a check mark;
            // updateRateButtons highlights one pair and resets the others.
            final TextView zhenqu_0 = (TextView) item.findViewById(R.id.sca_zql_0);  //0%层
            final TextView zhenqu_0_aql = (TextView) item.findViewById(R.id.sca_aql_round_0);//0%对勾
            final TextView zhenqu_25 = (TextView) item.findViewById(R.id.sca_zql_25);  //25%层
            final TextView zhenqu_25_aql = (TextView) item.findViewById(R.id.sca_aql_round_25);//25%对勾
            final TextView zhenqu_50 = (TextView) item.findViewById(R.id.sca_zql_50);  //50%层
            final TextView zhenqu_50_aql = (TextView) item.findViewById(R.id.sca_aql_round_50);//50%对勾
            final TextView zhenqu_75 = (TextView) item.findViewById(R.id.sca_zql_75);  //75%层
            final TextView zhenqu_75_aql = (TextView) item.findViewById(R.id.sca_aql_round_75);//75%对勾
            final TextView zhenqu_100 = (TextView) item.findViewById(R.id.sca_zql_100);  //100%层
            final TextView zhenqu_100_aql = (TextView) item.findViewById(R.id.sca_aql_round_100);//100%对勾
            // Each rate button passes its percent to updateRateButtons and its fraction to the
            // server: 0→"0", 25→"0.25", 50→"0.5", 75→"0.75", 100→"1". Tapping 75 therefore
            // highlights the 75 row and posts correctRate "0.75".
            zhenqu_0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {//正确率0%点击
                    //改变颜色
                    updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                            zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 0);
                    //发送服务器作业，回调显示待批和已批
                    submitCorrectRate(paintView, studentIndex, subQuestion, "0", i);
                    // Moves on to the next sub-question; submitCorrectRate has already marked this
                    // one graded.
                    scrollToNext(linear, i);
                }
            });
            zhenqu_25.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变颜色
                    updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                            zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 25);
                    //发送服务器作业，回调显示待批和已批
                    submitCorrectRate(paintView, studentIndex, subQuestion, "0.25", i);
                    scrollToNext(linear, i);
                }
            });
            zhenqu_50.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变颜色
                    updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                            zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 50);
                    //发送服务器作业，回调显示待批和已批
                    submitCorrectRate(paintView, studentIndex, subQuestion, "0.5", i);
                    scrollToNext(linear, i);
                }
            });
            zhenqu_75.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变颜色
                    updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                            zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 75);
                    //发送服务器作业，回调显示待批和已批
                    submitCorrectRate(paintView, studentIndex, subQuestion, "0.75", i);
                    scrollToNext(linear, i);
                }
            });
            zhenqu_100.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变颜色
                    updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                            zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 100);
                    //发送服务器作业，回调显示待批和已批
                    submitCorrectRate(paintView, studentIndex, subQuestion, "1", i);
                    scrollToNext(linear, i);
                }
            });
        }
        //如果该小题已经批改，则显示批改后的数据
        applyCorrectedState(subQuestion, item, duicuo, fehshu, zhenqu);
        return fangshi;
    }

    /**
     * Wires the score panel: the full-marks and zero shortcuts, a typed score submitted on an
     * editor action or on focus loss, and per-keystroke handling through StringUtil.editNumber.
     */
    private void setupScoreInput(final QStudentListBean.SubQListBean subQuestion, View item, final PaintView paintView,
                                 final int studentIndex, final LinearLayout fehshu, final LinearLayout linear, final int i) {
        TextView manfen = (TextView) item.findViewById(R.id.sca_fen_man);
        TextView lingfen = (TextView) item.findViewById(R.id.sca_fen_0);
        final EditText edit = (EditText) item.findViewById(R.id.sca_fen_edit);
        // Shows "full marks N points" with N taken verbatim from totalScore, e.g. "满分10分".
        manfen.setText("满分" + subQuestion.totalScore + "分");
        // OR of the two action flags; the listener below treats IME_ACTION_UNSPECIFIED and
        // IME_ACTION_SEND the same way.
        edit.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED | EditorInfo.IME_ACTION_SEND);
        edit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_SEND:
                        // An empty field submits nothing but still moves to the next sub-question.
                        if (!TextUtils.isEmpty(edit.getText().toString())) {
                            submitPigai(paintView, studentIndex, subQuestion, subQuestion.totalScore, edit.getText().toString(), true, i);
                        }
                        scrollToNext(linear, i);
                        break;
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, a typed score is submitted only while the score panel is
                // visible, and with next false so it never calls view.adoutNext; the keyboard is
                // hidden either way.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(edit.getText().toString())) {
                        if (fehshu.getVisibility() == View.VISIBLE) {
                            submitPigai(paintView, studentIndex, subQuestion, subQuestion.totalScore, edit.getText().toString(), false, i);
                        }
                    }
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });  //失去焦点监听
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LoggerUtil.d("beforeTextChanged : " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LoggerUtil.d("onTextChanged : " + s.toString() + ",i :" + start + " ,i1: " + before + ",i2:" + count);
                try {
                    // Hands each change to StringUtil.editNumber with totalScore; any exception it
                    // throws is printed and the typed text is left as is.
                    StringUtil.editNumber(s, edit, subQuestion.totalScore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LoggerUtil.d("afterTextChanged : " + edit.getText().toString());
            }
        });
        manfen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//满分
                // setText fires the TextWatcher above, so editNumber also sees the full-marks
                // value; the submitted score is totalScore itself.
                edit.setText(subQuestion.totalScore);
                submitPigai(paintView, studentIndex, subQuestion, subQuestion.totalScore, subQuestion.totalScore, true, i);
                scrollToNext(linear, i);
                AppUtils.umengEvent(activity, "10008");
            }
        });
        lingfen.setOnClickListener(new OnClickListener() { //0分
            @Override
            public void onClick(View v) {
                // Zero is submitted as the string "0" with next true.
                edit.setText("0");
                submitPigai(paintView, studentIndex, subQuestion, subQuestion.totalScore, "0", true, i);
                scrollToNext(linear, i);
                AppUtils.umengEvent(activity, "10009");
            }
        });
    }

    /**
     * Adds one option view per entry of qAnswerList to the choice row and wires selection; a null
     * qAnswerList leaves the row empty. Each option's tag holds its state: "bg" unselected, "xz"
     * selected.
     */
    private void setupChoiceOptions(final QStudentListBean.SubQListBean subQuestion, View item, final PaintView paintView,
                                    final int studentIndex, final LinearLayout suoze, final LinearLayout linear, final int i) {
        suoze.setVisibility(View.VISIBLE);
        List<String> qAnswerList = subQuestion.qAnswerList;
        if (qAnswerList != null) {
            for (int j = 0; j < qAnswerList.size(); j++) {
                //添加xuanzeview
                LayoutInflater layout = LayoutInflater.from(activity.getApplicationContext());
                // Inflated with suoze for layout parameters but not attached; the option TextView
                // is added explicitly on the next lines.
                item = layout.inflate(R.layout.textview_xuanze, suoze, false);
                TextView textview = (TextView) item.findViewById(R.id.tv_xuanze);
                textview.setTag("bg");
                suoze.addView(textview);
                //如果已经有答案,则给他选择答案
                if (!TextUtils.isEmpty(subQuestion.answer)) {
                    String[] split = subQuestion.answer.split(",");
                    for (String answer : split) {
                        if (answer.equals(qAnswerList.get(j))) {
                            textview.setBackgroundResource(R.drawable.xuanze_l);
                            textview.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_ff8230));
                            textview.setTag("xz");
                        }
                    }
                }
                textview.setText(qAnswerList.get(j));
                textview.setOnClickListener(new OnClickListener() {//选项添加选评点击事件
                    @Override
                    public void onClick(View v) {
                        // Handles a tap, then rebuilds the answer from all selected options and
                        // submits it.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (subQuestion.tkQtypeInner == 2) {//多选题
                            // Multi-select: tapping the unanswered option (text equal to
                            // notDoLabel) clears every other choice, and tapping any other option
                            // clears the unanswered one, so the two never stay selected together.
                            // Tapping a selected option deselects it.
                            if (v.getTag().equals("bg")) {//没选中
                                if (StringUtil.isEquals(((TextView) v).getText().toString(), subQuestion.notDoLabel)) {//这里是不作答
                                    clearSelectedOptions(v);
                                } else {//选了其他选项
                                    // Scans start at child 1, so child 0 of suoze is never read or
                                    // reset as an option.
                                    for (int i = 1; i < suoze.getChildCount(); i++) {
                                        TextView child = (TextView) suoze.getChildAt(i);
                                        if (StringUtil.isEquals(child.getText().toString(), subQuestion.notDoLabel)) {//如果有不作答把它变没选中状态
                                            child.setTag("bg");
                                            child.setBackgroundResource(R.drawable.xuanze_bg);
                                            child.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_black));
                                        }
                                    }
                                }
                                v.setTag("xz");
                                v.setBackgroundResource(R.drawable.xuanze_l);
                                ((TextView) v).setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_ff8230));
                            } else {
                                v.setTag("bg");
                                v.setBackgroundResource(R.drawable.xuanze_bg);
                                ((TextView) v).setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_black));
                            }
                        } else if (subQuestion.tkQtypeInner == 1) {//单选
                            // Single choice: all options are cleared first, so only the tapped one
                            // ends up selected.
                            clearSelectedOptions(v);
                            v.setTag("xz");
                            v.setBackgroundResource(R.drawable.xuanze_l);
                            ((TextView) v).setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_ff8230));
                        }
                        //循环取出选中的答案
                        for (int i = 1; i < suoze.getChildCount(); i++) {
                            // Selected texts are collected in child order and joined with commas,
                            // then the trailing comma is dropped. With A and C selected this gives
                            // "A,C," and then "A,C"; with nothing selected the result is "".
                            TextView child = (TextView) suoze.getChildAt(i);
                            if (child.getTag().equals("xz")) {//说明选中
                                stringBuilder.append(child.getText() + ",");
                            }
                        }
                        //去掉结尾的逗号
                        String answer = stringBuilder.toString().toString().substring(0, stringBuilder.toString().toString().length() == 0 ? 0 : stringBuilder.toString().toString().length() - 1);
                        //发送服务器回调显示待批和已批
                        submitAnswer(paintView, studentIndex, subQuestion, answer, i);
                        // Multi-select stays on the question after each tap, and single choice
                        // moves on; submitAnswer always passes next true, but onPigaiFinished
                        // skips view.adoutNext for multi-select.
                        if (subQuestion.tkQtypeInner != 2) {
                            scrollToNext(linear, i);
                        }
                    }

                    // Resets every selected option to the unselected look; the caller restyles the
                    // tapped view afterwards.
                    private void clearSelectedOptions(View v) {
                        //先初始化所有选择项为未选择
                        for (int i = 1; i < suoze.getChildCount(); i++) {
                            TextView child = (TextView) suoze.getChildAt(i);
                            if (child.getTag().equals("xz")) {//说明选中可能需要处理的
                                child.setTag("bg");
                                child.setBackgroundResource(R.drawable.xuanze_bg);
                                child.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_black));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 跳转到下一题
     */
    private void scrollToNext(LinearLayout linear, int i) {
        // When a next item exists, clicking its tab selects it and shows its paint tools, then the
        // scroll view moves down by this item's height. linear's parent must be a NestedScrollView
        // or the cast fails.
        if (linear.getChildCount() > i + 1) {
            View tab = linear.getChildAt(i + 1);
            View findViewById = tab.findViewById(R.id.sca_pddtv);
            findViewById.performClick();
            NestedScrollView nests = (NestedScrollView) linear.getParent();

            // Scrolls relative to the current position: at scrollY 400 with a 900-pixel item, the
            // target is 1300.
            nests.smoothScrollTo(0, nests.getScrollY() + linear.getChildAt(i).getHeight());
        } else {
            // On the last item its own tab is clicked again, re-selecting it and its paint tools;
            // performClick runs the listener even though the selected tab was made non-clickable.
            View tab = linear.getChildAt(i);
            View findViewById = tab.findViewById(R.id.sca_pddtv);
            findViewById.performClick();
        }
    }

    /**
     * Wires the right, half-right and wrong icons. Each one restyles all three, posts correctRate
     * "1", "0.5" or "0", and moves on.
     */
    private void setupCorrectRateButtons(final QStudentListBean.SubQListBean subQuestion, final PaintView paintView,
                                         final int studentIndex, LinearLayout duicuo, final ImageView img_1, final ImageView img_2, final ImageView img_3, final LinearLayout linear, final int i) {
        duicuo.setVisibility(View.VISIBLE);
        img_1.setOnClickListener(new OnClickListener() {  //对
            @Override
            public void onClick(View v) {
                img_1.setImageResource(R.mipmap.sca_correct_l);
                img_1.setBackgroundResource(R.drawable.correct_100_round);
                img_2.setImageResource(R.mipmap.sca_ban_g);
                // Background resource 0 removes the background, leaving only the grey icon.
                img_2.setBackgroundResource(0);
                img_3.setImageResource(R.mipmap.sca_cuo_g);
                img_3.setBackgroundResource(0);
                //发送服务器回调显示代批和已批
                submitCorrectRate(paintView, studentIndex, subQuestion, "1", i);
                scrollToNext(linear, i);
            }
        });
        img_2.setOnClickListener(new OnClickListener() {  //半对
            @Override
            public void onClick(View v) {
                img_1.setImageResource(R.mipmap.sca_correct_g);
                img_1.setBackgroundResource(0);
                img_2.setImageResource(R.mipmap.sca_ban_l);
                img_2.setBackgroundResource(R.drawable.correct_50_round);
                img_3.setImageResource(R.mipmap.sca_cuo_g);
                img_3.setBackgroundResource(0);
                //发送服务器回调显示代批和已批
                submitCorrectRate(paintView, studentIndex, subQuestion, "0.5", i);
                scrollToNext(linear, i);
            }
        });
        img_3.setOnClickListener(new OnClickListener() {  //错
            @Override
            public void onClick(View v) {
                img_1.setImageResource(R.mipmap.sca_correct_g);
                img_1.setBackgroundResource(0);
                img_2.setImageResource(R.mipmap.sca_ban_g);
                img_2.setBackgroundResource(0);
                img_3.setImageResource(R.mipmap.sca_cuo_l);
                img_3.setBackgroundResource(R.drawable.correct_0_round);
                //发送服务器回调显示代批和已批
                submitCorrectRate(paintView, studentIndex, subQuestion, "0", i);
                scrollToNext(linear, i);
            }
        });
    }

    /**
     * Resets all five rows to the plain background with hidden check marks, then highlights the
     * row for rate. A rate other than 0, 25, 50, 75 or 100 leaves every row reset.
     */
    private void updateRateButtons(final TextView zhenqu_0, final TextView zhenqu_0_aql, final TextView zhenqu_25,
                                   final TextView zhenqu_25_aql, final TextView zhenqu_50, final TextView zhenqu_50_aql, final TextView zhenqu_75,
                                   final TextView zhenqu_75_aql, final TextView zhenqu_100, final TextView zhenqu_100_aql, int rate) {
        zhenqu_0.setBackgroundResource(R.drawable.correct_bg);//背景框
        zhenqu_0_aql.setVisibility(View.INVISIBLE);  //对勾
        zhenqu_25.setBackgroundResource(R.drawable.correct_bg);//背景框
        zhenqu_25_aql.setVisibility(View.INVISIBLE);  //对勾
        zhenqu_50.setBackgroundResource(R.drawable.correct_bg);//背景框
        zhenqu_50_aql.setVisibility(View.INVISIBLE);  //对勾
        zhenqu_75.setBackgroundResource(R.drawable.correct_bg);//背景框
        zhenqu_75_aql.setVisibility(View.INVISIBLE);  //对勾
        zhenqu_100.setBackgroundResource(R.drawable.correct_bg);//背景框
        zhenqu_100_aql.setVisibility(View.INVISIBLE);  //对勾
        switch (rate) {
            case 0:
                zhenqu_0.setBackgroundResource(R.drawable.correct_0);//背景框
                zhenqu_0_aql.setVisibility(View.VISIBLE);  //对勾
                break;
            case 25:
                zhenqu_25.setBackgroundResource(R.drawable.correct_25);//背景框
                zhenqu_25_aql.setVisibility(View.VISIBLE);  //对勾
                break;
            case 50:
                zhenqu_50.setBackgroundResource(R.drawable.correct_50);//背景框
                zhenqu_50_aql.setVisibility(View.VISIBLE);  //对勾
                break;
            case 75:
                zhenqu_75.setBackgroundResource(R.drawable.correct_75);//背景框
                zhenqu_75_aql.setVisibility(View.VISIBLE);  //对勾
                break;
            case 100:
                zhenqu_100.setBackgroundResource(R.drawable.correct_100);//背景框
                zhenqu_100_aql.setVisibility(View.VISIBLE);  //对勾
                break;
        }
    }

    /**
     * Restores a graded non-choice item from server data: the right/wrong row is hidden, and
     * either the score field is filled from score or the rate panel shows the row matching
     * correctRate. Choice items and ungraded items (correctRate -1) are left as built.
     */
    private void applyCorrectedState(QStudentListBean.SubQListBean subQuestion, View item, LinearLayout duicuo, LinearLayout fehshu, LinearLayout zhenqu) {
        if (subQuestion.correctRate != -1) {
            subQuestion.isPigai = true;//如果后台返回数据有正确率，则批改过。
        }
        //如果是选择题，则不回显已批的东西
        if (subQuestion.tkQtypeInner == 1 || subQuestion.tkQtypeInner == 2) {
        } else {//其他题型
            //如果正确率为-1,则没有批改过
            if (subQuestion.correctRate == -1) {
            } else {
                duicuo.setVisibility(View.GONE);
                //填空题
                if (subQuestion.totalScore != null) {
                    fehshu.setVisibility(View.VISIBLE);
                    EditText edit = (EditText) item.findViewById(R.id.sca_fen_edit);
                    // Shows score as sent by the server; setText fires the TextWatcher that
                    // setupScoreInput added to this field earlier.
                    edit.setText(subQuestion.score);
                } else {
                    final TextView zhenqu_0 = (TextView) item.findViewById(R.id.sca_zql_0);  //0%层
                    final TextView zhenqu_0_aql = (TextView) item.findViewById(R.id.sca_aql_round_0);//0%对勾
                    final TextView zhenqu_25 = (TextView) item.findViewById(R.id.sca_zql_25);  //25%层
                    final TextView zhenqu_25_aql = (TextView) item.findViewById(R.id.sca_aql_round_25);//25%对勾
                    final TextView zhenqu_50 = (TextView) item.findViewById(R.id.sca_zql_50);  //50%层
                    final TextView zhenqu_50_aql = (TextView) item.findViewById(R.id.sca_aql_round_50);//50%对勾
                    final TextView zhenqu_75 = (TextView) item.findViewById(R.id.sca_zql_75);  //75%层
                    final TextView zhenqu_75_aql = (TextView) item.findViewById(R.id.sca_aql_round_75);//75%对勾
                    final TextView zhenqu_100 = (TextView) item.findViewById(R.id.sca_zql_100);  //100%层
                    final TextView zhenqu_100_aql = (TextView) item.findViewById(R.id.sca_aql_round_100);//100%对勾
                    zhenqu.setVisibility(View.VISIBLE);
                    // Restored rates are matched as whole percents 0, 25, 50, 75 and 100; a value
                    // outside these cases shows the panel with no row highlighted.
                    switch (subQuestion.correctRate) {
                        case 0:
                            updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                                    zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 0);
                            break;
                        case 25:
                            updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                                    zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 25);
                            break;
                        case 50:
                            updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                                    zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 50);
                            break;
                        case 75:
                            updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                                    zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 75);
                            break;
                        case 100:
                            updateRateButtons(zhenqu_0, zhenqu_0_aql, zhenqu_25, zhenqu_25_aql,
                                    zhenqu_50, zhenqu_50_aql, zhenqu_75, zhenqu_75_aql, zhenqu_100, zhenqu_100_aql, 100);
                            break;
                    }
                }
            }
        }
    }

    /*
     * 填空题提交发送服务器
     * @param paintView
     * @param studentIndex
     * @param subQuestion
     * @param score
     * @param output
     */
    private void submitPigai(PaintView paintView, final int studentIndex, final QStudentListBean.SubQListBean subQuestion, String score, String output, boolean next, int i) {
        // The drawing is attached only when at least one shape was drawn; otherwise the multipart
        // part stays null.
        okhttp3.MultipartBody.Part part = null;
        if (paintView.getmDrawShapes().size() > 0) {
            Bitmap bitmap = paintView.getBitmap(false);//在合并之前的bitmap
            part = FileManager.bitmapToBodyPart(bitmap);
        }
        // Request type 2 carries the tag "studentId#-#studentIndex" (e.g. "s17#-#3").
        // onRtnCodeSuccess forwards it to view.updataList, and loadAnswersForStudent can split the
        // student id back out of it.
        subscribe2(TeacherAPI.sendPigai.newInstance(activity.schoolId, students.get(studentIndex).stuno,
                        subQuestion.studentId, homeworkId, subQuestion.qId)
                        .comment(subQuestion.tell ? 1 : 0)
                        .excellent(subQuestion.like ? 1 : 0)
                        .totalScore(score, output)
                        .sendPostPigai(app.getTeacherAPI(), part),
                2, subQuestion.studentId + "#-#" + studentIndex);
        // Local graded state is updated as soon as the request is handed to subscribe2, without
        // waiting for onRtnCodeSuccess. next comes from the caller and is false for focus-loss
        // submissions.
        onPigaiFinished(subQuestion, studentIndex, next, i);
    }

    /**
     * Sends a choice answer string instead of a score or rate; otherwise the request is built the
     * same way as in submitPigai.
     */
    private void submitAnswer(PaintView paintView, final int studentIndex, final QStudentListBean.SubQListBean subQuestion,
                              String output, int i) {
        okhttp3.MultipartBody.Part part = null;
        if (paintView.getmDrawShapes().size() > 0) {
            Bitmap bitmap = paintView.getBitmap(false);//在合并之前的bitmap
            part = FileManager.bitmapToBodyPart(bitmap);
        }
        subscribe2(TeacherAPI.sendPigai.newInstance(activity.schoolId, students.get(studentIndex).stuno, subQuestion.studentId, homeworkId, subQuestion.qId)
                        .comment(subQuestion.tell ? 1 : 0)
                        .excellent(subQuestion.like ? 1 : 0)
                        .answer(output)
                        .sendPostPigai(app.getTeacherAPI(), part),
                2, subQuestion.studentId + "#-#" + studentIndex);
        //如果点击选项也算点击下一道的话;就用这个回调
        onPigaiFinished(subQuestion, studentIndex, true, i);
    }

    /*
     * 正误提交发送服务器
     * @param paintView
     * @param studentIndex
     * @param subQuestion
     * @param s
     */
    private void submitCorrectRate(PaintView paintView, final int studentIndex, final QStudentListBean.SubQListBean subQuestion, String s, int i) {
        // Posts a correct-rate fraction; the callers pass "0", "0.25", "0.5", "0.75" or "1".
        Bitmap bitmap = null;
        okhttp3.MultipartBody.Part part = null;
        if (paintView.getmDrawShapes().size() > 0) {
            bitmap = paintView.getBitmap(false);//在合并之前的bitmap
            part = FileManager.bitmapToBodyPart(bitmap);
        }
        subscribe2(TeacherAPI.sendPigai.newInstance(activity.schoolId, students.get(studentIndex).stuno,
                        subQuestion.studentId, homeworkId, subQuestion.qId)
                        .comment(subQuestion.tell ? 1 : 0)
                        .excellent(subQuestion.like ? 1 : 0)
                        .correctRate(s)
                        .sendPostPigai(app.getTeacherAPI(), part),
                2, subQuestion.studentId + "#-#" + studentIndex);
        onPigaiFinished(subQuestion, studentIndex, true, i);
    }

    /**
     * Sends only the comment and excellent flags, with no drawing and no grade, and does not
     * change the graded counts; the like and tell toggles use it.
     */
    public void submitPigaiWithoutImage(final int studentIndex, final QStudentListBean.SubQListBean subQuestion, int i) {
        okhttp3.MultipartBody.Part part = null;
        subscribe2(TeacherAPI.sendPigai.newInstance(activity.schoolId, students.get(studentIndex).stuno, subQuestion.studentId, homeworkId, subQuestion.qId)
                        .comment(subQuestion.tell ? 1 : 0)
                        .excellent(subQuestion.like ? 1 : 0)
                        .sendPostPigai(app.getTeacherAPI(), part),
                2, subQuestion.studentId + "#-#" + studentIndex);
    }

    /**
     * Marks sub-question i of the student as graded and recounts how many students have every
     * sub-question graded, for view.updatayipigai. It calls view.adoutNext when this student is
     * finished, next is true and the question is not multi-select.
     */
    private void onPigaiFinished(final QStudentListBean.SubQListBean subQuestion, final int studentIndex, boolean next, int i) {
        //成功批好的个数  刷新界面的待批数和已批数
        int _count = 0;
        // Marks both by index and through the object. After a type-100 response swaps subQList,
        // the object captured by the listeners is no longer in the list, and only the indexed
        // write keeps the count correct.
        students.get(studentIndex).subQList.get(i).isPigai = true;
        subQuestion.isPigai = true;
        // A student with an empty subQList counts as fully graded. Example: with three students
        // where only the second still has an ungraded sub-question, the count is 2.
        for (int j = 0; j < students.size(); j++) {
            boolean isAllpigai = true;
            QStudentListBean studentListBean = students.get(j);//每一个学生
            for (int l = 0; l < studentListBean.subQList.size(); l++) {//小题
                if (!studentListBean.subQList.get(l).isPigai) {
                    isAllpigai = false;
                    break;
                }
            }
            if (isAllpigai) {
                _count += 1;
            }
        }
        view.updatayipigai(_count);
        //是否全部批好自动跳转
        boolean allPigai = true;
        //如果当前已经批阅，则检测是否需要跳转到下一题
        for (QStudentListBean.SubQListBean temp : students.get(studentIndex).subQList) {
            if (temp.isPigai) continue;
            else {
                allPigai = false;
                break;
            }
        }
        if (allPigai && next) {
            //判断subQuestion.tkQtypeInner == 2 多选题
            if (subQuestion.tkQtypeInner != 2) {
                view.adoutNext();
            }
        }
    }

    private void setupLikeTell(final QStudentListBean.SubQListBean subQuestion, ImageView likeImage, ImageView tellImage,
                               TextView likeText, TextView tellText, final int studentIndex, int i) {
        // Choice types hide the like and tell controls and get no click handlers.
        if (subQuestion.tkQtypeInner == 1 || subQuestion.tkQtypeInner == 2) {
            likeImage.setVisibility(View.GONE);
            tellImage.setVisibility(View.GONE);
            likeText.setVisibility(View.GONE);
            tellText.setVisibility(View.GONE);
        } else {
            //进来不要默认打勾
            if (subQuestion.correctRate == -1) {
                // Ungraded items start with both controls off on screen; the like and tell flags
                // in the bean are not reset here.
                setLikeState(likeImage, likeText, false);
                setTellState(tellImage, tellText, false);
            } else {
                // For graded items tagBit selects the state: "1000000000" like only, "0100000000"
                // tell only, "1100000000" both, any other value neither. An empty tagBit leaves
                // the icons and the flags untouched.
                if (!TextUtils.isEmpty(subQuestion.tagBit)) {
                    if (subQuestion.tagBit.equals("1000000000")) {//巧标
                        setLikeState(likeImage, likeText, true);
                        setTellState(tellImage, tellText, false);
                        subQuestion.like = true;
                        subQuestion.tell = false;
                    } else if (subQuestion.tagBit.equals("0100000000")) {//要讲
                        setTellState(tellImage, tellText, true);
                        setLikeState(likeImage, likeText, false);
                        subQuestion.tell = true;
                        subQuestion.like = false;
                    } else if (subQuestion.tagBit.equals("1100000000")) {//巧标+要讲
                        setLikeState(likeImage, likeText, true);
                        setTellState(tellImage, tellText, true);
                        subQuestion.tell = true;
                        subQuestion.like = true;
                    } else {//没点选
                        setLikeState(likeImage, likeText, false);
                        setTellState(tellImage, tellText, false);
                        subQuestion.tell = false;
                        subQuestion.like = false;
                    }
                }
            }
            bindLikeTellClicks(subQuestion, likeImage, tellImage, likeText, tellText, studentIndex, i);
        }
    }

    private void bindLikeTellClicks(final QStudentListBean.SubQListBean subQuestion, final ImageView likeImage, final ImageView tellImage,
                                    final TextView likeText, final TextView tellText, final int studentIndex, final int i) {
        likeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles like, shows a toast with 0 for off and 1 for on, and posts the new flags
                // through submitPigaiWithoutImage.
                if (subQuestion.like) {
                    setLikeState(likeImage, likeText, false);
                    subQuestion.like = false;
                    BlockUtil.showExcellentAnswerToast(0);
                } else {
                    setLikeState(likeImage, likeText, true);
                    subQuestion.like = true;
                    BlockUtil.showExcellentAnswerToast(1);
                }
                //增加一个巧标上传
                submitPigaiWithoutImage(studentIndex, subQuestion, i);
                AppUtils.umengEvent(activity, "10006");
            }
        });
        likeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon reuses the text's handler, so both toggle the same flag.
                likeText.performClick();
            }
        });
        tellText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles tell the same way, with BlockUtil.showNeedCommentToast.
                if (subQuestion.tell) {
                    setTellState(tellImage, tellText, false);
                    subQuestion.tell = false;
                    //要讲，不许讲的 -- 图片改变
                    BlockUtil.showNeedCommentToast(0);
                } else {
                    setTellState(tellImage, tellText, true);
                    subQuestion.tell = true;
                    BlockUtil.showNeedCommentToast(1);
                }
                //增加一个要讲的上传面批
                submitPigaiWithoutImage(studentIndex, subQuestion, i);
                AppUtils.umengEvent(activity, "10007");
            }
        });
        tellImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tellText.performClick();
            }
        });
    }

    /**
     * true shows the sca_buxujian icon with accent-coloured text; false shows sca_xujian with grey
     * text.
     */
    private void setTellState(ImageView tellImage, TextView tellText, boolean flag) {
        if (flag) {
            tellImage.setImageResource(R.mipmap.sca_buxujian);//不需要
            tellText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_25c4a5));
        } else {
            tellImage.setImageResource(R.mipmap.sca_xujian);//需要
            tellText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_grey_cccccc));
        }
    }

    /**
     * true lights the like icon and its text; false greys both.
     */
    private void setLikeState(ImageView likeImage, TextView likeText, boolean flag) {
        if (flag) {//要，点亮
            likeImage.setImageResource(R.mipmap.sac_link);
            likeText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_25c4a5));
        } else {//不需要，变回灰色
            likeImage.setImageResource(R.mipmap.sca_nolink);
            likeText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.fyt_grey_cccccc));
        }
    }

    /**
     * 设置画笔
     */
    private void setupPaintTools(View item, final PaintView paintView) {
        final ImageView goback = (ImageView) item.findViewById(R.id.paint_goback);
        final ImageView delete = (ImageView) item.findViewById(R.id.paint_deleteall);
        final ImageView size = (ImageView) item.findViewById(R.id.paint_size);
        // Opaque red in ARGB, with a stroke width of 3.
        paintView.setColor(0xffff0000);//笔的颜色
        paintView.setStrokeWidth(3);//笔的宽度
        goback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // undo and clear act on this item's drawing only; getmDrawShapes, checked before
                // each submit, decides whether a drawing is uploaded.
                paintView.undo();
                AppUtils.umengEvent(activity, "10004");
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.clear();
                AppUtils.umengEvent(activity, "10005");
            }
        });
        // The size button only records an event; the stroke width stays 3.
        size.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.umengEvent(activity, "10003");
            }
        });
    }

    /**
     * Picks the image source. Ungraded items build it from the xy data or from imgUrl; graded
     * items prefer q2ImgUrl and fall back to the same path when it is empty.
     */
    private void loadQuestionImage(final QStudentListBean.SubQListBean subQuestion, final PaintView paintView, RelativeLayout paintc, final int studentIndex) {
        if (subQuestion.correctRate == -1) {//未批改时
            try {
                // Only this ungraded path catches exceptions from loadXyImage; the graded fallback
                // below does not.
                loadXyImage(subQuestion, paintView, paintc, studentIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //如果批改后返回的map图片有，则加载，没有，则加载批改前的图片
            if (!TextUtils.isEmpty(subQuestion.q2ImgUrl)) {//如果批改后返回的map图片有，则加载
                loadImageToPaint(activity.getApplicationContext(), subQuestion.q2ImgUrl, paintView, paintc);
            } else {//如果批改后返回的map图片没，则加载批改前的图片
                loadXyImage(subQuestion, paintView, paintc, studentIndex);
            }
        }
    }

    private void loadXyImage(final QStudentListBean.SubQListBean subQuestion, final PaintView paintView, RelativeLayout paintc, int studentIndex) {
        // With imgKind 1 the image is built from regions of source images: a single entry with
        // exactly one region is cropped by XyCropTask, and anything else is combined by
        // XyMergeTask. Other kinds load imgUrl directly.
        if (subQuestion.imgKind == 1) {//需要合并 或者截图
            //判断当前是否是只带一个坐标的单张图片
            if (subQuestion.xyjson.size() == 1 && subQuestion.xyjson.get(0).xy != null && subQuestion.xyjson.get(0).xy.size() == 1) {
                new XyCropTask(paintView, paintc, subQuestion.xyjson.get(0).xy.get(0), studentIndex).execute(subQuestion);//线程内截图
            } else {//需要合并图片
                new XyMergeTask(paintView, paintc).execute(subQuestion);//线程内合并
            }
        } else {
            loadImageToPaint(activity.getApplicationContext(), subQuestion.imgUrl, paintView, paintc);
        }
    }

    /**
     * 放大1.5倍后按最大宽度缩放图片
     */
    private Bitmap scaleBitmap(Bitmap bitmap, RelativeLayout rlqpai, int realWidth, int realHeight) {
        // Enlarges by 1.5, then caps the width at maxImageWidth while keeping the aspect ratio.
        // With maxImageWidth 936, 400x300 becomes 600x450, and 800x400 would be 1200 wide, so it
        // becomes 936x468. The long cast keeps maxImageWidth * realHeight from overflowing int.
        int width = (int) (realWidth * 1.5);
        int heigth = (int) (realHeight * 1.5);
        if (width > maxImageWidth) {
            heigth = (int) ((long) maxImageWidth * realHeight / realWidth);
            width = maxImageWidth;
        }
        bitmap = net.ralsavik.paintview.util.BitmapUtils.scale(bitmap, width, heigth);
        // Also makes the drawing container taller when the scaled image is taller than dp_266.
        adjustLayoutHeight(bitmap, rlqpai);
        return bitmap;
    }

    /**
     * Reached from each task's doInBackground, so the layout change is posted to the main Looper.
     * Heights at or below dp_266 leave the container as it is.
     */
    private void adjustLayoutHeight(Bitmap bitmap, final RelativeLayout rlqpai) {
        //如果大于266动态设置高度
        int height = bitmap.getHeight();
        if (height > (int) activity.getResources().getDimension(R.dimen.dp_266)) {
            // LinearLayout.LayoutParams means the container's parent must be a LinearLayout; the
            // width matches the parent and the height equals the bitmap height in pixels.
            final android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    rlqpai.setLayoutParams(layoutParams);
                }
            });
        }
    }

    private void setupQuestionTab(final View item, int i, final ArrayList<TextView> tabs, final ArrayList<LinearLayout> paintLayouts, final ArrayList<TextView> quessionNums) {
        final TextView tab = (TextView) item.findViewById(R.id.sca_pddtv);
        final LinearLayout paintLayout = (LinearLayout) item.findViewById(R.id.sca_paintutil_linear);
        // The label uses i + 1 because i is zero-based, so the first item reads "第1小题".
        final TextView quessionNum = (TextView) item.findViewById(R.id.item_tihao);
        //小题几
        quessionNum.setText("第" + (i + 1) + "小题");
        tabs.add(tab);
        paintLayouts.add(paintLayout);
        quessionNums.add(quessionNum);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the tabs collected for this page; the tapped tab becomes
                // non-clickable so it cannot be selected twice.
                for (TextView tempTab : tabs) {//初始化所有为没有点击
                    tempTab.setClickable(true);
                    //图片选项变成没被选中
                    tempTab.setBackgroundResource(R.drawable.shape_f2f2f2);
                }
                v.setClickable(false);
                //图片选项变成被选中
                v.setBackgroundResource(R.drawable.shape_orange);
                // paintLayout's own listener hides every paint bar of the page and shows this one,
                // so only this tool bar stays visible.
                paintLayout.performClick();//默认让画笔显示
                // quessionNum gets no click listener in this method.
                quessionNum.performClick();
            }
        });
        paintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LinearLayout layout : paintLayouts) {//初始化所有为没有点击
                    layout.setVisibility(View.GONE);
                }
                //图片选项变成被选中
                v.setVisibility(View.VISIBLE);
            }
        });
        // The first item built after createItemView resets isFirstItem starts selected with its
        // tools visible; every later item starts unselected with its tools hidden.
        if (isFirstItem) {
            tab.setClickable(false);
            tab.setBackgroundResource(R.drawable.shape_orange);
            paintLayout.setVisibility(View.VISIBLE);//画笔跟随显示
            isFirstItem = false;
        } else {
            tab.setClickable(true);
            tab.setBackgroundResource(R.drawable.shape_f2f2f2);
            paintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Sent on destroy, paired with the CorrectView_UPDATE_DUICUO broadcasts sent on mode
        // changes.
        activity.sendBroadcast(new Intent("CorrectView_UNREGISTER_DUICUO"));
    }

    /**
     * Scales a bitmap already loaded by Glide off the main thread, then hands it to the paint view
     * on the main thread.
     */
    class BitmapLoadTask extends AsyncTask<Bitmap, Void, Bitmap> {
        PaintView paintView;
        RelativeLayout rlqpai;

        public BitmapLoadTask(PaintView paintView, RelativeLayout rlqpai) {
            super();
            this.paintView = paintView;
            this.rlqpai = rlqpai;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // scaleBitmap uses the bitmap's own size and may post a change to the container's
            // height.
            return scaleInBackground(params);
        }

        protected Bitmap scaleInBackground(Bitmap... params) {
            Bitmap bitmap = params[0];
            return scaleBitmap(bitmap, rlqpai, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onBitmapReady(bitmap);
        }

        protected void onBitmapReady(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // onPostExecute runs on the main thread, where the paint view may be updated.
            paintView.setBitmap(bitmap, false);//跟着改变的
            if (bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
    }

    /**
     * Downloads the source image of a single-region sub-question, crops its region in the
     * background and shows the result.
     */
    class XyCropTask extends AsyncTask<QStudentListBean.SubQListBean, Void, Bitmap> {
        PaintView paintView;
        /**
         * The only region of the sub-question, chosen by loadXyImage.
         */
        QStudentListBean.SubQListBean.XyjsonBean.XyBean xyBean;
        RelativeLayout rlqpai;
        int studentIndex;
        int i = 1;

        public XyCropTask(PaintView paintView, RelativeLayout rlqpai, QStudentListBean.SubQListBean.XyjsonBean.XyBean xyBean, int studentIndex) {
            super();
            this.paintView = paintView;
            this.xyBean = xyBean;
            this.rlqpai = rlqpai;
            this.studentIndex = studentIndex;
        }

        @Override
        protected Bitmap doInBackground(QStudentListBean.SubQListBean... params) {
            return cropInBackground(params);
        }

        protected Bitmap cropInBackground(QStudentListBean.SubQListBean... params) {
            synchronized (params) {
                //按URL取图
                Bitmap bitmap = ImageLoaderControl.getBitmapAndToSd(activity.getApplicationContext(), params[0].xyjson.get(0).imgurl);
                //返回裁剪好的Bitmap
                Bitmap cutBitmap = ImageUtil.getXyBitmap(bitmap, xyBean.x, xyBean.y, xyBean.w, xyBean.h);
                // The crop takes x, y, w and h of xyBean from the image fetched by
                // getBitmapAndToSd on this background thread; a null crop returns null, and
                // onCropReady then leaves the paint view untouched.
                if (cutBitmap == null) {
                    return null;
                } else {
                    // Scaling uses the region's w and h, not the cropped bitmap's measured size.
                    cutBitmap = scaleBitmap(cutBitmap, rlqpai, xyBean.w, xyBean.h); //按比例缩放
                    //统计该学生只带一个坐标的单图小题数
                    if (students.get(studentIndex).inSize == 0) {
                        // Runs only while inSize is still 0. It counts sub-questions with imgKind
                        // 1, a single entry with one region and no q2ImgUrl; three such questions
                        // give inSize 3.
                        List<QStudentListBean.SubQListBean> smallQuestions = students.get(studentIndex).subQList;
                        for (int j = 0; j < smallQuestions.size(); j++) {
                            if (smallQuestions.get(j).imgKind == 1 && smallQuestions.get(j).xyjson.size() == 1 &&
                                    smallQuestions.get(j).xyjson.get(0).xy != null && smallQuestions.get(j).xyjson.get(0).xy.size() == 1 && TextUtils.isEmpty(smallQuestions.get(j).q2ImgUrl)) {
                                students.get(studentIndex).inSize++;
                            }
                        }
                    }

                    // Each successful crop adds 1, so with inSize 3, loadSize reaches 3 after
                    // three crops.
                    students.get(studentIndex).loadSize += 1;
                    if ((students.get(studentIndex).loadSize == students.get(studentIndex).inSize)) {
                    }
                }
                return cutBitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onCropReady(bitmap);
        }

        protected void onCropReady(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                paintView.setBitmap(bitmap, false);//跟着改变的
            }
        }
    }

    /**
     * Builds one bitmap from several images and regions in the background and sets it on the paint
     * view.
     */
    class XyMergeTask extends AsyncTask<QStudentListBean.SubQListBean, Void, Bitmap> {

        PaintView paintView;
        RelativeLayout rlqpai;
        /**
         * Holds the merged image across loop iterations; each task starts from null.
         */
        Bitmap mergedBitmap;

        public XyMergeTask(PaintView paintView, RelativeLayout rlqpai) {
            super();
            mergedBitmap = null;
            this.paintView = paintView;
            this.rlqpai = rlqpai;
        }

        @Override
        protected Bitmap doInBackground(QStudentListBean.SubQListBean... params) {
            return mergeInBackground(params);//OOM
        }

        protected Bitmap mergeInBackground(QStudentListBean.SubQListBean... params) {
            // Flattens xyjson to one entry per region. An image with no xy list adds one entry
            // with no region, and one with an empty list adds none. Example: A with [r1], B with
            // [r2, r3] and C with null give (A,r1), (B,r2), (B,r3), (C,none).
            List<MyXyjsonBean> myDatas = new ArrayList<>();
            for (QStudentListBean.SubQListBean.XyjsonBean subQbean : params[0].xyjson) {
                MyXyjsonBean myXyjsonBean = new MyXyjsonBean();
                myXyjsonBean.imgurl = subQbean.imgurl;
                if (subQbean.xy != null) {
                    if (subQbean.xy.size() == 1) {
                        myXyjsonBean.xyBean = subQbean.xy.get(0);
                        myDatas.add(myXyjsonBean);
                    } else {
                        for (int k = 0; k < subQbean.xy.size(); k++) {
                            MyXyjsonBean myXyjsonBean1 = new MyXyjsonBean();
                            myXyjsonBean1.imgurl = subQbean.imgurl;
                            myXyjsonBean1.xyBean = subQbean.xy.get(k);
                            myDatas.add(myXyjsonBean1);
                        }
                    }
                } else {
                    myDatas.add(myXyjsonBean);
                }
            }

            // Each entry's image is fetched in turn, and failed downloads are skipped. The first
            // usable entry starts mergedBitmap, and every later one is joined to it with
            // ImageUtil.addBitmapTowToOne2. Each piece is cropped first when it has a region and
            // then scaled by BlockUtil.scaleBitmapToScreen.
            for (int i = 0; i < myDatas.size(); i++) {
                MyXyjsonBean subxyjsonBean = myDatas.get(i);
                //返回bitmap
                Bitmap bitmap = ImageLoaderControl.getBitmapAndToSd(activity.getApplicationContext(), subxyjsonBean.imgurl);
                if (bitmap != null) {
                    if (mergedBitmap == null) {
                        if (subxyjsonBean.xyBean != null) {
                            mergedBitmap = BlockUtil.scaleBitmapToScreen(activity,
                                    ImageUtil.getXyBitmap(bitmap, subxyjsonBean.xyBean.x, subxyjsonBean.xyBean.y, subxyjsonBean.xyBean.w, subxyjsonBean.xyBean.h));
                        } else {
                            mergedBitmap = BlockUtil.scaleBitmapToScreen(activity, bitmap);
                        }
                    } else if (subxyjsonBean.xyBean != null) {
                        mergedBitmap = ImageUtil.addBitmapTowToOne2(mergedBitmap, BlockUtil.scaleBitmapToScreen(activity,
                                ImageUtil.getXyBitmap(bitmap, subxyjsonBean.xyBean.x, subxyjsonBean.xyBean.y, subxyjsonBean.xyBean.w, subxyjsonBean.xyBean.h)));
                    } else {
                        mergedBitmap = ImageUtil.addBitmapTowToOne2(mergedBitmap, BlockUtil.scaleBitmapToScreen(activity, bitmap));
                    }
                }
            }
            //调整画笔图层的大小
            if (mergedBitmap != null) {
                // Only a non-null result resizes the container; if no image loaded, null is
                // returned and onMergedBitmapReady leaves the paint view as it was.
                adjustLayoutHeight(mergedBitmap, rlqpai);
            }
            return mergedBitmap;//合并图片
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onMergedBitmapReady(bitmap);
        }

        protected void onMergedBitmapReady(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                paintView.setBitmap(bitmap, false);//跟着改变的
                if (bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (mergedBitmap != null && mergedBitmap.isRecycled()) {
                    mergedBitmap.isRecycled();
                    mergedBitmap = null;
                }
            }
        }
    }  //合并图片

    /**
     * 显示小题的图片 规定paintView的宽和高
     *
     * @param context
     * @param imgUrl
     * @param paintView
     */
    public void loadImageToPaint(final Context context, String imgUrl,
                                 final PaintView paintView, final RelativeLayout rlqpai) {
        // Integer.MIN_VALUE is Glide's original-size value, so the bitmap arrives unscaled and
        // DiskCacheStrategy.SOURCE caches the original download; sizing is left to BitmapLoadTask.
        com.bumptech.glide.Glide.with(context).load(imgUrl).asBitmap().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                //缓存全尺寸
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new com.bumptech.glide.request.target.SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                        showBitmap((Bitmap) resource, glideAnimation);
                    }

                    public void showBitmap(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {
                            // Scaling is moved to a background task; the scaled result, not this
                            // resource, goes to the paint view.
                            new BitmapLoadTask(paintView, rlqpai).execute(resource);
                            if (resource.isRecycled()) {
                                resource.recycle();
                            }
                        }
                    }
                });

    }

    /**
     * Same request setup as loadImageToPaint, but the caller's target receives the bitmap
     * directly.
     */
    public void loadImageInto(Context context, String imgurl, com.bumptech.glide.request.target.SimpleTarget target) {

        com.bumptech.glide.Glide.with(context).load(imgurl).asBitmap().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(target);
    }

    /**
     * Returns the presenter's own list, not a copy; it is null before the first load.
     */
    public ArrayList<QStudentListBean> getStudents() {
        return students;
    }
}
