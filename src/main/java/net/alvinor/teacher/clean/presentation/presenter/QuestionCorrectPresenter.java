/*
 * Backs a question-correction screen: it loads one question, marks a question as incorrect, lists
 * lesson-note folders, adds or cancels notes, creates a folder and then files questions into it,
 * moves questions between folders and sets or cancels the needs-comment mark. Every operation is
 * one teacher API call through application.subscribe with an anonymous Observer that keeps its
 * Disposable, unpacks the HttpResult, treats return code 0 as success and reports through
 * FolderView. Title and subtitle from the shared QuestionListManager identify the question in the
 * load and needs-comment requests. Creating a folder chains three requests: create, re-read the
 * folder list to find the new folder's id by name, then add a note or move. destroy nulls the
 * view, application, question and folders.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.view.FolderView;

public class QuestionCorrectPresenter implements Presenter{


    TeacherApplication application;
    FolderView view;
    QuestionListManager correctCase;

    /**
     * Set only by a successful loadQuestion while a view is attached.
     */
    HWQuestionBean question;
    /**
     * Set only by a successful loadFolders while a view is attached.
     */
    ArrayList<HWLesNoteFolderBean> folders;

    public QuestionCorrectPresenter(FolderView view) {
        this.application = TeacherApplication.getInstance();
        this.view = view;
        correctCase = application.getQuesCorrectProcessCase();
    }

    public void clearState() {

    }

    public void loadQuestion(String workId, int currentType, int quesIndex) {
        // workId, currentType and quesIndex go to the server unchanged, together with the
        // manager's current title and subtitle.
        application.subscribe(application.getTeacherAPI().getModifyQuestionShow(workId, currentType, correctCase.getTitle(), correctCase.getSubtitle(), quesIndex), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {

                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<HWQuestionBean> result = (HttpResult<HWQuestionBean>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<HWQuestionBean> result) {
                if(result.getRtnCode() != 0){
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }else{
                    HWQuestionBean question = result.getBizData();
                    // The question is stored only while a view is attached; a null body hides
                    // loading and shows the empty-data message instead.
                    if (question != null) {
                        if (view != null) {
                            setQuestion(question);
                            view.update();
                            view.hideLoading();
                        }
                    } else {
                        if (view != null) {
                            view.hideLoading();
                            view.showMessage("获取数据为空");
                        }
                    }

                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.hideLoading();
                }
                e.printStackTrace();
                disposable = null;
            }

            @Override
            public void onComplete() {

                if (view != null) {
                    view.hideLoading();
                }
                disposable = null;
            }
        });
    }






    public void markIncorrect(String quesNum) {
        application.subscribe(application.getTeacherAPI().modifyIncorrect(quesNum), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {

                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                // A non-zero return code is ignored silently, and only onError reports the
                // send_incorrent_question message; disposal happens only while a view is attached.
                if(result.getRtnCode() == 0){
                    if (view != null) {
                        view.updateIncorrectState();
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.showMessage(application.getString(R.string.send_incorrent_question));
                }
            }

            @Override
            public void onComplete() {

                disposable = null;
            }
        });
    }

    public void loadFolders() {
        // Requests the folder list with argument 0, the same call addNoteToMatchingFolder makes to
        // find a new folder.
        application.subscribe(application.getTeacherAPI().getReadedLessonFolder(0), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<ArrayList<HWLesNoteFolderBean>> result = (HttpResult<ArrayList<HWLesNoteFolderBean>>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<ArrayList<HWLesNoteFolderBean>> result) {
                if(result.getRtnCode() != 0){
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }else{
                    // A null body counts as failure and shows add_folder_fail; otherwise the
                    // folder list is replaced and the dialog redrawn, both only while a view is
                    // attached.
                    if (result.getBizData() != null) {
                        if (view != null) {
                            setFolders(result.getBizData());
                            view.updateDialogFolderList();
                        }
                    } else {
                        if (view != null) {
                            view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                        }
                    }
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }








    /**
     * type goes to the server and back to view.addOrCalcelSuccess with folderId and lesName, so
     * the view can tell add from cancel; lesName itself is not sent. addNoteToMatchingFolder calls
     * this with type 1 and a bracketed folder id.
     */
    public void addLessonNote(String lesName, String folderId, String ids, int type)
    {
        application.subscribe(application.getTeacherAPI().addOrCancelLessonNote(folderId, ids, type), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() == 0){
                    if(view != null){
                        view.addOrCalcelSuccess(type,folderId,lesName);
                    }
                }else{
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }
                // Unlike loadQuestion, this callback disposes for both success and failure codes.
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_lesson_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }


    /**
     * 新建目录，成功后将题目加入该目录
     * @param lesName
     * @param ids
     */
    public void addLessonFolder2(String lesName, int type, String ids, String className, String lesTitile)
    {
        // The response body is not read, so the new folder's id is looked up by name afterwards
        // through addNoteToMatchingFolder.
        application.subscribe(application.getTeacherAPI().addLessonFolder(lesName, type), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() == 0){
                    // application is checked because destroy nulls it and the next request goes
                    // through it; the view may already be gone at this point.
                    if (application != null) {
                        addNoteToMatchingFolder(lesName, ids, className, lesTitile);
                    }
                }else{
                    if (view != null) {
                        view.showMessage(result.getMsg());
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }


    private void addNoteToMatchingFolder(final String lesName, final String ids, final String className, final String lesTitile) {
        application.subscribe(application.getTeacherAPI().getReadedLessonFolder(0), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<ArrayList<HWLesNoteFolderBean>> result = (HttpResult<ArrayList<HWLesNoteFolderBean>>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<ArrayList<HWLesNoteFolderBean>> result) {
                // Once the view has been detached, the chain stops here: the subscription is
                // disposed and no further request is made.
                if (view == null) {
                    disposable.dispose();
                    return;
                }
                if(result.getRtnCode() != 0){
                    view.showMessage(result.getMsg());
                }else{
                    // 取名称匹配的最后一个目录
                    String collectionId = "0";
                    // Example: folders A:5, B:7, A:9 with lesName A give "9"; with no matching
                    // name the id stays "0" and add_folder_fail is shown.
                    for (int i = 0; i < result.getBizData().size(); i ++)
                    {
                        collectionId = result.getBizData().get(i).getName().equals(lesName) ? result.getBizData().get(i).getCollectionId() : collectionId;
                    }
                    // Wraps the id as a one-element JSON array string, for example 9 becomes
                    // ["9"]; this form is what goes to addLessonNote as folderId.
                    String newLesName = "[\"" + collectionId + "\"]";
                    if (!collectionId.equals("0")) {

                        // Callers from HWLessonNoteListActivity move the questions from their folder
                        // (lesTitile) into the new one. Every other caller adds them as a note with type 1.
                        switch (className) {
                            case "HWLessonNoteListActivity":
                                moveToFolder(lesName,lesTitile,collectionId,ids);
                                break;
                            default:
                                addLessonNote(lesName, newLesName, ids, 1);
                                break;
                        }

                    } else {
                        view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                    }
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    /**
     * 移动目录
     * @param collectionIds
     */
    public void moveToFolder(final String lesTitile, String collectionIds, final String ids, String collectionName)
    {
        // Strips the JSON array wrapper when present, so ["9"] becomes 9, while a plain id passes
        // through unchanged.
        String currentFolderId = collectionIds;
        if (currentFolderId.startsWith("[\"") && currentFolderId.endsWith("\"]")) {
            currentFolderId = currentFolderId.substring(2, currentFolderId.length() - 2);
        }

        application.subscribe(application.getTeacherAPI().moveCollection(currentFolderId, ids, collectionName), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() == 0){
                    if(view != null){
                        // A success is reported to the view with type 1, the same type an add
                        // uses, passing ids and lesTitile.
                        view.addOrCalcelSuccess(1,ids,lesTitile);
                    }
                }else{
                    if (view != null) {
                        // A failure code shows a fixed message here rather than the server's text.
                        view.showMessage("添加失败");
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }






    /**
     * A success is reported with type 146 and cancelNeedComment's with 148, both with null folder
     * and name, so the view tells the two apart by type alone.
     */
    public void sendNeedComment(String userId) {
        application.subscribe(application.getTeacherAPI().sendNeedCommont(correctCase.getTitle(), correctCase.getSubtitle(), userId), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() == 0){
                    if(view != null){
                        view.addOrCalcelSuccess(146,null,null);
                    }
                }else{
                    if (view != null) {
                        view.showMessage("需讲评添加失败");
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(application.getResources().getString(R.string.add_folder_fail));
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    public void cancelNeedComment(String userId) {
        application.subscribe(application.getTeacherAPI().canCelNeedCommont(correctCase.getTitle(), correctCase.getSubtitle(), userId), new Observer() {

            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object object) {
                HttpResult<Object> result = (HttpResult<Object>) object;
                handleResult(result);
            }

            // As in sendNeedComment, a failure code shows a fixed message rather than the
            // server's.
            public void handleResult(HttpResult<Object> result) {
                if(result.getRtnCode() == 0){
                    if(view != null){
                        view.addOrCalcelSuccess(148,null,null);
                    }
                }else{
                    if (view != null) {
                        view.showMessage("已取消需讲评");
                    }
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage("取消失败");
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }


    public QuestionListManager getCorrectCase() {
        return correctCase;
    }

    public HWQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(HWQuestionBean question) {
        this.question = question;
    }

    public ArrayList<HWLesNoteFolderBean> getFolders() {
        return folders;
    }

    public void setFolders(ArrayList<HWLesNoteFolderBean> folders) {
        this.folders = folders;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // correctCase is kept, but with application nulled any later request method throws, and
        // callbacks that are still pending read application in their error handlers.
        folders = null;
        question = null;
        application = null;
        view = null;
    }
}
