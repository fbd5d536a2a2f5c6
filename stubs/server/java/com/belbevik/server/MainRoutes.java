// API stand-in server (stubs/server): the main screen's bottom tabs, media key, base settings and county services.
package com.belbevik.server;

import java.util.UUID;

public class MainRoutes implements ApiServer.Routes {
    private final String mediaKey = UUID.randomUUID().toString().replace("-", "");

    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/config/nav", req -> req.ok(api.store.object("main").get("nav")));
        api.route("GET", "v1/app/config/mediakey", req -> req.ok(api.gson.toJsonTree(mediaKey)));
        api.route("GET", "v1/app/config/base", req -> req.ok(api.store.object("main").get("base")));
        api.route("GET", "v1/app/county/service", req -> req.ok(api.store.object("main").get("county_services")));
    }
}
