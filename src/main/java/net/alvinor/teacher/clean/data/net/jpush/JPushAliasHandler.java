/*
 * Registers the device with JPush under an alias and tag set built from the logged-in teacher,
 * falling back to a "default" alias and tag when no teacher info is given. One lazily created
 * instance keeps the last alias. register must have stored a Context first, because every
 * JPushInterface call here passes that static mContext. Results arrive in aliasCallback, which
 * records success in ConfigUtil under "jpush_alias". On timeout it posts a delayed message that
 * handleMessage turns into a retry.
 */
package net.alvinor.teacher.clean.data.net.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;

/**
 * 极光自定义设别标签
 */

public class JPushAliasHandler extends Handler {
    private static Context mContext;
    private final int MSG_SET_ALIAS = 1001;
    private static JPushAliasHandler mJPushAliasHandler;
    private final int CALL_BACK_SUCCESS = 0;
    private final int REQUEST_TIME_OUT = 6002;
    /**
     * 60,000 ms, the wait before a timed-out alias request is sent again.
     */
    private final int TIME_OUT = 1000 * 60;
    private String alias;

    public JPushAliasHandler() {
        super();
    }
    public static void register(Context context){
        mContext = context;
    }
    /**
     * Lazy singleton without locking. The no-argument Handler constructor binds to the Looper of
     * the thread that makes the first call, and the delayed retries are handled on that thread.
     */
    public static JPushAliasHandler getInstance(){
        if(mJPushAliasHandler == null){
            mJPushAliasHandler = new JPushAliasHandler();
        }
        return mJPushAliasHandler;
    }

    /**
     * 带教师班级标签的极光推送
     * @param teacherInfo
     */
    public void setJPushAudience(String teacherInfo,String teacherCode,List<TeacherLoginDataEntity.ClassesBean> teacherClassIdList){
        /**
         * 如果教师信息依然为空，那就是未登录，需要设置为默认的参数 key = "default"
         */
        if(!StringUtil.isNullOrEmpty(teacherInfo)){

            setAlias(teacherInfo,teacherCode,teacherClassIdList);
        }else{
            Set < String > set = new HashSet <>();
            set.add("default");
            JPushInterface.setAliasAndTags(mContext,"default",set,aliasCallback);
        }
    }

    public String getAlias(){
        return alias;
    }
    /**
     * 设置 tags
     * @param alias
     * @param teacherCode
     */
    public void setAlias(String alias,String teacherCode,List<TeacherLoginDataEntity.ClassesBean> teacherClassIdList){
        this.alias = alias;
        // For teacherCode "42" with classes coded "A" and "B", the tags are "t", "t_42", "t_42_A"
        // and "t_42_B". The HashSet drops repeated class codes.
        Set<String> teacherClassCodeArray = new HashSet <>();
        teacherClassCodeArray.add("t");
        teacherClassCodeArray.add("t_"+teacherCode);
        for (TeacherLoginDataEntity.ClassesBean classesBean : teacherClassIdList){
            teacherClassCodeArray.add("t_"+teacherCode+"_"+classesBean.getCode());
        }
        JPushInterface.setAliasAndTags(mContext,alias,teacherClassCodeArray,aliasCallback);
    }
    TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set <String> tags) {
            switch (code) {
                case CALL_BACK_SUCCESS:
                    LoggerUtil.d("Set alias " + JPushAliasHandler.this.alias + " success");
                    // Only a real teacher alias marks jpush_alias as set. The "default" alias or
                    // an empty one clears the flag.
                    if(!StringUtil.isNullOrEmpty(alias)&&!alias.equals("default")){
                        ConfigUtil.putBoolean("jpush_alias",true);
                    }else{
                        ConfigUtil.remove("jpush_alias");
                    }
                    break;
                case REQUEST_TIME_OUT:
                    LoggerUtil.d("Failed to set alias due to timeout. Try again after 60s.");
                    // The retry message carries only the alias, so handleMessage resends the alias
                    // without the tag set.
                    sendMessageDelayed(obtainMessage(MSG_SET_ALIAS, alias), TIME_OUT);
                    break;
                default:
                    ToastControl.showToast(mContext,"Failed Set alias-code: " + code);
                    LoggerUtil.e("Failed with errorCode = " + code);
            }
        }
    };
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_SET_ALIAS:
                LoggerUtil.d("Set alias in hander.");
                JPushInterface.setAlias(mContext, msg.obj+"", aliasCallback);
                break;
            default:
                LoggerUtil.v("Unhandled msg = " + msg.what);
        }
    }

}
