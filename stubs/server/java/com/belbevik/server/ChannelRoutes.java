// API stand-in server (stubs/server): home channels (top nav, with the city channel set to a given city), cities, base config, theme.
package com.belbevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ChannelRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v2/app/topnav", req -> req.ok(topnav(api, req.query("city"))));
        api.route("GET", "v2/app/topnav/city", req -> req.ok(api.store.list("cities")));
        api.route("GET", "v1/app/config/baseconfig", req -> req.json(api.store.object("baseconfig")));
        api.route("GET", "v1/app/theme", req -> {
            JsonObject data = topnav(api, null);
            data.addProperty("theme", String.valueOf(req.query("theme")));
            req.ok(data);
        });
    }

    /** Channel list; a known city (id or name, "市"/"省" suffix ignored) replaces the city channel. */
    static JsonObject topnav(ApiServer api, String city) {
        JsonObject data = api.store.object("channels");
        JsonObject pick = city == null || city.isEmpty() ? null : findCity(api, city.replaceAll("[市省]$", ""));
        if (pick != null) {
            for (JsonElement e : data.getAsJsonArray("infos")) {
                JsonObject c = e.getAsJsonObject();
                if ("city".equals(c.get("type").getAsString())) {
                    c.add("id", pick.get("id"));
                    c.add("param", pick.get("id"));
                    c.add("catename", pick.get("catename"));
                }
            }
        }
        return data;
    }

    /** A province or city whose id or name is key. */
    static JsonObject findCity(ApiServer api, String key) {
        for (JsonElement p : api.store.list("cities")) {
            JsonObject prov = p.getAsJsonObject();
            if (matches(prov, key)) return prov;
            for (JsonElement c : prov.getAsJsonArray("children"))
                if (matches(c.getAsJsonObject(), key)) return c.getAsJsonObject();
        }
        return null;
    }

    private static boolean matches(JsonObject o, String key) {
        return key.equals(o.get("id").getAsString()) || key.equals(o.get("catename").getAsString());
    }
}
