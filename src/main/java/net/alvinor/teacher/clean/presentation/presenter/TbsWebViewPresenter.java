/*
 * Submits an edited wrong-answer record through the teacher API and, when the server's return code
 * is 0, tells the web-view activity that the submission finished. setActivity must be called
 * before a reply arrives, because the success handler calls the activity without a null check.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;

public class TbsWebViewPresenter extends BaseHttpPresenter<BaseView> {
    public TbsWbeViewActivity activity;
    public TbsWebViewPresenter(BaseView view) {
        super(view);
    }
    public void  setActivity(TbsWbeViewActivity activity1){activity=activity1;}
    /**
     * 提交错题
     */
    public void submitIncorrect(String discuss){
       // Request code 0 is what onRtnCodeSuccess switches on to recognise this reply.
       subscribe3(app.getTeacherAPI().modifyIncorrect(discuss),0);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
       switch (requestCode){
           case  0:
               HttpResult success=(HttpResult)response;
                  // Any return code other than 0 leaves the activity untouched, and no error path
                  // tells it either.
                  if (success.getRtnCode()==0){
                     activity.submiEnd();
                  }
               break;
       }
    }

    @Override
    public void onRtnCodeError(Object response, int requestCode, Object extra) {
        super.onRtnCodeError(response, requestCode, extra);
    }
}
