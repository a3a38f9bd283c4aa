package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 班级：建班、加入、审核、学生管理，以及班级报告（学期段、按月统计、排名）。 */
final class Classes extends Api {

    static void routes(Map<String, H> r) {
        r.put("classV3_0/checkClassList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Clazz c : q.st.classesOf(q.me())) l.add(Account.classBean(c));
            return m("code", 0, "msg", "", "result", l);
        });
        r.put("classV3_0/createClass", Classes::create);
        r.put("classV3_0/joinClass", q -> {
            Store.Teacher t = q.me();
            Store.Clazz c = null;
            for (Store.Clazz x : q.st.classes) if (x.no.equals(q.s("classNo"))) c = x;
            if (c == null) return m("code", 1, "msg", "班级号不存在，请核对后重试");
            if (c.teachers.contains(t.id)) return m("code", 1, "msg", "您已在该班级中");
            for (Store.Apply a : q.st.applies)
                if (a.classId.equals(c.id) && a.teacherId.equals(t.id) && a.active == 0) return m("code", 1, "msg", "已提交申请，请等待审核");
            if (c.teachers.isEmpty()) {
                c.teachers.add(t.id);
                return m("code", 0, "msg", "已加入" + c.name);
            }
            Store.Apply a = new Store.Apply();
            a.id = q.st.nid("ap");
            a.classId = c.id;
            a.teacherId = t.id;
            q.st.applies.add(a);
            return m("code", 0, "msg", "申请已提交，请等待班主任审核");
        });
        r.put("classV3_0/classCheckList", q -> {
            Store.Clazz c = mine(q);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Apply a : q.st.applies)
                if (a.classId.equals(c.id)) {
                    Store.Teacher t = q.st.teacher(a.teacherId);
                    l.add(m("id", a.id, "className", c.name, "subject", subject(q.st, t), "firstName", t.name, "isActive", a.active));
                }
            return l;
        });
        r.put("classV3_0/updateCheckStatus", q -> {
            Store.Apply a = null;
            for (Store.Apply x : q.st.applies) if (x.id.equals(q.s("id"))) a = x;
            if (a == null) throw fail("申请不存在");
            Store.Clazz c = q.st.clazz(a.classId);
            if (!c.teachers.contains(q.me().id)) throw fail("无权审核该班级");
            a.active = q.i("isActive", 0) == 1 ? 1 : -1;
            if (a.active == 1 && !c.teachers.contains(a.teacherId)) c.teachers.add(a.teacherId);
            return m();
        });
        r.put("classV3_0/queryTeacherList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : mine(q).teachers) {
                Store.Teacher t = q.st.teacher(id);
                l.add(m("teacherId", t.id, "firstName", t.name, "subject", subject(q.st, t)));
            }
            return l;
        });
        r.put("classV3_0/queryStudentList", q -> {
            List<Store.Student> l = new ArrayList<>(mine(q).students);
            l.sort(Comparator.comparingInt((Store.Student s) -> s.status == 1 ? 0 : 1).thenComparingInt(s -> num(s.stuno, 999)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Student s : l)
                out.add(m("id", s.id, "firstName", s.name, "stuno", s.status == 1 ? s.stuno : "-", "stuStatus", s.status, "createDate", s.created, "mobile", s.mobile));
            return out;
        });
        r.put("class/getClassStudnetList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Student s : Store.active(mine(q))) l.add(m("studentId", s.id, "name", s.name, "stuno", s.stuno));
            return l;
        });
        r.put("classV3_0/updateStuStatus", q -> {
            Store.Student s = q.st.student(q.s("studentId"));
            Store.Clazz c = q.st.classOf(q.s("studentId"));
            if (s == null || !c.teachers.contains(q.me().id)) throw fail("学生不存在");
            int status = q.i("stuStatus", 1) == 2 ? 2 : 1;
            if (status == 1 && s.status != 1) {
                for (Store.Student o : Store.active(c))
                    if (o.stuno.equals(s.stuno)) s.stuno = String.valueOf(freeNo(c));
            }
            s.status = status;
            return m("studentId", s.id, "stuno", status == 1 ? s.stuno : "-");
        });
        r.put("classV3_0/batchUpdateStuno", q -> {
            Store.Clazz c = mine(q);
            Map<String, String> nos = new LinkedHashMap<>();
            for (com.google.gson.JsonElement e : arr(q.s("studentList"))) {
                String id = str(e.getAsJsonObject(), "studentId"), no = str(e.getAsJsonObject(), "stuno");
                int n = num(no, 0);
                if (n < 1 || n > 99) throw fail("学号必须为1-99的数字，请检查后再保存");
                if (nos.containsValue(String.valueOf(n))) throw fail("学号" + n + "重复，请检查后再保存");
                nos.put(id, String.valueOf(n));
            }
            for (Store.Student s : c.students) if (nos.containsKey(s.id)) s.stuno = nos.get(s.id);
            return m();
        });
        r.put("class/getClassHomeworkList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            int n = q.i("n", 3);
            for (String id : ids(q.s("classIds"))) {
                Store.Clazz c = q.st.clazz(id);
                if (c == null) continue;
                List<Store.Work> ws = works(q.st, c, q.l("startTime", 0), q.l("endTime", 0));
                l.add(classListBean(q.st, c, ws.subList(0, Math.min(n, ws.size())), null));
            }
            return l;
        });
        r.put("class/statClassWorkByMonth", q -> {
            Store.Clazz c = mine(q);
            Map<Long, List<Store.Work>> months = new LinkedHashMap<>();
            for (Store.Work w : works(q.st, c, q.l("startTime", 0), q.l("endTime", 0)))
                months.computeIfAbsent(monthStart(w.created), k -> new ArrayList<>()).add(w);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<Long, List<Store.Work>> e : months.entrySet()) l.add(classListBean(q.st, c, e.getValue(), e.getKey()));
            return l;
        });
        r.put("class/getClassTermSegment", q -> {
            Store.Clazz c = mine(q);
            List<Map<String, Object>> l = new ArrayList<>();
            long[] now = term(System.currentTimeMillis()), prev = term(now[0] - 1000);
            int prevGrade = now[2] == 0 ? c.grade - 1 : c.grade;    // 上学期开学即升一级
            for (long[] seg : new long[][]{now, prev}) {
                int grade = seg == now ? c.grade : prevGrade;
                l.add(m("classId", c.id, "startTime", seg[0], "endTime", seg[1], "grade", grade, "gradeName", q.st.gradeName(grade), "classTerm", seg[2]));
            }
            return l;
        });
        r.put("class/getClassTermSegmentCorrectRate", q -> {
            Store.Clazz c = mine(q);
            List<Store.Work> ws = works(q.st, c, q.l("startTime", 0), q.l("endTime", 0));
            List<Map<String, Object>> rates = new ArrayList<>();
            java.util.Set<String> knps = new java.util.HashSet<>();
            for (Store.Work w : ws) {
                for (Store.Q x : q.st.leaves(w)) if (!x.knp.isEmpty()) knps.add(x.knp);
                rates.add(m("createDate", w.created, "correctRate", Math.max(0, Store.avg(q.st.classAnswers(w, c))),
                        "noHandInPeppleCount", Store.active(c).size() - q.st.handed(w, c).size()));
            }
            return m("studentCount", Store.active(c).size(), "workCount", ws.size(), "knpCount", knps.size(), "correctRateList", rates);
        });
        r.put("class/ranking", Classes::ranking);
    }

    /** 当前老师任教的班级（参数 classId） */
    static Store.Clazz mine(Req q) {
        Store.Clazz c = q.clazz();
        if (!c.teachers.contains(q.me().id)) throw fail("您不是该班级的老师");
        return c;
    }

    private static Object create(Req q) {
        Store.Teacher t = q.me();
        int grade = q.i("grade", 0);
        String no = q.s("code");
        if (grade <= 0 || no.isEmpty()) return m("code", 1, "msg", "请选择年级并填写班级号");
        String schoolId = t.schoolId == null ? q.s("schoolId") : t.schoolId;
        String name = q.st.gradeName(grade) + "(" + no + ")班";
        for (Store.Clazz c : q.st.classes)
            if (c.schoolId.equals(schoolId) && c.name.equals(name)) {
                Store.Teacher owner = q.st.teacher(c.creator);
                boolean in = c.teachers.contains(t.id);
                return m("code", 0, "msg", "", "result", m("id", c.id, "classNo", c.no, "className", c.name, "status", in ? "3" : "2",
                        "explain", in ? "您已在该班级中" : "该班级已存在，可申请加入", "mobile", owner == null ? "" : owner.mobile,
                        "classes", classes(q.st, t)));
            }
        Store.Clazz c = new Store.Clazz();
        c.id = q.st.nid("c");
        c.no = String.valueOf(200000 + q.st.seq);
        c.name = name;
        c.grade = grade;
        c.schoolId = schoolId;
        c.creator = t.id;
        c.teachers.add(t.id);
        q.st.classes.add(c);
        return m("code", 0, "msg", "创建成功", "result", m("id", c.id, "classNo", c.no, "className", c.name, "status", "1",
                "explain", "创建成功", "mobile", t.mobile, "classes", classes(q.st, t)));
    }

    /** 老师所教学科的名称（列表里显示） */
    private static String subject(Store st, Store.Teacher t) {
        for (Map<String, String> x : st.subjects.getOrDefault(t.xd, List.of())) if (x.get("code").equals(t.subject)) return x.get("name");
        return t.subject;
    }

    private static List<Map<String, Object>> classes(Store st, Store.Teacher t) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.Clazz c : st.classesOf(t)) l.add(Account.classBean(c));
        return l;
    }

    private static int freeNo(Store.Clazz c) {
        for (int n = 1; ; n++) {
            boolean used = false;
            for (Store.Student s : Store.active(c)) if (num(s.stuno, 0) == n) used = true;
            if (!used) return n;
        }
    }

    /** 班级在时间段内的作业，新的在前 */
    static List<Store.Work> works(Store st, Store.Clazz c, long start, long end) {
        List<Store.Work> l = new ArrayList<>();
        for (Store.Work w : st.works) if (w.classIds.contains(c.id) && between(w.created, start, end)) l.add(w);
        l.sort(Comparator.comparingLong((Store.Work w) -> w.created).reversed());
        return l;
    }

    /** ClassListBean */
    private static Map<String, Object> classListBean(Store st, Store.Clazz c, List<Store.Work> ws, Long month) {
        List<Map<String, Object>> wl = new ArrayList<>();
        int size = Store.active(c).size();
        for (Store.Work w : ws) {
            List<Store.Ans> all = st.classAnswers(w, c);
            int noHandle = 0;
            for (String id : w.qIds) {
                Store.Q x = st.q(id);
                for (Store.Q leaf : x.leaves()) if (Store.uncorrected(st.answersOf(w, c, leaf)) > 0) { noHandle++; break; }
            }
            wl.add(m("workId", w.id, "workName", w.name, "createDate", w.created, "studentCount", size,
                    "noSubmitCount", size - st.handed(w, c).size(), "pigaiJindu", Store.progress(all), "noHandleQCount", noHandle,
                    "status", Homework.done(st, w, c) ? 1 : 0));
        }
        return m("classId", c.id, "className", c.name, "classNo", c.no, "total", size, "monthDate", month,
                "prompt", size < 10 ? "班级未满10位学生，请邀请学生加入" : "", "workList", wl);
    }

    private static long monthStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 时间所在学期段：{开始, 结束, 0 上学期(9月-1月) / 1 下学期(2月-8月)} */
    static long[] term(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        int y = c.get(Calendar.YEAR), mon = c.get(Calendar.MONTH);
        boolean up = mon >= Calendar.SEPTEMBER || mon == Calendar.JANUARY;
        int startYear = mon == Calendar.JANUARY ? y - 1 : y;
        Calendar s = Calendar.getInstance(), e = Calendar.getInstance();
        s.clear();
        e.clear();
        if (up) {
            s.set(startYear, Calendar.SEPTEMBER, 1);
            e.set(startYear + 1, Calendar.FEBRUARY, 1);
        } else {
            s.set(y, Calendar.FEBRUARY, 1);
            e.set(y, Calendar.SEPTEMBER, 1);
        }
        return new long[]{s.getTimeInMillis(), e.getTimeInMillis() - 1, up ? 0 : 1};
    }

    private static Object ranking(Req q) {
        Store.Clazz c = mine(q);
        List<Store.Work> ws = works(q.st, c, q.l("startTime", 0), q.l("endTime", 0));
        List<Store.Student> ss = Store.active(c);
        Map<String, int[]> stat = new LinkedHashMap<>(); // 正确率, 未交数, 前半段, 后半段
        for (Store.Student s : ss) {
            int[] v = {-1, 0, -1, -1};
            List<Integer> rates = new ArrayList<>();
            for (Store.Work w : ws) {
                if (!q.st.handedIn(w, s.id)) v[1]++;
                int rate = Store.avg(q.st.studentAnswers(w, s.id));
                if (rate >= 0) rates.add(rate);
            }
            v[0] = mean(rates);
            int half = rates.size() / 2;
            v[3] = mean(rates.subList(0, half));                 // 新的作业在前
            v[2] = mean(rates.subList(half, rates.size()));
            stat.put(s.id, v);
        }
        List<Store.Student> byRate = new ArrayList<>(ss), byMiss = new ArrayList<>(ss);
        byRate.sort(Comparator.comparingInt((Store.Student s) -> -stat.get(s.id)[0]));
        byMiss.sort(Comparator.comparingInt((Store.Student s) -> -stat.get(s.id)[1]));
        List<Map<String, Object>> l1 = new ArrayList<>(), l2 = new ArrayList<>(), up = new ArrayList<>(), down = new ArrayList<>();
        for (Store.Student s : byRate) l1.add(rankItem(s, stat.get(s.id)));
        for (Store.Student s : byMiss) l2.add(rankItem(s, stat.get(s.id)));
        List<Store.Student> moved = new ArrayList<>();
        for (Store.Student s : ss) if (stat.get(s.id)[2] >= 0 && stat.get(s.id)[3] >= 0 && stat.get(s.id)[2] != stat.get(s.id)[3]) moved.add(s);
        moved.sort(Comparator.comparingInt((Store.Student s) -> stat.get(s.id)[2] - stat.get(s.id)[3]));
        for (Store.Student s : moved) {
            int d = stat.get(s.id)[3] - stat.get(s.id)[2];
            List<Map<String, Object>> to = d > 0 ? up : down;
            to.add(m("name", s.name, "stuno", s.stuno, "orderBy", String.valueOf(to.size() + 1), "improve", Math.abs(d) + "%"));
        }
        java.util.Collections.reverse(down);
        for (int i = 0; i < down.size(); i++) down.get(i).put("orderBy", String.valueOf(i + 1));
        return m("studentList1", l1, "studentList2", l2, "progressList", up, "backwardList", down);
    }

    private static Map<String, Object> rankItem(Store.Student s, int[] v) {
        return m("name", s.name, "stuno", s.stuno, "correctRate", v[0] < 0 ? "-" : v[0] + "%", "notSubmitCount", String.valueOf(v[1]), "status", 1);
    }

    private static int mean(List<Integer> l) {
        if (l.isEmpty()) return -1;
        int sum = 0;
        for (int i : l) sum += i;
        return Math.round((float) sum / l.size());
    }
}
