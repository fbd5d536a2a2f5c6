// API stand-in server (stubs/server): what web pages post through the app: a journalist's reply to a question, share counts per article.
package com.belbevik.server;

import com.google.gson.JsonObject;

public class WebRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("POST", "v1/osps/app/govask/journalist/reply", req -> {
            JsonObject user = AccountRoutes.user(api, req);
            String id = req.param("id"), content = req.param("content");
            if (user == null) req.fail(-1, "请先登录");
            else if (id == null || id.isEmpty() || content == null || content.trim().isEmpty()) req.fail(0, "回复内容不能为空");
            else {
                JsonObject reply = new JsonObject();
                reply.addProperty("question_id", id);
                reply.addProperty("content", content.trim());
                reply.add("user_id", user.get("id"));
                reply.addProperty("time", System.currentTimeMillis() / 1000);
                req.ok(api.store.add("journalist_replies", reply));
            }
        });
        api.route("POST", "v1/app/task/share", req -> {
            String id = req.param("id"), platform = req.param("platform");
            if (id == null || id.isEmpty() || platform == null || platform.isEmpty()) req.fail(0, "缺少分享内容");
            else synchronized (api.store) {
                JsonObject counts = api.store.object("share_counts");
                counts.addProperty(id, counts.has(id) ? counts.get(id).getAsInt() + 1 : 1);
                api.store.put("share_counts", counts);
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                data.addProperty("shares", counts.get(id).getAsInt());
                req.ok(data);
            }
        });
    }
}
