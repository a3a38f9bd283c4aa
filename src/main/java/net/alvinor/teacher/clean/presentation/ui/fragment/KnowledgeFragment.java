/*
 * A fragment of the class report that shows, in one centred TextView, how many knowledge points
 * the selected term segment's homework covers. The count is read from a static field that
 * ClassReportPresenter3 fills. The fragment reads it when its view is created, and again whenever
 * an event aimed at "HWClassReportActivity" arrives on the system bus. The subscription lives from
 * onCreateView to onDestroyView.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentCorrectRateBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ClassReportPresenter3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级报告的知识点页：显示所选学段作业涉及的知识点数量
 */
public class KnowledgeFragment extends BaseFragment {

    private TextView tvKnowledge;

    public static Fragment newInstance() {
        return new KnowledgeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view is this one TextView built in code, with no layout resource.
        tvKnowledge = new TextView(getContext());
        tvKnowledge.setGravity(Gravity.CENTER);
        tvKnowledge.setTextSize(16);
        // The fragment registers before the first read, so an event posted after this point is not
        // missed.
        EventBusControl.register(TeacherApplication.getInstance().getSystemBus(), this);
        showKnowledge();
        return tvKnowledge;
    }

    /**
     * 学段正确率由ClassReportPresenter3加载后通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportEvent(BaseEvent event) {
        // Every event for that target triggers a re-read, whatever its action.
        if ("HWClassReportActivity".equals(event.getTarget())) {
            showKnowledge();
        }
    }

    private void showKnowledge() {
        // This is shared static state, written by the presenter and not by this fragment. It is
        // null until a report has loaded.
        ClassTermSegmentCorrectRateBean correctRate = ClassReportPresenter3.correctRate;
        // This guards events handled after onDestroyView has dropped the text view.
        if (tvKnowledge == null) {
            return;
        }
        // A missing report and a count of 0 or less both show the no-data text. A count of 7 shows
        // the sentence with 7 in it.
        if (correctRate == null || correctRate.getKnpCount() <= 0) {
            tvKnowledge.setText("暂无知识点数据");
        } else {
            tvKnowledge.setText("本学段作业共涉及" + correctRate.getKnpCount() + "个知识点");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment unregisters before it drops the view, so no event reaches showKnowledge
        // with a stale reference.
        EventBusControl.unregister(TeacherApplication.getInstance().getSystemBus(), this);
        tvKnowledge = null;
    }
}
