// API stand-in server (stubs/server): accounts: SMS codes (printed in the log), login, register, passwords, session cookie, third-party binding, cancellation.
package com.belbevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.UUID;

public class AccountRoutes implements ApiServer.Routes {
    private static final long CODE_LIFE_MS = 5 * 60_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ApiServer api) {
        api.route("POST", "v1/app/member/sms", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) req.fail(0, "手机号格式错误");
            else req.ok(issueCode(api, phone));
        });
        api.route("POST", "v1/app/member/login", req -> {
            String phone = req.param("phone"), code = req.param("code"), password = req.param("password");
            synchronized (api.store) {
                JsonObject user = find(api, "phone", phone);
                if (isEmpty(code)) {
                    if (user == null || isEmpty(password) || !password.equals(str(user, "password"))) {
                        req.fail(0, "手机号或密码错误");
                        return;
                    }
                } else if (!checkCode(api, phone, req.param("key"), code)) {
                    req.fail(0, "验证码错误");
                    return;
                } else if ("1".equals(req.param("isRegister")) && user != null) {
                    req.fail(0, "该手机号已注册");
                    return;
                } else if (user == null) {
                    user = create(api, phone, "用户" + phone.substring(7), "", password);
                }
                req.ok(startSession(api, req, user));
            }
        });
        api.route("POST", "v1/app/member/password/forgot", req -> {
            String phone = req.param("phone"), password = req.param("password");
            synchronized (api.store) {
                JsonObject user = find(api, "phone", phone);
                if (!checkCode(api, phone, req.param("key"), req.param("code"))) req.send(HttpURLConnection.HTTP_OK, -4, "验证码错误", "验证码错误");
                else if (user == null) req.fail(0, "该手机号未注册");
                else if (isEmpty(password) || !password.equals(req.param("rePassword"))) req.fail(0, "两次密码不一致");
                else {
                    user.addProperty("password", password);
                    save(api, user);
                    req.ok("密码重置成功");
                }
            }
        });
        api.route("POST", "v1/app/member/password/set", req -> {
            String password = req.param("password"), old = req.param("oldPassword");
            synchronized (api.store) {
                JsonObject user = user(api, req);
                if (user == null) req.fail(0, "请先登录");
                else if (isEmpty(password) || !password.equals(req.param("rePassword"))) req.fail(0, "两次密码不一致");
                else if (!isEmpty(str(user, "password")) && !str(user, "password").equals(old)) req.fail(0, "原密码错误");
                else {
                    user.addProperty("password", password);
                    save(api, user);
                    req.ok("密码设置成功");
                }
            }
        });
        api.route("POST", "v1/app/member/third/login", req -> {
            JsonObject profile = req.json();
            String bind = str(profile, "platform") + ":" + str(profile, "openid");
            if (isEmpty(str(profile, "platform")) || isEmpty(str(profile, "openid"))) {
                req.fail(0, "授权信息不完整");
                return;
            }
            synchronized (api.store) {
                JsonObject user = find(api, "binds", bind);
                if (user != null) {
                    req.ok(startSession(api, req, user));
                    return;
                }
                String sid = UUID.randomUUID().toString();
                JsonObject all = sessions(api), session = new JsonObject();
                session.addProperty("bind", bind);
                all.add(sid, session);
                api.store.put("sessions", all);
                req.setCookie(ApiServer.SESSION_COOKIE, sid);
                req.send(HttpURLConnection.HTTP_OK, 3, "请绑定手机号", null);
            }
        });
        api.route("POST", "v1/app/member/bindphone", req -> {
            String phone = req.param("phone");
            synchronized (api.store) {
                JsonObject session = session(api, req);
                if (session == null || !session.has("bind")) req.fail(0, "请先授权登录");
                else if (!checkCode(api, phone, req.param("key"), req.param("code"))) req.fail(0, "验证码错误");
                else {
                    JsonObject user = find(api, "phone", phone);
                    if (user == null) user = create(api, phone, req.param("nickname"), req.param("avatar"), "");
                    user.getAsJsonArray("binds").add(str(session, "bind"));
                    save(api, user);
                    req.ok(startSession(api, req, user));
                }
            }
        });
        api.route("GET", "v1/app/member/cancel/code", req -> {
            JsonObject user = user(api, req);
            if (user == null) req.fail(0, "请先登录");
            else {
                String phone = str(user, "phone");
                req.ok(issueCode(api, phone) + "||验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
            }
        });
        api.route("POST", "v1/app/member/cancel", req -> {
            synchronized (api.store) {
                JsonObject user = user(api, req);
                if (user == null) req.fail(0, "请先登录");
                else if (!checkCode(api, str(user, "phone"), req.param("key"), req.param("code"))) req.fail(0, "验证码错误");
                else {
                    JsonObject all = api.store.object("accounts");
                    all.remove(str(user, "id"));
                    api.store.put("accounts", all);
                    endSession(api, req);
                    req.ok("账号已注销");
                }
            }
        });
        api.route("GET", "v1/app/member/info", req -> {
            JsonObject user = user(api, req);
            if (user == null) req.fail(0, "登录已失效");
            else req.ok(view(api, user, req.cookie(ApiServer.SESSION_COOKIE)));
        });
        api.route("GET", "v1/app/member/logout", req -> {
            synchronized (api.store) {
                endSession(api, req);
            }
            req.ok("已退出登录");
        });
    }

    /** The logged-in user of the request's session cookie, or null. */
    public static JsonObject user(ApiServer api, Req req) {
        JsonObject session = session(api, req);
        return session == null || !session.has("user") ? null : api.store.object("accounts").getAsJsonObject(str(session, "user"));
    }

    private static JsonObject session(ApiServer api, Req req) {
        String sid = req.cookie(ApiServer.SESSION_COOKIE);
        return sid == null ? null : sessions(api).getAsJsonObject(sid);
    }

    private static JsonObject sessions(ApiServer api) {
        return api.store.object("sessions");
    }

    /** New session for user; its id is the cookie and the user's token. Returns the user as the app sees it. */
    private static JsonObject startSession(ApiServer api, Req req, JsonObject user) {
        endSession(api, req);
        String sid = UUID.randomUUID().toString();
        JsonObject all = sessions(api), session = new JsonObject();
        session.addProperty("user", str(user, "id"));
        all.add(sid, session);
        api.store.put("sessions", all);
        req.setCookie(ApiServer.SESSION_COOKIE, sid);
        return view(api, user, sid);
    }

    /** The user as the app sees it: no password, the session id as token. */
    private static JsonObject view(ApiServer api, JsonObject user, String sid) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("binds");
        out.addProperty("token", sid);
        out.addProperty("memberToken", sid);
        out.addProperty("needPassword", isEmpty(str(user, "password")));
        out.add("menu", api.store.list("account_menu"));
        return out;
    }

    private static void endSession(ApiServer api, Req req) {
        String sid = req.cookie(ApiServer.SESSION_COOKIE);
        if (sid == null) return;
        JsonObject all = sessions(api);
        all.remove(sid);
        api.store.put("sessions", all);
        req.setCookie(ApiServer.SESSION_COOKIE, "; Max-Age=0");
    }

    /** Issues a 6-digit code for phone, prints it (the "SMS"), returns its key. */
    private static String issueCode(ApiServer api, String phone) {
        String key = UUID.randomUUID().toString(), code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        sms.addProperty("time", System.currentTimeMillis());
        synchronized (api.store) {
            JsonObject all = api.store.object("sms");
            all.add(key, sms);
            api.store.put("sms", all);
        }
        System.out.println("SMS to " + phone + ": code " + code + " (key " + key + ")");
        return key;
    }

    /** True when key names an unexpired code for phone equal to code; a matching code is used up. */
    private static boolean checkCode(ApiServer api, String phone, String key, String code) {
        JsonObject all = api.store.object("sms");
        JsonObject sms = key == null ? null : all.getAsJsonObject(key);
        if (sms == null || !str(sms, "phone").equals(phone) || !str(sms, "code").equals(code)
                || System.currentTimeMillis() - sms.get("time").getAsLong() > CODE_LIFE_MS) return false;
        all.remove(key);
        api.store.put("sms", all);
        return true;
    }

    /** The account whose field (a string, or an array containing value) equals value. */
    private static JsonObject find(ApiServer api, String field, String value) {
        if (value == null) return null;
        for (java.util.Map.Entry<String, JsonElement> e : api.store.object("accounts").entrySet()) {
            JsonElement f = e.getValue().getAsJsonObject().get(field);
            if (f != null && (f.isJsonArray() ? f.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(value))
                    : value.equals(f.getAsString()))) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    private static JsonObject create(ApiServer api, String phone, String nickname, String avatar, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", Integer.parseInt(api.store.nextId()));
        user.addProperty("phone", phone);
        user.addProperty("nickname", isEmpty(nickname) ? "用户" + phone.substring(7) : nickname);
        user.addProperty("avatar", isEmpty(avatar) ? api.img("avatar") : avatar);
        user.addProperty("password", password == null ? "" : password);
        user.add("binds", new com.google.gson.JsonArray());
        save(api, user);
        return user;
    }

    private static void save(ApiServer api, JsonObject user) {
        JsonObject all = api.store.object("accounts");
        all.add(str(user, "id"), user);
        api.store.put("accounts", all);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
