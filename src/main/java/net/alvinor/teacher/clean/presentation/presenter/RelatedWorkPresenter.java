/*
 * Requests one page of the teacher's assignment list and passes its items to an
 * AKeyRelatedWorkActivity set through setActivity. Replies arrive under action 0, and the items
 * are forwarded only when the payload's own code is 0.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.AbstractPageReq;
import com.renvatec.network.vo.resp.GetTeacherZyListByMonthResp;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyRelatedWorkActivity;

public class RelatedWorkPresenter extends BaseHttpPresenter {

    AKeyRelatedWorkActivity activity;

    public RelatedWorkPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(AKeyRelatedWorkActivity activity) {
        this.activity = activity;
    }

    public void loadRelatedWork(int pageNo) {
        AbstractPageReq abstractPageReq = new AbstractPageReq();
        abstractPageReq.setPageNo(pageNo);
        // The page request carries only the page number, serialized into a JSON body.
        subscribe3(teacherAPI.getTeacherZyList(buildJsonBody(abstractPageReq)), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object data, int action, Object attachParam) {
        super.onRtnCodeSuccess(data, action, attachParam);
        GetTeacherZyListByMonthResp resp;
        switch (action) {
            case 0:
                HttpResult<GetTeacherZyListByMonthResp> result = (HttpResult<GetTeacherZyListByMonthResp>) data;
                resp = result.getBizData();
                // A nonzero payload code drops the page without any callback to the activity.
                if (resp.getCode() == 0) {
                    activity.updataAdapter(resp.getItems());
                }
                break;
            default:
                break;
        }
    }
}
