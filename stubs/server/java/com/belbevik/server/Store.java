// API stand-in server (stubs/server): seed JSON from the data folder ("{base}" = server URL) plus in-memory state.
package com.belbevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Store {
    final Path dir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private int lastId = 1000;

    /** Loads every data/NAME.json under the key NAME. */
    Store(Path dir, String base) {
        this.dir = dir;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("{base}", base);
                data.put(f.getFileName().toString().replaceAll("\\.json$", ""), JsonParser.parseString(text));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("seed data in " + dir.toAbsolutePath(), e);
        }
    }

    /** A copy of the value under name, or null. */
    public synchronized JsonElement get(String name) {
        JsonElement e = data.get(name);
        return e == null ? null : e.deepCopy();
    }

    public synchronized JsonObject object(String name) {
        JsonElement e = get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public synchronized JsonArray list(String name) {
        JsonElement e = get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public synchronized void put(String name, JsonElement value) {
        data.put(name, value.deepCopy());
    }

    /** Appends item to the list under name, giving it a fresh "id" when it has none; returns the stored copy. */
    public synchronized JsonObject add(String name, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId());
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) data.put(name, e = new JsonArray());
        e.getAsJsonArray().add(item.deepCopy());
        return item;
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }
}
