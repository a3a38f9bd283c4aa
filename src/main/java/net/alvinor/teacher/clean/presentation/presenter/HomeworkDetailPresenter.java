/*
 * Shows one homework for one class: it fetches the homework detail and stores it for the view, and
 * it polls the class report status until it is ready. Polling runs through a Handler. Each status
 * reply that is not ready posts message 0 after three seconds, the handler turns that message into
 * view.loadData, and a ready status cancels any pending message and refreshes the view. The stored
 * detail later feeds startHomework, which builds the application's current homework case before
 * the camera opens. It also starts two endless counter-rotating animations for the view.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.DetailHWBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.WorkStatusBean;
import net.alvinor.teacher.clean.presentation.view.DetailHWView;

public class HomeworkDetailPresenter extends BaseHttpPresenter<DetailHWView> {
    /**
     * Set only by a successful loadWorkDetail with non-null data; startHomework reads it.
     */
    DetailHWBean detail;

    public HomeworkDetailPresenter(DetailHWView view) {
        super(view);
        TeacherApplication.getInstance().setQuestionCorrectProBeanCase();
    }

    public DetailHWBean getDetail() {
        return detail;
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    view.loadData();
                    break;
            }
        }
    };


    public void loadWorkStatus(String workId,String classId){
        // Action code 6 routes the status reply to onRtnCodeSuccess.
        subscribe3(app.getTeacherAPI().getClassWorkRptStatus(workId,classId),6);
    }

    @Override
    public void onRtnCodeSuccess(Object result, int action, Object param) {
        super.onRtnCodeSuccess(result, action, param);
        switch (action) {
            case 6:
                HttpResult<WorkStatusBean> statusResult = (HttpResult<WorkStatusBean>) result;
                WorkStatusBean work = statusResult.getBizData();
                // Status 1 counts as ready; any other value keeps polling.
                if (work.status == 1) {
                    // Drops a poll already queued, so loadData is not triggered again once the
                    // report is ready.
                    handler.removeMessages(0);
                    view.refresh();
                } else {
                    // not ready yet: ask the view to poll again in 3 seconds
                    view.showLoading2();
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
                break;
        }
    }

    /**
     * Uses the application's subscribe rather than subscribe3. A nonzero return code shows
     * the message. hideLoading and dispose run on every return code.
     */
    public void loadWorkDetail(String workId, String classId) {
        view.showLoading();
        // Sends the reply to the observer below instead of through onRtnCodeSuccess.
        TeacherApplication.getInstance().subscribe(
                TeacherApplication.getInstance().getTeacherAPI().getworkDetail(workId, classId),
                new Observer() {
                    Disposable disposable;

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before onNext, so handleResult can dispose
                        // through this field.
                        disposable = d;
                    }

                    public void handleResult(HttpResult<DetailHWBean> o) {
                        if (o.getRtnCode() != 0) {
                            view.showMessage(o.getMsg());
                            view.hideLoading();
                            disposable.dispose();
                        } else {
                            // A zero return code without data still hides the loading view but
                            // leaves detail and the header as they were.
                            if (o != null && o.getBizData() != null) {
                                HomeworkDetailPresenter.this.detail = o.getBizData();
                                view.updateHeader();
                                view.updateCommentCount();
                                view.updateRemind();
                            }
                            view.hideLoading();
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path leaves the subscription undisposed.
                        view.hideLoading();
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
    }

    public void startRotateAnimations(View firstView, View secondView) {
        // Clearing first makes a repeated call restart both spins instead of leaving an old
        // animation running.
        firstView.clearAnimation();
        secondView.clearAnimation();
        int duration = 10000;
        // Ten turns counterclockwise around the view's centre over 20000 ms, which is 180 degrees
        // a second.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360 * 10, Animation
                .RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(duration * 2);
        rotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation.setFillAfter(true);
        firstView.startAnimation(rotateAnimation);

        // Ten turns clockwise over 40000 ms, 90 degrees a second, so the two views turn in
        // opposite directions at different speeds.
        RotateAnimation rotateAnimation1 = new RotateAnimation(0, 360 * 10, Animation
                .RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation1.setDuration(duration * 4);
        rotateAnimation1.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimation1.setFillAfter(true);//设置为true，动画转化结束后被应用
        secondView.startAnimation(rotateAnimation1);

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

    public void startHomework() {
        HomeworkBean homeworkBean = new HomeworkBean();
        // detail must already be loaded; the new homework case copies the work id, class id and
        // pages from it.
        homeworkBean.setWorkId(detail.getWorkId());
        homeworkBean.setClassId(detail.getClassId());
        homeworkBean.setPages(detail.getPages());
        TeacherApplication.getInstance().createCurrentlyHomeworkCase(homeworkBean);
        view.onCameraClick();
    }

    public void showHomeworkView() {
        view.openMarkedProgress();
    }
}
