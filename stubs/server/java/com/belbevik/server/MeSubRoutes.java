// API stand-in server (stubs/server): the user centre's sub-screens: followers and followed, messages, coupons and their QR codes, subscriptions, live entries.
package com.belbevik.server;

import static com.belbevik.server.AccountRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import javax.imageio.ImageIO;

public class MeSubRoutes implements ApiServer.Routes {
    @Override
    public void register(ApiServer api) {
        for (String list : new String[]{"fans", "focus"}) {
            api.route("GET", "v1/app/member/" + list, req -> {
                String id = memberId(api, req);
                if (id.isEmpty()) {
                    req.fail(0, "请先登录");
                    return;
                }
                req.ok(mine(api, list, id));
            });
        }
        lives(api);
        api.route("GET", "v1/app/member/message", req -> {
            String id = memberId(api, req), type = String.valueOf(req.query("type"));
            JsonArray out = new JsonArray();
            for (JsonElement e : api.store.object("users").getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (type.equals(str(m, "type")) && ("0".equals(str(m, "to")) || !id.isEmpty() && id.equals(str(m, "to")))) out.add(m);
            }
            req.ok(out);
        });
        api.route("GET", "v1/app/member/subscribe", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(api, "subscriptions", memberId(api, req)))
                if (String.valueOf(req.query("type")).equals(str(e.getAsJsonObject(), "type"))) out.add(e);
            req.ok(out);
        });
        api.route("GET", "v1/app/member/coupon", req -> {
            JsonObject used = api.store.object("coupon_used");
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(api, "coupons", memberId(api, req))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (used.has(str(c, "id"))) c.addProperty("state", 2);
                if (String.valueOf(req.query("state")).equals(str(c, "state"))) out.add(c);
            }
            req.ok(out);
        });
        api.route("GET", "v1/app/member/coupon/qrcode", req -> {
            JsonObject c = coupon(api, req.query("id"));
            if (c == null || !str(c, "member").equals(memberId(api, req))) {
                req.raw(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", new byte[0]);
                return;
            }
            try {
                BitMatrix m = new QRCodeWriter().encode("coupon://" + str(c, "id") + "?cateid=" + req.query("cateid"), BarcodeFormat.QR_CODE, 240, 240);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++)
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                req.raw(HttpURLConnection.HTTP_OK, "image/png", png.toByteArray());
            } catch (WriterException e) {
                req.raw(HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", new byte[0]);
            }
        });
        api.route("POST", "v1/app/member/coupon/verify", req -> {
            String code = String.valueOf(req.param("code"));
            String cid = code.startsWith("coupon://") ? code.substring(9).split("\\?")[0] : "";
            JsonObject c = coupon(api, cid);
            synchronized (api.store) {
                JsonObject used = api.store.object("coupon_used");
                if (memberId(api, req).isEmpty()) req.fail(0, "请先登录");
                else if (c == null) req.fail(0, "无效的券码");
                else if (used.has(cid) || "2".equals(str(c, "state"))) req.fail(0, "该券已使用");
                else {
                    used.addProperty(cid, str(c, "member"));
                    api.store.put("coupon_used", used);
                    req.ok("核销成功：" + str(c.getAsJsonObject("coupon"), "title"));
                }
            }
        });
    }

    private static void lives(ApiServer api) {
        api.route("GET", "v1/app/member/live", req -> {
            JsonObject edits = api.store.object("live_edits");
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(api, "lives", memberId(api, req))) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                if (edits.has(str(l, "id"))) for (String k : edits.getAsJsonObject(str(l, "id")).keySet())
                    l.add(k, edits.getAsJsonObject(str(l, "id")).get(k));
                if (String.valueOf(req.query("type")).equals(str(l, "type"))) out.add(l);
            }
            req.ok(out);
        });
        api.route("POST", "v1/app/member/live/edit", req -> {
            String id = String.valueOf(req.param("id")), title = req.param("title"), member = memberId(api, req);
            JsonObject live = null;
            for (JsonElement e : mine(api, "lives", member)) if (id.equals(str(e.getAsJsonObject(), "id"))) live = e.getAsJsonObject();
            if (member.isEmpty()) req.fail(0, "请先登录");
            else if (live == null) req.fail(0, "直播不存在");
            else if (title == null || title.trim().isEmpty()) req.fail(0, "标题不能为空");
            else synchronized (api.store) {
                JsonObject edits = api.store.object("live_edits"), edit = new JsonObject();
                edit.addProperty("title", title.trim());
                edit.addProperty("poster", req.param("poster") == null ? str(live, "poster") : req.param("poster"));
                edits.add(id, edit);
                api.store.put("live_edits", edits);
                req.ok("修改成功");
            }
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

    static JsonObject coupon(ApiServer api, String id) {
        for (JsonElement e : seed(api).getAsJsonArray("coupons"))
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String memberId(ApiServer api, Req req) throws java.io.IOException {
        JsonObject user = AccountRoutes.user(api, req);
        return user == null ? "" : str(user, "id");
    }
}
