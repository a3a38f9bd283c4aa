/*
 * Keeps all of the server's data in memory: load() parses /server/seed.json with Gson into the
 * non-transient fields, and init() then tags each question with its book, page and parent, indexes
 * questions and catalog nodes by id, back-dates resources one day apart in seed order, and gives
 * every teacher the fixed folders. Transient fields start empty and fill only as requests run.
 * Lookups are linear scans that return null when nothing matches, and new ids come from nid, which
 * counts up from 1000. The class does no locking of its own; TeacherServer synchronizes on the
 * store around every access.
 */
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 服务端替身的内存数据：启动时从类路径资源 /server/seed.json 读入种子数据，之后所有接口都读写这里。
 * 字段名与 seed.json 的键一致（Gson 直接解析）。
 */
final class Store {

    static final class Teacher {
        String id, mobile, pwd, name, schoolId, subject = "", xd = "CZ", edition = "RJ";
        int refreshPwd;
        List<String> books = new ArrayList<>();          // 已添加的教辅书
        List<String> myTextbooks = new ArrayList<>();    // 备课本里的教材
        Map<String, String> bound = new LinkedHashMap<>(); // 年级_学期 -> 绑定的教材
        transient String token;
        transient boolean reportSeen;
    }

    static final class School { String id, name, code, xd, province, city, town; }

    static final class Student { String id, name, mobile, stuno; int status = 1; long created; }

    static final class Clazz {
        String id, no, name, schoolId, creator;
        int grade;
        List<String> teachers = new ArrayList<>();
        List<Student> students = new ArrayList<>();
    }

    /** 老师申请加入班级 */
    static final class Apply { String id, classId, teacherId; int active; }

    /** 题目：kind 1 单题(大题)，2 题组，3 题组下的小题；type 1 单选 2 多选 3 填空 4 简答 5 判断 */
    static final class Q {
        String id, title = "", answer = "", knp = "", stem = "";
        int kind = 1, type = 4, diff = 1;
        double score = 5;
        int[] box;
        List<Q> subs = new ArrayList<>();
        transient String bookId;
        transient int page;
        transient Q parent;

        List<Q> leaves() { return kind == 2 && !subs.isEmpty() ? subs : List.of(this); }
        boolean choice() { return type == 1 || type == 2 || type == 5; }
    }

    static final class Page { int no; String alias; List<Q> qs = new ArrayList<>(); }

    /** kind 1 教辅书，2 校本作业；cover 封面图（种子不给时为空，应用显示书名），created 校本作业的建立时间 */
    static final class Book {
        String id, name, subject, edition = "RJ", cb = "01", schoolId, cover = "";
        int kind = 1, grade, term;
        long created;
        List<Page> pages = new ArrayList<>();
    }

    static final class Cat {
        String id, name;
        List<Cat> children = new ArrayList<>();
        transient String parentId;
        transient int level;
    }

    static final class Textbook {
        String id, name, grade, subject, edition = "RJ", cb = "01", xq = "01", cover = "";
        List<Cat> catalog = new ArrayList<>();
    }

    /** 备课资源：type 资源类别，urlKind 0 视频 1 音频 2 文档 5 图片 */
    static final class Res {
        String id, textbookId, catalogId, levelId, title, url, file, by = "";
        int type = 1, urlKind = 2, kind = 1, used;
        long created;
    }

    static final class Level { String levelId, typeName, typeIcon = "", remarks = ""; }

    /** 作业：type 1 教辅/校本作业，2 任务作业 */
    static final class Work {
        String id, teacherId, name, bookId = "", bookName = "", subject = "", pages = "", content = "", imgs = "", audios = "", replyType = "";
        int type = 1, selfRating, isRemind, waterMark;
        long created, end, remind;
        List<String> classIds = new ArrayList<>();
        List<String> qIds = new ArrayList<>();
        Set<String> toComment = new LinkedHashSet<>();
        Set<String> submitted = new LinkedHashSet<>();
        Set<String> reminded = new LinkedHashSet<>();
    }

