/*
 * Holds one custom push message: an act string naming its kind, a text, and an optional ExtBean
 * with work and class details. Both classes give readable toString output, but ExtBean's omits
 * prompt and pages.
 */
package net.alvinor.teacher.clean.data.javabean;

/**
 * 极光推送的自定义消息
 */
public class JPushBean {
    /**
     * 消息类型，如 errimg、repairCommit、teacherApplyClass
     */
    private String act;
    private String text;
    /**
     * May be null, and string concatenation in toString then prints "null".
     */
    private ExtBean ext;

    public String getAct() {
        return act;
    }

    public String getText() {
        return text;
    }

    public ExtBean getExt() {
        return ext;
    }

    @Override
    public String toString() {
        // Example: act "errimg", text "x" and no ext give JPushBean{act='errimg', text='x',
        // ext=null}.
        return "JPushBean{act='" + act + "', text='" + text + "', ext=" + ext + "}";
    }

    /**
     * 消息附带的作业和班级信息
     */
    public static class ExtBean {
        private String workId;
        private String workName;
        private String classId;
        private String className;
        private String prompt;
        private String pages;

        public String getWorkId() {
            return workId;
        }

        public String getWorkName() {
            return workName;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getPages() {
            return pages;
        }

        @Override
        public String toString() {
            // Only the ids and names appear; prompt and pages are left out.
            return "{workId='" + workId + "', workName='" + workName + "', classId='" + classId + "', className='" + className + "'}";
        }
    }
}
