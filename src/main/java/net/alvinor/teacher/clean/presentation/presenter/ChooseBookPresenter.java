/*
 * Builds a JSON request from the logged-in teacher's class ids and subject, posts it to the
 * choose-book endpoint and stores the reply as a list grouped by grade. groupByGrade reshapes the
 * list so that a header entry comes before each run of books of one grade. openBook later indexes
 * into that grouped list, so positions must come from it. The view is optional in the callbacks
 * and is cleared by destroy; after that, a successful load only updates the stored list.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.view.ProgressView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseBookPresenter implements Presenter {

    ProgressView view;
    TeacherApplication application = TeacherApplication.getInstance();

    private List<ChooseBookBean> books;

    public void setView(ProgressView progressView) {
        view = progressView;
    }

    /**
     * Any exception thrown while reading the login data or building the request, such as a null
     * login, is turned into a re-login message instead of propagating.
     */
    public void loadBooks() {
        try {
            loadChooseBooks();
        } catch (Exception e) {
            if (view != null) {
                view.showMessage("登录信息获取异常，请重新登陆");
            }
        }
    }

    private void loadChooseBooks() {

        TeacherLoginDataEntity loginData = application.getTeacherCase().getLoginData();

        List<TeacherLoginDataEntity.ClassesBean> classesBeans = loginData.getClasses();

        String gradeId = loginData.getSubject();

        JsonArray gradesArray = new JsonArray();
        gradesArray.add(gradeId);

        JsonObject data = new JsonObject();

        JsonArray classarray = new JsonArray();
        // Every class in the login data contributes its id, so a teacher with classes A and B
        // sends "classesids":[A,B], and an empty class list sends an empty array.
        for (TeacherLoginDataEntity.ClassesBean classesBean : classesBeans) {
            classarray.add(classesBean.getId());
        }
        data.add("classesids", classarray);
        data.addProperty("subject", gradeId);

        LoggerUtil.d(data.toString());

        // The serialized JSON is posted as the request body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                data.toString());

        application.subscribe(
                application.getTeacherAPI().chooseBookList(body),
                new Observer() {

                    Disposable disposable;

                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    public void handleResult(HttpResult<List<ChooseBookBean>> result) {
                        // A nonzero return code means the server rejected the request; its message
                        // is shown and the stored list is left as it was.
                        if (result.getRtnCode() != 0) {
                            if (view != null) {
                                view.hideLoading();
                                view.showMessage(result.getMsg());
                            }
                        } else {
                            //回调成功，判空，处理数据
                            if (CollectionUtils.isNotEmpty(result.getBizData())) {
                                // Only a non-empty reply replaces books; a null or empty reply
                                // keeps the previous list and shows the no-content count UI
                                // instead.
                                books = groupByGrade(result.getBizData());
                                //还有试卷，隐藏没有试卷的UI，显示试卷列表
                                if (view != null) {
                                    view.showContent();
                                    view.showCount(View.GONE);
                                }
                            } else {
                                //没有试卷
                                if (view != null) {
                                    view.showCount(View.VISIBLE);
                                }
                            }

                            if (view != null) {
                                view.hideLoading();
                            }

                            // The subscription is disposed only on a zero return code; the error
                            // branch leaves it to the stream.
                            disposable.dispose();
                        }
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
                }
        );
    }

    public List<ChooseBookBean> getBooks() {
        return books;
    }

    /**
     * Walks the list once and inserts a header entry whenever an item's grade differs from the
     * previous item's grade; each header has type -1 and carries that grade. For grades [3,3,4]
     * the result is [header 3, book, book, header 4, book]. Grades are compared only with the
     * previous item, so grouping follows consecutive runs. Because grade starts at -1, the first
     * item always gets a header unless its own grade is -1.
     */
    private List<ChooseBookBean> groupByGrade(List<ChooseBookBean> books) {
        List<ChooseBookBean> list = new ArrayList<>();
        int i = 0, size = books.size();
        ChooseBookBean temp;
        int grade = -1;
        while (i < size) {
            if (books.get(i).getGrade() != grade) {
                grade = books.get(i).getGrade();
                temp = new ChooseBookBean();
                temp.setGrade(grade);
                temp.setType(-1);
                list.add(temp);
            }
            list.add(books.get(i));
            i++;
        }
        return list;
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // After destroy, loadBooks throws inside loadChooseBooks; with no view left, the catch in
        // loadBooks swallows it silently.
        view = null;
        application = null;
    }

    public void openBook(int position) {
        // position indexes the grouped list, headers included. The chosen entry becomes the
        // current homework release case, and the view receives its lastpage minus one.
        TeacherApplication.getInstance().setCurrentHomeworkReleaseCase(new TopicManager(this.getBooks().get(position)));
        view.hideCount(this.getBooks().get(position).getLastpage() - 1);
    }

}
