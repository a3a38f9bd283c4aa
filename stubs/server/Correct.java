package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 批改（单题、全页、按学生）与一份作业的报告：进度、正确率、知识点、难度、题目分析、学生情况。 */
final class Correct extends Api {

    static void routes(Map<String, H> r) {
        r.put("pigai/workProgress", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Map<String, Object>> noSubmit = new ArrayList<>(), progress = new ArrayList<>();
            for (Store.Student s : Store.active(c))
                if (!q.st.handedIn(w, s.id)) noSubmit.add(m("studentId", s.id, "name", s.name, "stuno", s.stuno));
            for (Store.Page p : Homework.pages(q.st, w)) {
                List<Map<String, Object>> ql = new ArrayList<>();
                for (Store.Q u : units(q.st, w, p.no)) {
                    List<Store.Ans> as = answers(q.st, w, c, u);
                    ql.add(m("kind", String.valueOf(u.kind), "qId", u.id, "qtypeName", typeName(u), "title", u.title, "chOdrerBy", u.title,
                            "tzOrderBy", u.title, "correctQCount", as.size() - Store.uncorrected(as), "noCorrectStudentCount", Store.uncorrected(as)));
                }
                progress.add(m("pageNo", String.valueOf(p.no), "id", ks(w, p.no), "ksOrderBy", String.valueOf(p.no), "title", "第" + p.alias + "页", "qList", ql));
            }
            Set<String> errorPages = new LinkedHashSet<>();
            for (Store.Shot sh : q.st.shots) if (sh.work.equals(w.id) && sh.status == 3 && q.st.classOf(sh.student) == c) errorPages.add(String.valueOf(sh.page));
            return m("className", c.name, "bookName", w.bookName, "workName", w.name, "selfRating", w.selfRating, "isWaterMark", w.waterMark,
                    "errorPagenos", String.join(",", errorPages), "noSubmitStudentList", noSubmit, "qProgressList", progress);
        });
        r.put("homework/workProgress", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Map<String, Object>> noSubmit = new ArrayList<>();
            for (Store.Student s : Store.active(c))
                if (!q.st.handedIn(w, s.id)) noSubmit.add(m("name", s.name, "stuno", s.stuno, "noSubmintCount", Homework.pages(q.st, w).size()));
            List<Store.Ans> all = q.st.classAnswers(w, c);
            return m("pigaiJindu", Store.progress(all), "noCorrectQCount", noCorrectUnits(q.st, w, c), "noHandInPeppleCount", noSubmit.size(),
                    "workName", w.name, "className", c.name, "bookName", w.bookName, "noSubmitStudentList", noSubmit, "qProgressList", analysis(q.st, w, c, false));
        });
        r.put("pigai/getQStudentAnswerList", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Store.Ans sd = q.st.ansById(q.s("sdId"));   // 看一位学生的作答时只给 sdId（作答的 id），题目由作答而来
            Store.Q u = q.s("qId").isEmpty() && sd != null ? q.st.q(sd.q) : q.st.q(q.s("qId"));
            if (u == null) throw fail("题目不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            int index = -1, done = 0;
            for (Store.Student s : Store.active(c)) {
                if (!q.s("studentId").isEmpty() && !q.s("studentId").equals(s.id)) continue;
                List<Map<String, Object>> subs = new ArrayList<>();
                int corrected = 0;
                for (Store.Q x : u.leaves()) {
                    Store.Ans a = q.st.ans(w.id, s.id, x.id);
                    if (a == null) continue;
                    if (a.rate >= 0) corrected++;
                    subs.add(subQ(q.st, a, x, s));
                }
                if (subs.isEmpty()) continue;
                if (index < 0 && corrected < subs.size()) index = l.size();
                if (corrected == subs.size()) done++;
                l.add(m("stuno", s.stuno, "name", s.name, "qJson", qJson(u), "subQList", subs, "isCompele", corrected == subs.size() ? 1 : 0));
            }
            // 已交、已批改的学生数（每项都带）
            for (Map<String, Object> x : l) x.putAll(m("index", Math.max(0, index), "tijiaoCount", l.size(), "pigaiCount", done));
            return l;
        });
        r.put("pigai/getPageQList", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Page p : Homework.pages(q.st, w))
                for (Store.Student s : Store.active(c)) {
                    Store.Shot sh = Homework.shot(q.st, w, s.id, p.no);
                    if (sh == null || sh.status != 3) continue;   // 整页批改只给未能解读的页
                    List<Map<String, Object>> ql = new ArrayList<>();
                    int count = 0, done = 0, order = 0;
                    for (Store.Q u : units(q.st, w, p.no)) {
                        List<Map<String, Object>> sub = new ArrayList<>();
                        for (Store.Q x : u.leaves()) {
                            Store.Ans a = q.st.ans(w.id, s.id, x.id);
                            count++;
                            if (a != null && a.rate >= 0) done++;
                            sub.add(m("qId", x.id, "orderBy", ++order, "answer", a == null ? "" : a.answer, "standAnswer", x.answer, "tkQtypeInner", x.type,
                                    "correctRate", a == null || a.rate < 0 ? null : a.rate, "score", a == null || a.score == null ? "" : fmt(a.score),
                                    "tagBit", a == null ? "0000000000" : a.tag, "qAnswerList", options(x), "totalScore", x.type == 4 ? x.score : null, "notDoLabel", "未作答"));
                        }
                        ql.add(m("qId", u.id, "pageNo", p.no, "title", u.title, "tzOrderBy", 1, "tzChOrderBy", u.title, "parentOrderBy", 1, "ksOrderBy", p.no, "qList", sub));
                    }
                    l.add(m("studentId", s.id, "name", s.name, "stuno", s.stuno, "pageno", p.no, "alias", p.alias, "orgImg", sh.url,
                            "qImgUrl", q.url("img/page_" + w.bookId + "_" + p.no + ".png"), "updateDate", sh.time, "qJson", "",
                            "count", count, "compeleCount", done, "isCompele", count == done ? 1 : 0, "qList", ql));
                }
            return l;
        });
        r.put("homework/correct", q -> {
            Store.Work w = q.work();
            q.me();
            if (q.file != null) q.p.put("markImgUrl", q.save());
            if (!q.s("zyStupicDetailId").isEmpty()) {
                Store.Ans a = q.st.ansById(q.s("zyStupicDetailId"));
                if (a == null) throw fail("作答不存在");
                if (!q.s("tagBit").isEmpty()) a.tag = q.s("tagBit");
                apply(q.st, w, a, q.p);
                return m();
            }
            for (Store.Q x : leaves(q.st, q.s("qId"))) apply(q.st, w, ans(q.st, w, q.s("studentId"), x), q.p);
            return m();
        });
        r.put("pigaiV3_4/correct", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Set<String> touched = new LinkedHashSet<>();
            if (q.body.has("questionItems"))
                for (JsonElement e : q.body.getAsJsonArray("questionItems")) {
                    Map<String, String> f = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                        if (en.getValue().isJsonPrimitive()) f.put(en.getKey(), en.getValue().getAsString());
                    for (Store.Q x : leaves(q.st, f.get("qId"))) {
                        apply(q.st, w, ans(q.st, w, f.get("studentId"), x), f);
                        touched.add(x.id);
                    }
                }
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : touched) {
                List<Store.Ans> as = q.st.answersOf(w, c, q.st.q(id));
                items.add(m("qId", id, "correctRate", Math.max(0, Store.avg(as)), "status", Store.uncorrected(as) == 0 ? 1 : 0));
            }
            return resp("workId", w.id, "items", items);
        });
        r.put("pigaiV3_4/setupWaterMake", q -> {
            Classes.mine(q);
            q.work().waterMark = q.i("isWaterMark", 0) == 1 ? 1 : 0;
            return resp();
        });
        r.put("homeworkV2_3/expediting", q -> {
            Store.Work w = q.work();
            List<String> l = ids(q.s("studentIds"));
            if (l.isEmpty()) return m("code", 1, "msg", "没有需要提醒的学生");
            w.reminded.addAll(l);
            return m("code", 0, "msg", "已提醒" + l.size() + "位学生");
        });
        r.put("homework/objectiveComment", q -> { unit(q); q.work().toComment.add(q.s("qId")); return m(); });
        r.put("homework/noToComment", q -> { unit(q); q.work().toComment.remove(q.s("qId")); return m(); });
        r.put("homework/correction", q -> {
            unit(q);
            System.out.println("题目纠错: " + q.s("qId") + " 来自 " + q.me().name);
            return m();
        });
        r.put("homework/answerDetail", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : ids(q.s("answerIds"))) {
                Store.Ans a = q.st.ansById(id);
                if (a != null) l.add(answerBean(q.st, a));
            }
            return l;
        });
        r.put("homework/singleQAnswer", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Store.Q u = unit(q);
            List<Map<String, Object>> stu = new ArrayList<>(), stat = new ArrayList<>();
            List<Store.Ans> as = answers(q.st, w, c, u);
            for (Store.Ans a : as) stu.add(answerBean(q.st, a));
            for (String o : options(u)) {
                int n = 0;
                for (Store.Ans a : as) if (Arrays.asList(a.answer.split(",")).contains(o)) n++;
                stat.add(m("answer", o, "title", o, "qCount", n, "rate", as.isEmpty() ? 0 : 100 * n / as.size()));
            }
            List<String> folders = new ArrayList<>();
            for (Store.Folder f : q.st.folderList) if (f.qIds.contains(u.id)) folders.add(f.id);
            return m("qId", u.id, "tplId", u.id, "workId", w.id, "qtype", typeName(u), "qtypeInner", u.type, "originalScore", score(u),
                    "difficulty", String.valueOf(u.diff), "knp", u.knp, "answer", u.answer, "stem", u.stem, "stemHtml", u.stem, "contentHtml", u.stem,
                    "parentStem", u.parent == null ? "" : u.parent.stem, "process", "", "tips", "", "word", "", "qJson", qJson(u),
                    "studentAnswerCount", as.size(), "studentAnswerList", stu, "answerList", stat, "studentAnswerStat", stat,
                    "blankList", list(), "judgeList", u.type == 5 ? List.of("对", "错") : list(), "isToComment", w.toComment.contains(u.id) ? 1 : 0,
                    "collectionHas", folders.isEmpty() ? 0 : 1, "collectionIds", String.join(",", folders));
        });
        r.put("class/getClassWorkRptStatus", q -> {
            q.work();
            Classes.mine(q);
            q.me().reportSeen = true;
            return m("status", 1);
        });
        r.put("homework/workDetail", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Store.Ans> all = q.st.classAnswers(w, c);
            int excellent = 0;
            for (Store.Ans a : all) if (a.tag.charAt(0) == '1') excellent++;
            int size = Store.active(c).size();
            return m("workId", w.id, "workName", w.name, "classId", c.id, "className", c.name, "pages", w.pages, "endTime", w.end,
                    "pigaiJindu", 100 * q.st.handed(w, c).size() / Math.max(1, size), "noCorrectQCount", noCorrectUnits(q.st, w, c), "excellentCount", excellent,
                    "toCommentCount", analysis(q.st, w, c, true).stream().mapToInt(p -> ((List<?>) p.get("qList")).size()).sum(),
                    "totalStudentCount", size, "noHandInPeppleCount", size - q.st.handed(w, c).size());
        });
        r.put("homework/studentCorrectRate", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<List<Map<String, Object>>> bands = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            int max = 0, min = 100, waitCommit = 0;
            for (Store.Student s : Store.active(c)) {
                if (!q.st.handedIn(w, s.id)) waitCommit++;
                int rate = Store.avg(q.st.studentAnswers(w, s.id));
                if (rate >= 0) { max = Math.max(max, rate); min = Math.min(min, rate); }
                bands.get(rate < 0 ? 3 : rate >= 80 ? 0 : rate >= 60 ? 1 : 2)
                        .add(m("studentId", s.id, "name", s.name, "stuno", s.stuno, "correctRate", rate < 0 ? "-" : String.valueOf(rate)));
            }
            List<Store.Ans> all = q.st.classAnswers(w, c);
            return m("waitCommit", waitCommit, "waitCorrect", Store.uncorrected(all), "classCorrectRate", pct(Store.avg(all)),
                    "max", max, "min", Math.min(min, max), "one", bands.get(0).size(), "two", bands.get(1).size(), "three", bands.get(2).size(),
                    "four", bands.get(3).size(), "oneList", bands.get(0), "twoList", bands.get(1), "threeList", bands.get(2), "fourList", bands.get(3));
        });
        r.put("homework/knpCorrectRate", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Map<String, List<Store.Q>> byKnp = new LinkedHashMap<>();
            for (Store.Q x : q.st.leaves(w)) byKnp.computeIfAbsent(x.knp.isEmpty() ? "其他" : x.knp, k -> new ArrayList<>()).add(x);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<String, List<Store.Q>> e : byKnp.entrySet()) {
                List<Store.Ans> mine = new ArrayList<>(), every = new ArrayList<>();
                for (Store.Q x : e.getValue()) {
                    mine.addAll(q.st.answersOf(w, c, x));
                    for (String cid : w.classIds) every.addAll(q.st.answersOf(w, q.st.clazz(cid), x));
                }
                l.add(m("knpId", e.getKey(), "knp", e.getKey(), "syllabus", "", "qCount", e.getValue().size(),
                        "correctRate", Math.max(0, Store.avg(mine)), "correctRateAvg", Math.max(0, Store.avg(every))));
            }
            return l;
        });
        r.put("homework/difficultyCorrectRate", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            List<Map<String, Object>> l = new ArrayList<>();
            String[] names = {"One", "Two", "Three"};
            for (Store.Page p : Homework.pages(q.st, w)) {
                Map<String, Object> row = m("catalogId", ks(w, p.no), "name", "第" + p.alias + "页");
                for (int d = 1; d <= 3; d++) {
                    List<Store.Ans> as = new ArrayList<>();
                    int n = 0;
                    for (Store.Q x : q.st.leaves(w)) if (x.page == p.no && x.diff == d) { n++; as.addAll(q.st.answersOf(w, c, x)); }
                    row.put("qCount" + names[d - 1], n);
                    row.put("correctRateAvg" + names[d - 1], Math.max(0, Store.avg(as)));
                }
                l.add(row);
            }
            return l;
        });
        r.put("homework/workQAnalysis", q -> analysis(q.st, q.work(), Classes.mine(q), false));
        r.put("homework/workToComment", q -> analysis(q.st, q.work(), Classes.mine(q), true));
        r.put("homework/studentSurvey", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            int pages = Homework.pages(q.st, w).size();
            // 全班都在 submitStudentList 里，未交的 submimtTime 为 0；waitCorrect 为要订正的题数（批过且没全对）
            List<Map<String, Object>> in = new ArrayList<>(), out = new ArrayList<>();
            for (Store.Student s : Store.active(c)) {
                List<Store.Ans> as = q.st.studentAnswers(w, s.id);
                int excellent = 0, shots = 0, wrong = 0;
                long time = 0;
                for (Store.Ans a : as) {
                    if (a.tag.charAt(0) == '1') excellent++;
                    if (a.rate >= 0 && a.rate < 100) wrong++;
                }
                for (Store.Shot sh : q.st.shots) if (sh.work.equals(w.id) && sh.student.equals(s.id)) { shots++; time = Math.max(time, sh.time); }
                if (!q.st.handedIn(w, s.id)) out.add(m("name", s.name, "stuno", s.stuno, "noSubmintCount", pages));
                in.add(m("studentId", s.id, "name", s.name, "stuno", s.stuno, "correctRate", Math.max(0, Store.avg(as)), "excellentCount", excellent,
                        "waitCorrect", wrong, "noSubmintCount", Math.max(0, pages - shots), "submimtTime", time));
            }
            return m("submitStudentList", in, "noSubmitStudentList", out);
        });
        r.put("homework/answerSurvey", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Store.Q u = unit(q);
            List<List<Map<String, Object>>> g = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            double sum = 0;
            int n = 0;
            for (Store.Student s : Store.active(c)) {
                List<Store.Ans> as = new ArrayList<>();
                for (Store.Q x : u.leaves()) { Store.Ans a = q.st.ans(w.id, s.id, x.id); if (a != null) as.add(a); }
                int rate = Store.avg(as);
                if (rate >= 0) { n++; sum += score(u) * rate / 100; }
                g.get(rate < 0 ? 3 : rate == 100 ? 0 : rate > 0 ? 1 : 2)
                        .add(m("studentId", s.id, "name", s.name, "stuno", s.stuno, "answerId", as.isEmpty() ? "" : as.get(0).id));
            }
            return m("avgScore", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, "totalScore", (int) score(u), "correctRate", Math.max(0, Store.avg(answers(q.st, w, c, u))),
                    "qCountOne", g.get(0).size(), "qCountTwo", g.get(1).size(), "qCountThree", g.get(2).size(), "qCountFour", g.get(3).size(),
                    "one", g.get(0), "two", g.get(1), "three", g.get(2), "four", g.get(3));
        });
        r.put("homeworkV13/answerSurvey", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            Store.Q u = unit(q);
            Store.Q x = u.leaves().get(0);
            boolean choice = u.leaves().size() == 1 && (x.type == 1 || x.type == 2);   // 判断题按对错分组
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (String o : choice ? options(x) : List.of("正确", "部分正确", "错误", "未批改")) groups.put(o, new ArrayList<>());
            double sum = 0;
            int n = 0;
            for (Store.Ans a : answers(q.st, w, c, u)) {
                Store.Student s = q.st.student(a.student);
                Map<String, Object> item = m("answerId", a.id, "name", s.name, "stuno", s.stuno, "correctRate", a.rate < 0 ? "-" : String.valueOf(a.rate));
                if (a.rate >= 0) { n++; sum += (a.score != null ? a.score : x.score * a.rate / 100); }
                if (choice) {
                    for (String o : a.answer.split(",")) groups.computeIfAbsent(o.isEmpty() ? "未作答" : o, k -> new ArrayList<>()).add(item);
                } else groups.get(a.rate < 0 ? "未批改" : a.rate == 100 ? "正确" : a.rate > 0 ? "部分正确" : "错误").add(item);
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet())
                l.add(m("code", e.getKey(), "count", String.valueOf(e.getValue().size()), "list", e.getValue()));
            return m("answer", choice ? x.answer : "", "avgScore", n == 0 ? "0" : fmt(Math.round(sum / n * 10) / 10.0), "totalScore", fmt(score(u)),
                    "correctRate", pct(Store.avg(answers(q.st, w, c, u))), "list", l);
        });
        r.put("homework/answerTagbit", q -> {
            Store.Work w = q.work();
            Store.Clazz c = Classes.mine(q);
            int bit = q.i("type", 1) == 2 ? 1 : 0;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Ans a : answers(q.st, w, c, unit(q)))
                if (a.tag.charAt(bit) == '1') {
                    Store.Student s = q.st.student(a.student);
                    l.add(m("stuno", s.stuno, "name", s.name, "imgKind", "1", "imgUrl", a.img, "q2ImgUrl", a.mark, "correctRate", Math.max(0, a.rate),
                            "score", a.score == null ? 0 : a.score, "xyjson", xyjson(a, q.st.q(a.q))));
                }
            return l;
        });
    }

    /** 作业里某页上的题（单题、题组或单独布置的小题） */
    static List<Store.Q> units(Store st, Store.Work w, int page) {
        List<Store.Q> l = new ArrayList<>();
        for (String id : w.qIds) if (st.q(id).leaves().get(0).page == page) l.add(st.q(id));
        return l;
    }

    private static String ks(Store.Work w, int page) { return "ks_" + w.bookId + "_" + page; }

    private static Store.Q unit(Req q) {
        Store.Q u = q.st.q(q.s("qId"));
        if (u == null) throw fail("题目不存在");
        return u;
    }

    private static List<Store.Q> leaves(Store st, String qId) {
        Store.Q u = st.q(qId);
        if (u == null) throw fail("题目不存在");
        return u.leaves();
    }

    private static List<Store.Ans> answers(Store st, Store.Work w, Store.Clazz c, Store.Q u) {
        List<Store.Ans> l = new ArrayList<>();
        for (Store.Q x : u.leaves()) l.addAll(st.answersOf(w, c, x));
        return l;
    }

    private static int noCorrectUnits(Store st, Store.Work w, Store.Clazz c) {
        int n = 0;
        for (String id : w.qIds) if (Store.uncorrected(answers(st, w, c, st.q(id))) > 0) n++;
        return n;
    }

    /** 找到（必要时建立）学生对该题的作答 */
    private static Store.Ans ans(Store st, Store.Work w, String studentId, Store.Q x) {
        Store.Ans a = st.ans(w.id, studentId, x.id);
        if (a != null) return a;
        Store.Clazz c = st.classOf(studentId);
        if (c == null || !w.classIds.contains(c.id) || !st.leaves(w).contains(x)) throw fail("学生或题目不在该作业中");
        a = new Store.Ans();
        a.id = st.nid("a");
        a.work = w.id;
        a.student = studentId;
        a.q = x.id;
        a.time = System.currentTimeMillis();
        st.answers.put(Store.key(w.id, studentId, x.id), a);
        return a;
    }

    /** 把一条批改（QuestionItem 或 homework/correct 的参数）记到作答上 */
    private static void apply(Store st, Store.Work w, Store.Ans a, Map<String, String> f) {
        Store.Q x = st.q(a.q);
        String answer = val(f, "answer"), score = val(f, "score"), rate = val(f, "correctRate");
        if (!answer.isEmpty()) {
            a.answer = answer;
            if (x.choice() && rate.isEmpty() && score.isEmpty()) setRate(a, x, norm(answer).equals(norm(x.answer)) ? 100 : 0);
        }
        if (!score.isEmpty()) {
            String t = val(f, "totalScore").isEmpty() ? val(f, "originalScore") : val(f, "totalScore");
            double total = num(t, 0) > 0 ? Double.parseDouble(t) : x.score;
            double s = Math.max(0, Math.min(total, Double.parseDouble(score)));
            a.score = s;
            a.rate = (int) Math.round(total <= 0 ? 0 : 100 * s / total);
        } else if (!rate.isEmpty()) {
            double v = Double.parseDouble(rate);
            setRate(a, x, (int) Math.round(v <= 1 ? v * 100 : Math.min(100, v)));
        }
        if (f.containsKey("excellent") && !val(f, "excellent").isEmpty()) a.tag = bit(a.tag, 0, val(f, "excellent").equals("1"));
        if (f.containsKey("comment") && (val(f, "comment").equals("1") || val(f, "comment").equals("0")))
            a.tag = bit(a.tag, 1, val(f, "comment").equals("1"));
        if (val(f, "isUpdateCommentContent").equals("1") || !val(f, "commentContent").isEmpty()) a.comment = val(f, "commentContent");
        if (val(f, "isUpdateAudios").equals("1") || !val(f, "audios").isEmpty()) a.audios = val(f, "audios");
        if (!val(f, "markImgUrl").isEmpty()) a.mark = val(f, "markImgUrl");
    }

    private static void setRate(Store.Ans a, Store.Q x, int rate) {
        a.rate = Math.max(0, Math.min(100, rate));
        a.score = x.score * a.rate / 100;
    }

    private static String val(Map<String, String> f, String k) { String v = f.get(k); return v == null || v.equals("null") ? "" : v.trim(); }

    private static String norm(String s) { return s.replaceAll("[\\s,，]", "").toUpperCase(); }

    private static String bit(String tag, int i, boolean on) {
        char[] c = (tag + "0000000000").substring(0, 10).toCharArray();
        c[i] = on ? '1' : '0';
        return new String(c);
    }

    private static double score(Store.Q u) { double s = 0; for (Store.Q x : u.leaves()) s += x.score; return s; }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    static List<String> options(Store.Q x) {
        return x.type == 1 || x.type == 2 ? List.of("A", "B", "C", "D") : x.type == 5 ? List.of("对", "错") : List.of();
    }

    static String typeName(Store.Q u) {
        if (u.kind == 2) return "题组";
        switch (u.type) {
            case 1: return "单项选择";
            case 2: return "多项选择";
            case 3: return "填空题";
            case 5: return "判断题";
            default: return "简答题";
        }
    }

    private static String qJson(Store.Q u) {
        JsonObject o = new JsonObject();
        o.addProperty("qId", u.id);
        o.addProperty("stem", u.stem);
        o.addProperty("answer", u.answer);
        return o.toString();
    }

    private static List<Map<String, Object>> xyjson(Store.Ans a, Store.Q x) {
        int[] b = x.box == null ? new int[]{0, 0, 100, 100} : x.box;
        return List.of(m("imgurl", a.img, "pageno", x.page, "ts", a.time, "xy", List.of(m("x", b[0], "y", b[1], "w", b[2], "h", b[3]))));
    }

    /** QStudentListBean.SubQListBean */
    private static Map<String, Object> subQ(Store st, Store.Ans a, Store.Q x, Store.Student s) {
        return m("studentId", s.id, "qId", x.id, "stuno", s.stuno, "name", s.name, "correctRate", a.rate, "score", a.score == null ? "" : fmt(a.score),
                "totalScore", x.type == 4 ? fmt(x.score) : null, "answer", a.answer, "standAnswer", x.answer, "qtypeInner", x.type, "tkQtypeInner", x.type,
                "tagBit", a.tag, "like", a.tag.charAt(0) == '1', "tell", a.tag.charAt(1) == '1', "qCommentContent", a.comment, "qAudios", a.audios,
                "imgUrl", a.img, "q2ImgUrl", a.mark, "imgKind", 1, "notDoLabel", "未作答", "qAnswerList", options(x),
                "orgImgList", a.img.isEmpty() ? list() : List.of(a.img), "xyjson", xyjson(a, x));
    }

    /** StudentAnswerQuesBean */
    private static Map<String, Object> answerBean(Store st, Store.Ans a) {
        Store.Q x = st.q(a.q);
        Store.Student s = st.student(a.student);
        Store.Clazz c = st.classOf(a.student);
        return m("id", a.id, "zyStupicDetailId", a.id, "studentId", s.id, "name", s.name, "stuno", s.stuno, "workId", a.work, "classId", c.id,
                "schoolId", c.schoolId, "qId", x.id, "title", x.title, "qtypeName", typeName(x), "pageNo", x.page, "imgKind", "1", "imgUrl", a.img,
                "q2ImgUrl", a.mark, "tagBit", a.tag, "score", a.score == null ? 0 : a.score, "correctRate", a.rate, "xy", "", "xyjson", xyjson(a, x));
    }

    /**
     * 题目分析（ParentQuestionBean 列表）：每页的单题成一行，每个题组成一行（应用按一行首题的 kind 建题表，
     * 题组的小题为 kind 2、按 qParentId 找到题组）；onlyToComment 时只留需讲评的题
     */
    private static List<Map<String, Object>> analysis(Store st, Store.Work w, Store.Clazz c, boolean onlyToComment) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Store.Page p : Homework.pages(st, w)) {
            List<Store.Q> singles = new ArrayList<>();
            for (Store.Q u : units(st, w, p.no)) if (u.kind != 2) singles.add(u);
            row(st, w, c, l, "第" + p.alias + "页", singles, 1, ks(w, p.no), onlyToComment);
            for (Store.Q u : units(st, w, p.no))
                if (u.kind == 2) row(st, w, c, l, "第" + p.alias + "页第" + u.title + "题", u.leaves(), 2, u.id, onlyToComment);
        }
        return l;
    }

    /** 一行题目；没有题的行不给（应用遇到空行就不建题表） */
    private static void row(Store st, Store.Work w, Store.Clazz c, List<Map<String, Object>> l, String title, List<Store.Q> qs, int kind, String parentId,
                            boolean onlyToComment) {
        List<Map<String, Object>> ql = new ArrayList<>();
        for (int i = 0; i < qs.size(); i++) {
            Store.Q u = qs.get(i);
            Map<String, Object> k = qKind(st, w, c, u, kind, parentId, i + 1, qs.size());
            // 需讲评列表照原样显示正确率（不认 -1）
            if (onlyToComment) k.put("correctRate", Math.max(0, (int) k.get("correctRate")));
            if (!onlyToComment || w.toComment.contains(u.id) || (int) k.get("toCommentCount") > 0) ql.add(k);
        }
        if (!ql.isEmpty()) l.add(m("title", title, "qList", ql));
    }

    /** QKindBean：单题 kind 1、父为课时，题组的小题 kind 2、父为题组；没有批改结果时正确率为 -1（暂无成绩） */
    private static Map<String, Object> qKind(Store st, Store.Work w, Store.Clazz c, Store.Q u, int kind, String parentId, int pos, int size) {
        List<Store.Ans> as = answers(st, w, c, u);
        int excellent = 0, tell = 0;
        for (Store.Ans a : as) {
            if (a.tag.charAt(0) == '1') excellent++;
            if (a.tag.charAt(1) == '1') tell++;
        }
        return m("qId", u.id, "qParentId", parentId, "kind", kind, "orderBy", pos, "position", pos - 1, "parentSize", size,
                "pagerTitle", u.title, "subjectType", u.choice() ? 1 : 2, "diffculty", String.valueOf(u.diff), "correctRate", Store.avg(as),
                "excellentCount", excellent, "toCommentCount", tell, "noCorrectStudentCount", Store.uncorrected(as));
    }
}
