/*
 * Shows a class report tab made of a line chart of homework correct rates and a list of recent
 * homework rows. onCreateView binds the views, sets the two section titles and creates
 * ClassReportPresenter2, which calls back through showItem and hideItem. showItem empties the row
 * container, draws the chart from the static ClassReportPresenter3.correctRate and adds one row
 * for each work of the first class in the presenter's list. A return from HomeWorkListActivity
 * (opened by hideItem) or an event targeting "HWClassReportActivity" reloads the report through
 * presenter.loadReport for the term segment at the report case's current index.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentCorrectRateBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ClassReportPresenter2;
import net.alvinor.teacher.clean.presentation.presenter.ClassReportPresenter3;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeWorkListActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.CLListContentHolder;
import net.alvinor.teacher.clean.presentation.ui.widget.LineGraphicView;
import net.alvinor.teacher.clean.presentation.view.ItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassReportWorkFragment extends BaseFragment implements ItemView {
    @BindView(R.id.mLineChart)  LineGraphicView mChart;
    @BindView(R.id.v_title1)  View v_title1;
    @BindView(R.id.v_title2)  View v_title2;
    @BindView(R.id.ll_content)  LinearLayout llContent;
    @BindView(R.id.iv_empty)  TextView ivEmpty;
    private Unbinder unbinder;
    private TextView titleText1;
    private TextView titleText2;
    private ClassReportPresenter2 presenter;
    /**
     * Links hideItem's startActivityForResult call to the check in onActivityResult.
     */
    private int requestCode = 222;

    public static Fragment newInstance() {
        return new ClassReportWorkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_classreport_work, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Both title containers hold a view with id tv_title_line, so each one is looked up inside
        // its own container rather than from the root.
        titleText2 = (TextView) v_title2.findViewById(R.id.tv_title_line);
        titleText1 = (TextView) v_title1.findViewById(R.id.tv_title_line);
        // These are starting texts; showCorrectRate and showItem replace them with the real
        // counts.
        titleText1.setText("近10次作业正确率");
        titleText2.setText("近5次作业");
        presenter = new ClassReportPresenter2(this);
        return rootView;
    }

    /**
     * Clears the chart, then takes x labels from the entry dates through BaseDate.toM_dDate and y
     * values from the correct rates, in list order; 7 entries set the title to show 7. An empty
     * list refreshes an empty chart and leaves the title text as it was.
     */
    private void showCorrectRate(final ClassTermSegmentCorrectRateBean correctRateBean) {
        mChart.clearData();
        if (!CollectionUtils.isEmpty(correctRateBean.getCorrectRateList())) {
            ArrayList<String> timeListForX = new ArrayList<>();
            ArrayList<Integer> dataList = new ArrayList<>();
            for (ClassTermSegmentCorrectRateBean.CorrectRateListBean correctRateListBean : correctRateBean.getCorrectRateList()) {
                BaseDate baseDate = new BaseDate(correctRateListBean.getCreateDate());
                timeListForX.add(baseDate.toM_dDate());
                dataList.add(correctRateListBean.getCorrectRate());
            }
            titleText1.setText("近" + dataList.size() +"次作业正确率");

            mChart.setDatas(dataList);
            mChart.setTimeForX(timeListForX);
            // marks points with the number of students who did not hand in
            mChart.setMarkListener(new LineGraphicView.LabelProvider() {
                @Override
                public String getLabel(int index) {
                    // index is a chart point index, which equals the position in the rate list
                    // because dataList was built in that order; 3 missing students gives the label
                    // "缺3人", and none gives an empty label.
                    int noHandInPeppleCount = correctRateBean.getCorrectRateList().get(index).getNoHandInPeppleCount();
                    if (noHandInPeppleCount > 0) {
                        return "缺" + noHandInPeppleCount + "人";
                    }
                    return "";
                }
            });
            mChart.refresh();
        } else {
            mChart.refresh();
        }
    }

    @Override
    public void showItem() {
        // A callback can arrive after unbind has cleared the fields; it returns without touching
        // any views.
        if (llContent == null) {
            return;
        }
        // Emptied first so repeated calls do not stack duplicate rows.
        llContent.removeAllViews();
        showCorrectRate(ClassReportPresenter3.correctRate);
        // Reset to 0 so an empty class list does not keep an old count.
        titleText2.setText("近0次作业");
        if (CollectionUtils.isNotEmpty(presenter.getClassList())) {
            // Only the first class in the presenter's list supplies rows.
            ClassListBean classListBean = presenter.getClassList().get(0);
            int workSize = classListBean.getWorkList().size();
            titleText2.setText("近" + workSize + "次作业");
            for (int x = 0; x < workSize; x++) {
                llContent.addView(createWorkItemView(classListBean, x));
            }
            // ivEmpty is shown when there is no class or the first class has no works.
            if (workSize == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideItem() {
        // Opens the homework list for a result, so that returning reloads the report in
        // onActivityResult.
        Intent intent = HomeWorkListActivity.getCallingIntent(getActivity());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // reload the report of the currently selected term segment
        if (requestCode == this.requestCode) {
            // resultCode is not checked, so any return with this request code reloads, a cancel
            // included.
            ClassTermSegmentBean segmentBean = presenter.getReportCase().getSegments().get(presenter.getReportCase().getIndex());
            presenter.loadReport(segmentBean.getClassId(), segmentBean.getStartTime(), segmentBean.getEndTime());
        }
    }

    private View createWorkItemView(ClassListBean classListBean, int workIndex) {
        ClassListBean.WorkListBean workListBean = classListBean.getWorkList().get(workIndex);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_cl_list_content, null);
        // Unlike the list fragment, the holder is built with the extra true argument, and the last
        // row keeps its divider.
        CLListContentHolder clListContentHolder = new CLListContentHolder(getActivity(), inflate, true);
        clListContentHolder.bindWork(workListBean, classListBean.getClassId());
        return clListContentHolder.itemView;
    }

    /**
     * Delivered on the main thread whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(BaseEvent event) {
        if (event.getTarget().equals("HWClassReportActivity")) {
            ClassTermSegmentBean segmentBean = presenter.getReportCase().getSegments().get(presenter.getReportCase().getIndex());
            presenter.loadReport(segmentBean.getClassId(), segmentBean.getStartTime(), segmentBean.getEndTime());
        }
    }

    @OnClick(R.id.tv_menu)
    public void onViewClicked() {
        // A tap on tv_menu asks the presenter to refresh.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        // After unbind llContent is null, which is the condition showItem checks before touching
        // views.
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }
}
