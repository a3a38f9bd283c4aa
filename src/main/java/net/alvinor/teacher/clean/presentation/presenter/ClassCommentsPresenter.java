/*
 * Requests one page of class comments and hands the items to an AKeyClassCommentsActivity, which
 * must be set before a reply arrives. Every reply or network error ends the activity's refresh
 * layout. The refresh is marked failed when the payload code is nonzero or the request errors.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.AbstractPageReq;
import com.renvatec.network.vo.resp.CommentItem;
import com.renvatec.network.vo.resp.GetCommentListResp;

import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyClassCommentsActivity;

/**
 * 班级评语Presenter
 */
public class ClassCommentsPresenter extends BaseHttpPresenter {

    AKeyClassCommentsActivity activity;

    public ClassCommentsPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(AKeyClassCommentsActivity activity) {
        this.activity = activity;
    }

    public void loadComments(int pageNo) {
        AbstractPageReq abstractPageReq = new AbstractPageReq();
        abstractPageReq.setPageNo(pageNo);
        // Only the page number is set on the request object before it is serialized into a JSON
        // body.
        subscribe3(teacherAPI.getCommentList(buildJsonBody(abstractPageReq)), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object data, int action, Object attachParam) {
        super.onRtnCodeSuccess(data, action, attachParam);
        switch (action) {
            case 0:
                HttpResult<GetCommentListResp> result = (HttpResult<GetCommentListResp>) data;
                // The payload carries its own code alongside the HTTP result's return code; only 0
                // delivers the items and marks the refresh successful.
                if (result.getBizData().getCode() == 0) { //成功
                    List<CommentItem> items = result.getBizData().getItems();
                    activity.setAdapterList(items);
                    activity.ccomm_refreshlayout.finishRefresh();
                } else {
                    activity.ccomm_refreshlayout.finishRefresh(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable exception, int request, Object attachParam) {
        super.onError(exception, request, attachParam);
        // Runs after the base error handling so the refresh layout does not stay in its refreshing
        // state after a failed request.
        activity.ccomm_refreshlayout.finishRefresh(false);
    }
}
