/*
 * Registers route handlers for a teacher's question folders (收藏夹), one-click comments (一键点评),
 * textbook binding and prep-book (备课本) resources, all reading and changing the in-memory Store
 * reached through the request. Folder handlers go through folders and folder, so a teacher only
 * sees their own folders, and an unknown or foreign id throws. Binding keys have the form grade +
 * "_" + xq, and binding reports 1 only when every grade the teacher teaches has at least one such
 * key. Prep-book contents are kept in st.bkb under a bkbId, which defaults to teacherId-textbookId
 * when the request gives none. toggle adds or removes resource ids there and raises a resource's
 * used count only the first time it is added. byLevel groups resources in the order of st.levels
 * and puts any level id that is not in that list after them, under 我的资源.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 收藏夹（备课题目）、一键点评、教材绑定与备课本资源。 */
final class Notes extends Api {

    static void routes(Map<String, H> r) {
        // ---- 收藏夹 ----
        r.put("homework/collectionList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Folder f : folders(q)) l.add(m("collectionId", f.id, "name", f.name, "objCount", f.qIds.size()));
            return l;
        });
        r.put("homework/addCollection", q -> {
            String name = q.s("name");
            if (name.isEmpty()) throw fail("收藏夹名称不能为空");
            List<Store.Folder> mine = folders(q);
            for (Store.Folder f : mine) if (f.name.equals(name)) throw fail("收藏夹已存在");
            if (mine.size() >= 10) throw fail("备课本数量不能超过10");
            Store.Folder f = new Store.Folder();
            f.id = q.st.nid("f");
            f.teacherId = q.me().id;
            f.name = name;
            f.type = q.i("type", 0);
            q.st.folderList.add(f);
            return m("collectionId", f.id);
        });
        r.put("homework/editCollection", q -> {
            for (JsonElement e : arr(q.s("collectionJson"))) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "name").trim().isEmpty()) folder(q, str(o, "id")).name = str(o, "name").trim();
            }
            return m();
        });
        r.put("homework/deleteCollection", q -> { q.st.folderList.remove(folder(q, q.s("collectionId"))); return m(); });
        r.put("homework/collectionQList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : folder(q, q.s("collectionId")).qIds) {
                Store.Q x = q.st.q(id);
                l.add(m("qId", x.id, "stem", stem(x), "difficulty", (double) x.diff, "subQCount", x.subs.size(), "qtypeInner", x.type));
            }
            return l;
        });
        r.put("homework/putOrRemoveCollection", q -> {
            List<String> qIds = questions(q, q.s("objIds"));
            for (String fid : ids(q.s("collectionIds"))) {
                Store.Folder f = folder(q, fid);
                f.qIds.removeAll(qIds);
                if (q.i("status", 1) == 1) f.qIds.addAll(qIds);
            }
            return list();
        });
        r.put("homework/moveCollection", q -> {
            Store.Folder from = folder(q, q.s("oldCollectionId")), to = folder(q, q.s("newCollectionId"));
            List<String> qIds = questions(q, q.s("objIds"));
            from.qIds.removeAll(qIds);
            to.qIds.removeAll(qIds);
            to.qIds.addAll(qIds);
            return m();
        });
        r.put("homework/subQAnswer", q -> {
            Store.Q x = q.st.q(q.s("qId"));
            if (x == null) throw fail("题目不存在");
            List<String> in = new ArrayList<>();
            for (Store.Folder f : folders(q)) if (f.qIds.contains(x.id)) in.add(f.id);
            List<Map<String, Object>> subs = new ArrayList<>();
            for (Store.Q c : x.subs) subs.add(detail(c));
            Map<String, Object> d = detail(x);
            d.putAll(m("collectionHas", in.isEmpty() ? 0 : 1, "collectionIds", String.join(",", in), "subQCount", x.subs.size(), "subQList", subs));
            return d;
        });

        // ---- 一键点评 ----
        r.put("commentV3_2/getCommentTemplate", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String t : q.st.templates) l.add(m("content", t));
            return resp("items", l);
        });
        r.put("commentV3_2/getCommentList", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = q.st.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = q.st.comments.get(i);
                if (c.teacherId.equals(q.me().id))
                    l.add(m("content", c.content, "workName", c.workName, "createDate", c.created, "names", c.names));
            }
            return resp("items", page(l, q.i("pageNo", 1)));
        });
        r.put("commentV3_2/addComment", q -> {
            Store.Teacher t = q.me();
            String content = q.s("content");
            if (content.isEmpty()) throw fail("请补充评语");
            Store.Comment c = new Store.Comment();
            if (q.body.has("items"))
                for (JsonElement e : q.body.getAsJsonArray("items")) {
                    JsonObject o = e.getAsJsonObject();
                    Store.Clazz cl = q.st.clazz(str(o, "classId"));
                    if (cl == null || !cl.teachers.contains(t.id)) throw fail("班级不存在");
                    if (o.has("userItems"))
                        for (JsonElement u : o.getAsJsonArray("userItems")) {
                            Store.Student s = q.st.student(str(u.getAsJsonObject(), "studentId"));
                            if (s == null || q.st.classOf(s.id) != cl) throw fail("学生不存在");
                            c.names.add(s.name);
                        }
                }
            if (c.names.isEmpty()) throw fail("请选择收信人");
            Store.Work w = q.st.work(q.s("workId"));
            c.teacherId = t.id;
            c.content = content;
            c.workId = w == null ? "" : w.id;
            c.workName = w == null ? "" : w.name;
            c.created = System.currentTimeMillis();
            q.st.comments.add(c);
            return resp();
        });
        r.put("commentV3_2/getClassByTeacher", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Clazz c : q.st.classesOf(q.me())) l.add(m("id", c.id, "name", c.name));
            return resp("items", l);
        });
        r.put("commentV3_2/getStudentByClass", q -> {
            q.p.put("classId", q.s("classesId"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Student s : Store.active(Classes.mine(q))) l.add(m("id", s.id, "firstName", s.name));
            return resp("items", l);
        });
        r.put("commentV3_2/getTeacherZyList", q -> {
            List<Store.Work> ws = new ArrayList<>();
            for (Store.Work w : q.st.works) if (w.teacherId.equals(q.me().id)) ws.add(w);
            ws.sort(Comparator.comparingLong((Store.Work w) -> w.created).reversed());
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Work w : page(ws, q.i("pageNo", 1))) {
                List<String> names = new ArrayList<>();
                for (String id : w.classIds) names.add(q.st.clazz(id).name);
                l.add(m("workId", w.id, "name", w.name, "createDate", String.valueOf(w.created), "names", names));
            }
            return resp("items", l);
        });

        // ---- 教材绑定 ----
        r.put("teachingMaterialV3_3/isBindTextbook", q -> {
            int[] b = binding(q.st, q.me());
            return resp("isBind", b[0] == 1, "total", b[1]);
        });
        r.put("teachingMaterialV3_3/getSchoolTextbook", q -> {
            Store.Teacher t = q.me();
            Set<Integer> grades = new java.util.TreeSet<>();
            for (Store.Clazz c : q.st.classesOf(t)) grades.add(c.grade);
            List<Map<String, Object>> l = new ArrayList<>();
            for (int g : grades) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map.Entry<String, String> e : t.bound.entrySet())
                    if (e.getKey().startsWith(g + "_")) items.add(textbookItem(q, q.st.textbook(e.getValue()), e.getKey().substring(e.getKey().indexOf('_') + 1)));
                l.add(m("code", 0, "grade", String.valueOf(g), "items", items));
            }
            return resp("items", l);
        });
        r.put("teachingMaterialV3_3/filterTeachingMaterial", q -> {
            Store.Teacher t = q.me();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Textbook b : q.st.textbooks)
                if (match(q.s("grade"), b.grade) && match(q.s("subject"), b.subject) && match(q.s("cb"), b.cb)
                        && (q.s("edition").isEmpty() || q.s("edition").equals(b.edition) || q.s("edition").equals(b.xq)))
                    l.add(m("tbbookId", b.id, "name", b.name, "isSelect", t.bound.containsValue(b.id) ? 1 : 0));
            return resp("items", l);
        });
        r.put("teachingMaterialV3_3/addTeachingMaterial", q -> {
            Store.Teacher t = q.me();
            Store.Textbook b = textbook(q, q.s("textbookId"));
            String xq = q.s("xq").isEmpty() ? b.xq : q.s("xq");
            t.bound.put(b.grade + "_" + xq, b.id);
            if (!t.myTextbooks.contains(b.id)) t.myTextbooks.add(b.id);   // 绑定的教材也进备课本
            return resp();
        });

        // ---- 备课本 ----
        r.put("textbookControllerV3_4/getMyTextBook", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : q.me().myTextbooks) l.add(textbookItem(q, q.st.textbook(id), null));
            return resp("items", l);
        });
        r.put("textbookControllerV3_4/addOrRemoveMyTextBook", q -> {
            Store.Teacher t = q.me();
            Store.Textbook b = textbook(q, q.s("resId"));
            t.myTextbooks.remove(b.id);   // 选的教材（已有的也一样）成为备课本里的第一本，即当前教材
            t.myTextbooks.add(0, b.id);
            return textbookItem(q, b, null);
        });
        r.put("textbookControllerV3_4/getTextBookCatalog", q -> {
            // 不给教材时用备课本里的第一本；一本都没有时 textBookId 为空，客户端去选教材
            List<String> mine = q.me().myTextbooks;
            if (q.s("textbookId").isEmpty() && mine.isEmpty()) return resp("textBookId", "", "textBookName", "", "bkbId", "", "items", list());
            Store.Textbook b = textbook(q, q.s("textbookId").isEmpty() ? mine.get(0) : q.s("textbookId"));
            String bkb = bkb(q, b.id);
            Store.Cat from = q.st.cats.get(q.s("catalogId"));
            List<Map<String, Object>> l = new ArrayList<>();
            catItems(q, bkb, from == null ? b.catalog : from.children, l);
            return resp("textBookId", b.id, "textBookName", b.name, "bkbId", bkb, "items", l);
        });
        r.put("textbookControllerV3_4/queryResourcesIsAdd", q -> {
            Store.Textbook b = textbook(q, q.s("textbookId"));
            Store.Cat c = q.st.cats.get(q.s("textbookcatalogId"));
            return resp("isAdd", added(q, bkb(q, b.id), q.s("textbookcatalogId")).isEmpty() ? 0 : 1, "catalogName", c == null ? "" : c.name);
        });
        r.put("textbookControllerV3_4/getTextBookResourcesList", q -> {
            String bkb = bkb(q, textbook(q, q.s("textbookId")).id);
            return resp("items", byLevel(q, bkb, added(q, bkb, q.s("textbookcatalogId"))));
        });
        r.put("textbookControllerV3_4/boutiqueResourcesList", q -> {
            Store.Textbook b = textbook(q, q.s("textbookId"));
            List<Store.Res> l = new ArrayList<>();
            for (Store.Res x : q.st.resources)
                if (x.textbookId.equals(b.id) && x.by.isEmpty() && match(q.s("textbookcatalogId"), x.catalogId)) l.add(x);
            return resp("items", byLevel(q, bkb(q, b.id), l));
        });
        r.put("textbookControllerV3_4/filterParam", q -> resp(
                "sortList", List.of(m("key", "1", "value", "最新"), m("key", "2", "value", "最热")),
                "typeList", List.of(m("key", "0", "value", "全部"), m("key", "1", "value", "教学设计"), m("key", "2", "value", "典例赏析"),
                        m("key", "3", "value", "知识精讲"), m("key", "4", "value", "教学课件"), m("key", "6", "value", "微课"))));
        r.put("textbookControllerV3_4/filterResourcesList", q -> {
            Store.Textbook b = textbook(q, q.s("textbookId"));
            String bkb = bkb(q, b.id);
            List<Store.Res> l = new ArrayList<>();
            for (Store.Res x : q.st.resources)
                if (x.textbookId.equals(b.id) && match(q.s("textbookcatalogId"), x.catalogId) && (q.i("type", 0) == 0 || q.i("type", 0) == x.type)) l.add(x);
            l.sort(q.s("sort").equals("2") ? Comparator.comparingInt((Store.Res x) -> -x.used) : Comparator.comparingLong((Store.Res x) -> -x.created));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Res x : page(l, q.i("pageNo", 1))) items.add(resItem(q, bkb, x));
            return resp("items", items);
        });
        r.put("textbookControllerV3_4/addorRemoveTextBookResources", q -> {
            Store.Textbook b = textbook(q, q.s("textbookId"));
            String bkb = bkb(q, b.id);
            Store.Res x = q.st.res(q.s("videoId"));
            if (x == null) {
                if (q.s("url").isEmpty()) throw fail("资源不存在");
                Store.Cat c = q.st.cats.get(q.s("textbookcatalogId"));
                if (c == null) throw fail("请先选择目录");
                x = new Store.Res();
                x.id = q.st.nid("r");
                x.textbookId = b.id;
                x.catalogId = c.id;
                x.title = q.s("title").isEmpty() ? "我的资源" : q.s("title");
                x.url = q.s("url");
                x.type = q.i("type", 0);
                x.urlKind = q.i("urlKind", 2);
                x.kind = q.i("kind", 1);
                x.by = q.me().name;
                x.created = System.currentTimeMillis();
                q.st.resources.add(x);
            }
            toggle(q, bkb, x, q.i("isAdd", 1) == 1);
            return resp();
        });
        r.put("textbookControllerV3_4/addOrRemoveLevelToTextBookResources", q -> {
            Store.Textbook b = textbook(q, q.s("textbookId"));
            String bkb = bkb(q, b.id);
            for (Store.Res x : q.st.resources)
                if (x.textbookId.equals(b.id) && q.s("levelId").equals(x.levelId) && match(q.s("textbookcatalogId"), x.catalogId))
                    toggle(q, bkb, x, q.i("isAdd", 1) == 1);
            return resp();
        });
        r.put("textbookControllerV3_4/getResourcesDetail", q -> {
            Store.Res x = q.st.res(q.s("resId"));
            if (x == null) throw fail("资源不存在");
            Store.Textbook b = q.st.textbook(x.textbookId);
            Store.Cat c = q.st.cats.get(x.catalogId);
            return resp("name", x.title, "description", x.title + "（" + b.name + "）", "catalogName", c == null ? "" : c.name,
                    "isAdd", q.st.bkb.getOrDefault(bkb(q, b.id), Set.of()).contains(x.id) ? 1 : 0, "videoKind", x.urlKind, "videoType", x.type,
                    "videoUrl", q.url(x.url), "imgUrl", q.url("img/res_" + x.id + ".png"), "subject", b.subject, "xd", Account.xdOf(num(b.grade, 7)),
                    "grade", b.grade, "cb", b.cb);
        });
    }

    /** 教材是否都已绑定：{任教的每个年级都有绑定的教材 ? 1 : 0, 已绑定数} */
    static int[] binding(Store st, Store.Teacher t) {
        Set<Integer> grades = new HashSet<>();
        for (Store.Clazz c : st.classesOf(t)) grades.add(c.grade);
        boolean all = !grades.isEmpty();
        for (int g : grades) {
            boolean has = false;
            for (String k : t.bound.keySet()) has |= k.startsWith(g + "_");
            all &= has;
        }
        return new int[]{all ? 1 : 0, t.bound.size()};
    }

    private static boolean match(String want, String have) { return want.isEmpty() || want.equals(have); }

    private static List<Store.Folder> folders(Req q) {
        List<Store.Folder> l = new ArrayList<>();
        for (Store.Folder f : q.st.folderList) if (f.teacherId.equals(q.me().id)) l.add(f);
        return l;
    }

    private static Store.Folder folder(Req q, String id) {
        Store.Folder f = q.st.folder(id);
        if (f == null || !f.teacherId.equals(q.me().id)) throw fail("收藏夹不存在");
        return f;
    }

    private static List<String> questions(Req q, String s) {
        List<String> l = ids(s);
        for (String id : l) if (q.st.q(id) == null) throw fail("题目不存在: " + id);
        if (l.isEmpty()) throw fail("您当前未选择任何项");
        return l;
    }

    private static String stem(Store.Q x) { return x.stem.isEmpty() ? "第" + x.title + "题" : x.stem; }

    /** HWLessDetailBean / 其 SubQListBean */
    private static Map<String, Object> detail(Store.Q x) {
        return m("qId", x.id, "stem", stem(x), "answer", x.answer, "knp", x.knp, "difficulty", (double) x.diff, "originalScore", x.score,
                "qtypeInner", x.type, "qtype", Correct.typeName(x), "process", "", "tips", "", "word", "");
    }

    private static Store.Textbook textbook(Req q, String id) {
        Store.Textbook b = q.st.textbook(id);
        if (b == null) throw fail("请先选择教材");
        return b;
    }

    /** 备课本 id：请求里给的或 老师-教材（客户端的离线缓存用“_”连接各 id，这里不能含“_”） */
    private static String bkb(Req q, String textbookId) {
        return q.s("bkbId").isEmpty() ? q.me().id + "-" + textbookId : q.s("bkbId");
    }

    /** UserTextbookItem */
    private static Map<String, Object> textbookItem(Req q, Store.Textbook b, String xq) {
        return m("tbbookId", b.id, "bkbId", q.me().id + "-" + b.id, "name", b.name, "coverImg", q.url(b.cover), "grade", b.grade,
                "subject", b.subject, "edition", b.edition, "cb", b.cb, "xq", xq == null ? b.xq : xq, "firstName", q.me().name);
    }

    /** 目录平铺成一列，父级在子级之前（客户端按 level、parentId 建树） */
    private static void catItems(Req q, String bkb, List<Store.Cat> cats, List<Map<String, Object>> l) {
        for (int i = 0; i < cats.size(); i++) {
            Store.Cat c = cats.get(i);
            l.add(m("catalogId", c.id, "parentId", c.parentId, "catalogName", c.name, "level", c.level, "orderBy", i + 1,
                    "isAddRes", added(q, bkb, c.id).isEmpty() ? 0 : 1));
            catItems(q, bkb, c.children, l);
        }
    }

    /** 备课本里某目录下已加入的资源 */
    private static List<Store.Res> added(Req q, String bkb, String catalogId) {
        List<Store.Res> l = new ArrayList<>();
        for (String id : q.st.bkb.getOrDefault(bkb, Set.of())) {
            Store.Res x = q.st.res(id);
            if (x != null && match(catalogId, x.catalogId)) l.add(x);
        }
        return l;
    }

    private static void toggle(Req q, String bkb, Store.Res x, boolean add) {
        Set<String> s = q.st.bkb.computeIfAbsent(bkb, k -> new LinkedHashSet<>());
        if (add && s.add(x.id)) x.used++;
        if (!add) s.remove(x.id);
    }

    /** TkBkbDetailItem */
    private static Map<String, Object> resItem(Req q, String bkb, Store.Res x) {
        return m("videoId", x.id, "bkbId", bkb, "textbookId", x.textbookId, "textbookcatalogId", x.catalogId, "title", x.title, "url", q.url(x.url),
                "type", x.type, "urlKind", x.urlKind, "kind", x.kind, "isAdd", q.st.bkb.getOrDefault(bkb, Set.of()).contains(x.id) ? 1 : 0,
                "createByName", x.by, "topicCount", 0, "usageCounter", x.used);
    }

    /** 按层级分组（TextBookResourcesItem 列表） */
    private static List<Map<String, Object>> byLevel(Req q, String bkb, List<Store.Res> res) {
        Map<String, List<Map<String, Object>>> g = new LinkedHashMap<>();
        for (Store.Level lv : q.st.levels) g.put(lv.levelId, new ArrayList<>());
        for (Store.Res x : res) g.computeIfAbsent(x.levelId == null ? "" : x.levelId, k -> new ArrayList<>()).add(resItem(q, bkb, x));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : g.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Store.Level lv = null;
            for (Store.Level x : q.st.levels) if (x.levelId.equals(e.getKey())) lv = x;
            l.add(m("levelId", e.getKey(), "typeName", lv == null ? "我的资源" : lv.typeName, "typeIcon", lv == null ? "" : q.url(lv.typeIcon),
                    "remarks", lv == null ? "" : lv.remarks, "items", e.getValue()));
        }
        return l;
    }
}
