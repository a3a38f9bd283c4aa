/*
 * Loads the teacher's homework list for a date range and keeps it in one list that the view reads
 * through getHomeworks. reload and refresh clear the list before loading, while reloadHomeworks
 * loads without clearing, so its results are appended to what is already there. Server results
 * reach the view through update, and errors go through showMessage and netOnErr. markDateTitles
 * flags list entries for grouping by create date.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.presentation.view.ListLoadView;

public class HomeworkListPresenter implements Presenter {
    ListLoadView view;
    List<HomeworkBean> homeworks = new ArrayList<>();
    TeacherApplication app;
    /**
     * The range defaults to the values from DateTime at construction and can be changed with the
     * setters before the next load.
     */
    long currentDay = DateTime.getCurrentDayOfMonth();
    long lastDay = DateTime.getLastDayOfMonth();
    public HomeworkListPresenter(TeacherApplication app) {
        this.app = app;
    }

    public void setView(ListLoadView view) {
        this.view = view;
    }



    public void reload() {
        homeworks.clear();
        loadHomeworkList();
    }

    public void refresh() {
        homeworks.clear();
        loadHomeworkList();
    }

    public void loadHomeworkList() {
        // Each load reads the current range, so setter changes apply from the next call on.
        Observable observable = app.getTeacherAPI().homeworkListV10(currentDay,lastDay);
        app.subscribe(observable, new DisposableObserver() {

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<List<HomeworkBean>>) o);
            }

            @Override
            public void onError(Throwable e) {
                // Network errors leave the list as it is and tell the view to show its error
                // state.
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.netOnErr();
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleResult(HttpResult<List<HomeworkBean>> httpResult) {
                try{
                    if (view != null) {
                        // A non-zero return code only shows the message; the list is not changed
                        // and update is not called.
                        if (httpResult.getRtnCode() != 0) {
                            view.showMessage(httpResult.getMsg());
                        } else {
                            // Results are appended, so any earlier entries stay unless the caller
                            // cleared the list first.
                            homeworks.addAll(httpResult.getBizData());
                            view.update();
                            }
                        }
                    }catch(Exception e){
                        // Any failure here, such as null biz data in addAll, is caught and
                        // printed, so the view gets no update.
                        e.printStackTrace();
                    }
                }
        });
    }

    /**
     * 标记作为分组标题的作业
     *
     * @param homeworks
     */
    public void markDateTitles(List<HomeworkBean> homeworks) {
        // Maps each create date to the index of the first homework seen with it.
        HashMap indexs = new HashMap();
        for (int i = 0; i < homeworks.size(); i++) {
            HomeworkBean homework = homeworks.get(i);
            if (indexs.get(homework.getCreateDate()) == null || (indexs.get(homework.getCreateDate()) != null && (int) indexs.get(homework.getCreateDate()) == i)) {
                // Only the first entry for each date is flagged, e.g. dates A, A, B flag indices 0
                // and 2; entries already flagged true are never set back to false.
                indexs.put(homework.getCreateDate(), i);
                homework.setShowTitle(true);
            }
        }
    }

    public List<HomeworkBean> getHomeworks() {
        return homeworks;
    }

    public void reloadHomeworks() {
        loadHomeworkList();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public void setCurrentDay(long currentDay) {
        this.currentDay = currentDay;
    }

    public void setLastDay(long lastDay) {
        this.lastDay = lastDay;
    }

    public long getCurrentDay() {
        return currentDay;
    }

    public long getLastDay() {
        return lastDay;
    }

    @Override
    public void destroy() {
        // After this the presenter cannot load again; the callbacks check view for null before
        // touching it.
        homeworks = null;
        app = null;
        view = null;
    }

}