    /** 某学生对某题的作答与批改；rate -1 表示未批改 */
    static final class Ans {
        String id, work, student, q, answer = "", img = "", mark = "", comment = "", audios = "", tag = "0000000000";
        int rate = -1;
        Double score;
        long time;
    }

    /** 拍照上交的一页：status 2 已上交 */
    static final class Shot { String work, student, url; int page, status = 2; long time; }

    static final class Folder { String id, teacherId, name; int type; List<String> qIds = new ArrayList<>(); }

    static final class Comment { String teacherId, workId, workName, content; long created; List<String> names = new ArrayList<>(); }

    // ---- 种子数据（seed.json）----
    Map<String, Object> version = new HashMap<>();
    List<Teacher> teachers = new ArrayList<>();
    List<School> schools = new ArrayList<>();
    Map<String, List<Map<String, String>>> grades = new HashMap<>(), subjects = new HashMap<>();
    List<Map<String, String>> editions = new ArrayList<>(), cbs = new ArrayList<>(), videos = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Apply> applies = new ArrayList<>();
    List<Book> books = new ArrayList<>();
    List<Textbook> textbooks = new ArrayList<>();
    List<Res> resources = new ArrayList<>();
    List<Level> levels = new ArrayList<>();
    List<String> templates = new ArrayList<>();
    List<String> folders = new ArrayList<>();

    // ---- 运行中产生的数据 ----
    transient List<Work> works = new ArrayList<>();
    transient Map<String, Ans> answers = new LinkedHashMap<>();
    transient List<Shot> shots = new ArrayList<>();
    transient List<Folder> folderList = new ArrayList<>();
    transient List<Comment> comments = new ArrayList<>();
    transient Map<String, Set<String>> bkb = new HashMap<>();      // 备课本id -> 已加入的资源id
    transient Map<String, String> sms = new HashMap<>();
    transient Set<String> verified = new LinkedHashSet<>();
    transient Map<String, Q> qs = new HashMap<>();
    transient Map<String, Cat> cats = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient int seq = 1000;

