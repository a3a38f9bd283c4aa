/*
 * Handles one student's homework status screen: it loads the survey, sends a reminder and sorts
 * submission lists. It implements Presenter directly and subscribes through the application object
 * rather than a base presenter. loadStudentSurvey stores the reply in statusBean and then calls
 * view.showLoadingView, after which the caller reads the data through getStatusBean.
 * sendExpediting only shows the returned message. The two sort methods reorder the caller's list
 * in place with their own comparators.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.StuStatusBean;
import net.alvinor.teacher.clean.data.javabean.ToastMsgBean;
import net.alvinor.teacher.clean.presentation.view.SimpleActionView;

import org.json.JSONArray;

public class StudentStatusPresenter implements Presenter {
    /**
     * The survey result path checks this for null, while the error and reminder paths call it
     * directly.
     */
    SimpleActionView view;
    StuStatusBean statusBean;

    public StudentStatusPresenter(SimpleActionView view) {
        this.view = view;
    }

    public void loadStudentSurvey(String homeworkId, String stuno) {
        TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getStudentSurvey(homeworkId, stuno), new Observer() {

            Disposable disposable;

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult<StuStatusBean>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;
            }

            public void handleResult(HttpResult<StuStatusBean> bean) {
                // A non-zero return code shows the server message, but any bizData in the reply is
                // still stored below.
                if (bean.getRtnCode() != 0) {
                    if (view != null) {
                        view.showMessage(bean.getMsg());
                    }
                }

                if (bean != null && bean.getBizData() != null) {
                    statusBean = bean.getBizData();
                    if (view != null) {
                        view.showLoadingView();
                    }
                }
                // The subscription is disposed after the first result, so only one emission is
                // handled and onComplete may not run.
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                this.disposable = null;
            }
        });

    }

    public void sendExpediting(String taskId, String stuno) {
        List<String> mList = new ArrayList<>();
        mList.add(taskId);
        // A single task id is wrapped in a JSON array, for example "t1" becomes ["t1"].
        JSONArray jsonArray = new JSONArray(mList);
        TeacherApplication.getInstance().subscribe(
                TeacherApplication.getInstance().getTeacherAPI().expediting(jsonArray.toString(), stuno, 1), new io.reactivex.observers.DisposableObserver<HttpResult<ToastMsgBean>>() {

                    @Override
                    public void onNext(HttpResult<ToastMsgBean> datas) {
                        // Shows the message carried in the reply's bizData.
                        view.showMessage(datas.getBizData().msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据命中率排序
     */
    public void sortByCorrectRate(List<StuStatusBean.SubmitStudentListBean> submitStudentList) {
        // Sorts in place by correct rate from highest to lowest, with equal rates ordered by
        // ascending student number.
        Collections.sort(submitStudentList, new Comparator<StuStatusBean.SubmitStudentListBean>() {

            @Override
            public int compare(StuStatusBean.SubmitStudentListBean o1, StuStatusBean.SubmitStudentListBean o2) {
                return compareStudents(o1, o2);
            }

            /**
             * 比较学生的命中率
             */
            public int compareStudents(StuStatusBean.SubmitStudentListBean student1, StuStatusBean.SubmitStudentListBean student2) {


                // A lower rate sorts later. For example, 0.6 against 0.9 returns 1, which places
                // the 0.9 student first.
                if (student1.getCorrectRate() < student2.getCorrectRate()) {

                    return 1;
                } else if (student1.getCorrectRate() == student2.getCorrectRate()) {
                    // On equal rates, student numbers are compared as integers via
                    // IntegerUtils.valueOf. For example, "12" against "5" returns 1, so 5 comes
                    // first. Equal numbers return -1.
                    if (IntegerUtils.valueOf(student1.getStuno()) > IntegerUtils.valueOf(student2.getStuno())) {
                        return 1;
                    } else {
                        return -1;
                    }
                }

                return -1;
            }
        });
    }

    /**
     * 根据提交时间排序
     */
    public void sortBySubmitTime(List<StuStatusBean.SubmitStudentListBean> submitStudentList) {

        //使用集合类的sort方法对集合排序
        Collections.sort(submitStudentList, new Comparator<StuStatusBean.SubmitStudentListBean>() {

            public int compare(StuStatusBean.SubmitStudentListBean o1, StuStatusBean.SubmitStudentListBean o2) {
                return compareStudents(o1, o2);
            }

            /**
             * 比较学生是否提交,以及提交时间
             */
            public int compareStudents(StuStatusBean.SubmitStudentListBean student1, StuStatusBean.SubmitStudentListBean student2) {
                //都已提交
                if ((student1.getSubmimtTime() != 0) && (student2.getSubmimtTime() != 0)) {
                    // When both have submitted, earlier submission times come first, and equal
                    // times fall back to ascending student number.
                    if (student1.getSubmimtTime() > student2.getSubmimtTime()) {
                        return 1;
                    } else if (student1.getSubmimtTime() == student2.getSubmimtTime()) {
                        if (IntegerUtils.valueOf(student1.getStuno()) > IntegerUtils.valueOf(student2.getStuno())) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                    return -1;
                }
                //有一个未提交
                if (student1.getSubmimtTime() > 0) {
                    return -1;
                } else if (student2.getSubmimtTime() > 0) {
                    return 1;
                }
                //都未提交
                if (IntegerUtils.valueOf(student1.getStuno()) > IntegerUtils.valueOf(student2.getStuno())) {
                    return 1;
                }

                return -1;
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
     * Null until a survey reply with bizData has arrived.
     */
    public StuStatusBean getStatusBean() {
        return statusBean;
    }


}
