// API stand-in server (stubs/server): the user centre's sub-screens: followers, messages, coupons and their QR codes, subscriptions, live entries.
package com.belbevik.server;

import static com.belbevik.server.AccountRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MeSubRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/member/fans", req -> {
            String id = memberId(api, req);
            if (id.isEmpty()) {
                req.fail(0, "请先登录");
                return;
            }
            req.ok(mine(api, "fans", id));
        });
    }

    static JsonObject seed(ApiServer api) {
        return api.store.object("mesub");
    }

    /** Items of a seed list that belong to the member. */
    static JsonArray mine(ApiServer api, String list, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed(api).getAsJsonArray(list))
            if (id.equals(str(e.getAsJsonObject(), "member"))) out.add(e);
        return out;
    }

    static String memberId(ApiServer api, Req req) throws java.io.IOException {
        JsonObject user = AccountRoutes.user(api, req);
        return user == null ? "" : str(user, "id");
    }
}
