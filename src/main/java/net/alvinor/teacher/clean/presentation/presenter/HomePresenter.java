/*
 * Builds the teacher home screen's six-entry tab list and starts its server requests, each tagged
 * with a request code. onRtnCodeSuccess routes each response by code: 0 is task progress, 1 is the
 * apply process, 2 is the teaching-video list, 3 is the class list and 4 is textbook binding. Two
 * fields carry state between calls: classId comes from the task-progress response and feeds the
 * share URL, and mobile comes from login data and keys the one-time step messages. Call initTabs
 * before getTabs, because the tab list is only created there.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.resp.IsBindTextbookResp;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ApplyProcessBean;
import net.alvinor.teacher.clean.data.javabean.CheckClassListBean;
import net.alvinor.teacher.clean.data.javabean.HomeTabBean;
import net.alvinor.teacher.clean.data.javabean.TaskProcessBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.activity.AssignHomeworkActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.ApplyProcessView;

public class HomePresenter extends BaseHttpPresenter<ApplyProcessView> {

    /**
     * Set only by a task-progress response (code 0). A share chosen before that response arrives
     * builds its URL from the initial empty value.
     */
    private String classId = "";
    /**
     * Read once in initTabs and appended to each "taskProcess_N" preference key, so the shown-once
     * flags are kept per account. It keeps its initial value if no login data existed when
     * initTabs ran.
     */
    private String mobile = "";

    /**
     * Taken from the view at construction and used only to resolve the tab title strings.
     */
    Context context ;

    /**
     * Stays null until initTabs runs, and getTabs returns it as is.
     */
    private ArrayList<HomeTabBean> tabs;

    public HomePresenter(ApplyProcessView applyProcessView) {
        super(applyProcessView);

        context = applyProcessView.context();
    }

    /**
     * The order of the adds fixes each tab's position in the list. After building it, the method
     * refreshes the view and captures mobile only when login data is present, then requests the
     * video list (code 2).
     */
    public void initTabs() {
        tabs = new ArrayList<>();

        tabs.add(new HomeTabBean(context.getResources().getString(R.string.set_homework), R.mipmap.ic_main_release_homework));
        tabs.add(new HomeTabBean(context.getResources().getString(R.string.homework_camera), R.mipmap.ic_main_camera));
        tabs.add(new HomeTabBean(context.getResources().getString(R.string.homework), R.mipmap.ic_main_correc_homework));
        tabs.add(new HomeTabBean(context.getResources().getString(R.string.classes), R.mipmap.ic_main_class));
        tabs.add(new HomeTabBean(context.getResources().getString(R.string.book), R.mipmap.shouye_beikeben));
        tabs.add(new HomeTabBean(context.getResources().getString(R.string.key_review), R.mipmap.shouye_zuoyedianping));

        if (TeacherApplication.getInstance().getTeacherCase() != null && TeacherApplication.getInstance().getTeacherCase().getLoginData() != null) {
            view.refresh();
            mobile = TeacherApplication.getInstance().getTeacherCase().getLoginData().getMobile();// 通过mobile判断是否是第一次进任务流程
        }

        loadVideoTeachingList();
    }

    /**
     * 判断教材是否已全部领取
     */
    public void checkTextbookBinding() {
        AbstractReq abstractReq = new AbstractReq();
        // Sent with an empty request body; the reply is handled as code 4 in onRtnCodeSuccess.
        subscribe3(teacherAPI.isBindTextbook(buildJsonBody(abstractReq)), 4);
    }

    /**
     * 首页的hideLoading是"切到班级页"（onShareItemSelected），请求返回后不调用它
     */
    @Override
    public void subscribe3(io.reactivex.Observable keyVals, int requestCode) {
        // Every request in this presenter goes through here, so none of their replies hides the
        // loading state.
        subscribe2(keyVals, requestCode, notHideLoadingTag);
    }

    /**
     * Fires three independent requests whose replies can arrive in any order; each reply is
     * handled by its own code (0, 1, 3).
     */
    public void loadAll() {
        loadTaskProcess();
        loadApplyProcess();
        loadCheckClassList();
    }

    /** 任务流程 */
    private void loadTaskProcess() {
        subscribe3(teacherAPI.taskProcess(), 0);
    }

    /** 申请流程 */
    private void loadApplyProcess() {
        subscribe3(teacherAPI.applyProcess(), 1);
    }

    /** 教学视频列表 */
    private void loadVideoTeachingList() {
        subscribe3(teacherAPI.videoTeachingList(), 2);
    }

    /** 获取班级列表 */
    public void loadCheckClassList() {
        subscribe3(teacherAPI.checkClassList(), 3);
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

    @Override
    public void onRtnCodeSuccess(Object o, int loadId, Object obj) {
        // The base class handles the response first; then loadId, which is the request code given
        // to subscribe3, picks the branch.
        super.onRtnCodeSuccess(o, loadId, obj);
        switch (loadId) {
            case 0:
                HttpResult<TaskProcessBean> resp = (HttpResult<TaskProcessBean>) o;
                if (resp.getBizData() != null) {
                    int i = resp.getBizData().taskId;
                    int studentCount = resp.getBizData().studentCount;
                    String taskName = resp.getBizData().taskName;
                    // Saved for onShareItemSelected, which builds the class share link from it.
                    classId = resp.getBizData().classId;
                    showTaskProgress(taskName, i, studentCount);
                }

                break;

            case 1: {
                HttpResult<ApplyProcessBean> resp1 = (HttpResult<ApplyProcessBean>) o;
                if (resp1.getBizData() != null) {
                    view.showProcess(resp1.getBizData());
                }
            }
                break;

            case 2:
                HttpResult resp2 = (HttpResult) o;
                // The body is cast to a raw List and passed on without a null check.
                view.showProcessList((List) resp2.getBizData());
                break;
            case 3:
                HttpResult<CheckClassListBean> resp3 = (HttpResult<CheckClassListBean>) o;
                if (resp3 != null && resp3.getBizData() != null && resp3.getBizData().getCode() == 0) {
                    // Runs only when the body's code is 0. It replaces the cached class list in
                    // the login data, then posts an UPADTE event addressed to
                    // "ClassLearningFragment" so that screen reloads.
                    TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses().clear();
                    TeacherApplication.getInstance().getTeacherCase().getLoginData().setClasses(resp3.getBizData().result);
                    LoggerUtil.d("更新带班信息");
                    EventBusControl.post(new BaseEvent("ClassLearningFragment", BaseEvent.EventAction.UPADTE));
                }
                break;

            case 4:
                // Runs only when the body's code is 0. The total is stored as text (a total of 3
                // becomes "3"), and saveLogin persists the entity so isAllTextbookBound later
                // reads this flag.
                HttpResult<IsBindTextbookResp> resp4 = (HttpResult) o;
                if(resp4 != null && resp4.getBizData() != null && resp4.getBizData().getCode() == 0){
                    boolean teachingMaterialAllBind = resp4.getBizData().getIsBind();
                    UserSession userSession = TeacherApplication.getInstance().getTeacherCase();
                    TeacherLoginDataEntity teacherLoginDataEntity = userSession.getLoginData();
                    teacherLoginDataEntity.setTeachingMaterialAllBind(teachingMaterialAllBind);
                    teacherLoginDataEntity.setBindTeachingMaterialCount(resp4.getBizData().getTotal()+"");
                    userSession.saveLogin(teacherLoginDataEntity);
                }
                break;
        }
    }

    /** 显示任务流程 */
    public void showTaskProgress(String taskName, Integer taskId, int studentCount){
        // Handles task ids 1 to 5; any other id shows nothing. For ids 2, 3 and 4, an empty
        // "taskProcess_N" plus mobile preference means the previous step's success message has not
        // been shown. The code then writes the key first and shows the message once, so a later
        // call with the same id only updates the progress text.
        switch (taskId) {
            case 1:
                view.showMessage2(taskName, "创建/加入一个班级", taskId);
                break;
            case 2:
                // The student count is shown as progress toward 10; for example, 4 students gives
                // "(4/10)".
                view.showMessage2(taskName, "邀请10位家长加入班级（" + studentCount + "/10)", taskId);
                if (StringUtil.isEmpty(SharedPreferencesUtils.getParam(app.getApplicationContext(), "taskProcess_2" + mobile, "").toString())) {
                    SharedPreferencesUtils.setParam(app.getApplicationContext(), "taskProcess_2" + mobile, "taskProcess_2" + mobile);
                    view.showError("成功完成第一步\n" +
                            "创建/加入一个班级", "", taskId);
                }
                break;
            case 3:
                view.showMessage2(taskName, "布置一份作业", taskId);
                if (StringUtil.isEmpty(SharedPreferencesUtils.getParam(app.getApplicationContext(), "taskProcess_3" + mobile, "").toString())) {
                    SharedPreferencesUtils.setParam(app.getApplicationContext(), "taskProcess_3" + mobile, "taskProcess_3" + mobile);
                    view.showError("成功完成第二步\n" +
                            "邀请注册", "", taskId);
                }
                break;
            case 4:
                view.showMessage2(taskName, "批改一份作业", taskId);
                if (StringUtil.isEmpty(SharedPreferencesUtils.getParam(app.getApplicationContext(), "taskProcess_4" + mobile, "").toString())) {
                    SharedPreferencesUtils.setParam(app.getApplicationContext(), "taskProcess_4" + mobile, "taskProcess_4" + mobile);
                    view.showError("成功完成第三步\n" +
                            "布置作业", "", taskId);
                }
                break;
            case 5:
                view.showMessage2(taskName, "生成查看一份作业报告", taskId);
                break;
        }
    }

    /**
     * Maps a share-menu id to a view action. Ids 1, 5 and 666 hide loading, 2 shares the
     * join-class image with a link built from classId, 3 shows the empty state and 4 shows retry.
     * Any other id does nothing.
     */
    public void onShareItemSelected(int shareId){

        switch (shareId) {
            case 1:
                view.hideLoading();
                break;

            case 2:
                view.shareImage(new UMImage(view.context(), R.mipmap.share_join_class), "同学们！马上加入一拍作业共同进步吧！", "一拍作业学生，实时跟踪学习效果，随时告知知识薄弱项，帮你查漏补缺、巩固提升", BlockUtil.buildShareUrl(classId));
                break;

            case 3:
                view.showEmpty();
                break;
            case 4:
                view.showRetry();
                break;
            case 666:
                view.hideLoading();
                break;
            case 5:
                view.hideLoading();
                break;
        }
    }

    public ArrayList<HomeTabBean> getTabs() {
        return tabs;
    }

    public void updateJPushCount() {
        // The badge number is the size of the application's current push list, which
        // JPushPresenter.removeJPush shrinks.
        view.showIndex(TeacherApplication.getInstance().getCurrentJPushCase().getBeans().size());
    }

    /**
     * 刷新首页界面
     */
    public void refreshHomeView() {
        // Delegates entirely to the view's showLoading.
        view.showLoading();
    }

    /**
     * 首页的发布作业按钮
     *
     * @param context
     */
    public void showPublishDialog(final Context context) {
        // Inflates the publish layout into a dialog and plays the same 500 ms ZoomInDown animation
        // on the three entries at once. Each entry opens AssignHomeworkActivity with mode 0, 1 or
        // 2; the close button only dismisses the dialog.
        View publishLayout = View.inflate(context, R.layout.dialog_publish_job, null);
        final Dialog publishDialog = DialogControl.createDialog(context, publishLayout);

        LinearLayout renwuLayout = (LinearLayout) publishLayout.findViewById(R.id.publish_renwu);
        LinearLayout xiaobenLayout = (LinearLayout) publishLayout.findViewById(R.id.publish_xiaoben);
        LinearLayout jiaofuLayout = (LinearLayout) publishLayout.findViewById(R.id.publish_jiaofu);

        // 加动画
        YoYo.with(Techniques.ZoomInDown)
                .duration(500)
                .playOn(renwuLayout);

        YoYo.with(Techniques.ZoomInDown)
                .duration(500)
                .playOn(xiaobenLayout);

        YoYo.with(Techniques.ZoomInDown)
                .duration(500)
                .playOn(jiaofuLayout);

        // 监听
        publishLayout.findViewById(R.id.publish_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog.dismiss();
            }
        });

        renwuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts before the dialog is dismissed, and the analytics event is
                // logged last.
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context, 0));
                publishDialog.dismiss();
                //埋点
                AppUtils.umengEvent(context, "10021");
            }
        });

        xiaobenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context, 1));
                publishDialog.dismiss();
                //埋点
                AppUtils.umengEvent(context, "10023");
            }
        });

        jiaofuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context, 2));
                publishDialog.dismiss();
                //埋点
                AppUtils.umengEvent(context, "10022");
            }
        });
    }

    /**
     * 判断是否已经领取全部教材
     */
    public boolean isAllTextbookBound(){
        // Returns the flag last saved by the code-4 response, so the value is only as current as
        // the last checkTextbookBinding reply.
        return app.getTeacherCase().getLoginData().isTeachingMaterialAllBind();
    }

}
