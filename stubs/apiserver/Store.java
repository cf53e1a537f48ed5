// Replacement for the app's own server (not available): in-memory store, one list of JSON objects per collection.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Seeded settings that are not collections (fee rate, version, saler, rules text...). */
    final JsonObject config = new JsonObject();
    private final AtomicLong seq = new AtomicLong(1000);

    /** Loads every array of objects of the seed as a collection and every other value as a setting. */
    void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            boolean isTable = e.getValue().isJsonArray()
                    && (e.getValue().getAsJsonArray().size() == 0 || e.getValue().getAsJsonArray().get(0).isJsonObject());
            if (isTable) {
                List<JsonObject> rows = t(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        rows.add(x.getAsJsonObject().deepCopy());
                    }
                }
            } else {
                config.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    synchronized List<JsonObject> t(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    synchronized JsonObject add(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    synchronized JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject o : t(table)) {
            if (value.equals(Json.s(o, key))) {
                return o;
            }
        }
        return null;
    }

    synchronized List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) {
            if (value != null && value.equals(Json.s(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    synchronized boolean remove(String table, JsonObject row) {
        return t(table).remove(row);
    }

    /** A new id: prefix plus a running number. */
    String id(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    /** A new numeric code of the given length (bill codes, payment codes). */
    String code(String prefix) {
        return prefix + Json.date(System.currentTimeMillis(), "yyyyMMdd") + seq.incrementAndGet();
    }
}
