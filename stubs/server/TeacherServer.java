/*
 * Stand-in for the app's REST server (Retrofit interfaces TeacherAPI and BaseApi, base URL
 * http://api.service.example/), which cannot be had: a small working replacement on loopback,
 * built on the JDK's com.sun.net.httpserver. Replies use the app's envelope
 * {"rtnCode":0,"msg":"","bizData":...}; data lives in memory (Store), seeded from /server/seed.json.
 * Files handed in or uploaded are kept in memory and served back under /files/; page images and
 * resource pictures are drawn on demand under /img/ (books have no cover unless the seed gives one).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class TeacherServer {

    private static final int MAX_BODY = 20 << 20;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Api.H> routes = new HashMap<>();
    private final Store store = Store.load();
    private HttpServer http;

    private TeacherServer() {
        Account.routes(routes);
        Classes.routes(routes);
        Homework.routes(routes);
        Correct.routes(routes);
        Notes.routes(routes);
    }

    /** 在 127.0.0.1:port 上启动（port 为 0 时任选空闲端口） */
    public static TeacherServer start(int port) {
        TeacherServer s = new TeacherServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** 最近一次发给该手机号的验证码 */
    public String smsCode(String mobile) {
        synchronized (store) { return store.sms.get(mobile); }
    }

    /** 发布一个新版本，forced 为 1 时强制更新 */
    public void release(int versionCode, String versionName, int forced) {
        synchronized (store) {
            store.version.put("version_code", versionCode);
            store.version.put("version_name", versionName);
            store.version.put("isForced", forced);
        }
    }

    /** 内存数据中的一项（Store 的字段名，如 "works"）转成 JSON，供核对服务端保存的内容 */
    public String data(String field) {
        synchronized (store) {
            try {
                java.lang.reflect.Field f = Store.class.getDeclaredField(field);
                f.setAccessible(true);
                return gson.toJson(f.get(store));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field, e);
            }
        }
    }

    void sms(String mobile, String code) {
        store.sms.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    public static void main(String[] args) {
        TeacherServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18480);
        System.out.println("Teacher server at " + s.url() + " (login 13800000001 / 123456)");
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = readBody(ex.getRequestBody());
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                byte[] data;
                String type;
                synchronized (store) {
                    String name = path.substring(path.indexOf('/', 1) + 1);
                    data = path.startsWith("/files/") ? store.files.get(name) : null;
                    type = type(name);
                    if (data == null) data = name.endsWith(".pdf") ? pdf(name) : type.startsWith("image") ? image(name) : ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
                }
                send(ex, 200, type, data);
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            Api.H h = routes.get(path.substring(5));
            Object biz = null;
            int code = 0;
            String msg = "";
            if (h == null) {
                code = 404;
                msg = "接口不存在: " + path;
            } else {
                try {
                    synchronized (store) { biz = h.handle(parse(ex, body)); }
                } catch (Api.Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                } catch (Exception e) {
                    code = 500;
                    msg = "服务器错误: " + e;
                    e.printStackTrace();
                }
            }
            out.put("rtnCode", code);
            out.put("msg", msg);
            out.put("bizData", biz);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Api.Req parse(HttpExchange ex, byte[] body) {
        Api.Req r = new Api.Req(store, this);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        form(ex.getRequestURI().getRawQuery(), r.p);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (body.length > 0) {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    r.body = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : r.body.entrySet())
                        if (en.getValue().isJsonPrimitive()) r.p.put(en.getKey(), en.getValue().getAsString());
                }
            } catch (Exception ignored) {
                // 不是 JSON 的请求体不读
            }
        }
        if (r.body == null) r.body = new JsonObject();
        return r;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** 解析 multipart：文本字段进参数表，带 filename 的部分作为上传文件 */
    private static void multipart(byte[] body, String boundary, Api.Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) break;
            int head = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + sep, head);
            if (head < 0 || next < 0) break;
            String headers = new String(all.substring(start, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = all.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                r.file = content;
                r.fileName = file;
            } else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next + 2;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > MAX_BODY) throw new IOException("request too large");
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3") || n.endsWith(".amr") || n.endsWith(".aac")) return "audio/mpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** 画一张图：page_书_页 画出书页和题框，其它名字画一块带字的色块 */
    private byte[] image(String name) {
        System.setProperty("java.awt.headless", "true");
        String base = name.replaceAll("\\.[a-z]+$", "");
        String[] part = base.split("_");
        Store.Book book = part.length == 3 && part[0].equals("page") ? store.book(part[1]) : null;
        int w = book != null ? 600 : 320, h = book != null ? 800 : 240;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(book != null ? Color.WHITE : new Color(0x808080 | (base.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.drawString(base, 12, 24);
        if (book != null)
            for (Store.Page p : book.pages)
                if (String.valueOf(p.no).equals(part[2]))
                    for (Store.Q q : p.qs) {
                        g.setStroke(new BasicStroke(2));
                        if (q.box != null) g.drawRect(q.box[0], q.box[1], q.box[2], q.box[3]);
                        if (q.box != null) g.drawString(q.title, q.box[0] + 8, q.box[1] + 20);
                        for (Store.Q c : q.subs) if (c.box != null) g.drawRect(c.box[0], c.box[1], c.box[2], c.box[3]);
                    }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, name.endsWith(".jpg") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 一页的 PDF 文档，正文为文件名 */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] obj = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[obj.length];
        for (int i = 0; i < obj.length; i++) {
            off[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(obj.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(obj.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
