// API stand-in server (stubs/server): government questions: settings (form labels, tabs), questions, past reviews, departments.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PoliticsRoutes implements ApiServer.Routes {
    static final int PAGE = 5;

    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/osps/app/govask/config", req -> req.ok(api.store.object("govask_config")));
        api.route("POST", "v1/osps/app/govask/list", req -> {
            int page = Math.max(1, req.queryInt("page", 1));
            List<JsonObject> found = questions(api, req.param("mold"), req.param("reply"), req.param("keyword"), req.param("departmentid"));
            JsonArray infos = new JsonArray();
            for (JsonObject q : FeedRoutes.slice(found, (page - 1) * PAGE, PAGE)) infos.add(item(api, q));
            req.ok(FeedRoutes.infos(infos, page));
        });
        api.route("GET", "v1/osps/app/govask/review", req -> {
            int page = Math.max(1, req.queryInt("page", 1));
            JsonArray infos = new JsonArray();
            for (JsonObject r : FeedRoutes.slice(newest(api.store.list("govask_reviews")), (page - 1) * PAGE, PAGE)) infos.add(FeedRoutes.newsItem(api, r));
            req.ok(FeedRoutes.infos(infos, page));
        });
        api.route("GET", "v1/osps/app/govask/department", req -> {
            String mold = req.query("mold");
            JsonArray out = new JsonArray();
            for (JsonElement e : api.store.list("govask_departments")) {
                JsonObject d = e.getAsJsonObject();
                if (mold == null || "0".equals(mold) || d.getAsJsonArray("molds").contains(new JsonPrimitive(mold))) out.add(d);
            }
            req.ok(out);
        });
        api.route("POST", "v1/osps/app/govask/add", req -> {
            JsonObject user = AccountRoutes.user(api, req);
            String title = req.param("title"), content = req.param("content"), mold = req.param("mold"), dep = req.param("departmentid");
            if (user == null) {
                req.fail(0, "发布问政需要登陆");
                return;
            }
            if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
                req.fail(0, "请填写标题和内容");
                return;
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", "q" + api.store.nextId());
            q.addProperty("mold", mold == null ? "1" : mold);
            q.addProperty("departmentid", dep == null ? "" : dep);
            q.addProperty("title", title.trim());
            q.addProperty("content", content.trim());
            q.add("userid", user.get("id"));
            q.add("keywords", new JsonArray());
            q.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            req.ok(api.store.add("govask_questions", q));
        });
    }

    /** Questions newest first; each filter applies when given (mold "0" = any, reply "1" = answered, keyword in title, text or keywords). */
    static List<JsonObject> questions(ApiServer api, String mold, String reply, String keyword, String departmentid) {
        String kw = keyword == null ? "" : keyword.trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : newest(api.store.list("govask_questions"))) {
            if (mold != null && !"0".equals(mold) && !mold.equals(q.get("mold").getAsString())) continue;
            if ("1".equals(reply) && !q.has("reply")) continue;
            if (departmentid != null && !departmentid.equals(q.get("departmentid").getAsString())) continue;
            if (!kw.isEmpty() && !q.get("title").getAsString().contains(kw) && !q.get("content").getAsString().contains(kw)
                    && !q.getAsJsonArray("keywords").toString().contains("\"" + kw + "\"")) continue;
            out.add(q);
        }
        return out;
    }

    static List<JsonObject> newest(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject o) -> o.get("time").getAsString()).reversed());
        return out;
    }

    /** A question as a one-row "widget_govask" feed widget; the row shows the title and the department's avatar. */
    static JsonObject item(ApiServer api, JsonObject q) {
        JsonObject dep = null;
        for (JsonElement e : api.store.list("govask_departments"))
            if (e.getAsJsonObject().get("id").getAsString().equals(q.get("departmentid").getAsString())) dep = e.getAsJsonObject();
        JsonObject row = new JsonObject();
        row.add("id", q.get("id"));
        row.add("title", q.get("title"));
        row.addProperty("image", dep == null ? "" : dep.get("avatar").getAsString());
        row.addProperty("department", dep == null ? "" : dep.get("department").getAsString());
        row.add("time", q.get("time"));
        row.addProperty("reply", q.has("reply") ? "1" : "0");
        row.addProperty("opentype", "govask_detail");
        row.add("param", q.get("id"));
        JsonArray items = new JsonArray();
        items.add(row);
        JsonObject w = new JsonObject();
        w.addProperty("id", "govask-" + q.get("id").getAsString());
        w.addProperty("type", "widget_govask");
        w.add("items", items);
        return w;
    }
}
