/*
 * Loads monthly homework statistics for a term and time range, turns the response's list of
 * generic maps into ClassListBean objects and keeps them for the view to read. loadClassReport
 * shows loading and passes the API Observable, with an anonymous Observer, to the application's
 * subscribe helper. That observer either shows an error message or stores the list and calls
 * view.update(), after which getClassList returns it. The view comes from the constructor and the
 * domain case object from the application singleton.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.presentation.view.UpdateView;

public class ClassReportPresenter implements Presenter {
    private final net.alvinor.teacher.clean.domain.ClassTermInfo classReportCase;
    net.alvinor.teacher.clean.presentation.view.UpdateView view;
    private List<ClassListBean> classList;

    public ClassReportPresenter(UpdateView view) {
        this.view = view;
        classReportCase = TeacherApplication.getInstance().getHwClassReportCase();
    }

    public net.alvinor.teacher.clean.domain.ClassTermInfo getClassReportCase() {
        return classReportCase;
    }

    public void refresh() {
        view.update();
    }

    /**
     * 获取班级报告列表信息
     *
     * @param termId    学期Id
     * @param startTime 起始时间段
     * @param endime    终止时间段
     **/
    public void loadClassReport(String termId, String startTime, String endime) {

        view.showLoading();
        // The observer keeps the Disposable it gets in onSubscribe so that handleResult can end
        // the subscription after a successful result.
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().statClassWorkByMonth(termId, startTime, endime), new Observer() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                // This cast is unchecked: the items arrive as LinkedTreeMap maps and only become
                // ClassListBean objects in handleResult.
                HttpResult<List<LinkedTreeMap>> result = (HttpResult<List<LinkedTreeMap>>) o;
                handleResult(result);
            }

            @Override
            public void onError(Throwable t) {
                // Errors hide loading here and a successful result hides it in handleResult;
                // onComplete does not hide it.
                view.hideLoading();
                view.showMessage(t.getMessage());
            }

            @Override
            public void onComplete() {
                disposable = null;

            }

            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {
                // On a non-zero rtnCode the loading state is hidden and the message shown, and
                // classList keeps its previous value.
                if (result.getRtnCode() != 0) {
                    view.hideLoading();
                    view.showMessage(result.getMsg());
                } else {

                    if (result != null && result.getBizData() != null) {
                        Gson gson = new Gson();
                        // The maps are written back to JSON and parsed again with a TypeToken, so
                        // each element becomes a ClassListBean. When bizData is null, classList
                        // keeps its old value but the view is still updated.
                        classList = gson.fromJson(GsonUtils.toJson(result.getBizData()), new TypeToken<List<ClassListBean>>() {
                        }.getType());
                    }
                    view.update();
                    view.hideLoading();
                    disposable.dispose();
                }
            }

        });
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

    /**
     * Returns null until a successful response with non-null bizData has been handled.
     */
    public List<ClassListBean> getClassList() {
        return classList;
    }
}
