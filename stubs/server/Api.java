package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 各接口组共用的请求对象与小工具。 */
abstract class Api {

    /** 一个接口：返回 bizData，出错时抛 Fail */
    interface H { Object handle(Req r) throws Exception; }

    /** 业务错误：rtnCode 非 0，msg 给界面显示 */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Req {
        final Store st;
        final TeacherServer sv;
        final Map<String, String> p = new HashMap<>();
        JsonObject body;
        byte[] file;
        String fileName = "", token;

        Req(Store st, TeacherServer sv) { this.st = st; this.sv = sv; }

        String s(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }

        int i(String k, int d) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return d; } }

        long l(String k, long d) { try { return (long) Double.parseDouble(s(k)); } catch (Exception e) { return d; } }

        Store.Teacher me() {
            Store.Teacher t = st.teacherByToken(token);
            if (t == null) throw new Fail(1, "登录已失效，请重新登录");
            return t;
        }

        String url(String u) { return u == null || u.isEmpty() || u.startsWith("http") ? u : sv.url() + u; }

        /** 保存上传的文件，返回指回本服务的地址 */
        String save() {
            if (file == null) throw new Fail(1, "没有收到文件");
            String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
            String name = st.nid("u") + ext;
            st.files.put(name, file);
            return url("files/" + name);
        }

        Store.Work work() {
            Store.Work w = st.work(s("workId").isEmpty() ? s("workid") : s("workId"));
            if (w == null) throw new Fail(1, "作业不存在");
            return w;
        }

        Store.Clazz clazz() {
            Store.Clazz c = st.clazz(s("classId"));
            if (c == null) throw new Fail(1, "班级不存在");
            return c;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** AbstractResp 一类的应答：code 0 表示成功 */
    static Map<String, Object> resp(Object... kv) {
        Map<String, Object> m = m("code", 0);
        m.putAll(m(kv));
        return m;
    }

    /** 上传类接口的应答 */
    static Map<String, Object> uploaded(String url) { return m("code", "0", "result", url); }

    static Fail fail(String msg) { return new Fail(1, msg); }

    static <T> List<T> list() { return new ArrayList<>(); }

    /** id 列表：JSON 数组或逗号分隔 */
    static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        if (s == null || s.isEmpty()) return l;
        if (s.startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(s).getAsJsonArray()) if (!e.isJsonNull()) l.add(e.getAsString());
        } else for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static JsonArray arr(String s) {
        try { return s == null || s.isEmpty() ? new JsonArray() : new JsonParser().parse(s).getAsJsonArray(); } catch (Exception e) { return new JsonArray(); }
    }

    static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static int num(String s, int d) { try { return (int) Double.parseDouble(s); } catch (Exception e) { return d; } }

    /** 分页：pageNo 从 1 开始，每页 10 条 */
    static <T> List<T> page(List<T> all, int pageNo) {
        int from = Math.max(0, pageNo - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static boolean between(long t, long start, long end) { return (start <= 0 || t >= start) && (end <= 0 || t <= end); }

    static String pct(int rate) { return rate < 0 ? "0" : String.valueOf(rate); }
}
