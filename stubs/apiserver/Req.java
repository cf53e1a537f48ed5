// Replacement for the app's own server (not available): one parsed request (query, form or JSON body, headers, session).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    final Map<String, List<String>> headers;
    final byte[] body;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    /** The JSON body (an empty object when the body is a form or empty). */
    final JsonObject json;
    /** Set by the server when the session headers name a live session. */
    JsonObject user;
    JsonObject org;
    JsonObject session;

    Req(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        parsePairs(rawQuery, query);
        JsonObject j = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = header("Content-Type").toLowerCase();
        if (type.contains("x-www-form-urlencoded")) {
            parsePairs(text, form);
        } else if (text.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    j = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: left empty
            }
        }
        this.json = j;
    }

    private static void parsePairs(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** The last value of a header (a retried request may carry the old and the new value). */
    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(e.getValue().size() - 1);
            }
        }
        return "";
    }

    boolean isForm() {
        return header("Content-Type").toLowerCase().contains("x-www-form-urlencoded");
    }

    /** A request value by its key: JSON body first, then form, then query; exact key, else any case. */
    String s(String key) {
        if (json.has(key) && !json.get(key).isJsonNull()) {
            return Json.s(json, key);
        }
        if (form.containsKey(key)) {
            return form.get(key);
        }
        if (query.containsKey(key)) {
            return query.get(key);
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                return Json.s(json, e.getKey());
            }
        }
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return "";
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key, int def) {
        String v = s(key);
        try {
            return v.isEmpty() ? def : new BigDecimal(v.trim()).intValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    BigDecimal dec(String key) {
        return Json.dec(s(key));
    }

    /** A nested JSON object of the body (any case of the key); empty when absent. */
    JsonObject obj(String key) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonObject()) {
                return e.getValue().getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    List<JsonObject> list(String key) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return Json.list(json, e.getKey());
            }
        }
        return Json.list(json, key);
    }

    List<String> strings(String key) {
        return Json.strings(json, key);
    }

    String userId() {
        return user == null ? "" : Json.s(user, "UserID");
    }

    String orgId() {
        return org == null ? "" : Json.s(org, "ORGID");
    }
}
