// API stand-in server (stubs/server): column sub-categories and plain (widget-free) article pages.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class ColumnRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/article/cate", req -> {
            JsonArray out = new JsonArray();
            JsonElement cates = api.store.object("columns").get(String.valueOf(req.query("type")));
            if (cates != null) {
                for (JsonElement e : cates.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    c.addProperty("type", "article");
                    c.add("param", c.get("id"));
                    c.addProperty("lock", 0);
                    c.addProperty("allowLoadMore", true);
                    out.add(c);
                }
            }
            req.ok(out);
        });
        api.route("GET", "v1/app/article", req -> {
            int page = Math.max(1, req.queryInt("page", 1));
            JsonArray infos = new JsonArray();
            List<JsonObject> all = FeedRoutes.articles(api, "article", String.valueOf(req.query("id")));
            for (JsonObject a : FeedRoutes.slice(all, (page - 1) * FeedRoutes.PAGE, FeedRoutes.PAGE)) infos.add(FeedRoutes.newsItem(api, a));
            JsonObject data = FeedRoutes.infos(infos, page);
            data.addProperty("total", all.size());
            req.ok(data);
        });
    }
}
