// Replacement for the app's own server (not available): small helpers for building and reading JSON objects.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

final class Json {
    private Json() {
    }

    /** Builds an object from key/value pairs; null values are left out, as Gson does. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object v) {
        if (v == null) {
            return o;
        }
        o.add(key, el(v));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof BigDecimal) {
            BigDecimal d = ((BigDecimal) v).stripTrailingZeros();
            return new JsonPrimitive(d.scale() < 0 ? d.setScale(0) : d);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) el(items);
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean has(JsonObject o, String key) {
        return !s(o, key).isEmpty();
    }

    static int i(JsonObject o, String key) {
        return num(o, key).intValue();
    }

    static double d(JsonObject o, String key) {
        return num(o, key).doubleValue();
    }

    static BigDecimal num(JsonObject o, String key) {
        return dec(s(o, key));
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return new JsonObject();
        }
        return o.getAsJsonObject(key);
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonPrimitive()) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    /** Copies the named fields (those present) from one object to another. */
    static JsonObject pick(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k).deepCopy());
            }
        }
        return to;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A bare date (yyyy-MM-dd) with the given time of day added, as the app's DateUtils parse "yyyy-MM-dd HH:mm:ss"; other text as it is. */
    static String full(String d, String timeOfDay) {
        return d != null && d.trim().length() == 10 ? d.trim() + " " + timeOfDay : d;
    }

    static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]" (also with '/' or 'T'); 0 when empty or unreadable. */
    static long time(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        String t = s.trim().replace('/', '-').replace('T', ' ');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(t.length() > p.length() ? t.substring(0, p.length()) : t).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    /** True when the time string lies within [from, to] (either bound may be empty; 'to' of a bare date includes that day). */
    static boolean inRange(String value, String from, String to) {
        long v = time(value);
        long a = time(from);
        long b = time(to);
        if (b > 0 && to.trim().length() <= 10) {
            b += 24L * 3600 * 1000 - 1;
        }
        return (a == 0 || v >= a) && (b == 0 || v <= b);
    }

    static boolean contains(String hay, String needle) {
        return needle == null || needle.isEmpty() || (hay != null && hay.contains(needle));
    }
}
