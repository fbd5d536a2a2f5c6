// API stand-in server (stubs/server): one request: query, form, JSON, multipart, cookies; writes the envelope or raw bodies.
package com.belbevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    /** An uploaded file of a multipart body. */
    public static class Upload {
        public String field, name, type;
        public byte[] bytes;
        public int size() { return bytes.length; }
    }

    public final ApiServer api;
    public final HttpExchange ex;
    private byte[] body;
    private Map<String, String> query, form;
    private List<Upload> files;
    private int code;

    Req(ApiServer api, HttpExchange ex) {
        this.api = api;
        this.ex = ex;
    }

    public String method() { return ex.getRequestMethod(); }

    public String path() { return ex.getRequestURI().getPath(); }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    public byte[] body() throws IOException {
        if (body == null) body = ex.getRequestBody().readAllBytes();
        return body;
    }

    public String query(String name) {
        if (query == null) query = decode(ex.getRequestURI().getRawQuery());
        return query.get(name);
    }

    public int queryInt(String name, int def) {
        try { return Integer.parseInt(query(name)); } catch (Exception e) { return def; }
    }

    /** Fields of an application/x-www-form-urlencoded or multipart body. */
    public Map<String, String> form() throws IOException {
        if (form == null) {
            String type = String.valueOf(header("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(type);
            else form = decode(new String(body(), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Body as a JSON object (empty object when there is none). */
    public JsonObject json() throws IOException {
        JsonElement e = JsonParser.parseString(new String(body(), StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Query parameter, else form field, else JSON body member. */
    public String param(String name) throws IOException {
        String v = query(name);
        if (v != null) return v;
        if (String.valueOf(header("Content-Type")).contains("json")) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return form().get(name);
    }

    public List<Upload> files() throws IOException {
        form();
        return files == null ? new ArrayList<>() : files;
    }

    public String cookie(String name) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String part : h.split(";")) {
                int i = part.indexOf('=');
                if (i > 0 && part.substring(0, i).trim().equals(name)) return part.substring(i + 1).trim();
            }
        return null;
    }

    public void setCookie(String name, String value) {
        ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
    }

    /** Envelope {"status":1,"code":1,"msg":"ok","data":...}. */
    public void ok(Object data) throws IOException { send(HttpURLConnection.HTTP_OK, 1, "ok", data); }

    public void fail(int status, String msg) throws IOException { send(HttpURLConnection.HTTP_OK, status, msg, null); }

    public void send(int http, int status, String msg, Object data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        o.add("data", api.gson.toJsonTree(data));
        raw(http, "application/json; charset=utf-8", api.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** JSON without the envelope. */
    public void json(Object value) throws IOException {
        raw(HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", api.gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public void html(String html) throws IOException {
        raw(HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public void raw(int http, String type, byte[] bytes) throws IOException {
        code = http;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(http, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    boolean sent() { return code != 0; }

    int code() { return code; }

    static Map<String, String> decode(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void parseMultipart(String type) throws IOException {
        form = new LinkedHashMap<>();
        files = new ArrayList<>();
        byte[] b = body(), sep = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(b, sep, 0);
        while (start >= 0) {
            int head = start + sep.length + 2, next = indexOf(b, sep, head);
            int split = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            if (next < 0 || split < 0 || split > next) break;
            String headers = new String(b, head, split - head, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, split + 4, Math.max(split + 4, next - 2));
            String field = attr(headers, "name"), file = attr(headers, "filename");
            if (file == null) {
                form.put(field, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.field = field;
                u.name = file;
                u.type = find(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
                u.bytes = content;
                files.add(u);
            }
            start = next;
        }
    }

    private static String attr(String headers, String name) {
        return find(headers, "[; ]" + name + "=\"([^\"]*)\"");
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
