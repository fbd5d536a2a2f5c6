package com.belbevik.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /** Value at a dotted path ("data.ad_mine") as text; "" when absent or not JSON. */
    public static String filterString(String json, String path) {
        try {
            Object node = new JSONObject(json);
            for (String key : path.split("\\.")) {
                if (!(node instanceof JSONObject) || !((JSONObject) node).has(key)) return "";
                node = ((JSONObject) node).get(key);
            }
            return node == JSONObject.NULL ? "" : String.valueOf(node);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** Array under key, or null. */
    public static JSONArray filterArray(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optJSONArray(key);
    }
}
