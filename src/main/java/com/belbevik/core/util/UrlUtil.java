/*
 * parse splits a URL into three parts: the text after the first '#', the base before '?', and the
 * query pairs, decoded and kept in their original order. buildUrl joins the three parts again and
 * percent-encodes each key and value.
 */
package com.belbevik.core.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** Splits a URL into base, query parameters (decoded, in order) and hash, and joins them again. */
public class UrlUtil {

    public static class UrlEntity {
        public String baseUrl;
        /** null when the URL has no query. */
        public Map<String, String> params;
        public String hash;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        // The hash is removed first, so a '?' inside the fragment is not taken as the start of the
        // query.
        int h = url.indexOf('#');
        if (h >= 0) {
            entity.hash = url.substring(h + 1);
            url = url.substring(0, h);
        }
        int q = url.indexOf('?');
        entity.baseUrl = q < 0 ? url : url.substring(0, q);
        // params stays null when there is no '?' or the '?' is the last character, as in "a/b?".
        if (q >= 0 && q < url.length() - 1) {
            entity.params = new LinkedHashMap<>();
            for (String kv : url.substring(q + 1).split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                // For example, "x=1&y=a+b&&z" gives {x=1, y="a b", z=""}; empty pieces are
                // skipped. A repeated key keeps its first position but takes the later value.
                entity.params.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
            }
        }
        return entity;
    }

    private static String decode(String s) {
        // '+' becomes a space before percent-decoding, so a literal plus has to arrive as %2B.
        return Uri.decode(s.replace('+', ' '));
    }

    public static String buildUrl(String baseUrl, Map<String, String> params, String hash) {
        StringBuilder sb = new StringBuilder(baseUrl);
        char sep = '?';
        // params must not be null; an empty map adds no '?'. The first pair is always joined with
        // '?', so baseUrl should not carry a query of its own.
        for (Map.Entry<String, String> p : params.entrySet()) {
            sb.append(sep).append(Uri.encode(p.getKey())).append('=').append(Uri.encode(p.getValue()));
            sep = '&';
        }
        // The hash is appended as given, without encoding.
        if (hash != null) sb.append('#').append(hash);
        return sb.toString();
    }
}
