// API stand-in server (stubs/server): TV and radio channels of a column, each with the programme on air now.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

public class TVRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/tv/channels", req -> {
            String type = String.valueOf(req.query("type"));
            if (!type.matches("tv|radio|chosen")) {
                req.fail(0, "unknown type " + type);
                return;
            }
            req.ok(channels(api, type, LocalTime.now()));
        });
    }

    /** Channels of type ("chosen" = the featured ones of both types) with "programme" = the one on air at time. */
    static JsonArray channels(ApiServer api, String type, LocalTime time) {
        JsonArray out = new JsonArray();
        for (JsonElement e : api.store.list("tv")) {
            JsonObject c = e.getAsJsonObject();
            if ("chosen".equals(type) ? !c.get("chosen").getAsBoolean() : !type.equals(c.get("type").getAsString())) continue;
            String onAir = "";
            for (JsonElement p : c.remove("programmes").getAsJsonArray()) {
                JsonObject prog = p.getAsJsonObject();
                if (!LocalTime.parse(prog.get("start").getAsString()).isAfter(time)) onAir = prog.get("title").getAsString();
            }
            c.addProperty("programme", onAir);
            out.add(c);
        }
        return out;
    }
}
