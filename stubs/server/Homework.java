package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** 布置作业（教辅、校本、任务）、作业列表、拍照上交与提交、各类上传。 */
final class Homework extends Api {

    static void routes(Map<String, H> r) {
        r.put("homeworkV2_2/getBookList", q -> {
            Store.Teacher t = q.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Book b : q.st.books)
                if (b.kind == 1 && (t.subject.isEmpty() || t.subject.equals(b.subject)) && match(q.s("grade"), String.valueOf(b.grade))
                        && match(q.s("edition"), b.edition) && match(q.s("cb"), b.cb))
                    l.add(m("bookId", b.id, "name", b.name, "grade", String.valueOf(b.grade), "subject", b.subject, "cb", b.cb,
                            "coverImg", q.url(b.cover), "isAdd", t.books.contains(b.id) ? 1 : 0));
            return l;
        });
        r.put("homeworkV2_2/addOrDelBook", q -> {
            Store.Teacher t = q.me();
            Store.Book b = q.st.book(q.s("bookId"));
            if (b == null) throw fail("教辅书不存在");
            t.books.remove(b.id);
            if (q.i("type", 1) == 1) t.books.add(b.id);
            return m();
        });
        r.put("book/getbyclassesid", q -> {
            Store.Teacher t = q.me();
            List<Integer> grades = new ArrayList<>();
            if (q.body.has("classesids"))
                for (JsonElement e : q.body.getAsJsonArray("classesids")) {
                    Store.Clazz c = q.st.clazz(e.getAsString());
                    if (c != null) grades.add(c.grade);
                }
            List<Store.Book> bs = new ArrayList<>();
            for (String id : t.books) {
                Store.Book b = q.st.book(id);
                if (b != null && grades.contains(b.grade) && match(q.s("subject"), b.subject)) bs.add(b);
            }
            bs.sort(Comparator.comparingInt(b -> b.grade));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Book b : bs) {
                // 上次布置到的页：最近一次用这本书布置的作业的最后一页；没布置过时 lastpage 为 -1
                Store.Page last = null;
                for (Store.Work w : q.st.works)
                    if (w.teacherId.equals(t.id) && w.bookId.equals(b.id)) for (Store.Page p : pages(q.st, w)) last = p;
                l.add(m("bookId", b.id, "name", b.name, "subject", b.subject, "grade", b.grade, "type", 1, "coverImg", q.url(b.cover),
                        "lastpage", last == null ? -1 : last.no, "alias", last == null ? "" : last.alias, "worktype", "1", "workId", ""));
            }
            return l;
        });
        r.put("homework/pageList", q -> {
            Store.Book b = q.st.book(q.s("bookId"));
            if (b == null) throw fail("教辅书不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Page p : b.pages) {
                List<Map<String, Object>> tpl = new ArrayList<>();
                String img = q.url("img/page_" + b.id + "_" + p.no + ".png");
                for (int i = 0; i < p.qs.size(); i++) {
                    Store.Q x = p.qs.get(i);
                    tpl.add(tpl(x, p, img, i + 1, i + 1, "第" + x.title + "题"));
                    for (int j = 0; j < x.subs.size(); j++) tpl.add(tpl(x.subs.get(j), p, img, j + 1, i + 1, "第" + x.title + "题"));
                }
                l.add(m("pageNo", p.no, "alias", p.alias, "imgUrl", img, "qTplList", tpl));
            }
            return l;
        });
        r.put("homeworkV2_0/getSchoolworklist", q -> {
            Store.Teacher t = q.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Book b : q.st.books)
                if (b.kind == 2 && b.schoolId.equals(t.schoolId) && match(q.s("subject"), b.subject) && match(q.s("grade"), String.valueOf(b.grade))
                        && match(q.s("classTerm"), String.valueOf(b.term))) {
                    long date = b.created;   // 校本作业的日期：种子里的建立时间，用它布置过作业后为最近一次布置的时间
                    for (Store.Work w : q.st.works) if (w.teacherId.equals(t.id) && w.bookId.equals(b.id)) date = Math.max(date, w.created);
                    l.add(m("bookId", b.id, "name", b.name, "subject", b.subject, "pdfUrl", q.url("files/" + b.id + ".pdf"), "createDate", date));
                }
            return l;
        });
        r.put("homework/publish", Homework::publish);
        r.put("zyWorkTaskV3_1/publishWorkTask", q -> {
            if (q.s("content").isEmpty()) throw fail("请补充作业内容");
            Store.Work w = newWork(q, arr(q.s("classJson")));
            w.type = 2;
            w.content = q.s("content");
            w.imgs = q.s("imgs");
            w.audios = q.s("audios");
            w.replyType = q.s("replyType");
            w.subject = q.me().subject;
            q.st.works.add(w);
            return resp("workId", w.id);
        });
        for (String up : new String[]{"upload/zyworktaskImg", "upload/zyworktaskVoice", "upload/correctVoice", "upload/bkbUploadFile", "homeworkV2_3/upLoadImg", "pigaiV3_4/upload"})
            r.put(up, q -> { q.me(); return uploaded(q.save()); });
        r.put("homework/getpzlist", q -> rows(q, q.l("start", 0), q.l("end", 0), 0, Integer.MAX_VALUE));
        r.put("homeworkV13/getpzlist", q -> rows(q, 0, 0, q.i("start", 0), q.i("limit", 20)));
        r.put("homework/getpglist", q -> rows(q, q.l("start", 0), q.l("end", 0), 0, Integer.MAX_VALUE));
        r.put("homeworkV13/getpglist", q -> rows(q, 0, 0, q.i("start", 0), q.i("limit", 20)));
        r.put("homeworkV2_3/getpglist", q -> rows(q, 0, 0, q.i("listSize", 0), q.i("limit", 20)));
        r.put("homework", q -> {
            if (!q.s("act").equals("getstudent")) throw fail("不支持的操作");
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Map<String, Object>> l = new ArrayList<>();
            // 页面由应用按作业的 pages/alias 自建，已交的页由 getimgstatus 给出
            for (Store.Student s : Store.active(c)) {
                int shot = 0;
                for (Store.Page p : pages(q.st, w)) if (shot(q.st, w, s.id, p.no) != null) shot++;
                l.add(m("studentId", s.id, "name", s.name, "stuno", s.stuno, "flag", shot > 0 && shot == pages(q.st, w).size() ? 1 : 0));
            }
            return m("pages", w.pages, "alias", alias(q.st, w), "studentList", l);
        });
        r.put("homework/getimgstatus", q -> {
            Store.Work w = q.work();
            Store.Clazz c = q.st.clazz(q.s("classId"));
            List<String> only = ids(q.s("studentIds"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Shot s : q.st.shots)
                if (s.work.equals(w.id) && (c == null || q.st.classOf(s.student) == c) && (only.isEmpty() || only.contains(s.student))
                        && (q.s("status").isEmpty() || q.i("status", -1) == s.status))
                    l.add(m("studentId", s.student, "pageNo", s.page, "orgImg", s.url, "status", s.status, "alias", alias(q.st, s.page, w), "errMsg", s.status == 3 ? "未识别到作业内容" : ""));
            return l;
        });
        r.put("homework/handin", q -> {
            Store.Work w = q.work();
            Store.Student s = q.st.student(q.s("studentid"));
            if (s == null || !w.classIds.contains(q.st.classOf(s.id).id)) throw fail("学生不在该作业的班级中");
            int page = q.i("pageno", -1);
            boolean onPage = false;
            for (Store.Page p : pages(q.st, w)) onPage |= p.no == page;
            if (!onPage) throw fail("该作业没有第" + page + "页");
            String url = q.save();
            Store.Shot sh = shot(q.st, w, s.id, page);
            if (sh == null) {
                sh = new Store.Shot();
                sh.work = w.id;
                sh.student = s.id;
                sh.page = page;
                q.st.shots.add(sh);
            }
            sh.url = url;
            sh.time = System.currentTimeMillis();
            sh.status = readable(q.file) ? 2 : 3;
            // 交上来的页就是该页上每道题的作答
            for (Store.Q x : q.st.leaves(w))
                if (x.page == page) {
                    Store.Ans a = q.st.ans(w.id, s.id, x.id);
                    if (a == null) {
                        a = new Store.Ans();
                        a.id = q.st.nid("a");
                        a.work = w.id;
                        a.student = s.id;
                        a.q = x.id;
                        q.st.answers.put(Store.key(w.id, s.id, x.id), a);
                    }
                    a.img = url;
                    a.time = sh.time;
                }
            return uploaded(url);
        });
        r.put("homework/submitWork", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<String> l = ids(q.s("studentIds"));
            if (l.isEmpty()) for (Store.Shot s : q.st.shots) if (s.work.equals(w.id) && q.st.classOf(s.student) == c) l.add(s.student);
            for (String id : l) if (q.st.classOf(id) == c) w.submitted.add(id);
            return m("count", l.size());
        });
    }

    private static boolean match(String want, String have) { return want.isEmpty() || want.equals(have); }

    /**
     * QTplListBean。应用里单题是 kind 2 带 parentId（大题，父为课时），题组是 kind 2 不带 parentId，
     * 题组下的小题是 kind 3、parentId 为题组
     */
    private static Map<String, Object> tpl(Store.Q x, Store.Page p, String img, int order, int parentOrder, String tzTitle) {
        int[] b = x.box == null ? new int[]{0, 0, 100, 100} : x.box;
        String parent = x.parent != null ? x.parent.id : x.kind == 1 ? "ks_" + x.bookId + "_" + p.no : "";
        return m("qId", x.id, "tplQId", x.id, "kind", x.kind == 1 ? 2 : x.kind, "parentId", parent, "title", x.title,
                "tzTitle", tzTitle, "tzOrderBy", parentOrder, "ksTitle", "第" + p.no + "页", "ksOrderBy", p.no, "orderBy", order,
                "parentOrderBy", parentOrder, "pageNo", p.no, "alias", p.alias, "imgUrl", img, "subjectType", x.choice() ? 1 : 2,
                "xyjson", List.of(m("pageno", p.no, "xy", m("x", b[0], "y", b[1], "w", b[2], "h", b[3]))));
    }

    private static Store.Work newWork(Req q, com.google.gson.JsonArray classJson) {
        Store.Teacher t = q.me();
        Store.Work w = new Store.Work();
        w.name = q.s("workName");
        if (w.name.isEmpty()) throw fail("作业名称不能为空");
        for (JsonElement e : classJson) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "classId") : e.getAsString();
            Store.Clazz c = q.st.clazz(id);
            if (c == null || !c.teachers.contains(t.id)) throw fail("班级不存在");
            if (Store.status(c) == 0) throw fail(c.name + "未满10位学生，暂时不能布置作业");
            w.classIds.add(c.id);
        }
        if (w.classIds.isEmpty()) throw fail("请选择班级");
        long now = System.currentTimeMillis();
        w.end = q.l("endTime", 0);
        w.remind = q.l("remindTime", 0);
        if (w.end > 0 && w.end < now) throw fail("截止时间不能小于当前系统时间");
        w.id = q.st.nid("w");
        w.teacherId = t.id;
        w.isRemind = q.i("isRemind", 0);
        w.created = now;
        return w;
    }

    private static Object publish(Req q) {
        Store.Book b = q.st.book(q.s("bookId"));
        if (b == null) throw fail("教辅书不存在");
        Store.Work w = newWork(q, arr(q.s("classJson")));
        for (JsonElement e : arr(q.s("qTptListJson"))) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("qTplList")) for (JsonElement id : o.getAsJsonArray("qTplList")) {
                Store.Q x = q.st.q(id.getAsString());
                if (x == null || !x.bookId.equals(b.id)) throw fail("题目不存在: " + id.getAsString());
                if (!w.qIds.contains(x.id) && (x.parent == null || !w.qIds.contains(x.parent.id))) w.qIds.add(x.id);
            }
        }
        if (w.qIds.isEmpty()) throw fail("请先选择题目");
        w.bookId = b.id;
        w.bookName = q.s("bookName").isEmpty() ? b.name : q.s("bookName");
        w.subject = q.s("subject").isEmpty() ? b.subject : q.s("subject");
        w.selfRating = q.i("selfRating", 0);
        TreeSet<Integer> pages = new TreeSet<>();
        for (Store.Q x : q.st.leaves(w)) pages.add(x.page);
        w.pages = pages.toString().replaceAll("[\\[\\] ]", "");
        q.st.works.add(w);
        return m("workId", w.id);
    }

    /** 照片能否解读：能读出图片且不是一色的空白页 */
    private static boolean readable(byte[] file) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            for (int x = 0; img != null && x < img.getWidth(); x += 4)
                for (int y = 0; y < img.getHeight(); y += 4) if (Math.abs((img.getRGB(x, y) & 0xff) - (img.getRGB(0, 0) & 0xff)) > 64) return true;
        } catch (java.io.IOException ignored) {
            // 读不出的文件当作无法解读
        }
        return false;
    }

    /** 作业用到的书页 */
    static List<Store.Page> pages(Store st, Store.Work w) {
        List<Store.Page> l = new ArrayList<>();
        Store.Book b = st.book(w.bookId);
        if (b == null) return l;
        for (Store.Page p : b.pages) for (Store.Q x : st.leaves(w)) if (x.page == p.no && !l.contains(p)) l.add(p);
        return l;
    }

    static String alias(Store st, Store.Work w) {
        StringBuilder sb = new StringBuilder();
        for (Store.Page p : pages(st, w)) sb.append(sb.length() > 0 ? "," : "").append(p.alias);
        return sb.toString();
    }

    static String alias(Store st, int page, Store.Work w) {
        for (Store.Page p : pages(st, w)) if (p.no == page) return p.alias;
        return String.valueOf(page);
    }

    static Store.Shot shot(Store st, Store.Work w, String student, int page) {
        for (Store.Shot s : st.shots) if (s.work.equals(w.id) && s.student.equals(student) && s.page == page) return s;
        return null;
    }

    /** 作业在班级里已完成：过了截止时间；教辅作业还要全班都已上交且都已批改 */
    static boolean done(Store st, Store.Work w, Store.Clazz c) {
        if (w.type == 2 || (w.end > 0 && w.end < System.currentTimeMillis())) return w.end > 0 && w.end < System.currentTimeMillis();
        List<Store.Ans> all = st.classAnswers(w, c);
        return st.handed(w, c).size() == Store.active(c).size() && !all.isEmpty() && Store.uncorrected(all) == 0;
    }

    /** HomeworkBean / CorrectListBean 一行：一份作业在一个班 */
    private static Object rows(Req q, long start, long end, int offset, int limit) {
        Store.Teacher t = q.me();
        List<Store.Work> ws = new ArrayList<>();
        for (Store.Work w : q.st.works) if (w.type == 1 && w.teacherId.equals(t.id) && between(w.created, start, end)) ws.add(w);
        ws.sort(Comparator.comparingLong((Store.Work w) -> w.created).reversed());
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.Work w : ws)
            for (String cid : w.classIds) {
                Store.Clazz c = q.st.clazz(cid);
                List<Store.Ans> all = q.st.classAnswers(w, c);
                int size = Store.active(c).size(), noQ = 0;
                for (String id : w.qIds)
                    for (Store.Q x : q.st.q(id).leaves()) if (Store.uncorrected(q.st.answersOf(w, c, x)) > 0) { noQ++; break; }
                l.add(m("workId", w.id, "classId", c.id, "className", c.name, "name", w.name, "bookName", w.bookName, "bookId", w.bookId,
                        "pages", w.pages, "alias", alias(q.st, w), "totalPeopleCount", size, "noHandInPeopleCount", size - q.st.handed(w, c).size(),
                        "endTime", w.end, "createDate", w.created, "needRemake", 0, "pigaiJindu", Store.progress(all), "noPigaiQCount", noQ,
                        "type", done(q.st, w, c) ? 1 : 0));
            }
        return offset >= l.size() ? list() : l.subList(offset, (int) Math.min(l.size(), (long) offset + limit));
    }
}
