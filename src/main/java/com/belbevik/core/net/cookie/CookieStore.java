/*
 * Keeps cookies in memory by host and then by name, mirrored to a preferences file as one
 * newline-separated string per host. The file is loaded into memory lazily by sp(), so each public
 * method calls sp() before it touches the map. The public methods are synchronized, and sp() is
 * only reached through them.
 */
package com.belbevik.core.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in SharedPreferences so a session survives a restart.
 */
public class CookieStore {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
    private SharedPreferences sp;

    /**
     * Loads the file once. Each key is a host and is rebuilt into an http URL so that Cookie.parse
     * can resolve each stored line; lines that fail to parse are dropped.
     */
    private SharedPreferences sp() {
        if (sp == null) {
            sp = Utils.getApp().getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
                HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
                Map<String, Cookie> map = new HashMap<>();
                for (String s : String.valueOf(e.getValue()).split("\n")) {
                    // A host that does not form a valid URL gets an empty map.
                    Cookie c = url == null ? null : Cookie.parse(url, s);
                    if (c != null) map.put(c.name(), c);
                }
                cookies.put(e.getKey(), map);
            }
        }
        return sp;
    }

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        SharedPreferences prefs = sp();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) cookies.put(url.host(), map = new HashMap<>());
        // A new cookie replaces any stored cookie with the same name, whatever its path or domain.
        for (Cookie c : list) map.put(c.name(), c);
        StringBuilder sb = new StringBuilder();
        // Rewrites the host's whole map, including cookies that have already expired, as one
        // Cookie.toString line per cookie.
        for (Cookie c : map.values()) sb.append(c).append('\n');
        prefs.edit().putString(url.host(), sb.toString()).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        sp();
        List<Cookie> out = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map != null) {
            for (Cookie c : map.values()) {
                // Expired cookies are skipped on read but not removed from the map or the file.
                if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) out.add(c);
            }
        }
        return out;
    }

    public synchronized void removeAllCookie() {
        cookies.clear();
        sp().edit().clear().apply();
    }
}
