/*
 * Holds the teacher's login result: the session token, school and subject details, and the classes
 * the teacher teaches. It and the nested ClassesBean are both Serializable, so the whole object,
 * class list included, can be passed through Java serialization, provided the List held in classes
 * is itself serializable. Most fields are read-only here. Only mobile, the teaching-material
 * binding flag, the bound count and the class list have setters, so these are the values callers
 * can change after login.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 教师登录信息(登录接口的bizData)
 */
public class TeacherLoginDataEntity implements Serializable {
    private String access_token;
    private String user_name;
    private String mobile;
    /**
     * 1: 需要验证手机并重设密码
     */
    private int refresh_pwd;
    private String schoolId;
    private String schoolCode;
    private String schoolName;
    private String firstName;
    private String subject;
    private String xd;
    private String edition;
    private boolean teachingMaterialAllBind;
    /**
     * Typed as a String, so anything numeric done with it needs parsing first.
     */
    private String bindTeachingMaterialCount;
    private List<ClassesBean> classes;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * An int field, so it reads 0 when it was never set; only 1 carries a meaning.
     */
    public int getRefresh_pwd() {
        return refresh_pwd;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSubject() {
        return subject;
    }

    public String getXd() {
        return xd;
    }

    public String getEdition() {
        return edition;
    }

    public boolean isTeachingMaterialAllBind() {
        return teachingMaterialAllBind;
    }

    public void setTeachingMaterialAllBind(boolean teachingMaterialAllBind) {
        this.teachingMaterialAllBind = teachingMaterialAllBind;
    }

    public String getBindTeachingMaterialCount() {
        return bindTeachingMaterialCount;
    }

    public void setBindTeachingMaterialCount(String bindTeachingMaterialCount) {
        this.bindTeachingMaterialCount = bindTeachingMaterialCount;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    /**
     * 教师所带班级
     */
    public static class ClassesBean implements Serializable {
        private String id;
        private String code;
        private String name;
        private int grade;
        /**
         * 0: 审核中
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * Returns 0 both for a class under review and for one whose status was never filled in,
         * since an int field defaults to 0.
         */
        public int getStatus() {
            return status;
        }
    }
}
