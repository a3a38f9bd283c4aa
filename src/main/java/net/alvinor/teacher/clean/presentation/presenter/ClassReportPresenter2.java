/*
 * Fetches homework report data for one class within a time range and exposes it as a ClassListBean
 * list to an ItemView. loadReport wraps the single id in a JSON array and sends "5" with both
 * times as decimal strings. The observer rebuilds the returned maps into classList and then calls
 * showItem. reportCase is read from the application once at construction, and refresh only hides
 * the item.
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
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.presentation.view.ItemView;

public class ClassReportPresenter2 implements Presenter {
    ItemView view;
    private List<ClassListBean> classList;
    private final ClassTermInfo reportCase;

    public ClassReportPresenter2(ItemView view) {
        this.view = view;
        // Captured once; if the application later holds a different object, getReportCase still
        // returns this one.
        reportCase = TeacherApplication.getInstance().getHwClassReportCase();
    }

    public void loadReport(String id, Long startTime, Long endTime) {
        JsonArray array = new JsonArray();
        array.add(id);
        // `startTime + ""` turns a null start into the text "null`, while endTime.longValue()
        // needs a non-null end; for example, 1000L becomes "1000".
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getClassHomeworkList(array.toString(), "5", startTime + "", endTime.longValue() + ""), new Observer() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<List<LinkedTreeMap>>) o);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the message is shown; showItem is not called and classList is
                // unchanged.
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {
                // A nonzero return code shows the server message and returns without showItem or
                // disposing.
                if (result.getRtnCode() != 0) {
                    view.showMessage(result.getMsg());
                    return;
                }
                if (result != null && result.getBizData() != null) {
                    Gson gson = new Gson();
                    String s = GsonUtils.toJson(result.getBizData());
                    classList = gson.fromJson(s, new TypeToken<List<ClassListBean>>() {
                    }.getType());
                }
                // Called for every zero return code, even if biz data was null and classList kept
                // its old value.
                view.showItem();
                disposable.dispose();
            }
        });
    }


    public ClassTermInfo getReportCase() {
        return reportCase;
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
        view.hideItem();
    }
}
