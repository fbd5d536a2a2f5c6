// API stand-in server (stubs/server): the user centre: push keys, unread counts, invite codes, function entries, my comments and their titles, feedback, uploads, adverts, version info, reports.
package com.belbevik.server;

import static com.belbevik.server.AccountRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public class UserRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("POST", "v1/app/member/pushkey", req -> {
            JsonObject body = req.json();
            String key = str(body, "jpushkey").isEmpty() ? str(body, "pushkey") : str(body, "jpushkey");
            if (key.isEmpty()) {
                req.fail(0, "缺少推送标识");
                return;
            }
            body.addProperty("member", memberId(api, req));
            synchronized (api.store) {
                JsonObject all = api.store.object("pushkeys");
                all.add(key, body);
                api.store.put("pushkeys", all);
            }
            req.ok(body);
        });
        api.route("GET", "v1/app/member/message/unread", req -> {
            String id = memberId(api, req);
            JsonElement read = api.store.object("messages_read").get(id);
            int count = 0;
            for (JsonElement e : seed(api).getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                boolean mine = "0".equals(str(m, "to")) || id.equals(str(m, "to"));
                if (!id.isEmpty() && mine && (read == null || !read.getAsJsonArray().contains(m.get("id")))) count++;
            }
            req.ok(count);
        });
        api.route("POST", "v1/app/member/invite", req -> {
            String code = req.param("invitecode"), id = memberId(api, req);
            JsonObject codes = seed(api).getAsJsonObject("invite_codes");
            synchronized (api.store) {
                JsonObject invites = api.store.object("invites");
                if (id.isEmpty()) req.fail(0, "请先登录");
                else if (code == null || code.trim().isEmpty()) req.fail(0, "请输入邀请码");
                else if (!codes.has(code.trim())) req.fail(0, "邀请码不存在");
                else if (id.equals(codes.get(code.trim()).getAsString())) req.fail(0, "不能填写自己的邀请码");
                else if (invites.has(id)) req.fail(0, "您已填写过邀请码");
                else {
                    invites.addProperty(id, code.trim());
                    api.store.put("invites", invites);
                    req.ok("邀请码提交成功");
                }
            }
        });
        api.route("GET", "v1/app/member/functions", req -> req.ok(seed(api).get("functions")));
        api.route("GET", "v1/app/member/comment", req -> {
            String id = memberId(api, req);
            if (id.isEmpty()) {
                req.fail(0, "请先登录");
                return;
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : seed(api).getAsJsonArray("comments"))
                if (id.equals(str(e.getAsJsonObject(), "member"))) mine.add(e.getAsJsonObject());
            mine.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
            int size = Math.max(1, req.queryInt("pagesize", 10)), from = (Math.max(1, req.queryInt("page", 1)) - 1) * size;
            req.ok(mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        });
        api.route("POST", "v1/app/comment/titles", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(String.valueOf(req.param("data"))).getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", title(api, str(e.getAsJsonObject(), "type"), str(e.getAsJsonObject(), "id")));
                out.add(item);
            }
            req.ok(out);
        });
        api.route("POST", "v1/app/member/feedback", req -> {
            JsonObject body = req.json();
            if (str(body, "body").trim().isEmpty()) {
                req.fail(0, "请输入内容");
                return;
            }
            body.addProperty("member", memberId(api, req));
            body.addProperty("time", System.currentTimeMillis() / 1000);
            api.store.add("feedback", body);
            req.ok("提交成功，感谢您的反馈");
        });
        api.route("POST", "v1/app/upload", req -> {
            List<Req.Upload> files = req.files();
            if (files.isEmpty() || files.get(0).size() == 0) {
                req.fail(0, "没有收到文件");
                return;
            }
            Req.Upload f = files.get(0);
            String name = api.store.nextId() + "_" + f.name.replaceAll("[^\\w.]", "");
            JsonObject file = new JsonObject();
            file.addProperty("type", f.type == null ? "application/octet-stream" : f.type);
            file.addProperty("data", Base64.getEncoder().encodeToString(f.bytes));
            synchronized (api.store) {
                JsonObject all = api.store.object("uploads");
                all.add(name, file);
                api.store.put("uploads", all);
            }
            JsonObject out = new JsonObject();
            out.addProperty("url", api.base() + "uploads/" + name);
            out.addProperty("size", f.size());
            req.ok(out);
        });
        api.route("GET", "uploads/*", req -> {
            JsonObject file = api.store.object("uploads").getAsJsonObject(req.path().replaceAll(".*/", ""));
            if (file == null) req.raw(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
            else req.raw(HttpURLConnection.HTTP_OK, str(file, "type"), Base64.getDecoder().decode(str(file, "data")));
        });
        api.route("GET", "v1/app/version", req -> {
            JsonObject latest = seed(api).getAsJsonObject("version");
            req.ok(latest.get("code").getAsInt() > req.queryInt("code", 0) ? latest : null);
        });
        api.route("POST", "v1/app/report", req -> {
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                req.fail(0, "请填写举报理由");
                return;
            }
            JsonObject report = new JsonObject();
            for (String key : new String[]{"title", "id", "type"}) report.addProperty(key, req.param(key));
            report.addProperty("content", content.trim());
            report.addProperty("member", memberId(api, req));
            req.ok(api.store.add("reports", report));
        });
        api.route("GET", "v1/app/advert", req -> {
            JsonObject adverts = seed(api).getAsJsonObject("adverts");
            JsonArray out = new JsonArray();
            for (String id : String.valueOf(req.query("ids")).split(","))
                if (adverts.has(id.trim())) out.add(adverts.get(id.trim()));
            req.ok(out);
        });
    }

    private static JsonObject seed(ApiServer api) {
        return api.store.object("users");
    }

    /** Id of the logged-in user, or "". */
    private static String memberId(ApiServer api, Req req) throws java.io.IOException {
        JsonObject user = AccountRoutes.user(api, req);
        return user == null ? "" : str(user, "id");
    }

    /** Title of an article (feed data) or of a programme (seed data). */
    private static String title(ApiServer api, String type, String id) {
        if ("article".equals(type)) {
            for (JsonElement e : api.store.list("articles"))
                if (id.equals(str(e.getAsJsonObject(), "id"))) return str(e.getAsJsonObject(), "title");
        }
        JsonObject programs = seed(api).getAsJsonObject("programs").getAsJsonObject(type);
        return programs != null && programs.has(id) ? programs.get(id).getAsString() : "";
    }
}
