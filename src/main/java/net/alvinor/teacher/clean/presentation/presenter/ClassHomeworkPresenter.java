/*
 * Fetches the homework class list for all of the logged-in teacher's classes and reports the
 * outcome to a ToggleView. loadHomework sends every class id as one JSON array string, with "3"
 * and two null bounds. The anonymous observer rebuilds the returned maps as ClassListBean objects
 * in classList, then switches the toggle off and hides loading. Callers read getClassList
 * afterwards. refresh only switches the toggle on, and position is an index the presenter stores
 * but never reads.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.presentation.view.ToggleView;

public class ClassHomeworkPresenter implements Presenter {
    ToggleView view;
    private List<ClassListBean> classList;
    /**
     * -1 means no position has been set yet.
     */
    int position = -1;


    public ClassHomeworkPresenter(ToggleView view) {
        this.view = view;
    }

    public void loadHomework() {
        // Without a teacher case or login data there are no class ids to send, so no request is
        // made and only the loading indicator is dismissed.
        if (TeacherApplication.getInstance().getTeacherCase() == null || TeacherApplication.getInstance().getTeacherCase().getLoginData() == null) {
            view.hideLoading();
            return;
        }
        List<TeacherLoginDataEntity.ClassesBean> classes = TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses();
        // Ids are collected in login-data order; for example, two classes give a two-element JSON
        // array text sent as a single string parameter.
        JsonArray array = new JsonArray();
        for (TeacherLoginDataEntity.ClassesBean b : classes) {
            array.add(b.getId());
        }

        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getClassHomeworkList(array.toString(), "3", null, null), new Observer() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                // Each emitted item is cast unchecked to an HttpResult whose biz data is a list of
                // Gson maps.
                handleResult((HttpResult<List<LinkedTreeMap>>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }


            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {
                // A nonzero return code ends handling with the server's message: classList keeps
                // its previous value, the toggle is not switched and the subscription is not
                // disposed here.
                if (result.getRtnCode() != 0) {
                    view.hideLoading();
                    view.showMessage(result.getMsg());
                    return;
                }
                if (result != null && result.getBizData() != null) {
                    Gson gson = new Gson();
                    // The maps are serialized back to JSON text so that Gson can rebuild them as
                    // typed ClassListBean objects through the TypeToken.
                    String s = GsonUtils.toJson(result.getBizData());
                    classList = gson.fromJson(s, new TypeToken<List<ClassListBean>>() {
                    }.getType());
                }
                // Reached for any zero return code, even when biz data is null, in which case
                // classList is still null before the first success.
                if (view != null) {
                    view.showToggleOff();
                }
                if (view != null) {
                    view.hideLoading();
                }
                // Disposes after the first handled result, so only one emission is processed per
                // call.
                disposable.dispose();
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

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void refresh() {
        view.showToggleOn();
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
