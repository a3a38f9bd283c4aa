/*
 * Loads a homework's correction report as three separate server requests, all started from one
 * loadCorrectData call: column data, student pie data and form data. Each request has its own
 * observer; on a usable response it stores the result in a field and tells the view to show the
 * matching step (first, second or third). The view then reads the stored data through the getters.
 * Nothing in this class orders the three results, so a step can be shown before an earlier one.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.FormCorrectBean;
import net.alvinor.teacher.clean.data.javabean.ReportColumnBean;
import net.alvinor.teacher.clean.data.javabean.StudentsCorrectBean;
import net.alvinor.teacher.clean.presentation.view.CorrectStepView;

public class CorrectReportPresenter implements Presenter {
    /**
     * Receives error messages and the step notifications; it is only set in the constructor and is
     * never cleared.
     */
    CorrectStepView view;
    /**
     * Filled by the first request's callback; null until that response arrives with data.
     */
    private List<ReportColumnBean> columnList;
    /**
     * Filled by the second request's callback; null until that response arrives with data.
     */
    private StudentsCorrectBean studentsCorrect;
    /**
     * Filled by the third request's callback; null until that response arrives with data.
     */
    private List<FormCorrectBean> formList;



    public CorrectReportPresenter(CorrectStepView view) {
        this.view = view;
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
     * 加载批改报告数据
     */
    public void loadCorrectData(String workId,String worktype){
       // First request: column data for the report, keyed by work id and work type.
       TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getColumnCorrect(workId,worktype), new Observer<HttpResult<List<LinkedTreeMap>>>(){
           Disposable disposable;
           @Override
           public void onSubscribe(Disposable disposable) {
              this.disposable=disposable;
           }

           @Override
           public void onNext(HttpResult<List<LinkedTreeMap>> listHttpResult) {
               // A non-zero return code marks a server-side failure; the message is shown and the
               // method returns before the disposable is disposed.
               if(listHttpResult.getRtnCode()!=0){
                   view.showMessage(listHttpResult.getMsg());
                   return;
               }
               if(listHttpResult!=null&&listHttpResult.getBizData()!=null){
                   Gson gson=new Gson();
                   // The body is declared as a list of LinkedTreeMap, so it is turned back into
                   // JSON and parsed again with a TypeToken to get typed ReportColumnBean objects.
                   columnList=gson.fromJson(GsonUtils.toJson(listHttpResult.getBizData()),new TypeToken<List<ReportColumnBean>>(){}.getType());
                   view.showFirstStep();
               }
               // Ends the subscription once the single response has been handled.
               disposable.dispose();
           }

           @Override
           public void onError(Throwable e) {
                view.showMessage(e.getMessage());
           }

           @Override
           public void onComplete() {
               disposable=null;
           }
       });

       // Second request: student pie data; it also sends the app version, and its body is already
       // typed, so it is stored without conversion.
       TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getPieCorrect(workId,worktype, SystemUtil.getAppVersion(TeacherApplication.getInstance())),new Observer<HttpResult<StudentsCorrectBean>>(){
            Disposable disposable;
           @Override
           public void onSubscribe(Disposable disposable) {
                this.disposable=disposable;
           }

           @Override
           public void onNext(HttpResult<StudentsCorrectBean> studentsResult) {
               if(studentsResult.getRtnCode()!=0){
                   view.showMessage(studentsResult.getMsg());
                   return;
               }
               if(studentsResult!=null&&studentsResult.getBizData()!=null){
                    studentsCorrect=studentsResult.getBizData();
                    view.showSecondStep();
               }
               disposable.dispose();
           }

           @Override
           public void onError(Throwable e) {
               view.showMessage(e.getMessage());
           }

           @Override
           public void onComplete() {
                disposable=null;
           }
       });

       // Third request: form data; here the return code is not checked, and only a non-null body
       // decides whether the third step is shown.
       TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().getFromCorrect(workId, worktype), new Observer<HttpResult<List<LinkedTreeMap>>>(){

           Disposable disposable;

           @Override
           public void onSubscribe(Disposable disposable) {
               this.disposable=disposable;
           }

           @Override
           public void onNext(HttpResult<List<LinkedTreeMap>> formListHttpResult) {
               if(formListHttpResult!=null&&formListHttpResult.getBizData()!=null){
                   Gson gson=new Gson();
                   // Same JSON round trip as the column data, here producing FormCorrectBean
                   // objects.
                   formList=gson.fromJson(GsonUtils.toJson(formListHttpResult.getBizData()),new TypeToken<List<FormCorrectBean>>(){}.getType());
                   view.showThirdStep();
               }
               disposable.dispose();
           }

           @Override
           public void onError(Throwable e) {
               view.showMessage(e.getMessage());
           }

           @Override
           public void onComplete() {
               disposable=null;
           }
       });
    }

    /**
     * Returns null if the view asks before the first request has succeeded.
     */
    public List<ReportColumnBean> getColumnList() {
        return columnList;
    }

    public StudentsCorrectBean getStudentsCorrect() {
        return studentsCorrect;
    }

    public List<FormCorrectBean> getFormList() {
        return formList;
    }
}
