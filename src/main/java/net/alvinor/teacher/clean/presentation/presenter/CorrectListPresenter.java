/*
 * Loads the correction list for a time range and accumulates it into correctList for a TabView.
 * reload and refresh clear the list before loading, while retry loads without clearing, so its
 * result is appended. The observer rebuilds CorrectListBean objects from the map payload, appends
 * them and calls showTab. A network error shows the message and calls selectTab. markDateTitles
 * flags the first bean of each create date for a date header.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.CorrectListBean;
import net.alvinor.teacher.clean.presentation.view.TabView;

public class CorrectListPresenter implements Presenter {
    TabView view;
    /**
     * Both bounds are computed from DateTime when the presenter is built; the setters change them
     * only for later requests.
     */
    long monthStart = DateTime.getCurrentDayOfMonth();
    long monthEnd = DateTime.getLastDayOfMonth();
    /**
     * getCorrectList returns this same instance, so callers see clears and appends in place.
     */
    private List<CorrectListBean> correctList = new ArrayList<>();

    public CorrectListPresenter(TabView view) {
        this.view = view;
    }

    public void reload() {
        correctList.clear();
        loadCorrectList();
    }

    public void refresh() {
        correctList.clear();
        loadCorrectList();
    }

    public void loadCorrectList() {

        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getPGlistV10(monthStart, monthEnd), new Observer() {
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
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.selectTab();
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }


            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {
                // With a null view, nothing is appended, but the subscription is still disposed.
                if (view != null) {
                    // On a nonzero code the method returns before dispose, so the disposable is
                    // not released here.
                    if (result.getRtnCode() != 0) {
                        view.showMessage(result.getMsg());
                        return;
                    } else {
                        Gson gson = new Gson();
                        String s = GsonUtils.toJson(result.getBizData());
                        List<CorrectListBean> list = gson.fromJson(s, new TypeToken<List<CorrectListBean>>() {
                        }.getType());
                        // Appends rather than replaces, so two loads without a clear between them
                        // leave duplicate entries.
                        correctList.addAll(list);
                        view.showTab();
                    }

                }
                disposable.dispose();
            }

        });
    }

    // Marks the first item of each creation date so it shows a date title
    public void markDateTitles(List<CorrectListBean> data) {
        // Maps each create date to the index of its first bean. Because i only grows and an index
        // is stored only when first seen, the equality test never matches a later bean. For
        // example, dates A, A, B flag indices 0 and 2. Flags are only ever set to true, so beans
        // already flagged stay flagged.
        HashMap<String, Integer> hashMap = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            CorrectListBean b = data.get(i);
            if (hashMap.get(b.getCreateDate()) == null || (hashMap.get(b.getCreateDate()) != null && hashMap.get(b.getCreateDate()) == i)) {
                hashMap.put(b.getCreateDate(), i);
                b.setShowTitle(true);
            }
        }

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

    public void setMonthStart(long monthStart) {
        this.monthStart = monthStart;
    }

    public void setMonthEnd(long monthEnd) {
        this.monthEnd = monthEnd;
    }

    public long getMonthStart() {
        return monthStart;
    }

    public long getMonthEnd() {
        return monthEnd;
    }

    public List<CorrectListBean> getCorrectList() {
        return correctList;
    }

    /**
     * Unlike reload and refresh, this keeps the current entries and adds the new ones.
     */
    public void retry() {

        loadCorrectList();
    }
}
