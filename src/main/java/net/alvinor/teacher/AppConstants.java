/*
 * Holds the app's shared constants: event names for login, the numbered homework stages, web menu
 * clicks and all-correct or all-wrong marking, ids for outside services, key strings, and request
 * codes. Nothing here changes at run time. Within these files, TeacherApplication passes
 * TEACHER_APP_TAG to the HTTP layer's register call and BUGLY_APP_ID to crash reporting.
 */
package net.alvinor.teacher;

/**
 * APP通用常量
 */
public class AppConstants {
    /*--------    登录阶段生命周期    ---------*/
    /**
     * 跟踪已登录
     */
    public static final String LOGIN_SUCCESS_EVENT = "loginsucess";

    /*--------    作业阶段生命周期    ---------*/
    public static final String TASK_PROCESS_2_EVENT = "taskProcess_2";
    /**
     * The numbered homework stage events run 2, 3 and 4 and then done; no stage 1 event is defined
     * here.
     */
    public static final String TASK_PROCESS_3_EVENT = "taskProcess_3";
    public static final String TASK_PROCESS_4_EVENT = "taskProcess_4";
    public static final String TASK_PROCESS_DONE_EVENT = "taskProcess_done";

    /**
     * WebViewMenuItem点击生命周期
     */
    public static final String WEBVIEW_MENU_ONCLICK_EVENT = "webview_menu_onclick";

    /**
     * 全对/全错
     */
    public static final String PCS_ALL_CORRECT_EVENT = "pcs_alldui";
    /**
     * Pairs with PCS_ALL_CORRECT_EVENT above; the two values differ only in their last part.
     */
    public static final String PCS_ALL_WRONG_EVENT = "pcs_allcuo";
    /**
     * 腾讯Bugly App ID
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 微信开发平台 App ID
     */
    public static final String WEIXIN_APP_ID_VALUE = "YOUR_WEIXIN_APP_ID";

    /**
     * APP Event Bus事件
     */
    public static final String EMPTY_STRING = "";
    /**
     * Event bus names are compared as plain strings, so each one must stay distinct from the
     * others.
     */
    public static final String FINISH_HOMEWORK_EVENT = "finish_homework";
    public static final String DELETE_HOMEWORK_EVENT = "delete_homework";
    public static final String JPUSH_ALIAS_EVENT = "jpush_alias";

    public static final String BOOK_KEY = "book";
    public static final String BUNDLE_KEY = "bundle";

    /**
     * VALUE_ZERO and DEFAULT_ZERO both hold 0, so code comparing against either sees the same
     * number.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_ZERO = 0;
    public static final int REQUEST_CODE_146 = 146;
    public static final int REQUEST_CODE_148 = 148;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Key strings used to store and read values; a reader must use the same string the writer
     * used.
     */
    public static final String WORK_ID_KEY = "workId";
    public static final String CLASS_ID_KEY = "classId";
    public static final String REMIND_TIME_KEY = "remind_time";
    public static final String CACHE_LOGIN_DATA_KEY = "cache_logindata";
    public static final String ERROR_IMAGE_KEY = "errimg";
    public static final String START_GUIDE_KEY = "start_guide";
    /**
     * 应用标签
     */
    public static final String TEACHER_APP_TAG = "teacher_app";
    /**
     * 年级key参数
     */
    public static final String KEY_GRADE = "key_grade";
    /**
     * 学期
     */
    public static final String KEY_TERM = "key_term";
    /**
     * 阶段
     */
    public static final String KEY_CLASS_TERM = "key_classterm";
}
