/*
 * Shows every student's answers to one question as a flat list of sub-questions, lets a teacher
 * mark them, then moves on to the next question of the same progress group. newInstance packs the
 * ids and titles into arguments; onActivityCreated unpacks them, creates StudentAnswerPresenter
 * and asks it to load answers, while showStudents and hideStudents are the StudentListView
 * callbacks that fill the list and advance. The fpc_next button either auto-marks every unmarked
 * non-choice item using the correctMode read from shared preferences, or checks that nothing is
 * left unmarked, before hideStudents moves qIndex forward. A null studentId means teacher mode
 * throughout.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.req.QuestionItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.StudentAnswerPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.view.StudentListView;

import org.greenrobot.eventbus.Subscribe;

public class PeopleCorrectFragment extends BaseFragment implements StudentListView {


    @BindView(R.id.pc_recyclerview)
    RecyclerView pc_recyclerview;
    @BindView(R.id.fpc_next)
    TextView fpc_next;//下一步
    PeopleCorrectAdapter adapter;

    @BindView(R.id.acl_title)
    TextView acl_title;
    @BindView(R.id.acl_qyname)
    TextView acl_qyname;

    public String workId;
    public String classId;
    public String ksId;
    public String qId;
    public String sdId = null;
    public String studentId = null;
    /**
     * 1 marks unmarked items correct, 0 marks them wrong, -1 means no bulk marking; only
     * updateNextButton sets it.
     */
    public int correctMode = -1;

    @BindView(R.id.fpc_tv_count)
    TextView fpc_tv_count;//数量
    @BindView(R.id.fpc_tv_start)
    TextView fpc_tv_start;
    @BindView(R.id.fpc_tv_end)
    TextView fpc_tv_end;

    ArrayList<QStudentListBean> students;

    StudentAnswerPresenter presenter;

    /**
     * position is the index of qId within qProgressList.qList; hideStudents increments it to reach
     * the next question, and onActivityCreated reads it back with -1 as default.
     */
    public static PeopleCorrectFragment newInstance(String workId, String classId, String ksid, String qId, String sdid, String studentId, String qtitle, String qyName, WorkProgressBean.QProgressListBean qProgressList, int position) {
        PeopleCorrectFragment f = new PeopleCorrectFragment();
        Bundle args = new Bundle();
        args.putString(MainCorrectActivity.EXTRA_WORKID, workId);
        args.putString(MainCorrectActivity.EXTRA_CLASSID, classId);
        args.putString(MainCorrectActivity.EXTRA_KSID, ksid);
        args.putString(MainCorrectActivity.EXTRA_QID, qId);
        args.putString(MainCorrectActivity.EXTRA_SDID, sdid);
        args.putString(MainCorrectActivity.EXTRA_STUDENTID, studentId);
        args.putString(MainCorrectActivity.EXTRA_QTITLE, qtitle);
        args.putString(MainCorrectActivity.EXTRA_QYNAME, qyName);
        args.putSerializable(MainCorrectActivity.LIST_BEANS, qProgressList);
        args.putInt(MainCorrectActivity.EXTRA_POS, position);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_correct, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sub-questions of all loaded students in one list, rebuilt by each showStudents and counted
     * by updateCount.
     */
    List<QStudentListBean.SubQListBean> subQList;

    WorkProgressBean.QProgressListBean progressBean;
    int qIndex;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取传递值
        Bundle args = getArguments();
        args.getString(MainCorrectActivity.EXTRA_WORKID);
        workId = args.getString(MainCorrectActivity.EXTRA_WORKID);
        classId = args.getString(MainCorrectActivity.EXTRA_CLASSID);
        ksId = args.getString(MainCorrectActivity.EXTRA_KSID);
        qId = args.getString(MainCorrectActivity.EXTRA_QID);
        sdId = args.getString(MainCorrectActivity.EXTRA_SDID);
        studentId = args.getString(MainCorrectActivity.EXTRA_STUDENTID);

        String qtitle = args.getString(MainCorrectActivity.EXTRA_QTITLE);
        String qyName = args.getString(MainCorrectActivity.EXTRA_QYNAME);

        bindTitles(qtitle, qyName);

        // progressBean and qIndex must be read before updateNextButton below, which compares
        // qIndex with the last index of progressBean.qList.
        progressBean = (WorkProgressBean.QProgressListBean) args.getSerializable(MainCorrectActivity.LIST_BEANS);
        qIndex = args.getInt(MainCorrectActivity.EXTRA_POS, -1);

        // Created before the adapter because the adapter is constructed with the presenter.
        presenter = new StudentAnswerPresenter(this);
        presenter.loadStudentAnswers(workId, classId, ksId, qId, sdId, studentId);

        pc_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PeopleCorrectAdapter(getContext(), presenter, this);
        adapter.setActivity(getActivity());
        pc_recyclerview.setAdapter(adapter);

        updateNextButton();
    }

    @OnClick({R.id.sca_look_answer, R.id.fpc_next})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.fpc_next:
                if (adapter == null)
                    break;
                List<QStudentListBean.SubQListBean> list = adapter.getItems();
                // Bulk marking runs only with an active mode and a non-empty list; otherwise the
                // branch below just looks for leftovers.
                if (CollectionUtils.isNotEmpty(list) && correctMode != -1) {
                    //相当于，送交服务器，参数，一个是集合,正确为1，错误为0
                    List<com.renvatec.network.vo.req.QuestionItem> list2 = new ArrayList<com.renvatec.network.vo.req.QuestionItem>();
                    for (int i = 0; i < list.size(); i++) {
                        QStudentListBean.SubQListBean bean = list.get(i);
                        // Choice types (tkQtypeInner 1 or 2) are never auto-marked; the loop only
                        // records the first unmarked one so hideStudents can scroll there.
                        if (bean.tkQtypeInner == 1 || bean.tkQtypeInner == 2) {
                            //在这里首先检测应该跳转到第几个选择
                            if (firstUnmarkedChoice == -1 && bean.correctRate == -1)
                                firstUnmarkedChoice = i;
                        } else {
                            if (bean.correctRate == -1) {//不是选择题，且未批改，需要自动标记
                                // Items with a totalScore get a score instead of a right/wrong
                                // flag: the full totalScore in mode 1, the string "0" in mode 0.
                                if (bean.totalScore != null) {//按分数批改
                                    list2.add(markItemWithScore(bean, correctMode == 1 ? bean.totalScore : "0"));
                                } else {//按对错批改
                                    list2.add(markItem(bean, correctMode == 1 ? 1 : 0));
                                }
                            }
                        }

                    }


                    // The list is cleared only when no choice item is still unmarked, so unmarked
                    // choices stay on screen.
                    if (firstUnmarkedChoice == -1) {//没有未批改的选择题了
                        adapter.set(new ArrayList<>());
                    }

                    // Auto-marked items go out via submitCorrect; with nothing to submit the
                    // fragment advances at once.
                    if (CollectionUtils.isNotEmpty(list2)) {
                        showLoading();
                        presenter.submitCorrect(list2);
                    } else {
                        hideStudents();
                    }
                } else {
                    List<QStudentListBean.SubQListBean> items = adapter.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        QStudentListBean.SubQListBean bean = items.get(i);
                        // Scrolls to the first item still at correctRate -1 and stops; only a
                        // fully marked or empty list reaches hideStudents.
                        if (bean.correctRate == -1) {
                            pc_recyclerview.smoothScrollToPosition(i);
                            ToastControl.showToast(getContext(), "还有题目未批改");
                            return;
                        }
                    }
                    hideStudents();
                }
                break;
            case R.id.sca_look_answer:
                // Needs at least one loaded student; the answer page opens with the first
                // student's qJson.
                if (!CollectionUtils.isNotEmpty(students))
                    break;
                TbsWbeViewActivity.go2Answer(getContext(), "http://api.school-app.example/apph5/answer_webview2.html", students.get(0).qJson, "0");
                AppUtils.umengEvent(getContext(), "10001");
                break;
            default:
                break;
        }
    }

    /**
     * Marks bean right when i is 1, wrong otherwise: the request carries i as text, "1" or "0",
     * while the bean's correctRate becomes 100 or 0, so updateCount and the scan in onClickView no
     * longer treat it as unmarked (-1).
     */
    private QuestionItem markItem(QStudentListBean.SubQListBean bean, int i) {
        QuestionItem item = adapter.buildQuestionItem(bean);
        item.setCorrectRate(i + "");
        bean.correctRate = (bean.correctRate = i == 1 ? 100 : 0);
        return item;
    }

    /**
     * The request carries scoreStr plus bean.totalScore as the maximum; the bean is flagged with
     * correctRate 999 and keeps scoreStr in bean.score.
     */
    public QuestionItem markItemWithScore(QStudentListBean.SubQListBean bean, String scoreStr) {
        QuestionItem item = adapter.buildQuestionItem(bean);
        item.setScore(scoreStr);//真实分数
        item.setTotalScore(bean.totalScore);//该题满分分数

        bean.correctRate = 999;//按分数批改过的标记

        bean.score = scoreStr;
        return item;
    }

    /**
     * Adapter position of the first unmarked choice item, or -1; set by the fpc_next loop and
     * reset by hideStudents after scrolling there.
     */
    public int firstUnmarkedChoice = -1;//第一个未批改的选择题位置

    /**
     * An empty qyName hides acl_title instead of showing blank text; a null qtitle shows as an
     * empty string.
     */
    private void bindTitles(String qtitle, String qyName) {
        if (TextUtils.isEmpty(qyName))
            acl_title.setVisibility(View.GONE);
        else
            acl_title.setText(qyName);
        acl_qyname.setText(qtitle == null ? "" : qtitle);
    }

    @Override
    public void showStudents(ArrayList<QStudentListBean> students) {
        this.students = students;
        // Items are the student beans' own sub-question objects, so the name, stuno and label
        // below are written straight into the loaded data.
        if (subQList != null) {
            subQList.clear();
            subQList = null;
        }
        subQList = new ArrayList<QStudentListBean.SubQListBean>();
        for (int i = 0; i < students.size(); i++) {
            QStudentListBean bean = students.get(i);
            for (int j = 0; j < bean.subQList.size(); j++) {
                QStudentListBean.SubQListBean subQListBean = bean.subQList.get(j);
                // Only each student's first sub-question carries the name, so it shows once per
                // student; every item gets stuno and a 1-based label, e.g. 第2小题 for j = 1.
                if (j == 0)//只有第一小题带上姓名
                    subQListBean.name = bean.name;
                subQListBean.stuno = bean.stuno;
                subQListBean.tiCount = "第" + (j + 1) + "小题";
                subQList.add(subQListBean);
            }
        }

        updateCount();

        try {
            // Assumes each student has as many sub-questions as the first: index 3 with 2
            // sub-questions each starts at item 6. An empty students list throws here and the
            // catch leaves the adapter unchanged.
            int startPosition = students.get(0).index * students.get(0).subQList.size();
            adapter.setSelectedPosition(startPosition);
            adapter.set(subQList);

            // Position 0 needs no scroll; otherwise the list jumps to the item and then scrolls
            // back by dp_168 so earlier rows stay visible.
            if (startPosition != 0) {
                pc_recyclerview.scrollToPosition(startPosition);//自动跳转到该位置
                pc_recyclerview.scrollBy(0, (int) -getContext().getResources().getDimension(R.dimen.dp_168));//再回滚一段距离，好看一点
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计未批改的小题数量，学生模式下隐藏数量
     */
    public void updateCount() {
        int count = 0;
        for (int i = 0; i < subQList.size(); i++) {
            if (subQList.get(i).correctRate == -1) {
                count++;
            }
        }

        // Only teacher mode shows the count; in student mode the count and its labels are hidden.
        if (studentId == null) {
            fpc_tv_count.setText(count + "");
        } else {
            fpc_tv_start.setVisibility(View.INVISIBLE);
            fpc_tv_count.setVisibility(View.INVISIBLE);
            fpc_tv_end.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 选择题都批改完时进入下一大题，否则跳到第一个未批改的选择题
     */
    @Override
    public void hideStudents() {
        if (firstUnmarkedChoice == -1) {//所有选择批改完，跳到下一个大题目
            if (progressBean != null) {
                List<WorkProgressBean.QProgressListBean.QListBean> qListBeans = progressBean.qList;
                // With three questions, qIndex 1 loads qList[2]; from 2 it becomes 3 and the
                // fragment finishes.
                ++qIndex;
                if (qIndex < qListBeans.size()) {//后面还有，加载下一大题
                    WorkProgressBean.QProgressListBean.QListBean qListBean = qListBeans.get(qIndex);
                    showLoading();
                    // Old rows are cleared before the next load, and the titles are rebound from
                    // the new question's title and qtypeName.
                    adapter.set(new ArrayList<QStudentListBean.SubQListBean>());
                    presenter.loadStudentAnswers(workId, classId, ksId, qListBean.qId, sdId, studentId);
                    bindTitles(qListBean.title, qListBean.qtypeName);
                } else {//已是最后一大题
                    // No toast when the button already reads 完成, the label updateNextButton sets
                    // on the last question.
                    if (!StringUtil.isEquals(fpc_next.getText().toString(), "完成"))
                        ToastControl.showToast(getContext(), "本大题已批改完");
                    finish();
                }
            } else {
                finish();
            }
            // Runs after either the next load or finish, so any playing audio stops when leaving
            // this question.
            releaseAdapter();//停止音频
        } else {
            ToastControl.showToast(getContext(), "还有选择题未批改");
            //跳转到第一个未批改的选择题
            pc_recyclerview.smoothScrollToPosition(firstUnmarkedChoice);
            // Resetting lets the next press of fpc_next rescan the list from the start.
            firstUnmarkedChoice = -1;
        }

    }

    @Subscribe
    public void onBaseEvent(BaseEvent baseEvent) {
        // Acts only on events addressed to "PeopleCorrectFragment" with action UPADTE, re-reading
        // the bulk-marking preferences.
        if (baseEvent.getTarget().equals("PeopleCorrectFragment")) {
            if (baseEvent.getAction().equals(BaseEvent.EventAction.UPADTE))
                updateNextButton();
        }
    }

    private void updateNextButton() {
        // pcs_alldui set to 1 wins over pcs_allcuo; with neither, no bulk mode is active and the
        // label depends on whether qIndex is the last index of progressBean.qList.
        if (studentId == null) {//老师模式
            if (IntegerUtils.valueOf(SharedPreferencesUtils.getIntParam(getContext(), "pcs_alldui", -1)) == 1) {
                fpc_next.setText("未批改的保存为对");
                fpc_next.setBackgroundResource(R.drawable.common_25c4a5);
                correctMode = 1;
            } else if (IntegerUtils.valueOf(SharedPreferencesUtils.getParam(getContext(), "pcs_allcuo", -1)) == 1) {
                fpc_next.setText("未批改的保存为错");
                fpc_next.setBackgroundResource(R.drawable.common_orange_30);
                correctMode = 0;
            } else {
                fpc_next.setBackgroundResource(R.drawable.common_25c4a5);
                correctMode = -1;
                if (progressBean.qList.size() - 1 == qIndex) {
                    fpc_next.setText("完成");
                } else {
                    fpc_next.setText("批改下一大题");
                }
            }
        } else {
            fpc_next.setText("完成");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
    }

    /**
     * Called from onPause, onDestroy and hideStudents; the null check covers calls before
     * onActivityCreated has made the adapter.
     */
    private void releaseAdapter() {
        if (adapter != null) {
            adapter.stopAudio();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseAdapter();
    }
}
