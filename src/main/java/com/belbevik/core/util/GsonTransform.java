package com.belbevik.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonTransform {
    private static final Gson GSON = new Gson();

    /** Re-reads raw Gson data (maps, lists) as a list of the given bean type; never null. */
    public static <T> List<T> performTransform(Object raw, Class<T> type) {
        if (raw == null) return new ArrayList<>();
        List<T> list = GSON.fromJson(GSON.toJson(raw), TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }
}