    static Store load() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(in, Store.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("无法读取 /server/seed.json", e);
        }
    }

    private void init() {
        long now = System.currentTimeMillis();
        for (Book b : books)
            for (Page p : b.pages)
                for (Q q : p.qs) {
                    index(q, b, p);
                    for (Q c : q.subs) { index(c, b, p); c.parent = q; c.kind = 3; }
                }
        for (Textbook t : textbooks) indexCats(t.catalog, "", 1);
        for (int i = 0; i < resources.size(); i++) resources.get(i).created = now - 86400000L * i;   // 种子里靠前的较新
        for (Clazz c : classes)
            for (Student st : c.students) if (st.created == 0) st.created = now;
        for (Teacher t : teachers) addFixedFolders(t);
    }

    private void index(Q q, Book b, Page p) { q.bookId = b.id; q.page = p.no; qs.put(q.id, q); }

    private void indexCats(List<Cat> list, String parent, int level) {
        for (Cat c : list) { c.parentId = parent; c.level = level; cats.put(c.id, c); indexCats(c.children, c.id, level + 1); }
    }

    void addFixedFolders(Teacher t) {
        for (String n : folders) { Folder f = new Folder(); f.id = nid("f"); f.teacherId = t.id; f.name = n; folderList.add(f); }
    }

    String nid(String prefix) { return prefix + (++seq); }

    // ---- 查找 ----
    Teacher teacherByMobile(String m) { for (Teacher t : teachers) if (t.mobile.equals(m)) return t; return null; }
    Teacher teacherByToken(String tok) { for (Teacher t : teachers) if (tok != null && tok.equals(t.token)) return t; return null; }
    Teacher teacher(String id) { for (Teacher t : teachers) if (t.id.equals(id)) return t; return null; }
    School school(String id) { for (School s : schools) if (s.id.equals(id)) return s; return null; }
    Clazz clazz(String id) { for (Clazz c : classes) if (c.id.equals(id)) return c; return null; }
    Book book(String id) { for (Book b : books) if (b.id.equals(id)) return b; return null; }
    Textbook textbook(String id) { for (Textbook t : textbooks) if (t.id.equals(id)) return t; return null; }
    Res res(String id) { for (Res r : resources) if (r.id.equals(id)) return r; return null; }
    Work work(String id) { for (Work w : works) if (w.id.equals(id)) return w; return null; }
    Folder folder(String id) { for (Folder f : folderList) if (f.id.equals(id)) return f; return null; }

    Student student(String id) {
        for (Clazz c : classes) for (Student s : c.students) if (s.id.equals(id)) return s;
        return null;
    }

    Clazz classOf(String studentId) {
        for (Clazz c : classes) for (Student s : c.students) if (s.id.equals(studentId)) return c;
        return null;
    }

    List<Clazz> classesOf(Teacher t) {
        List<Clazz> l = new ArrayList<>();
        for (Clazz c : classes) if (c.teachers.contains(t.id)) l.add(c);
        return l;
    }

    static List<Student> active(Clazz c) {
        List<Student> l = new ArrayList<>();
        for (Student s : c.students) if (s.status == 1) l.add(s);
        return l;
    }

    /** 班级满 10 位认证学生才能布置作业 */
    static int status(Clazz c) { return active(c).size() >= 10 ? 1 : 0; }

    String gradeName(int grade) {
        for (List<Map<String, String>> l : grades.values())
            for (Map<String, String> g : l) if (g.get("code").equals(String.valueOf(grade))) return g.get("name");
        return "";
    }

    // ---- 作业与作答 ----
    Q q(String id) { return qs.get(id); }

    /** 作业里可批改的题（单题与小题） */
    List<Q> leaves(Work w) {
        List<Q> l = new ArrayList<>();
        for (String id : w.qIds) if (q(id) != null) l.addAll(q(id).leaves());
        return l;
    }

    static String key(String work, String student, String q) { return work + "|" + student + "|" + q; }

    Ans ans(String work, String student, String q) { return answers.get(key(work, student, q)); }

    Ans ansById(String id) { for (Ans a : answers.values()) if (a.id.equals(id)) return a; return null; }

    /** 已上交（拍照或一键提交）的学生 */
    boolean handedIn(Work w, String studentId) {
        if (w.submitted.contains(studentId)) return true;
        for (Shot s : shots) if (s.work.equals(w.id) && s.student.equals(studentId)) return true;
        return false;
    }

    List<Student> handed(Work w, Clazz c) {
        List<Student> l = new ArrayList<>();
        for (Student s : active(c)) if (handedIn(w, s.id)) l.add(s);
        return l;
    }

    List<Ans> answersOf(Work w, Clazz c, Q q) {
        List<Ans> l = new ArrayList<>();
        for (Student s : active(c)) { Ans a = ans(w.id, s.id, q.id); if (a != null) l.add(a); }
        return l;
    }

    /** 平均正确率，无批改结果时为 -1 */
    static int avg(List<Ans> l) {
        int n = 0, sum = 0;
        for (Ans a : l) if (a.rate >= 0) { n++; sum += a.rate; }
        return n == 0 ? -1 : Math.round((float) sum / n);
    }

    List<Ans> studentAnswers(Work w, String studentId) {
        List<Ans> l = new ArrayList<>();
        for (Q q : leaves(w)) { Ans a = ans(w.id, studentId, q.id); if (a != null) l.add(a); }
        return l;
    }

    List<Ans> classAnswers(Work w, Clazz c) {
        List<Ans> l = new ArrayList<>();
        for (Q q : leaves(w)) l.addAll(answersOf(w, c, q));
        return l;
    }

    static int uncorrected(List<Ans> l) { int n = 0; for (Ans a : l) if (a.rate < 0) n++; return n; }

    /** 批改进度（百分比） */
    static int progress(List<Ans> l) { return l.isEmpty() ? 0 : Math.round(100f * (l.size() - uncorrected(l)) / l.size()); }
}
