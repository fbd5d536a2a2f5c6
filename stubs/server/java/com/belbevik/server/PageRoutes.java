// API stand-in server (stubs/server): small HTML pages (agreement, privacy policy, about, service pages) and one-colour PNG pictures.
package com.belbevik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class PageRoutes implements ApiServer.Routes {
    private static final int[] COLOURS = {0x8DB6CD, 0xA2CD5A, 0xEEC591, 0xCDB5CD, 0x9FB6CD, 0xEE9572, 0xB4CDCD, 0xCDC673};

    @Override
    public void register(ApiServer api) {
        api.route("GET", "v1/app/about/agreement", req -> req.html(page(api, "agreement", req.query("orgid"))));
        api.route("GET", "v1/app/about/privacy_policy", req -> req.html(page(api, "privacy_policy", req.query("orgid"))));
        api.route("GET", "v1/app/about", req -> req.html(page(api, "about", req.query("_orgid_"))));
        api.route("GET", "h5/page", req -> {
            String name = String.valueOf(req.query("name"));
            if (api.store.object("pages").has(name)) req.html(page(api, name, null));
            else req.raw(HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no page " + name).getBytes(StandardCharsets.UTF_8));
        });
        api.route("GET", "img/*", req -> {
            String name = req.path().replaceAll(".*/", "").replaceAll("\\.png$", "");
            req.raw(HttpURLConnection.HTTP_OK, "image/png", png(64, 36, COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)]));
        });
    }

    static String page(ApiServer api, String name, String orgid) {
        JsonObject p = api.store.object("pages").getAsJsonObject(name);
        String title = esc(p.get("title").getAsString());
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head><body><h2>" + title + "</h2>");
        for (JsonElement e : p.getAsJsonArray("body")) sb.append("<p>").append(esc(e.getAsString())).append("</p>");
        if (orgid != null) sb.append("<p><small>orgid ").append(esc(orgid)).append("</small></p>");
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An RGB PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
