/*
 * Shows a homework's correction report for one class: a column chart, a per-student correctness
 * block, a form chart and three summary figures. onCreateView starts the presenter loading with
 * the workId and classId arguments. It then registers three blocks that share that presenter with
 * the hosting DetailHWActivity's block manager. The presenter drives the screen through
 * showFirstStep, showSecondStep and showThirdStep. Tapping a summary row posts that row's id on
 * the event bus.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.CorrectReportPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.block.ReportColumnChartBlock;
import net.alvinor.teacher.clean.presentation.ui.block.ReportFormChartBlock;
import net.alvinor.teacher.clean.presentation.ui.block.StudentCorrectBlock;
import net.alvinor.teacher.clean.presentation.view.CorrectStepView;

/**
 * 作业反馈Fragment
 */
public class HWReportFragment extends BaseFragment implements CorrectStepView {

    @BindView(R.id.tv_high_rate)
    TextView tvHighRate;
    @BindView(R.id.tv_low_rate)
    TextView tvLowRate;
    @BindView(R.id.tv_columnChart_empty)
    TextView tvColumnChartEmpty;
    @BindView(R.id.columnChart)
    View columnChart;
    @BindView(R.id.v_student_correct)
    View v_student_correct;
    @BindView(R.id.formChart)
    View formChart;
    @BindView(R.id.hwreport_tv_daijiao)
    TextView hwreport_tv_daijiao;
    @BindView(R.id.hwreport_tv_pigai)
    TextView hwreport_tv_pigai;
    @BindView(R.id.hwreport_tv_correct)
    TextView hwreport_tv_correct;

    /**
     * Source of all report data; each block is constructed with this same instance.
     */
    private CorrectReportPresenter presenter;
    private ReportColumnChartBlock columnChartBlock;
    private ReportFormChartBlock formChartBlock;
    private StudentCorrectBlock studentCorrectBlock;
    private Unbinder unbinder;

    public HWReportFragment() {
    }

    /**
     * The arguments are stored under "workId" and "classId", the keys onCreateView reads back.
     */
    public static HWReportFragment newInstance(String workId, String classId) {

        HWReportFragment fragment = new HWReportFragment();
        Bundle args = new Bundle();
        args.putString("workId", workId);
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwreport, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created before the blocks because each block takes it in its
        // constructor. The host activity must be a DetailHWActivity, or the casts below fail.
        presenter = new CorrectReportPresenter(this);
        presenter.loadCorrectData(getArguments().getString("workId"), getArguments().getString("classId"));
        studentCorrectBlock = new StudentCorrectBlock(presenter, getArguments().getString("workId"), getArguments().getString("classId"));
        ((DetailHWActivity) getActivity()).getUiBlockManager().addBlock(v_student_correct, studentCorrectBlock);
        columnChartBlock = new ReportColumnChartBlock(presenter);
        ((DetailHWActivity) getActivity()).getUiBlockManager().addBlock(columnChart, columnChartBlock);
        formChartBlock = new ReportFormChartBlock(presenter);
        ((DetailHWActivity) getActivity()).getUiBlockManager().addBlock(formChart, formChartBlock);
        return view;
    }

    /**
     * Each tap posts the tapped layout's id boxed as an Integer, so subscribers tell the three
     * rows apart by that id value.
     */
    @OnClick({R.id.hwreport_layout_daijiao, R.id.hwreport_layout_pigai, R.id.hwreport_layout_correct,})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.hwreport_layout_daijiao://待交
                EventBusControl.post(Integer.valueOf(R.id.hwreport_layout_daijiao));
                break;
            case R.id.hwreport_layout_pigai://待批
                EventBusControl.post(Integer.valueOf(R.id.hwreport_layout_pigai));
                break;
            case R.id.hwreport_layout_correct://正确率
                EventBusControl.post(Integer.valueOf(R.id.hwreport_layout_correct));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released here; the blocks stay registered with the activity's
        // manager.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void showFirstStep() {
        // With no columns, the empty-state text replaces the chart and bindColumns is skipped.
        if (CollectionUtils.isEmpty(presenter.getColumnList())) {
            tvColumnChartEmpty.setVisibility(View.VISIBLE);
        } else {
            tvColumnChartEmpty.setVisibility(View.GONE);
            columnChartBlock.bindColumns();
        }
    }

    @Override
    public void showSecondStep() {
        studentCorrectBlock.loadCorrectData();
        // A max or min of -1 is shown as "-". For example, max 85 gives "最高正确率85%", and -1 gives
        // "最高正确率-%".
        int max = presenter.getStudentsCorrect().getMax();
        int min = presenter.getStudentsCorrect().getMin();
        tvHighRate.setText("最高正确率" + (max == -1 ? "-" : max) + "%");
        tvLowRate.setText("最低正确率" + (min == -1 ? "-" : min) + "%");
        // All three figures share the hwreport_tv format: the value plus a unit, "人" for the two
        // counts and "%" for the class rate.
        hwreport_tv_daijiao.setText(Html.fromHtml(String.format(getResources().getString(R.string.hwreport_tv),
                presenter.getStudentsCorrect().waitCommit, "人")));
        hwreport_tv_pigai.setText(Html.fromHtml(String.format(getResources().getString(R.string.hwreport_tv),
                presenter.getStudentsCorrect().waitCorrect, "人")));
        hwreport_tv_correct.setText(Html.fromHtml(String.format(getResources().getString(R.string.hwreport_tv),
                presenter.getStudentsCorrect().classCorrectRate, "%")));
    }

    @Override
    public void showThirdStep() {
        // The form chart is bound only while the fragment is still attached and not being removed,
        // since this step can arrive after the user has left.
        if (isAdded() && !isRemoving() && !isDetached()) {
            formChartBlock.bindForms();
        }
    }

}
