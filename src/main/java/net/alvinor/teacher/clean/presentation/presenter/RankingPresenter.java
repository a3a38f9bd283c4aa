/*
 * Fetches the class ranking for the currently selected term segment and hands it to the detail
 * fragment. loadRanking takes the segment at the report case's current index and sends its start
 * and end times as strings along with its class id. The code 1 reply is stored in ranking before
 * fragment.loadRecyclerView runs, so the fragment can read it through getRanking. The lifecycle
 * hooks do nothing.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.data.javabean.RankingBean;
import net.alvinor.teacher.clean.presentation.ui.fragment.StudentDetailFragment;

public class RankingPresenter extends BaseHttpPresenter {

    StudentDetailFragment fragment;
    public RankingBean ranking;

    public RankingPresenter(StudentDetailFragment fragment, BaseView view) {
        super(view);
        this.fragment = fragment;
    }

    public void loadRanking() {

        // The report case's index must point inside its segments list, or get throws before any
        // request is sent.
        ClassTermSegmentBean termSegmentBean = TeacherApplication.getInstance().getHwClassReportCase().getSegments().get(TeacherApplication.getInstance().getHwClassReportCase().getIndex());
        subscribe3(app.getTeacherAPI().ranking(termSegmentBean.getStartTime() + "", termSegmentBean.getEndTime() + "", termSegmentBean.getClassId()), 1);

    }

    @Override
    public void onRtnCodeSuccess(Object bizData, int requestCode, Object extra) {
        super.onRtnCodeSuccess(bizData, requestCode, extra);

        switch (requestCode) {

            case 1:
                HttpResult<RankingBean> result = (HttpResult<RankingBean>) bizData;

                // Stored without checking the return code, so ranking holds whatever bizData the
                // reply carried.
                ranking = result.getBizData();

                fragment.loadRecyclerView();

                break;

        }
    }

    public RankingBean getRanking() {
        return ranking;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
