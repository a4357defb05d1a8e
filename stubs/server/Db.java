// Stand-in backend's in-memory state: the tables of seed.json as JSON rows, with small query helpers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Db {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final JsonObject settings, upgrade;
    private int seq = 1000;

    private Db(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        upgrade = seed.getAsJsonObject("upgrade");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
            tables.put(e.getKey(), rows);
        }
    }

    /** The seed from the class path (/server/seed.json), else from stubs/server/seed.json. */
    static Db load() {
        try (InputStream in = Db.class.getResourceAsStream("/server/seed.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/seed.json"));
            return new Db(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: no seed.json", e);
        }
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).collect(Collectors.toList());
    }

    List<JsonObject> where(String table, String key, String value) {
        return where(table, r -> s(r, key).equals(value));
    }

    JsonObject get(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row, or a refusal with this message. */
    JsonObject need(String table, String key, String value, String missing) {
        JsonObject row = get(table, key, value);
        if (row == null) throw StubServer.no(missing);
        return row;
    }

    JsonObject add(String table, JsonObject row) {
        all(table).add(row);
        return row;
    }

    /** Rows newest first by a key; of equal keys, the one added last first. */
    static Stream<JsonObject> newest(List<JsonObject> rows, Function<JsonObject, String> key) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy.stream().sorted(Comparator.comparing(key).reversed());
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An integral value as a whole number, so "2800" and not "2800.0" reaches String fields. */
    static Number num(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Sets key/value pairs on a row and returns it. */
    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(x instanceof JsonElement ? (JsonElement) x : new com.google.gson.JsonPrimitive(String.valueOf(x)));
            o.add(k, a);
        } else o.addProperty(k, v == null ? "" : v.toString());
    }

    /** A copy of the named fields of a row (a missing field is left out). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (row.has(k)) o.add(k, row.get(k).deepCopy());
        return o;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
