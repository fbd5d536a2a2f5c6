// API stand-in server (stubs/server): article details (HTML body, share data, counts, speech, video with ads); keeps likes, favourites and comments.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class ArticleRoutes implements ApiServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/article/detail", req -> {
            JsonObject a = find(api, req.query("id"));
            if (a == null) req.fail(0, "该文章不存在");
            else req.ok(detail(api, a));
        });
        api.route("GET", "v1/app/article/page", req -> {
            JsonObject a = find(api, req.query("id"));
            if (a == null) req.raw(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
            else req.html(body(api, a));
        });
        api.route("POST", "v1/app/article/like", req -> update(api, req, (s, v) -> {
            int liked = "1".equals(v) ? 1 : 0;
            s.addProperty("likenum", s.get("likenum").getAsInt() + liked - s.get("liked").getAsInt());
            s.addProperty("liked", liked);
        }));
        api.route("POST", "v1/app/article/favorite", req -> update(api, req, (s, v) ->
                s.addProperty("isfavorite", v == null ? 1 - s.get("isfavorite").getAsInt() : "1".equals(v) ? 1 : 0)));
        api.route("POST", "v1/app/article/comment", req -> update(api, req, (s, v) -> {
            if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException("评论内容为空");
            s.getAsJsonArray("comments").add(v.trim());
            s.addProperty("commentnum", s.getAsJsonArray("comments").size());
        }));
    }

    interface Change { void apply(JsonObject state, String value); }

    /** Applies a change of the article named by "id" with "value" (favourite without value: toggle); answers the new counts. */
    private static void update(ApiServer api, Req req, Change change) throws Exception {
        String id = req.param("id");
        if (find(api, id) == null) {
            req.fail(0, "该文章不存在");
            return;
        }
        JsonObject s;
        synchronized (api.store) {
            JsonObject all = api.store.object("article_state");
            s = state(all, id);
            try {
                change.apply(s, req.param("value"));
            } catch (IllegalArgumentException e) {
                req.fail(0, e.getMessage());
                return;
            }
            all.add(id, s);
            api.store.put("article_state", all);
        }
        s.remove("comments");
        req.ok(s);
    }

    private static JsonObject state(JsonObject all, String id) {
        if (all.has(id)) return all.getAsJsonObject(id);
        JsonObject s = new JsonObject();
        s.addProperty("likenum", 0);
        s.addProperty("liked", 0);
        s.addProperty("isfavorite", 0);
        s.addProperty("commentnum", 0);
        s.add("comments", new JsonArray());
        return s;
    }

    static JsonObject find(ApiServer api, String id) {
        for (JsonElement e : api.store.list("articles"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject detail(ApiServer api, JsonObject a) {
        String id = a.get("id").getAsString();
        JsonArray img = a.getAsJsonArray("img");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("type", "article");
        d.add("cateid", a.get("cate"));
        d.add("title", a.get("title"));
        d.addProperty("body", body(api, a));
        d.addProperty("speech", api.base() + "media/" + id + ".mp3");
        d.addProperty("thumbnail", img.size() > 0 ? api.img(img.get(0).getAsString()) : "");
        d.addProperty("publish_at_time", String.valueOf(LocalDateTime.parse(a.get("time").getAsString(), TIME).toEpochSecond(ZoneOffset.ofHours(8))));
        d.addProperty("isfinished", "1");
        JsonObject s = state(api.store.object("article_state"), id);
        for (String k : new String[]{"likenum", "commentnum", "liked", "isfavorite"}) d.add(k, s.get(k));
        JsonObject share = new JsonObject();
        share.add("title", a.get("title"));
        share.addProperty("image", d.get("thumbnail").getAsString());
        share.addProperty("url", api.base() + "v1/app/article/page?id=" + id);
        share.addProperty("desc", a.get("src").getAsString() + " " + a.get("time").getAsString());
        d.add("share", share);
        return d;
    }

    /** The article as an HTML page; an article with a video gets a player block that posts c2s_showFullVideoPlayer. */
    static String body(ApiServer api, JsonObject a) {
        String title = esc(a.get("title").getAsString()), src = esc(a.get("src").getAsString());
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p class=\"info\">" + src + " " + esc(a.get("time").getAsString()) + "</p>"
                + "<p>（" + src + "）" + title + "。</p>");
        for (JsonElement i : a.getAsJsonArray("img")) sb.append("<img src=\"").append(api.img(i.getAsString())).append("\">");
        JsonObject media = api.store.object("article_media");
        JsonElement video = media.getAsJsonObject("videos").get(a.get("id").getAsString());
        if (video != null) {
            JsonObject data = new JsonObject();
            data.add("video", video);
            data.addProperty("style", "normal");
            data.add("videoAD", media.get("videoAD"));
            JsonObject msg = new JsonObject();
            msg.addProperty("api", "c2s_showFullVideoPlayer");
            msg.addProperty("index", 1);
            msg.add("data", data);
            sb.append("<div class=\"video\" onclick=\"var m=JSON.parse(this.lastChild.textContent);m.data.top=Math.round(this.getBoundingClientRect().top);"
                    + "window.ReactNativeWebView.postMessage(JSON.stringify([m]))\">▶ 播放视频<script type=\"application/json\">")
                    .append(api.gson.toJson(msg).replace("</", "<\\/")).append("</script></div>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
