/*
 * Turns a tapped push message into navigation. goWho reads the act string of a JPushBean, opens
 * the matching page with ids from its ext payload, and then prunes the pending-push list held by
 * TeacherApplication, the same list pushMessage counts for the badge. The two removeJPushPos
 * overloads do that pruning, one by class id alone and one by work id plus act. goWho ends by
 * posting a "NotificationUpdate" event for every act, including ones that no branch handles.
 */
package net.alvinor.teacher.clean.data.net.jpush;

import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.JPushBean;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWFormActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;

/**
 * 极光推送自定义接收器---去指定页面接口
 */
public class GoToActivityHandler {
    //批改进度模块
     private String errimgType = "errimg";
    /**
     * These act values are matched in goWho and passed to removeJPushPos, so only entries with
     * this act are cleared for a given work.
     */
    private String repairCommitType= "repairCommit";

    public void goWho(Context context, JPushBean bean){
        // The next if starts its own chain, so after an errimg act the later branches are still
        // tested.
        if(StringUtil.isEquals(bean.getAct(),errimgType)){
            goToHwForm(context,bean);
            removeJPushPos(bean.getExt().getWorkId(),errimgType);
        }if(StringUtil.isEquals(bean.getAct(), repairCommitType)){
            MarkedProgressActivity.go2(context,bean.getExt().getWorkId(),bean.getExt().getClassId());
            removeJPushPos(bean.getExt().getWorkId(), repairCommitType);
            //加入班级模块
        }else if(bean.getAct().equals("teacherApplyClass")){
            ClassListBean classBean=new ClassListBean();
            classBean.setClassId(bean.getExt().getClassId());
            classBean.setClassName(bean.getExt().getClassName());
            classBean.setPrompt(bean.getExt().getPrompt());
            ClassManagementActivity.goClassManagement(context, 1,classBean);
            // Clears every pending entry for this class whatever its act, because this overload
            // matches on class id only.
            removeJPushPos(classBean.getClassId());

        }else if(bean.getAct().equals("teacherApplyClassPass")||bean.getAct().equals("teacherApplyClassNoPass")){
            removeJPushPos(bean.getExt().getClassId());
        }
        //更新首页数据
        EventBusControl.post("NotificationUpdate");
    }

    /**
     * 消除通知信号灯脚标-就地
     * @param classId
     */
    public void removeJPushPos(String classId){
        List<JPushBean> list=TeacherApplication.getInstance().getCurrentJPushCase().getBeans();
        if(CollectionUtils.isNotEmpty(list)){
            // Removal goes through the iterator so that entries can be dropped while the list is
            // being walked.
            Iterator<JPushBean> it = list.iterator();
            while(it.hasNext()){
                JPushBean jPushBean=it.next();
                if(StringUtil.isEquals(jPushBean.getExt().getClassId(),classId)){
                    it.remove();
                }

            }
        }
    }
    /**
     * 消除通知信号灯脚标-就地
     * @param workId
     */
    public void removeJPushPos( String workId,String act){
        List<JPushBean> list=TeacherApplication.getInstance().getCurrentJPushCase().getBeans();
        if(CollectionUtils.isNotEmpty(list)){
            Iterator<JPushBean> it = list.iterator();
            while(it.hasNext()){
                JPushBean jPushBean=it.next();
                // Both fields must match. For work W, an errimg entry for W is removed while a
                // repairCommit entry for W stays.
                if(StringUtil.isEquals(jPushBean.getExt().getWorkId(),workId)&&
                        StringUtil.isEquals(jPushBean.getAct(),act)){
                    it.remove();
                }

            }
        }
    }
    private void goToHwForm(Context context, JPushBean bean) {
        //获取当前作业-旧数据结构-》model
        HomeworkBean homeworkBean = new HomeworkBean();
        homeworkBean.setWorkId(bean.getExt().getWorkId());//编号
        homeworkBean.setClassId(bean.getExt().getClassId());//classId
        homeworkBean.setName(bean.getExt().getWorkName());
        homeworkBean.setPages(bean.getExt().getPages());
        // getCallingIntent takes only the context, so the homework built from the payload is
        // stored on TeacherApplication before the page starts.
        TeacherApplication.getInstance().createCurrentlyHomeworkCase(homeworkBean);
        try {
            context.startActivity(HWFormActivity.getCallingIntent(context));
        } catch (Exception e) {
            Intent intent = HWFormActivity.getCallingIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
