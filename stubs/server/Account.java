package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** 登录、注册、验证码、学校、学段年级学科、版本检查、首页进度。 */
final class Account extends Api {

    private static final SecureRandom RND = new SecureRandom();

    static void routes(Map<String, H> r) {
        r.put("login", Account::login);
        r.put("checkversion", q -> {
            Map<String, Object> v = q.st.version;
            int latest = num(String.valueOf(v.get("version_code")), 0);
            return m("need_update", latest > q.i("version_code", 0) ? 1 : 0, "isForced", num(String.valueOf(v.get("isForced")), 0),
                    "apk_url", q.url(String.valueOf(v.get("apk_url"))), "version_code", String.valueOf(latest),
                    "version_name", v.get("version_name"), "update_log", v.get("update_log"));
        });
        r.put("anonymous/getvcode", q -> {
            if (q.st.teacherByMobile(q.s("mobile")) == null) throw fail("该手机号未注册");
            return sendCode(q);
        });
        r.put("anonymous/getvcodeBySignup", q -> {
            if (q.st.teacherByMobile(q.s("mobile")) != null) return m("isSignup", 1, "expire_second", 0, "msg", "该手机号已被注册");
            Map<String, Object> m = sendCode(q);
            m.put("isSignup", 0);
            return m;
        });
        r.put("anonymous/vcodeisright", q -> {
            String code = q.st.sms.get(q.s("mobile"));
            boolean right = code != null && code.equals(q.s("vcode"));
            if (right) q.st.verified.add(q.s("mobile"));
            return m("isRight", right ? 1 : 0, "msg", right ? "验证成功" : "验证码错误", "expire_second", 60);
        });
        r.put("anonymous/forgetpwd", q -> {
            Store.Teacher t = q.st.teacherByMobile(q.s("mobile"));
            if (t == null) throw fail("该手机号未注册");
            if (!q.st.verified.remove(t.mobile)) throw fail("请先验证手机号");
            checkPwd(q.s("newpwd"));
            t.pwd = q.s("newpwd");
            t.refreshPwd = 0;
            return m();
        });
        r.put("teacherV3_0/signin", q -> {
            String mobile = q.s("mobile");
            if (q.st.teacherByMobile(mobile) != null) return m("code", 1, "msg", "该手机号已被注册");
            String code = q.st.sms.get(mobile);
            if (code == null || !code.equals(q.s("authCode"))) return m("code", 1, "msg", "验证码错误");
            if (!mobile.matches("1\\d{10}")) return m("code", 1, "msg", "手机号错误");
            checkPwd(q.s("pwd"));
            q.st.verified.remove(mobile);
            q.st.sms.remove(mobile);
            Store.Teacher t = new Store.Teacher();
            t.id = q.st.nid("t");
            t.mobile = mobile;
            t.pwd = q.s("pwd");
            t.name = "";
            q.st.teachers.add(t);
            q.st.addFixedFolders(t);
            return m("code", 0, "msg", "注册成功");
        });
        r.put("teacherV3_0/reg", q -> {
            Store.Teacher t = q.st.teacherByMobile(q.s("mobile"));
            if (t == null) return m("code", 1, "msg", "请先注册手机号");
            Store.School s = q.st.school(q.s("schoolNameId"));
            if (s == null) return m("code", 1, "msg", "学校不存在");
            if (q.s("name").isEmpty() || q.s("subjectCode").isEmpty()) return m("code", 1, "msg", "姓名和学科不能为空");
            t.name = q.s("name");
            t.schoolId = s.id;
            t.subject = q.s("subjectCode");
            if (!q.s("xd").isEmpty()) t.xd = q.s("xd");
            if (!q.s("edition").isEmpty()) t.edition = q.s("edition");
            return m("code", 0, "msg", "注册成功");
        });
        r.put("teacherV3_0/setEdition", q -> { q.me().edition = q.s("edition"); return m(); });
        r.put("homeworkV2_2/getEditionTmp", q -> q.st.editions);
        r.put("homeworkV2_2/getSubjectListByXd", q -> subjects(q, q.s("xd")));
        r.put("studentV2_0/getSubjectList", q -> subjects(q, xdOf(q.i("grade", 7))));
        r.put("homeworkV2_2/getGradeListByXd", q -> {
            List<Map<String, String>> l = q.st.grades.get(q.s("xd"));
            if (l == null) throw fail("学段不存在");
            return l;
        });
        r.put("homeworkV2_2/getGradeList", q -> {
            List<Map<String, String>> l = q.st.grades.get(q.me().xd);
            return m("grade", l == null ? list() : l, "edition", q.st.editions, "cb", q.st.cbs);
        });
        r.put("homeworkV3_0/videoTeachingList", q -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Map<String, String> v : q.st.videos) l.add(Map.of("name", v.get("name"), "url", q.url(v.get("url"))));
            return l;
        });
        r.put("homeworkV3_0/getAllSchoolList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String code = q.s("code"), xd = q.s("xd"), name = q.s("schoolName");
            for (Store.School s : q.st.schools)
                if ((xd.isEmpty() || xd.equals(s.xd)) && (code.isEmpty() || code.equals(s.town) || code.equals(s.city) || code.equals(s.province))
                        && (name.isEmpty() || s.name.contains(name)))
                    l.add(school(s, 0));
            int start = Math.max(0, q.i("start", 0)), limit = q.i("limit", 20);
            return start >= l.size() ? list() : l.subList(start, Math.min(l.size(), start + Math.max(1, limit)));
        });
        r.put("homeworkV3_0/addSchool", q -> {
            String name = q.s("schoolName");
            if (name.isEmpty()) throw fail("学校名称不能为空");
            for (Store.School s : q.st.schools) if (s.name.equals(name)) return school(s, 1);
            Store.School s = new Store.School();
            s.id = q.st.nid("sch");
            s.name = name;
            s.xd = q.s("xd");
            s.province = q.s("provincecode");
            s.city = q.s("citycode");
            s.town = q.s("towncode");
            s.code = s.town + q.st.seq;
            q.st.schools.add(s);
            return school(s, 0);
        });
        r.put("homeworkV3_0/applyProcess", q -> {
            Store.Teacher t = q.me();
            for (Store.Apply a : q.st.applies) {
                Store.Clazz c = q.st.clazz(a.classId);
                Store.Teacher who = q.st.teacher(a.teacherId);
                if (a.active == 0 && c != null && c.teachers.contains(t.id) && who != null)
                    return m("className", c.name, "classId", c.id, "processName", who.name + "老师申请加入" + c.name, "prompt", "有老师申请加入班级，请审核");
            }
            return m("className", "", "classId", "", "processName", "", "prompt", "");
        });
        r.put("homeworkV3_0/taskProcess", Account::taskProcess);
    }

    private static Object login(Req q) {
        Store.Teacher t = q.st.teacherByMobile(q.s("username"));
        if (q.s("act").equals("teacherloginWithToken")) {
            if (t == null || t.token == null || !t.token.equals(q.s("oldtoken"))) throw fail("登录已过期，请重新登录");
        } else if (q.s("act").equals("teacherlogin")) {
            if (t == null) throw fail("该手机号未注册");
            if (!t.pwd.equals(q.s("password"))) throw fail("密码错误，请重新输入");
            t.token = UUID.randomUUID().toString().replace("-", "");
        } else throw fail("不支持的登录方式");
        return loginData(q.st, t);
    }

    static Map<String, Object> loginData(Store st, Store.Teacher t) {
        Store.School s = st.school(t.schoolId);
        List<Map<String, Object>> classes = new ArrayList<>();
        for (Store.Clazz c : st.classesOf(t)) classes.add(classBean(c));
        int[] bind = Notes.binding(st, t);
        return m("access_token", t.token, "user_name", t.mobile, "mobile", t.mobile, "refresh_pwd", t.refreshPwd,
                "schoolId", t.schoolId == null ? "" : t.schoolId, "schoolCode", s == null ? "" : s.code, "schoolName", s == null ? "" : s.name,
                "firstName", t.name, "subject", t.subject, "xd", t.xd, "edition", t.edition,
                "teachingMaterialAllBind", bind[0] == 1, "bindTeachingMaterialCount", String.valueOf(bind[1]), "classes", classes);
    }

    /** TeacherLoginDataEntity.ClassesBean */
    static Map<String, Object> classBean(Store.Clazz c) {
        return m("id", c.id, "code", c.no, "name", c.name, "grade", c.grade, "status", Store.status(c));
    }

    private static Map<String, Object> sendCode(Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        String code = String.format("%06d", RND.nextInt(1000000));
        q.st.verified.remove(mobile);
        q.sv.sms(mobile, code);
        return m("expire_second", 60, "msg", "验证码已发送");
    }

    private static void checkPwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 12) throw fail("密码必须是6-12位字母,数字");
    }

    private static Object subjects(Req q, String xd) {
        List<Map<String, String>> l = q.st.subjects.get(xd);
        if (l == null) throw fail("学段不存在");
        return l;
    }

    static String xdOf(int grade) { return grade <= 6 ? "XX" : grade <= 9 ? "CZ" : "GZ"; }

    private static Map<String, Object> school(Store.School s, int has) {
        return m("schoolNameId", s.id, "schoolName", s.name, "isHas", has);
    }

    /** 新手任务：1 建班 2 邀请学生满10人 3 布置作业 4 批改作业 5 查看报告，全部完成为 0 */
    private static Object taskProcess(Req q) {
        Store.Teacher t = q.me();
        List<Store.Clazz> cs = q.st.classesOf(t);
        if (cs.isEmpty()) return task(1, "新手任务第一步", "", 0);
        Store.Clazz best = cs.get(0);
        for (Store.Clazz c : cs) if (Store.active(c).size() > Store.active(best).size()) best = c;
        int count = Store.active(best).size();
        if (count < 10) return task(2, "新手任务第二步", best.id, count);
        boolean published = false, corrected = false;
        for (Store.Work w : q.st.works)
            if (w.teacherId.equals(t.id)) {
                published = true;
                for (Store.Ans a : q.st.answers.values()) if (a.work.equals(w.id) && a.rate >= 0) corrected = true;
            }
        if (!published) return task(3, "新手任务第三步", best.id, count);
        if (!corrected) return task(4, "新手任务第四步", best.id, count);
        if (!t.reportSeen) return task(5, "新手任务第五步", best.id, count);
        return task(0, "", best.id, count);
    }

    private static Map<String, Object> task(int id, String name, String classId, int count) {
        return m("taskId", id, "taskName", name, "classId", classId, "studentCount", count);
    }
}
