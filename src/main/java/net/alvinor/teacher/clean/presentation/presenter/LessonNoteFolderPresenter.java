/*
 * Manages lesson note folders through the server API and reports results to an optional view.
 * refresh loads the folder list into folders and turns the view's option on. addFolder creates a
 * folder and reloads the list when it succeeds. uploadEditedFolders sends an edited set of folders
 * as a JSON array. removeFolder deletes a folder by its collection id and records it as the
 * selected folder. The view is attached with setView and cleared by destroy, so every callback
 * tests it for null before use.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.CleanCache;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.presentation.view.OptionView;

import org.json.JSONArray;
import org.json.JSONException;

public class LessonNoteFolderPresenter implements Presenter {
    /**
     * Null until setView is called and again after destroy; callbacks skip all view updates while
     * it is null.
     */
    OptionView view;
    TeacherApplication application;
    CleanCache cache;
    ArrayList<HWLesNoteFolderBean> folders;
    private HWLesNoteFolderBean selectedFolder;

    public LessonNoteFolderPresenter(Context context) {
        // The cast requires the context's application to be a TeacherApplication.
        application = (TeacherApplication) context.getApplicationContext();
        cache = new CleanCache(application);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        application = null;
        cache = null;
        view = null;
    }

    public void setView(OptionView view) {
        this.view = view;
    }

    public void refresh() {
        loadFolders();
    }

    private void loadFolders() {
        // Fetches the folder list; a success replaces folders with the server's list as it stands.
        application.subscribe(application.getTeacherAPI().getReadedLessonFolder(0), new Observer<HttpResult<ArrayList<HWLesNoteFolderBean>>>() {

            Disposable disposable;

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                }
                disposable = null;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
            }

            @Override
            public void onNext(HttpResult<ArrayList<HWLesNoteFolderBean>> result) {
                // A non-zero return code shows the server message and returns before disposing;
                // the loading indicator is then hidden only if onComplete runs.
                if (result.getRtnCode() != 0) {
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                    return;
                }

                ArrayList<HWLesNoteFolderBean> folderList = result.getBizData();
                // A null body leaves the previous folders in place and the option state unchanged.
                if (folderList != null) {
                    setFolders(folderList);

                    if (view != null) {
                        view.showOptionOn();
                    }
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the loading indicator; no message is shown.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * @param folderName
     * @param type
     * @param showMsg    int 非0时显示错误提示信息
     */
    public void addFolder(String folderName, int type, int showMsg) {
        application.subscribe(application.getTeacherAPI().addLessonFolder(folderName, type), new Observer<HttpResult<Object>>() {

            Disposable disposable;

            @Override
            public void onNext(HttpResult<Object> result) {
                // Success reloads the list only while application is still set, because destroy
                // clears it and loadFolders would fail on null.
                if (result.getRtnCode() == 0) {
                    if (application != null) {
                        loadFolders();
                    }
                } else {
                    // showMsg of 0 suppresses both server and error messages, so callers can add
                    // folders silently.
                    if (view != null && showMsg != 0) {
                        view.showMessage(result.getMsg());
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null && showMsg != 0) {
                    view.showMessage(e.toString());
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }


    /**
     * 点击编辑中的勾号,发送编辑数据到服务器
     */
    public void uploadEditedFolders(HashSet<HWLesNoteFolderBean> editDataList) {
        // If building the JSON array throws, nothing is sent and the exception is only printed.
        try {
            JSONArray editArray = HWLesNoteFolderBean.newFolderListsToJson(editDataList);
            application.subscribe(application.getTeacherAPI().sendEditedData(editArray.toString()), new Observer<HttpResult<Object>>() {

                Disposable disposable;

                @Override
                public void onNext(HttpResult<Object> result) {
                    // A success calls selectOption on the view; a non-zero return code shows the
                    // server message instead.
                    if (result != null) {
                        if (result.getRtnCode() != 0) {
                            if (view != null) {
                                view.showMessage(result.getMsg());
                            }
                        } else {
                            if (view != null) {
                                view.selectOption();
                            }
                        }
                    }
                    disposable.dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // Failures only end the subscription and show no message.
                    disposable.dispose();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    this.disposable = disposable;
                }

                @Override
                public void onComplete() {
                    disposable.dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes by the folder's collection id; the local folders list is not changed here.
     */
    public void removeFolder(HWLesNoteFolderBean folder) {
        application.subscribe(application.getTeacherAPI().removeCollectionFolder(folder.getCollectionId()), new Observer<HttpResult<Object>>() {
            Disposable disposable;

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage("删除失败");
                }
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                if (result.getRtnCode() == 0) {
                    // After a successful delete the removed folder becomes the selected folder and
                    // the option is switched off, so the view can read which folder went away.
                    setSelectedFolder(folder);
                    if (view != null) {
                        view.showOptionOff();
                    }
                } else {
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                this.disposable = disposable;
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    /**
     * Null until the first successful load.
     */
    public ArrayList<HWLesNoteFolderBean> getFolders() {
        return folders;
    }

    public void setFolders(ArrayList<HWLesNoteFolderBean> folders) {
        this.folders = folders;
    }

    public HWLesNoteFolderBean getSelectedFolder() {
        return selectedFolder;
    }

    public void setSelectedFolder(HWLesNoteFolderBean selectedFolder) {
        this.selectedFolder = selectedFolder;
    }
}
