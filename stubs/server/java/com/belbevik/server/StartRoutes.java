// API stand-in server (stubs/server): launch configuration (start video or guide pages).
package com.belbevik.server;

public class StartRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "app/config/launchconfig", req -> req.ok(api.store.object("launch")));
    }
}
