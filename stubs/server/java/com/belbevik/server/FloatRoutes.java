// API stand-in server (stubs/server): floating promos, the first one kept for a page type.
package com.belbevik.server;

import com.google.gson.JsonElement;

public class FloatRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/float", req -> {
            String type = req.query("type");
            for (JsonElement f : api.store.list("floats")) {
                if (f.getAsJsonObject().get("type").getAsString().equals(type)) {
                    req.ok(f);
                    return;
                }
            }
            req.ok(null);
        });
    }
}
