/*
 * Fetches a work's progress, sends an expedite request and sets the watermark flag, all through
 * BaseHttpPresenter. Each call is tagged with a request code that onRtnCodeSuccess switches on.
 * The fetched progress is stored before initRecycleView is called, so the view reads it back
 * through getProgress.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.SetupWaterMakeReq;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.ToastMsgBean;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.presentation.view.RecycleView;

public class WorkProgressPresenter extends BaseHttpPresenter<RecycleView> {
    WorkProgressBean progress;
    public WorkProgressPresenter(RecycleView view) {
        super(view);
    }

    public void loadWorkProgress(String workId,String classId){
        // In onRtnCodeSuccess, request code 1 stores progress and 2 shows the server message.
        // Code 3 gets only the base handling.
        subscribe3(app.getTeacherAPI().workProgress(workId,classId),1);
    }

    /**
     * Shows loading before the request; no code in this class hides it again.
     */
    public void expedite(String workId,String classId){
        view.showLoading();
        subscribe3(app.getTeacherAPI().expediting(workId,classId,0),2);

    }
    public void setWaterMark(String workId,int isWaterMark,String classId){
         SetupWaterMakeReq r=new SetupWaterMakeReq();
        r.setWorkId(workId);
        r.setIsWaterMark(isWaterMark);
        r.setClassId(classId);
        subscribe3(app.getTeacherAPI().setupWaterMake(buildJsonBody(r)),3);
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

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 1:
                // progress is replaced by each successful load and stays null until the first one,
                // or when a reply carries no data.
                HttpResult<WorkProgressBean> r=(HttpResult) response;
                progress=r.getBizData();
                view.initRecycleView();
                break;
            case 2:
                HttpResult<ToastMsgBean> result= (HttpResult) response;
                // Expects the expedite reply to carry a ToastMsgBean and shows its msg field as
                // is.
                view.showMessage(result.getBizData().msg);
                break;

        }

    }

    public WorkProgressBean getProgress() {
        return progress;
    }
}
