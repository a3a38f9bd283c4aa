/*
 * Shared constants: int request and result codes, and string keys, including the fully qualified
 * class names of the two welcome screens. Most fields are final, but a block of them can be
 * reassigned at runtime.
 */
package net.alvinor.base;

public class Constant {
    /**
     * The codes here are written in hex: 0X37 is 55, 0X09 is 9, 0X16 is 22, and QUIT's 0X14D is
     * 333. All four are distinct.
     */
    public static final int TRIM_RESULT = 0X37;
    public static final int RESULT_RE_CAMERA=0X09; //返回返回后重新拍摄
    public static final int TRIM_CAMERA=0X16;//拍照后裁剪

    public static final String COUNT="count";
    public static final String NOTIFICATION_UPDATE = "NotificationUpdate";
    public static final String CHECK_APP_UPDATE = "CHECK_APP_UPDATE";
    /**
     * Unlike the constants around it, this field and the next eight are not final. Any code can
     * reassign them at runtime, and every later reader sees the new value.
     */
    public static String UPDATE="UPDATE";
    public static String USERNAME="username";
    public static String MOBILE="mobile";
    public static String ISPUST="isPust";
    public static String FRISTNAME="firstname";
    public static String OLDTOKEN="oldtoken";
    public static String USER="user";
    public static int SD_LIMIT_M=500;
    /**
     * FYTApplication.initDev reads this flag and enables Stetho only while it is true. It must be
     * set before the application's onCreate for a change to matter.
     */
    public static boolean DEBUG=true;
    //跳转界面
    public static final String TEACHER_WELCOMESTR = "net.alvinor.teacher.clean.presentation.ui.activity.WelcomeActivity";
    public static final String STUDENT_WELCOMESTR = "net.alvinor.student.clean.presentation.ui.activitys.WelcomeActivity";
    public static final String LOGOUT="logout";
    public static final String SERIALIZABLE_OBJECT = "serializable_object";
    // 离线备课本缓存描述中各字段的分隔符
    public static final String SPLIT = "##";
    //拍照后预览
    public static final String FILE ="file";
    public static final String URI="Uri";
    public static final String CLASSID="classId";
    public static final String TITLE="work_title";
    public static final String XQ="xq";
    public static final String STUDENT_ID="student_id";
    public static final String WORKID="work_id";
    public static final int QUIT = 0X14D;//退出编辑页面
    /**
     * 学年
     */
    public static final String GRADE_LIST="[{'code':'01','name':'一年级'},{'code':'02','name':'二年级'},{'code':'03','name':'三年级'},{'code':'04','name':'四年级'},{'code':'05','name':'五年级'},{'code':'06','name':'六年级'},{'code':'07','name':'七年级'},{'code':'08','name':'八年级'},{'code':'09','name':'九年级'}]";
    /**
     * 代码
     */
    public static final String CODE="code";
    public static final String BOOKID="bookId";
    /**
     * 类型：科目/母题……
     */
    public static final String TYPE="type";
    public static final String PASSWORD="password";
    public static final String POSITION="position";
}
