/*
 * Shows how students answered one question: a list, a header with the correct rate and an optional
 * average score, or an empty layout when there is nothing to show. newInstance stores the question
 * bean in the arguments. onActivityCreated reads it, creates the presenter and gives the list a
 * layout manager. Each onResume asks the presenter to load the answer status, and the presenter
 * calls onConfirm, which reads the loaded bean and switches the views.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeworkControllerV13Bean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkV13Presenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.AnserConditionAdapter;
import net.alvinor.teacher.clean.presentation.view.ConfirmView;

//作答情况
public class AnserConditionFragment extends BaseFragment implements ConfirmView {

    @BindView(R.id.acf_recyclerview)
    RecyclerView acf_recyclerview;

    @BindView(R.id.title_avgScore_tv)
    TextView title_avgScore_tv;

    @BindView(R.id.avgScore_tv)
    TextView avgScore_tv;

    @BindView(R.id.correctRate_tv)
    TextView correctRate_tv;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.acf_notpigai)
    LinearLayout acf_notpigai;

    @BindView(R.id.acf_linear_title)
    LinearLayout acf_linear_title;

    private QKindBean kind;
    private HomeworkV13Presenter presenter;

    public static Fragment newInstance(QKindBean bean) {
        Fragment instance = new AnserConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("qidBean", bean);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root's layout_ attributes are not applied against the
        // container.
        View contentView = View.inflate(getContext(), R.layout.fragment_ansercondition, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bean must be in the arguments; without newInstance, getArguments is null and this
        // throws.
        kind = (QKindBean) getArguments().getSerializable("qidBean");
        presenter = new HomeworkV13Presenter(this);
        acf_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadAnswerStatusV13(kind.getqId());
    }

    @Override
    public void onConfirm() {
        // The load may finish after the fragment has left its activity, so the views are left
        // untouched then.
        if (!isAdded() || isRemoving() || isDetached()) {
            return;
        }
        HomeworkControllerV13Bean homeworkBean = presenter.getHomeworkBean();
        if (homeworkBean == null) {
            return;
        }

        // An empty correctRate shows the empty layout and hides both the list and its header.
        if (StringUtil.isEmpty(homeworkBean.correctRate)) {
            acf_notpigai.setVisibility(View.VISIBLE);
            acf_recyclerview.setVisibility(View.GONE);
            acf_linear_title.setVisibility(View.GONE);
        } else {
            acf_notpigai.setVisibility(View.GONE);
            acf_recyclerview.setVisibility(View.VISIBLE);
            acf_linear_title.setVisibility(View.VISIBLE);
            // A new adapter is built on each callback, replacing the list's previous adapter.
            AnserConditionAdapter anserConditionAdapter = new AnserConditionAdapter(homeworkBean, kind);
            acf_recyclerview.setAdapter(anserConditionAdapter);
            anserConditionAdapter.set(homeworkBean.list);
            anserConditionAdapter.notifyDataSetChanged();
            if (!StringUtil.isEmpty(homeworkBean.avgScore, homeworkBean.totalScore)) {
                title_avgScore_tv.setVisibility(View.VISIBLE);
                avgScore_tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Shown as average over total, e.g. avgScore "8" and totalScore "10" give "8/10".
                avgScore_tv.setText(homeworkBean.avgScore + "/" + homeworkBean.totalScore);
            } else {
                title_avgScore_tv.setVisibility(View.GONE);
                avgScore_tv.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            correctRate_tv.setText(homeworkBean.correctRate);
        }
    }
}
