// API stand-in server (stubs/server): government-question settings (form labels, tabs).
package com.belbevik.server;

public class PoliticsRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/osps/app/govask/config", req -> req.ok(api.store.object("govask_config")));
    }
}
