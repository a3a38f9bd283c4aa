/*
 * Requests the correction progress for a grade and class type and loads it into the application's
 * QuestionListManager. The constructor has the application set up that manager, and submitProcess
 * fetches it and labels it with the grade and class type. The response is stored, loaded into the
 * manager and then the view updates. getQuestionCount reads the manager, so it needs a completed
 * submitProcess call and must come before destroy.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QuesCorrectProcessBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.KindEditView;

public class QuestionCorrectPresenter2 implements Presenter {
    private TeacherApplication app;
    private KindEditView view;
    /**
     * Null until submitProcess runs, and again after destroy.
     */
    private QuestionListManager processCase;//题目校正逻辑
    private QuesCorrectProcessBean processBean;
    /**
     * Kept so destroy can cancel a request that is still pending.
     */
    private Disposable progressDisposable;



    public QuestionCorrectPresenter2(KindEditView view) {
        this.app = TeacherApplication.getInstance();
        this.view = view;
        // Must run before submitProcess, which fetches the manager this call sets up.
        app.setQuestionCorrectProBeanCase();

    }
    public void submitProcess(String grade, String classType) {
        processCase = app.getQuesCorrectProcessCase();
        // The labels are set before the request, so they hold even when it fails.
        processCase.setSubtitle(classType);
        processCase.setTitle(grade);
        app.subscribe(app.getTeacherAPI().getModifyProcess(grade, classType), new Observer() {
            Disposable disposable;
            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<QuesCorrectProcessBean>)o);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage("请求进度信息失败");
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable =d;
                // The local copy is used to dispose after handling, and the field is used by
                // destroy.
                progressDisposable = d;
            }


            public void handleResult(HttpResult<QuesCorrectProcessBean> resp) {
                // A non-zero code returns before dispose, and the view is not null-checked on this
                // path.
                if (resp.getRtnCode() != 0) {
                    view.showMessage(resp.getMsg());
                    return;
                }
                // This local shadows the field, and setProcessBean copies it into the field.
                QuesCorrectProcessBean processBean = resp.getBizData();
                if (processBean != null) {
                    setProcessBean(processBean);
                    if (view != null) {
                        if (processCase != null) {
                            // The manager is loaded only while the view is still set.
                            processCase.loadCorrectProcess(processBean);
                        }
                        view.updateView();
                    }
                }
                disposable.dispose();
            }



        });
    }

    public int getQuestionCount() {
        // Returns 0 when the kind list is null, but throws if processCase is null.
        return processCase.getKindList() != null ? processCase.getKindList().size() : 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
    public QuesCorrectProcessBean getProcessBean() {
        return processBean;
    }
    public void setProcessBean(QuesCorrectProcessBean processBean) {
        this.processBean = processBean;
    }

    @Override
    public void destroy() {
        // view is kept; the pending request is disposed so its callbacks do not run after destroy.
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        app = null;
        processCase = null;
        processBean = null;
    }
}
