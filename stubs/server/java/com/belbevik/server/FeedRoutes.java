// API stand-in server (stubs/server): feed pages (widgets + articles) per channel, and the recommend list.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FeedRoutes implements ApiServer.Routes {
    static final int PAGE = 8;

    @Override
    public void register(ApiServer api) {
        api.route("GET", "v2/app/widget/entry/index", req -> {
            int page = Math.max(1, req.queryInt("page", 1));
            String cateid = String.valueOf(req.query("cateid"));
            JsonArray infos = new JsonArray();
            if (page == 1) infos.addAll(widgets(api, cateid));
            for (JsonObject a : slice(articles(api, String.valueOf(req.query("type")), cateid), (page - 1) * PAGE, PAGE)) infos.add(newsItem(api, a));
            req.ok(infos(infos, page));
        });
        api.route("GET", "daguan/recommend", req -> {
            List<JsonObject> all = articles(api, null, null);
            all.sort(Comparator.comparing((JsonObject a) -> a.get("time").getAsString()).reversed());
            JsonArray infos = new JsonArray();
            for (JsonObject a : slice(all, Math.max(1, req.queryInt("start", 1)) - 1, req.queryInt("cnt", 10))) infos.add(newsItem(api, a));
            req.ok(infos(infos, 0));
        });
    }

    static JsonObject infos(JsonArray infos, int page) {
        JsonObject data = new JsonObject();
        if (page > 0) data.addProperty("page", page);
        data.add("infos", infos);
        return data;
    }

    /**
     * Seed articles of a channel: type "city" takes articles of that city (or of a province, by id prefix);
     * other types take articles whose category is cateid; null type takes all.
     */
    static List<JsonObject> articles(ApiServer api, String type, String cateid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : api.store.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            String city = a.has("city") ? a.get("city").getAsString() : "";
            boolean take = type == null
                    || ("city".equals(type) ? !city.isEmpty() && (cateid.length() == 2 ? city.startsWith(cateid) : city.equals(cateid))
                    : a.get("cate").getAsString().equals(cateid));
            if (take) out.add(a);
        }
        return out;
    }

    static List<JsonObject> slice(List<JsonObject> list, int from, int count) {
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + Math.max(0, count)));
    }

    /** An article as the feed's news item (type article-STYLE). */
    static JsonObject newsItem(ApiServer api, JsonObject a) {
        String id = a.get("id").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", "article-" + a.get("style").getAsInt());
        o.addProperty("opentype", "article");
        o.addProperty("param", id);
        o.addProperty("title", a.get("title").getAsString());
        JsonArray thumbs = new JsonArray();
        for (JsonElement i : a.getAsJsonArray("img")) thumbs.add(api.img(i.getAsString()));
        if (thumbs.size() > 0) o.addProperty("image", thumbs.get(0).getAsString());
        o.add("thumbnails", thumbs);
        o.add("source", a.get("src"));
        o.add("publish_time", a.get("time"));
        JsonArray tips = new JsonArray();
        tips.add(tip("source", a.get("src").getAsString()));
        tips.add(tip("time", a.get("time").getAsString()));
        JsonObject t = new JsonObject();
        t.add("items", tips);
        o.add("tips", t);
        return o;
    }

    private static JsonObject tip(String type, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("text", text);
        return o;
    }

    /** The widgets seeded for a category; a widget's "fill" {cate,count,as} becomes items built from that category's articles. */
    static JsonArray widgets(ApiServer api, String cateid) {
        JsonArray out = new JsonArray();
        JsonElement list = api.store.object("widgets").get(cateid);
        if (list == null) return out;
        int n = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            if (!w.has("id")) w.addProperty("id", "w-" + cateid + "-" + n);
            n++;
            JsonObject fill = (JsonObject) w.remove("fill");
            if (fill != null) {
                JsonArray items = new JsonArray();
                String as = fill.get("as").getAsString();
                for (JsonObject a : articles(api, "article", fill.get("cate").getAsString())) {
                    if (items.size() == fill.get("count").getAsInt()) break;
                    if (!"news".equals(as) && a.getAsJsonArray("img").size() == 0) continue;
                    items.add("news".equals(as) ? newsItem(api, a) : card(api, a, "banner".equals(as)));
                }
                w.add("items", items);
            }
            out.add(w);
        }
        return out;
    }

    /** Banner (play/show_title) or card item of an article. */
    private static JsonObject card(ApiServer api, JsonObject a, boolean banner) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("title", a.get("title"));
        o.addProperty("image", api.img(a.getAsJsonArray("img").get(0).getAsString()));
        o.addProperty("opentype", "article");
        o.add("param", a.get("id"));
        if (banner) {
            o.addProperty("play", "none");
            o.addProperty("show_title", "1");
        }
        return o;
    }
}
