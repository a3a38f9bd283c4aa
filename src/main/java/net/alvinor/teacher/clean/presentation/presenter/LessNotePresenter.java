/*
 * Loads the teaching-note list for a class and removes single notes, reporting each outcome
 * through a RemoveQuesView. The application comes from the Context given to the constructor. The
 * view is set later with setView and may be null, so every view call is guarded. loadLessNotes
 * fetches the list, stores it with setLessNotes and asks the view to refresh. removeLessNote calls
 * addOrCancelLessonNote with 0 and reports success or the server message. destroy clears both the
 * application and the view, so no request may start after it.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Context;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.LessNoteListBean;
import net.alvinor.teacher.clean.presentation.view.RemoveQuesView;

/**
 * 当前上课教学笔记列表
 */
public class LessNotePresenter implements Presenter {

    net.alvinor.teacher.clean.presentation.view.RemoveQuesView view;
    TeacherApplication app;
    ArrayList<LessNoteListBean> lessNotes;

    public LessNotePresenter(Context context) {
        app = (TeacherApplication) context.getApplicationContext();
    }

    public void setView(RemoveQuesView view) {
        this.view = view;
    }

    /**
     * 加载教学笔记列表
     *
     * @param classId 班级id
     */
    public void loadLessNotes(String classId) {
        requestLessNotes(classId);
    }

    private void requestLessNotes(String classId) {
        // The notes come from getQuestionList; onNext casts the raw result to an ArrayList of
        // LessNoteListBean.
        app.subscribe(app.getTeacherAPI().getQuestionList(classId), new Observer() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<ArrayList<LessNoteListBean>> result = (HttpResult<ArrayList<LessNoteListBean>>) object;
                handleResult(result);

            }

            @Override
            public void onError(Throwable t) {
                if (view != null) {
                    view.showMessage("\u6570\u636e\u83b7\u53d6\u5931\u8d25");
                }
                // On this error path the subscription is disposed, and hideLoading is not called.
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
                disposable = null;
            }

            public void handleResult(HttpResult<ArrayList<LessNoteListBean>> result) {

                // A non-zero rtnCode shows the message without disposing. hideLoading is called
                // from onComplete, or before disposing after a successful result.
                if (result.getRtnCode() != 0) {
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                } else {
                    // A success with null bizData shows the message and keeps the previous list.
                    // getLessNotes returns null until the first non-null list arrives.
                    if (result.getBizData() != null) {
                        setLessNotes(result.getBizData());
                        if (view != null) {
                            view.updateListView();
                        }

                    } else if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                    disposable.dispose();
                }
            }
        });
    }


    /**
     * 移除上课笔记
     */
    public void removeLessNote(String mdId, String lessonMdId) {

        // The last argument, 0, is what this removal passes to addOrCancelLessonNote; mdId and
        // lessonMdId identify the note.
        app.subscribe(app.getTeacherAPI().addOrCancelLessonNote(mdId, lessonMdId, 0), new Observer() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<ArrayList<Object>> result = (HttpResult<ArrayList<Object>>) object;
                handleResult(result);

            }

            @Override
            public void onError(Throwable t) {
                // A failed removal only shows a fixed message; removeQuesSuccess is not called.
                if (view != null) {
                    view.showMessage("\u79fb\u9664\u5931\u8d25");
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            public void handleResult(HttpResult<ArrayList<Object>> result) {
                if (result.getRtnCode() == 0) {

                    if (view != null && view != null) {
                        // On success only the view is told; the stored lessNotes list is not
                        // changed here.
                        view.removeQuesSuccess();
                    }
                } else {
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }
                // Dispose runs for both outcomes, ending the subscription after the first result.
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
        app = null;
        view = null;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen here as well.
     */
    public ArrayList<LessNoteListBean> getLessNotes() {
        return lessNotes;
    }

    public void setLessNotes(ArrayList<LessNoteListBean> lessNotes) {
        this.lessNotes = lessNotes;
    }
}
