// Stand-in for the operator (OMS), VOD, catch-up, ads and stream-key servers: a local HTTP server for runs and tests on this machine.
// This file holds its data: the JSON files under data/ (loaded from the class path, with "{base}" replaced by the
// server's base URL) and small JSON helpers. Keys starting with "_" are server-side only and never sent.
package localserver;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Store {
    /** The app's Gson date format (numeric offset, e.g. 2024-01-01T10:00:00.000+0000). */
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);
    /** Plain date-time strings used by the account records (activated_at, deactivation_date...). */
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    /** A playable video of the catalogue: a film's main video or an episode of a season. */
    record VideoRef(JsonObject movie, JsonObject season, JsonObject video, int episode) {}

    final JsonArray categories, channels, menu, packages, accounts, ads, streamKeys;
    final JsonObject watchTv, theme, config, appConfig, vod;
    final List<JsonObject> channelsByNumber;
    final Map<Integer, JsonObject> channelById = new LinkedHashMap<>(), packageById = new LinkedHashMap<>(),
            movieById = new LinkedHashMap<>(), castById = new LinkedHashMap<>(), genreById = new LinkedHashMap<>(),
            vodCategoryById = new LinkedHashMap<>(), vodPackageById = new LinkedHashMap<>();
    final Map<Integer, VideoRef> videoById = new LinkedHashMap<>();

    Store(String base, int mqttPort) {
        categories = load("categories", base).getAsJsonArray();
        channels = load("channels", base).getAsJsonArray();
        menu = load("menu-contents", base).getAsJsonArray();
        packages = load("packages", base).getAsJsonArray();
        accounts = load("accounts", base).getAsJsonArray();
        ads = load("ads", base).getAsJsonArray();
        streamKeys = load("stream-keys", base).getAsJsonArray();
        watchTv = load("ott-watch-tv", base).getAsJsonObject();
        theme = load("ott-theme", base).getAsJsonObject();
        config = load("config", base).getAsJsonObject();
        vod = load("vod", base).getAsJsonObject();

        appConfig = config.getAsJsonObject("app_config");
        appConfig.getAsJsonObject("mqttConfiguration").addProperty("host", "127.0.0.1");
        appConfig.getAsJsonObject("mqttConfiguration").addProperty("port", mqttPort);
        if (!theme.has("sha256")) theme.addProperty("sha256", sha256(theme.toString()));

        for (JsonObject c : objs(channels)) channelById.put(i(c, "id", 0), c);
        channelsByNumber = new ArrayList<>(channelById.values());
        channelsByNumber.sort(Comparator.comparingInt(c -> i(c, "channel_number", 0)));
        for (JsonObject p : objs(packages)) packageById.put(i(p, "id", 0), p);
        for (JsonObject g : objs(arr(vod, "genres"))) genreById.put(i(g, "id", 0), g);
        for (JsonObject c : objs(arr(vod, "categories"))) vodCategoryById.put(i(c, "id", 0), c);
        for (JsonObject p : objs(arr(vod, "packages"))) vodPackageById.put(i(p, "id", 0), p);
        for (JsonObject c : objs(arr(vod, "casts"))) castById.put(i(c, "id", 0), c);
        for (JsonObject m : objs(arr(vod, "movies"))) {
            movieById.put(i(m, "id", 0), m);
            if (m.has("_video")) videoById.put(i(m.getAsJsonObject("_video"), "id", 0), new VideoRef(m, null, m.getAsJsonObject("_video"), 0));
            for (JsonObject season : objs(arr(m, "seasons"))) {
                int episode = 0;
                for (JsonObject v : objs(arr(season, "videos"))) videoById.put(i(v, "id", 0), new VideoRef(m, season, v, ++episode));
            }
        }
    }

    static JsonElement load(String name, String base) {
        try (InputStream in = LocalServer.class.getResourceAsStream("data/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("data/" + name + ".json is not on the class path");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject cfg(String key) {
        JsonElement e = config.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k, long def) {
        try {
            String v = s(o, k).trim();
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(first(s(o, k), "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k, int def) { return (int) l(o, k, def); }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (o != null && (e == null || e.isJsonNull())) o.add(k, a);
        return a;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            String k = (String) kv[n];
            Object v = kv[n + 1];
            if (v == null) continue;
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number x) o.addProperty(k, x);
            else if (v instanceof Boolean x) o.addProperty(k, x);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** A copy for the wire: every key starting with "_" is dropped, at any depth. */
    static JsonElement pub(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(pub(x)));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        e.getAsJsonObject().entrySet().forEach(en -> {
            if (!en.getKey().startsWith("_")) o.add(en.getKey(), pub(en.getValue()));
        });
        return o;
    }

    static JsonObject pubObj(JsonObject o) { return pub(o).getAsJsonObject(); }

    /** Page numbers start at 1 (0 or less means the first page); a limit below 1 means everything. */
    static <T> List<T> page(List<T> list, int page, int limit) {
        if (limit < 1) return list;
        int from = (Math.max(page, 1) - 1) * limit;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + limit));
    }

    static String appDate(long ms) { return APP_DATE.format(Instant.ofEpochMilli(ms)); }

    static String plainDate(long ms) { return PLAIN.format(Instant.ofEpochMilli(ms)); }

    /** Hundredths to "123.45". */
    static String money(long hundredths) {
        return (hundredths < 0 ? "-" : "") + Math.abs(hundredths) / 100 + "." + String.format("%02d", Math.abs(hundredths) % 100);
    }

    static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", ""); }

    /** Same mobile number, allowing a country code in front of either (at least 8 digits must match). */
    static boolean sameMobile(String a, String b) {
        String x = digits(a), y = digits(b);
        if (x.length() < 6 || y.length() < 6) return false;
        if (x.equals(y)) return true;
        return Math.min(x.length(), y.length()) >= 8 && (x.endsWith(y) || y.endsWith(x));
    }

    static String mask(String v) {
        if (v.contains("@")) return v.charAt(0) + "***" + v.substring(v.indexOf('@'));
        if (!digits(v).isEmpty()) v = digits(v);
        return v.length() <= 2 ? v : "*".repeat(v.length() - 2) + v.substring(v.length() - 2);
    }

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v.trim();
        return "";
    }

    static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
