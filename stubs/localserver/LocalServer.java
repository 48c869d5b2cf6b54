// Stand-in for the operator (OMS), VOD, catch-up, ads and stream-key servers: a local HTTP server for runs and tests on this machine.
package localserver;

import static localserver.Store.*;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

/**
 * One HTTP server on 127.0.0.1 answers for every backend host of the app. The operator (OMS) paths sit at the root.
 * The app_config it hands out names {@code baseUrl()+"vod/"}, {@code "ctv/"} and {@code "ads/"} as the VOD, catch-up
 * and ads hosts. The VOD and catch-up Retrofit paths start with '/', which resets them to the host root, so they
 * arrive without the prefix; the ads paths are relative and arrive with "ads/". The prefixes are therefore stripped
 * and every path is routed on what remains (no path is shared between the hosts). All state lives in memory.
 */
public final class LocalServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final boolean VERBOSE = Boolean.getBoolean("localserver.verbose");
    private static final Pattern PREFIX = Pattern.compile("^(vod|ctv|ads)/");
    private static final DateTimeFormatter DAY_TITLE = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH);

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final int mqttPort;
    private final Store db;
    private final List<Route> routes = new ArrayList<>();
    private final Object lock = new Object();
    private final Random random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<Long, Trace> traces = new HashMap<>();
    private final Map<String, JsonObject> qrApprovals = new HashMap<>();
    private final Map<String, Set<String>> voucherUses = new HashMap<>();
    private final Map<String, Integer> adEvents = new TreeMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextTrace = 880_000_001L;
    private volatile String lastOtp;
    private volatile Broker broker;

    private LocalServer(int port, int mqttPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.mqttPort = mqttPort;
        db = new Store(base, mqttPort);
        routes();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on a free port, with MQTT announced on 127.0.0.1:1883. */
    public static LocalServer start() { return start(0, 1883); }

    public static LocalServer start(int mqttPort) { return start(0, mqttPort); }

    /** {@code port} 0 picks a free port. */
    public static LocalServer start(int port, int mqttPort) {
        try {
            return new LocalServer(port, mqttPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" — the OMS address; VOD, catch-up and ads hosts are this plus "vod/", "ctv/", "ads/". */
    public String baseUrl() { return base; }

    public int port() { return http.getAddress().getPort(); }

    public int mqttPort() { return mqttPort; }

    /** The last OTP code issued (also printed to System.out), for tests. */
    public String lastOtpCode() { return lastOtp; }

    /** Starts the HTTP server and an MQTT broker on free ports, the broker announced in app_config. */
    public static LocalServer startWithBroker() {
        Broker broker = Broker.start(0);
        LocalServer server = start(0, broker.port());
        server.broker = broker;
        return server;
    }

    public Broker broker() { return broker; }

    /** The app_config handed out with each session, for an operator (or a test) to change while the server runs. */
    public JsonObject appConfig() { return db.appConfig; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (broker != null) broker.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = 0, mqtt = 1883;
        for (int n = 0; n + 1 < args.length; n += 2) {
            if (args[n].equals("--port")) port = Integer.parseInt(args[n + 1]);
            if (args[n].equals("--mqtt-port")) mqtt = Integer.parseInt(args[n + 1]);
        }
        Broker broker = Broker.start(mqtt);
        LocalServer server = start(port, broker.port());
        server.broker = broker;
        System.out.println(server.baseUrl());
        for (JsonObject a : objs(server.db.accounts))
            System.out.println("  account " + s(user(a), "username") + " / " + s(a, "password") + (b(a, "login_otp") ? " (sign-in asks for a code)" : ""));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ routing

    private void routes() {
        // OMS: static sync files
        on("GET", "api/nginx/menu-contents\\.json", r -> ok(pub(db.menu)));
        on("GET", "api/nginx/channel-categories\\.json", this::categories);
        on("GET", "api/nginx/channels\\.json", this::channels);
        on("GET", "api/nginx/channel-guide\\.json", this::guide);
        on("GET", "api/nginx/ott-watch-tv\\.json", r -> ok(pub(db.watchTv)));
        on("GET", "api/nginx/ott-theme\\.json", r -> ok(pub(db.theme)));
        // OMS: channels, packages, configuration
        on("GET", "api/v5/cas-channels", this::casChannels);
        on("GET", "api/v5/channel/(\\d+)/playback", this::playback);
        on("GET", "api/v3/ott/channel/(\\d+)/programs", this::channelPrograms);
        on("GET", "api/v5/cas-packages", this::casPackages);
        on("GET", "api/v7/cas/configuration", this::casConfiguration);
        on("GET", "api/v5/payment-partners", r -> ok(pub(db.config.get("payment_partners"))));
        // OMS: wallet and payment (billing stand-in: nothing is ever paid)
        on("POST", "api/v5/account/wallet/create", this::walletCreate);
        on("GET", "api/v5/account/wallet/passbook", this::passbook);
        on("POST", "api/v5/account/wallet/gpay/create-barcode/([^/]+)", this::barcode);
        on("POST", "api/v1/shared/account/([^/]+)/subscription", this::purchase);
        // OMS: account
        on("GET", "api/v5/account", r -> ok(userOut(requireSession(r).account)));
        on("GET", "api/v5/account/messages", this::messages);
        on("POST", "api/v5/account/messages/read-all", this::readAll);
        on("POST", "api/auth/account", this::editAccount);
        on("GET", "api/v7/auth/account/([^/]+)/devices", this::devices);
        on("GET", "api/v7/auth/account/([^/]+)/devices/([^/]+)/logout", this::deviceLogout);
        on("POST", "api/v7/notification-token", this::notificationToken);
        on("POST", "api/vouchers-redeem", r -> voucherRedeem(r, false));
        on("POST", "api/v7/vouchers-redeem", r -> voucherRedeem(r, true));
        on("POST", "api/auth/subscriberAuthorize", this::subscriberAuthorize);
        // OMS: sign-in stand-in
        on("POST", "api/v5/auth/login", this::loginCustomer);
        on("POST", "api/auth/login", this::loginCustomer);
        on("POST", "api/v5/auth/login-with-email", this::loginPassword);
        on("POST", "api/v5/auth/login_by_mobile", this::loginByMobile);
        on("POST", "api/v5/auth/signup", this::signUp);
        on("POST", "api/v5/auth/signup-token-verification", this::otpVerify);
        on("POST", "api/v5/auth/signup-token-resend", this::otpResend);
        on("POST", "api/v5/auth/refresh-token", this::refresh);
        on("POST", "api/auth/logOut", this::logOut);
        on("POST", "api/v7/auth/forgot-password", this::forgot);
        on("POST", "api/v7/auth/forgot-password/verify", this::forgotVerify);
        on("POST", "api/v7/auth/forgot-password/reset", this::forgotReset);
        on("POST", "api/v7/auth/account/password-reset", this::changePassword);
        on("POST", "api/v7/auth/single-sign-in", this::singleSignIn);
        on("POST", "api/v7/auth/account/verify-qrcode", this::verifyQr);
        // VOD (vodSettings.api_url)
        on("GET", "api/shared/genres", r -> ok(pub(db.vod.get("genres"))));
        on("GET", "api/shared/categories", r -> ok(pub(db.vod.get("categories"))));
        on("GET", "api/v4/movies", this::movies);
        on("GET", "api/v7/adult-dashboard", this::adultDashboard);
        on("GET", "api/v4/home/movies", r -> ok(vodHome(1)));
        on("GET", "api/v4/home/tv-shows", r -> ok(vodHome(2)));
        on("GET", "api/v4/search", this::search);
        on("GET", "api/v7/casts", this::casts);
        on("GET", "api/v7/cast/(\\d+)", this::cast);
        on("GET", "api/v4/movie/(\\d+)", this::movie);
        on("GET", "api/v4/video/(\\d+)/playlist", this::videoPlaylist);
        // Catch-up (catchupTVConfig.apiUrl)
        on("GET", "api/app/channels", this::ctvChannels);
        on("GET", "api/v1/channels", this::ctvChannels);
        on("GET", "api/v1/channel/(\\d+)/recordings", this::recordings);
        on("GET", "api/v1/recording/(\\d+)/playlist", this::recordingPlaylist);
        // Ads (adsConfig.host)
        on("GET", "api/v4/ads", r -> ok(array(adsFor(r).stream().map(Store::pubObj).toList())));
        on("GET", "api/v4/preload-ads", r -> ok(array(adsFor(r).stream().map(Store::pubObj).toList())));
        on("GET", "api/v4/ads-schedules", r -> ok(array(adsFor(r).stream().map(Store::pubObj).toList())));
        on("GET", "api/v2/banners/ads", r -> ok(obj("data", array(adsFor(r).stream().map(Store::pubObj).toList()))));
        on("GET", "api/v4/ott/vast-ads|api/banners/getVastAds", this::vast);
        on("GET", "api/v4/ott/vast-ads-vmap", this::vmap);
        on("GET", "api/v4/ads/([^/]+)/(impression|completed)", this::adEvent);
        // Stream keys, media, pages
        on("POST", "stream-mobile-key\\.php", this::streamKey);
        on("GET", "media/([A-Za-z0-9._-]+)", this::media);
        on("GET", "img/([A-Za-z0-9._-]+)\\.png", this::image);
        on("GET", "(help|terms|privacy)\\.html", this::htmlPage);
        // Operator messages: a person or a test asks the broker to publish the JSON body on ?topic= (default "androidbox")
        on("POST", "_broker/publish", this::publishToBroker);
    }

    private Reply publishToBroker(Req r) {
        if (broker == null) throw fail(503, "No broker", "This server was started without its MQTT broker.");
        String topic = r.query.getOrDefault("topic", "androidbox");
        broker.publish(topic, r.body.toString());
        return ok(obj("topic", new JsonPrimitive(topic)));
    }

    private void on(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), h)); }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req req = Req.read(ex);
            synchronized (lock) { reply = dispatch(req); }
        } catch (Fail f) {
            reply = f.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Server error", String.valueOf(e));
        }
        if (VERBOSE) System.out.println("[localserver] " + what + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
        ex.close();
    }

    private Reply dispatch(Req r) {
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(r.method)) continue;
            r.match = m;
            return route.handler.handle(r);
        }
        return known ? error(405, "Method not allowed", r.method + " is not allowed here.") : error(404, "Not found", "404 route not found.");
    }

    // ------------------------------------------------------------------ channels and guide

    private Reply categories(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objs(db.categories)) {
            if (r.flag("active") && c.has("is_visible") && !b(c, "is_visible")) continue;
            JsonObject o = pubObj(c);
            if (r.has("media") && !r.flag("media")) o.remove("media");
            out.add(o);
        }
        out.sort(Comparator.comparingInt(c -> i(c, "sort_order", 0)));
        return ok(array(out));
    }

    private Reply channels(Req r) {
        Session s = session(r);
        Set<Integer> entitled = s == null ? null : entitledChannels(s.account);
        return ok(array(db.channelsByNumber.stream().map(c -> channelOut(c, entitled)).toList()));
    }

    /** The channel as the app sees it, without its stream URL; subscribed comes from the account when known. */
    private JsonObject channelOut(JsonObject c, Set<Integer> entitled) {
        JsonObject o = pubObj(c);
        List<JsonObject> order = db.channelsByNumber;
        int k = order.indexOf(c), n = order.size();
        o.addProperty("previousChannelID", i(order.get((k - 1 + n) % n), "id", 0));
        o.addProperty("nextChannelID", i(order.get((k + 1) % n), "id", 0));
        if (entitled != null) o.addProperty("subscribed", entitled.contains(i(c, "id", 0)));
        return o;
    }

    private JsonObject channel(Req r, int group) {
        JsonObject c = db.channelById.get(r.id(group));
        if (c == null) throw fail(404, "Not found", "Channel " + r.match.group(group) + " was not found.");
        return c;
    }

    private Reply guide(Req r) {
        String only = r.q("for");
        List<JsonObject> out = new ArrayList<>();
        long now = now();
        for (JsonObject c : db.channelsByNumber) {
            if (!only.isBlank() && !only.equals(s(c, "id")) && !only.equalsIgnoreCase(s(c, "epg_id"))) continue;
            out.addAll(programmes(c, now - hours("hours_before", 3), now + hours("hours_after", 6)));
        }
        return ok(array(out));
    }

    private Reply channelPrograms(Req r) {
        JsonObject c = channel(r, 1);
        long now = now();
        long from = r.flag("fullGuide") ? now - hours("hours_before", 3) : now;
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject p : programmes(c, from, now + hours("hours_after", 6))) {
            Instant start = Instant.from(Store.APP_DATE.parse(s(p, "start_at")));
            days.computeIfAbsent(DAY_TITLE.format(start.atZone(ZoneId.systemDefault())), d -> new ArrayList<>()).add(p);
        }
        JsonArray groups = new JsonArray();
        days.forEach((title, list) -> groups.add(obj("title", title, "programs", array(list))));
        return ok(obj("status", true, "data", groups));
    }

    private Reply playback(Req r) {
        Session s = requireSession(r);
        JsonObject c = channel(r, 1);
        JsonObject o = channelOut(c, entitledChannels(s.account));
        if (!b(o, "subscribed"))
            throw new Fail(error(403, "Not subscribed", s(c, "channel_name") + " is not in your subscription. Add it from the shop.", o));
        o.addProperty("channel_url", s(c, "_channel_url"));
        if (r.flag("currentProgram")) o.add("currentProgram", programme(c, now() / slot()));
        return ok(obj("status", true, "data", o));
    }

    private long slot() { return i(db.cfg("guide"), "slot_minutes", 30) * 60_000L; }

    private long hours(String key, int def) { return i(db.cfg("guide"), key, def) * 3_600_000L; }

    /** Programmes of one channel covering [from, to): fixed slots cycling through the channel's programme list. */
    private List<JsonObject> programmes(JsonObject c, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (long idx = Math.floorDiv(from, slot()); idx * slot() < to; idx++) out.add(programme(c, idx));
        return out;
    }

    /** The programme in slot {@code idx} (slot = epoch time / slot length); its id encodes channel and slot. */
    private JsonObject programme(JsonObject c, long idx) {
        JsonArray list = arr(c, "_programmes");
        int n = Math.max(list.size(), 1), k = Math.floorMod(idx, n), id = i(c, "id", 0);
        JsonObject p = list.size() == 0 ? new JsonObject() : list.get(k).getAsJsonObject();
        long start = idx * slot(), now = now();
        return obj("id", id * 1_000_000 + (int) Math.floorMod(idx, 1_000_000L), "channel_id", id,
                "title", first(s(p, "title"), s(c, "channel_name")), "content", s(p, "content"),
                "start_at", appDate(start), "stop_at", appDate(start + slot()), "category", s(p, "category"),
                "sub_title", "Episode " + (Math.floorMod(Math.floorDiv(idx, n), 500) + 1), "rating", s(p, "rating"),
                "icon", base + "img/programme-" + id + "-" + k + ".png", "is_live", start <= now && now < start + slot());
    }

    private Reply casChannels(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.channelsByNumber) {
            if (!c.has("_ala_carte_price")) continue;
            out.add(obj("id", i(c, "id", 0), "category_id", i(c, "category_id", 0), "channel_number", i(c, "channel_number", 0),
                    "channel_name", s(c, "channel_name"), "call_letters", s(c, "call_letters"), "language", s(c, "language"),
                    "format", s(c, "format"), "ala_carte_price", l(c, "_ala_carte_price", 0)));
        }
        return ok(array(out));
    }

    private Reply casPackages(Req r) {
        String category = r.q("category");
        return ok(array(objs(db.packages).stream().filter(p -> category.isBlank() || category.equalsIgnoreCase(s(p, "_category")))
                .map(Store::pubObj).toList()));
    }

    private Reply casConfiguration(Req r) {
        if (r.q("identifier").isBlank()) throw fail(422, "Identifier required", "The identifier parameter is required.");
        JsonObject o = pubObj(db.config.getAsJsonObject("cas_configuration"));
        o.addProperty("identifier", r.q("identifier"));
        return ok(o);
    }

    // ------------------------------------------------------------------ accounts and entitlement

    private static JsonObject user(JsonObject account) { return account.getAsJsonObject("user"); }

    private static JsonObject stb(JsonObject account) {
        JsonElement e = user(account).get("stb_device");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean active(JsonObject entry) {
        if (entry.has("is_active") && !b(entry, "is_active")) return false;
        String until = s(entry, "deactivated_at");
        return until.isEmpty() || until.compareTo(plainDate(now())) > 0;
    }

    private Set<Integer> entitledChannels(JsonObject account) {
        Set<Integer> ids = new HashSet<>();
        JsonObject stb = stb(account);
        if (!b(stb, "status")) return ids;
        for (JsonObject p : objs(arr(stb, "alacarte_packages"))) {
            JsonObject pkg = db.packageById.get(i(p, "package_id", 0));
            if (pkg != null && active(p)) ids.addAll(packageChannels(pkg));
        }
        for (JsonObject c : objs(arr(stb, "alacarte_channels"))) if (active(c)) ids.add(i(c, "channel_id", 0));
        return ids;
    }

    private List<Integer> packageChannels(JsonObject pkg) {
        List<String> letters = List.of(s(pkg, "channels").split("\\|"));
        return db.channelsByNumber.stream().filter(c -> letters.contains(s(c, "call_letters"))).map(c -> i(c, "id", 0)).toList();
    }

    /** AuthUser on the wire: package/channel details, device count and wallet balance computed from the data. */
    private JsonObject userOut(JsonObject account) {
        JsonObject u = pubObj(user(account));
        JsonObject stb = u.getAsJsonObject("stb_device");
        if (stb != null) {
            stb.addProperty("devices_in_usages", objs(arr(account, "devices")).stream().filter(d -> b(d, "active")).count());
            for (JsonObject p : objs(arr(stb, "alacarte_packages"))) {
                JsonObject pkg = db.packageById.get(i(p, "package_id", 0));
                if (pkg == null) continue;
                long cost = l(pkg, "cost", 0);
                p.addProperty("name", s(pkg, "name"));
                p.addProperty("cost", cost / 100.0);
                p.addProperty("cost_float", money(cost));
                p.addProperty("channel_ids", packageChannels(pkg).stream().map(String::valueOf).collect(Collectors.joining(",")));
            }
            for (JsonObject c : objs(arr(stb, "alacarte_channels"))) {
                JsonObject ch = db.channelById.get(i(c, "channel_id", 0));
                if (ch == null) continue;
                long cost = l(ch, "_ala_carte_price", 0);
                c.addProperty("channel_name", s(ch, "channel_name"));
                c.add("channel_name_tr", ch.get("channel_name_tr"));
                c.addProperty("cost", cost / 100.0);
                c.addProperty("cost_float", money(cost));
            }
        }
        u.add("wallet", wallet(account));
        return u;
    }

    /** Balance = confirmed deposits minus confirmed withdrawals, in hundredths. */
    private static JsonObject wallet(JsonObject account) {
        long balance = 0;
        for (JsonObject t : objs(arr(account, "passbook")))
            if (b(t, "confirmed")) balance += ("withdraw".equals(s(t, "type")) ? -1 : 1) * l(t, "amount", 0);
        return obj("balance", String.valueOf(balance), "balance_float", money(balance));
    }

    private JsonObject findAccount(String ident) {
        if (ident.isBlank()) return null;
        for (JsonObject a : objs(db.accounts)) {
            JsonObject u = user(a);
            if (ident.equalsIgnoreCase(s(u, "username")) || ident.equalsIgnoreCase(s(u, "email")) || sameMobile(ident, s(u, "mobile_no"))
                    || ident.equalsIgnoreCase(s(stb(a), "signature"))) return a;
        }
        return null;
    }

    private String token(Req r) {
        String h = r.header("Authorization");
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        return first(h, r.header("X-Access-Token"));
    }

    private Session session(Req r) {
        String t = token(r);
        return t.isEmpty() ? null : sessions.get(t);
    }

    private Session requireSession(Req r) {
        if (token(r).isEmpty()) throw fail(401, "Unauthenticated", "Sign in to continue.");
        Session s = session(r);
        if (s == null) throw fail(401, "Unauthenticated", "Your session has ended. Sign in again.");
        return s;
    }

    /** Registers the request's device on the account (within max_devices) and issues an access token. */
    private Reply signIn(JsonObject account, Req r, String message) {
        JsonObject dev = r.obj("device");
        // The app names itself by x_syveria_id (its installation id); the device object's uuid is the raw ANDROID_ID.
        String uuid = first(r.str("x_syveria_id"), r.str("uuid"), s(dev, "uuid"), s(dev, "device_id"));
        if (uuid.isEmpty()) uuid = "device-" + UUID.randomUUID();
        JsonArray devices = arr(account, "devices");
        JsonObject device = findDevice(account, uuid);
        if (device == null) {
            int max = i(stb(account), "max_devices", 0);
            long used = objs(devices).stream().filter(d -> b(d, "active")).count();
            if (max > 0 && used >= max)
                throw fail(422, "Device limit reached", "This account is already signed in on " + max + " device(s). Sign one out under My devices first.");
            long id = objs(devices).stream().mapToLong(d -> l(d, "id", 0)).max().orElse(0) + 1;
            device = obj("id", id, "uuid", uuid);
            devices.add(device);
        }
        for (String k : List.of("platform", "model", "device", "device_name")) if (!s(dev, k).isBlank()) device.addProperty(k, s(dev, k));
        if (!r.str("eth_mac_address").isEmpty()) device.addProperty("eth_mac_address", r.str("eth_mac_address"));
        device.addProperty("active", true);
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(account, uuid));
        return ok(authReply(account, token, message));
    }

    private JsonObject authReply(JsonObject account, String token, String message) {
        return obj("status", true, "message", message, "access_token", token, "account", userOut(account), "app_config", db.appConfig.deepCopy());
    }

    private static JsonObject findDevice(JsonObject account, String key) {
        for (JsonObject d : objs(arr(account, "devices"))) if (key.equals(s(d, "uuid")) || key.equals(s(d, "id"))) return d;
        return null;
    }

    private void revoke(JsonObject account, String deviceUuid) {
        sessions.values().removeIf(s -> s.account == account && (deviceUuid == null || deviceUuid.equals(s.device)));
    }

    // ------------------------------------------------------------------ sign-in stand-in

    private Reply loginPassword(Req r) {
        String ident = r.str("email", "mobile_no", "mobile", "username", "customer_id");
        if (ident.isEmpty()) throw fail(422, "Sign-in failed", "Enter your email or mobile number.");
        if (r.str("password").isEmpty()) throw fail(422, "Sign-in failed", "Enter your password.");
        JsonObject account = findAccount(ident);
        if (account == null) throw fail(422, "Sign-in failed", "No account was found for " + ident + ".");
        if (!s(account, "password").equals(r.str("password"))) throw fail(422, "Sign-in failed", "The password is incorrect.");
        if (b(account, "login_otp")) return otpReply(newOtp("login", account, s(user(account), "mobile_no"), null));
        return signIn(account, r, "Signed in.");
    }

    /** Customer-id sign-in carries no password: with one it is checked, without one a code is sent. */
    private Reply loginCustomer(Req r) {
        if (!r.str("password").isEmpty()) return loginPassword(r);
        String ident = r.str("stb_id", "customer_id", "mobile_no", "email", "username");
        if (ident.isEmpty()) throw fail(422, "Sign-in failed", "Enter your customer ID.");
        JsonObject account = findAccount(ident);
        if (account == null) throw fail(422, "Sign-in failed", "No account was found for " + ident + ".");
        return otpReply(newOtp("login", account, s(user(account), "mobile_no"), null));
    }

    private Reply loginByMobile(Req r) {
        String mobile = r.str("mobile", "mobile_no");
        if (digits(mobile).length() < 6) throw fail(422, "Mobile required", "Mobile No. is required.");
        JsonObject account = findAccount(mobile);
        Otp o = newOtp(account == null ? "signup-mobile" : "login", account, mobile, null);
        return ok(obj("message", "Enter the 6-digit code sent to " + mask(mobile) + ".", "mobile", mobile, "token", o.token));
    }

    private Reply otpVerify(Req r) {
        Otp o = takeOtp(r.str("otp_code_token", "token"), r.str("code"), Set.of("login", "signup-mobile", "signup"));
        switch (o.purpose) {
            case "login":
                return signIn(o.account, r, "Signed in.");
            case "signup-mobile": {
                Otp verified = newToken("verified-mobile", null, o.mobile);
                return ok(obj("status", true, "message", "Mobile number verified. Complete your profile.", "otp_code_token", verified.token));
            }
            default: {
                JsonObject pending = o.pending;
                checkUnique(s(user(pending), "email"), s(user(pending), "mobile_no"));
                if (!o.voucher.isEmpty()) checkVoucher(o.voucher, "package");
                db.accounts.add(pending);
                if (!o.voucher.isEmpty()) redeem(pending, o.voucher);
                return signIn(pending, r, "Account created.");
            }
        }
    }

    private Reply otpResend(Req r) {
        Otp o = otps.get(r.str("otp_code_token", "token"));
        if (o == null || o.code == null || o.expires < now()) throw fail(422, "Code expired", "This verification has expired. Start again.");
        o.code = code();
        o.attempts = 0;
        o.expires = now() + otpMillis();
        announce(o);
        return otpReply(o);
    }

    private Reply signUp(Req r) {
        JsonObject sub = r.obj("subscriber");
        String name = first(r.str("name"), (s(sub, "first_name") + " " + s(sub, "last_name")).trim());
        String email = r.str("email"), password = r.str("password"), tokenIn = r.str("otp_code_token");
        Otp verified = null;
        String mobile = r.str("mobile_no", "mobile");
        if (!tokenIn.isEmpty()) {
            verified = otps.get(tokenIn);
            if (verified == null || !"verified-mobile".equals(verified.purpose) || verified.expires < now())
                throw fail(422, "Verification expired", "Your mobile verification has expired. Start again.");
            mobile = verified.mobile;
        }
        if (name.isEmpty()) throw fail(422, "Sign-up failed", "The name is required.");
        if (digits(mobile).length() < 6) throw fail(422, "Sign-up failed", "The mobile number is required.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "Sign-up failed", "The email address is not valid.");
        if (password.length() < 6) throw fail(422, "Sign-up failed", "The password must be at least 6 characters.");
        if (!password.equals(r.str("password_confirmation"))) throw fail(422, "Sign-up failed", "The password confirmation does not match.");
        checkUnique(email, mobile);
        String voucher = r.str("voucher_code");
        if (!voucher.isEmpty()) checkVoucher(voucher, "package");
        JsonObject account = newAccount(name, digits(mobile), email, password, r);
        if (verified != null) {
            otps.remove(verified.token);
            db.accounts.add(account);
            if (!voucher.isEmpty()) redeem(account, voucher);
            return signIn(account, r, "Account created.");
        }
        Otp o = newOtp("signup", null, mobile, account);
        o.voucher = voucher;
        return otpReply(o);
    }

    private void checkUnique(String email, String mobile) {
        for (JsonObject a : objs(db.accounts)) {
            if (!email.isEmpty() && email.equalsIgnoreCase(s(user(a), "email"))) throw fail(422, "Sign-up failed", "The email has already been taken.");
            if (sameMobile(mobile, s(user(a), "mobile_no"))) throw fail(422, "Sign-up failed", "The mobile number has already been taken.");
        }
    }

    private JsonObject newAccount(String name, String mobile, String email, String password, Req r) {
        int id = objs(db.accounts).stream().mapToInt(a -> i(user(a), "id", 0)).max().orElse(0) + 1;
        JsonObject signup = db.cfg("signup"), meta = r.obj("meta");
        String username = findAccount(mobile) == null ? mobile : "user" + id;
        long now = now();
        JsonObject stb = obj("id", 500 + id, "activation_date", plainDate(now),
                "deactivation_date", plainDate(now + i(signup, "months", 12) * 30L * 86_400_000L), "signature", "STB-" + (500 + id) + "-LOCAL",
                "max_devices", i(signup, "max_devices", 3), "status", true, "alacarte_packages", new JsonArray(), "alacarte_channels", new JsonArray(),
                "geo_region", obj("country_iso", r.str("country_code", "country_iso"), "region", s(meta, "region")),
                "meta", obj("id", 500 + id, "device_type", first(s(meta, "device_type"), "OTT"), "region", s(meta, "region"),
                        "installation_address", s(meta, "installation_address")));
        JsonObject u = obj("id", id, "mobile_no", mobile, "username", username, "name", name, "email", email, "stb_device", stb);
        JsonObject welcome = obj("id", "msg-" + UUID.randomUUID(), "tag", "welcome", "created_at", appDate(now),
                "data", obj("type", 1, "title", "Welcome", "message", "Welcome, " + name + "! Your account is ready."));
        return obj("password", password, "login_otp", false, "user", u, "devices", new JsonArray(), "messages", array(List.of(welcome)),
                "passbook", new JsonArray());
    }

    private Reply refresh(Req r) {
        String t = first(token(r), r.str("access_token", "token"));
        Session s = sessions.get(t);
        if (s == null) throw fail(401, "Unauthenticated", "Unauthenticated.");
        JsonObject device = findDevice(s.account, s.device);
        if (device != null && !r.str("notification_token").isEmpty()) device.addProperty("_notification_token", r.str("notification_token"));
        return ok(authReply(s.account, t, "Token refreshed."));
    }

    private Reply logOut(Req r) {
        String t = first(token(r), r.str("access_token", "token"));
        if (sessions.remove(t) == null) throw fail(401, "Unauthenticated", "Unauthenticated.");
        return ok(obj("status", true, "message", "Signed out."));
    }

    private Reply forgot(Req r) {
        String ident = r.str("mobile", "email", "mobile_no");
        if (ident.isEmpty()) throw fail(422, "Reset failed", "Enter the mobile number or email of your account.");
        JsonObject account = findAccount(ident);
        if (account == null) throw fail(422, "Reset failed", "No account was found for " + ident + ".");
        Otp o = newOtp("reset", account, ident, null);
        return ok(obj("status", true, "message", "Enter the 6-digit code sent to " + mask(ident) + ".", "token", o.token));
    }

    private Reply forgotVerify(Req r) {
        Otp o = takeOtp(r.str("token", "otp_code_token"), r.str("code"), Set.of("reset"));
        Otp verified = newToken("reset-verified", o.account, o.mobile);
        return ok(obj("status", true, "message", "Code verified. Choose a new password.", "token", verified.token));
    }

    private Reply forgotReset(Req r) {
        Otp o = otps.get(r.str("token", "otp_code_token"));
        if (o == null || !"reset-verified".equals(o.purpose) || o.expires < now()) throw fail(422, "Reset failed", "This reset link has expired. Start again.");
        setPassword(o.account, r.str("password"), r.str("password_confirmation"));
        otps.remove(o.token);
        revoke(o.account, null);
        return ok(obj("status", true, "message", "Your password has been reset. Sign in with your new password."));
    }

    private Reply changePassword(Req r) {
        Session s = requireSession(r);
        if (!s(s.account, "password").equals(r.str("current_password"))) throw fail(422, "Password not changed", "The current password is incorrect.");
        setPassword(s.account, r.str("password"), r.str("password_confirmation"));
        return ok(obj("status", true, "message", "Your password has been changed."));
    }

    private static void setPassword(JsonObject account, String password, String confirmation) {
        if (password.length() < 6) throw fail(422, "Password not changed", "The new password must be at least 6 characters.");
        if (!password.equals(confirmation)) throw fail(422, "Password not changed", "The password confirmation does not match.");
        account.addProperty("password", password);
    }

    /** QR sign-in: a token approved through verify-qrcode, or a live session of another device; or a sign-in voucher. */
    private Reply singleSignIn(Req r) {
        String token = r.str("token"), voucher = r.str("voucher_code");
        if (!token.isEmpty()) {
            JsonObject account = qrApprovals.remove(token);
            if (account == null && sessions.containsKey(token)) account = sessions.get(token).account;
            if (account == null) throw fail(422, "Sign-in failed", "The QR code is not valid or has expired.");
            return signIn(account, r, "Signed in.");
        }
        if (voucher.isEmpty()) throw fail(422, "Sign-in failed", "Scan a QR code or enter a voucher code.");
        JsonObject v = checkVoucher(voucher, "signin");
        JsonObject account = findAccount(s(v, "_username"));
        if (account == null) throw fail(422, "Sign-in failed", "The voucher code is not valid.");
        voucherUses.computeIfAbsent(s(v, "code").toUpperCase(Locale.ROOT), k -> new HashSet<>()).add(UUID.randomUUID().toString());
        return signIn(account, r, "Signed in.");
    }

    private Reply verifyQr(Req r) {
        Session s = requireSession(r);
        String token = first(r.q("token"), r.str("token"));
        if (token.isEmpty()) throw fail(422, "QR code", "The QR code carries no token.");
        qrApprovals.put(token, s.account);
        return ok(obj("status", true, "message", "Device approved. It will sign in to " + s(user(s.account), "username") + "."));
    }

    private Otp newOtp(String purpose, JsonObject account, String mobile, JsonObject pending) {
        Otp o = newToken(purpose, account, mobile);
        o.pending = pending;
        o.code = code();
        announce(o);
        return o;
    }

    private Otp newToken(String purpose, JsonObject account, String mobile) {
        Otp o = new Otp();
        o.token = UUID.randomUUID().toString();
        o.purpose = purpose;
        o.account = account;
        o.mobile = mobile;
        o.expires = now() + otpMillis();
        otps.put(o.token, o);
        return o;
    }

    private long otpMillis() { return i(db.config, "otp_minutes", 10) * 60_000L; }

    private String code() { return String.format("%06d", random.nextInt(1_000_000)); }

    private void announce(Otp o) {
        // The code is only kept for lastOtpCode and printed to standard output; nothing here sends
        // it to the phone, although the replies built by otpReply, loginByMobile and forgot say it
        // was sent.
        lastOtp = o.code;
        System.out.println("[localserver] OTP " + o.code + " for " + first(o.mobile, o.account == null ? "" : s(user(o.account), "username"))
                + " (" + o.purpose + "), otp_code_token=" + o.token);
    }

    private Reply otpReply(Otp o) {
        return ok(obj("status", true, "message", "Enter the 6-digit code sent to " + mask(first(o.mobile, "your phone")) + ".", "otp_code_token", o.token));
    }

    private Otp takeOtp(String token, String code, Set<String> purposes) {
        if (code.isBlank()) throw fail(422, "Code required", "OTP code is required.");
        Otp o = otps.get(token);
        if (o == null || o.code == null || !purposes.contains(o.purpose) || o.expires < now())
            throw fail(422, "Code expired", "This verification code has expired. Request a new one.");
        if (!o.code.equals(code.trim())) {
            if (++o.attempts >= 5) otps.remove(token);
            throw fail(422, "Wrong code", o.attempts >= 5 ? "Too many wrong codes. Request a new one." : "The verification code is incorrect.");
        }
        otps.remove(token);
        return o;
    }

    // ------------------------------------------------------------------ account pages

    private Reply messages(Req r) {
        Session s = requireSession(r);
        List<JsonObject> list = objs(arr(s.account, "messages"));
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "created_at")).reversed());
        return ok(array(list.stream().map(Store::pubObj).toList()));
    }

    private Reply readAll(Req r) {
        Session s = requireSession(r);
        int n = 0;
        for (JsonObject m : objs(arr(s.account, "messages")))
            if (s(m, "read_at").isEmpty()) {
                m.addProperty("read_at", appDate(now()));
                n++;
            }
        return ok(obj("status", true, "message", n + " message(s) marked as read."));
    }

    private Reply editAccount(Req r) {
        Session s = requireSession(r);
        JsonObject u = user(s.account);
        String name = r.str("name"), mobile = r.str("mobile_no"), email = r.str("email");
        for (JsonObject a : objs(db.accounts)) {
            if (a == s.account) continue;
            if (!email.isEmpty() && email.equalsIgnoreCase(s(user(a), "email"))) throw fail(422, "Not saved", "The email has already been taken.");
            if (sameMobile(mobile, s(user(a), "mobile_no"))) throw fail(422, "Not saved", "The mobile number has already been taken.");
        }
        if (!name.isEmpty()) u.addProperty("name", name);
        if (!mobile.isEmpty()) u.addProperty("mobile_no", digits(mobile));
        if (!email.isEmpty()) u.addProperty("email", email);
        return ok(obj("status", true, "message", "Account updated."));
    }

    private Session ownAccount(Req r) {
        Session s = requireSession(r);
        if (!r.match.group(1).equalsIgnoreCase(s(user(s.account), "username")))
            throw fail(403, "Forbidden", "You can only manage the devices of your own account.");
        return s;
    }

    private Reply devices(Req r) {
        Session s = ownAccount(r);
        return ok(array(objs(arr(s.account, "devices")).stream().map(Store::pubObj).toList()));
    }

    private Reply deviceLogout(Req r) {
        Session s = ownAccount(r);
        JsonObject d = findDevice(s.account, r.match.group(2));
        if (d == null) throw fail(404, "Not found", "That device is not linked to your account.");
        arr(s.account, "devices").remove(d);
        revoke(s.account, s(d, "uuid"));
        return ok(obj("status", true, "message", first(s(d, "device_name"), s(d, "model"), "The device") + " was signed out."));
    }

    private Reply notificationToken(Req r) {
        Session s = requireSession(r);
        if (r.str("notification_token").isEmpty()) throw fail(422, "Not saved", "notification_token is required.");
        JsonObject d = findDevice(s.account, s.device);
        if (d != null) d.addProperty("_notification_token", r.str("notification_token"));
        return ok(obj("status", true, "message", "Notification token saved."));
    }

    private Reply subscriberAuthorize(Req r) {
        Session s = requireSession(r);
        String channel = r.str("channel_id"), media = r.str("media_uuid");
        if (!channel.isEmpty()) {
            JsonObject c = db.channelById.get((int) number(channel));
            if (c == null) throw fail(404, "Not found", "Channel " + channel + " was not found.");
            if (!entitledChannels(s.account).contains(i(c, "id", 0)))
                throw fail(403, "Not subscribed", s(c, "channel_name") + " is not in your subscription.");
        }
        if (!media.isEmpty() && db.movieById.values().stream().noneMatch(m -> media.equals(s(m, "uuid"))))
            throw fail(404, "Not found", "No title has the id " + media + ".");
        return ok(obj("status", true, "message", "Authorised."));
    }

    private JsonObject checkVoucher(String code, String type) {
        JsonObject v = objs(db.config.getAsJsonArray("vouchers")).stream().filter(x -> code.equalsIgnoreCase(s(x, "code"))).findFirst().orElse(null);
        if (v == null) throw fail(422, "Voucher", "The voucher code is not valid.");
        String today = plainDate(now()).substring(0, 10);
        if (!b(v, "is_active") || today.compareTo(s(v, "valid_from")) < 0 || today.compareTo(s(v, "valid_to")) > 0)
            throw fail(422, "Voucher", "This voucher has expired.");
        if (type != null && !type.equals(s(v, "type"))) throw fail(422, "Voucher", "This voucher cannot be used here.");
        if (voucherUses.getOrDefault(s(v, "code").toUpperCase(Locale.ROOT), Set.of()).size() >= i(v, "max_redeems", 1))
            throw fail(422, "Voucher", "This voucher has been fully redeemed.");
        return v;
    }

    /** Applies a package voucher: the package becomes active on the account for the voucher's days. */
    private JsonObject redeem(JsonObject account, String code) {
        String who = s(user(account), "username");
        if (voucherUses.getOrDefault(code.toUpperCase(Locale.ROOT), Set.of()).contains(who))
            throw fail(422, "Voucher", "You have already redeemed this voucher.");
        JsonObject v = checkVoucher(code, "package");
        Set<String> uses = voucherUses.computeIfAbsent(s(v, "code").toUpperCase(Locale.ROOT), k -> new HashSet<>());
        JsonObject pkg = db.packageById.get(i(v, "_package_id", 0));
        JsonArray list = arr(stb(account), "alacarte_packages");
        long now = now(), until = now + i(v, "_days", 30) * 86_400_000L;
        list.add(obj("id", objs(list).stream().mapToInt(p -> i(p, "id", 0)).max().orElse(0) + 1, "package_id", i(pkg, "id", 0),
                "activated_at", plainDate(now), "deactivated_at", plainDate(until), "is_active", true,
                "is_addon", !"base".equals(s(pkg, "package_type"))));
        uses.add(who);
        return obj("from", s(v, "name"), "message", "Voucher applied: " + s(pkg, "name") + " is active until " + plainDate(until).substring(0, 10) + ".");
    }

    private Reply voucherRedeem(Req r, boolean v7) {
        Session s = requireSession(r);
        String code = r.str("voucher_code");
        if (code.isEmpty()) throw fail(422, "Voucher", "The voucher code is required.");
        JsonObject data = redeem(s.account, code);
        if (v7) return ok(data);
        JsonObject v = pubObj(checkVoucherRecord(code));
        v.add("data", data);
        return ok(obj("status", true, "message", s(data, "message"), "data", v));
    }

    private JsonObject checkVoucherRecord(String code) {
        return objs(db.config.getAsJsonArray("vouchers")).stream().filter(x -> code.equalsIgnoreCase(s(x, "code"))).findFirst().orElseThrow();
    }

    // ------------------------------------------------------------------ wallet and payment (billing stand-in)

    private Reply walletCreate(Req r) {
        Session s = requireSession(r);
        String raw = r.str("amount", "user_amount");
        long amount;
        try {
            amount = new BigDecimal(raw).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            throw fail(422, "Invalid amount", "The amount must be a number.");
        }
        if (amount <= 0) throw fail(422, "Invalid amount", "The amount must be greater than zero.");
        JsonObject extra = r.obj("extra", "facets", "extra_data");
        List<String> names = new ArrayList<>();
        long cart = 0;
        for (String code : split(s(extra, "packages"))) {
            JsonObject p = objs(db.packages).stream().filter(x -> code.equalsIgnoreCase(s(x, "code"))).findFirst()
                    .orElseThrow(() -> fail(422, "Cart", "There is no package with the code " + code + "."));
            cart += l(p, "cost", 0);
            names.add(s(p, "name"));
        }
        for (String letters : split(s(extra, "channels"))) {
            JsonObject c = db.channelsByNumber.stream().filter(x -> letters.equalsIgnoreCase(s(x, "call_letters")) && x.has("_ala_carte_price"))
                    .findFirst().orElseThrow(() -> fail(422, "Cart", "The channel " + letters + " cannot be bought on its own."));
            cart += l(c, "_ala_carte_price", 0);
            names.add(s(c, "channel_name"));
        }
        boolean isCart = !names.isEmpty() || "cart".equalsIgnoreCase(r.str("type", "trx_type"));
        if (isCart && names.isEmpty()) throw fail(422, "Cart", "The cart is empty.");
        if (isCart && amount != cart)
            throw fail(422, "Cart", "The amount " + raw + " does not match the cart total of " + BigDecimal.valueOf(cart, 2) + ".");
        JsonObject billing = db.cfg("billing");
        long platform = percent(amount, i(billing, "platform_fee_percent", 0)), vat = percent(platform, i(billing, "vat_percent", 0));
        long trace = nextTrace++, grand = amount + platform + vat;
        JsonArray passbook = arr(s.account, "passbook");
        // The deposit is stored with confirmed false, and no code here ever sets it to true, so
        // wallet() leaves it out and the balance stays where it was after any top-up, where a
        // billing service would confirm the entry once it is paid.
        passbook.add(obj("id", objs(passbook).stream().mapToInt(t -> i(t, "id", 0)).max().orElse(0) + 1, "amount", String.valueOf(amount),
                "confirmed", false, "created_at", appDate(now()), "type", "deposit",
                "meta", obj("through", isCart ? "UPI" : "GPay", "title", isCart ? "Cart: " + String.join(", ", names) : "Wallet top-up"),
                "_trace", trace));
        traces.put(trace, new Trace(s.account, amount, grand));
        return ok(obj("trace_number", trace, "product_code", l(billing, "product_code", 0), "amount", amount, "grand_total", grand,
                "platform_fees", platform, "vat_fees", vat));
    }

    private static long percent(long value, int pct) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(pct)).movePointLeft(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static List<String> split(String list) {
        return java.util.Arrays.stream(list.split(",")).map(String::trim).filter(x -> !x.isEmpty() && !x.equals("null")).toList();
    }

    private Reply passbook(Req r) {
        Session s = requireSession(r);
        List<JsonObject> list = objs(arr(s.account, "passbook"));
        list.sort(Comparator.comparing((JsonObject t) -> s(t, "created_at")).thenComparing(t -> i(t, "id", 0)).reversed());
        return ok(obj("wallet", wallet(s.account), "data", array(list.stream().map(Store::pubObj).toList())));
    }

    /** A GPay QR for a trace number of this account; the payment never completes. */
    private Reply barcode(Req r) {
        Session s = requireSession(r);
        Trace t = traces.get(number(r.match.group(1)));
        if (t == null || t.account != s.account)
            return ok(obj("resp_code", obj("rc", "0014", "msg", "Unknown trace number " + r.match.group(1) + "."), "trace_number", r.match.group(1)));
        JsonObject billing = db.cfg("billing");
        String trace = r.match.group(1), amount = money(t.grand);
        String qr = "upi://pay?pa=" + s(billing, "merchant_id") + "&pn=" + enc(s(billing, "merchant_name")) + "&tr=" + trace
                + "&am=" + amount + "&cu=" + s(billing, "currency");
        return ok(obj("resp_code", obj("rc", "0000", "msg", "Success"), "private_data", obj("qrdata", qr), "amount_tran", String.valueOf(t.grand),
                "datetime_tran", DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault()).format(Instant.now()),
                "merchant_id", s(billing, "merchant_id"), "terminal_id", s(billing, "terminal_id"), "trace_number", trace,
                "refnum", "RN" + trace, "tran_type", "deposit", "footer", "Pay " + amount + " " + s(billing, "currency") + " with GPay to top up your wallet."));
    }

    private Reply purchase(Req r) {
        JsonObject account = objs(db.accounts).stream().filter(a -> r.match.group(1).equals(s(user(a), "id"))).findFirst()
                .orElseThrow(() -> fail(404, "Not found", "Account " + r.match.group(1) + " was not found."));
        String key = r.str("package_id", "code", "package_code");
        JsonObject pkg = objs(db.packages).stream().filter(p -> key.equals(s(p, "id")) || key.equalsIgnoreCase(s(p, "code"))).findFirst()
                .orElseThrow(() -> fail(422, "Purchase", key.isEmpty() ? "Name the package (package_id or code)." : "There is no package " + key + "."));
        JsonArray passbook = arr(account, "passbook");
        // This withdrawal also stays unconfirmed, and no entry is added to the account's
        // alacarte_packages, so the purchase never changes what entitledChannels returns, whatever
        // the reply says about starting once paid.
        passbook.add(obj("id", objs(passbook).stream().mapToInt(t -> i(t, "id", 0)).max().orElse(0) + 1, "amount", s(pkg, "cost"),
                "confirmed", false, "created_at", appDate(now()), "type", "withdraw", "meta", obj("through", "Operator", "title", s(pkg, "name"))));
        return ok(obj("status", true, "message", s(pkg, "name") + " was recorded; it starts once the payment is confirmed."));
    }

    // ------------------------------------------------------------------ VOD

    private JsonObject videoOut(Store.VideoRef ref) {
        JsonObject m = ref.movie(), season = ref.season(), v = ref.video();
        int id = i(v, "id", 0);
        String url = base + "media/vod-" + id + ".m3u8";
        return obj("id", id, "title", first(s(v, "title"), s(m, "title")), "movie_uuid", s(m, "uuid"), "content", s(v, "content"),
                "episode", season == null ? null : ref.episode(), "type", season == null ? 1 : 2, "rating", s(m, "tv_maturity_rating"),
                "still_path", base + "img/video-" + id + ".png",
                "media_source", obj("media_url", url, "hls_url", url, "mime_type", "application/x-mpegURL", "duration", l(v, "duration", 0),
                        "thumb_url", base + "img/video-" + id + "-thumb.png"),
                "web_series_id", season == null ? null : i(m, "id", 0), "web_series_season_id", season == null ? null : i(season, "id", 0));
    }

    private JsonObject movieOut(JsonObject m, boolean packages) {
        JsonObject o = pubObj(m);
        o.add("genres", array(arr(m, "_genre_ids").asList().stream().map(g -> db.genreById.get(g.getAsInt())).filter(g -> g != null)
                .map(Store::pubObj).toList()));
        List<JsonObject> casts = new ArrayList<>();
        for (JsonObject c : objs(arr(m, "_casts"))) {
            JsonObject cast = db.castById.get(i(c, "id", 0));
            if (cast == null) continue;
            JsonObject x = pubObj(cast);
            x.addProperty("character", s(c, "character"));
            casts.add(x);
        }
        o.add("casts", array(casts));
        JsonArray seasons = new JsonArray();
        for (JsonObject season : objs(arr(m, "seasons"))) {
            JsonObject so = pubObj(season);
            so.addProperty("web_series_id", i(m, "id", 0));
            so.add("videos", array(db.videoById.values().stream().filter(v -> v.season() == season).map(this::videoOut).toList()));
            seasons.add(so);
        }
        if (seasons.size() > 0) o.add("seasons", seasons);
        if (m.has("_video")) o.add("movie", videoOut(db.videoById.get(i(m.getAsJsonObject("_video"), "id", 0))));
        if (packages)
            o.add("packages", array(arr(m, "_package_ids").asList().stream().map(p -> db.vodPackageById.get(p.getAsInt())).filter(p -> p != null)
                    .map(Store::pubObj).toList()));
        return o;
    }

    private List<JsonObject> catalogue(int type, boolean adult) {
        return db.movieById.values().stream().filter(m -> (type == 0 || i(m, "type", 1) == type) && b(m, "adult") == adult).toList();
    }

    private Reply movies(Req r) {
        int category = r.qi("category_id", 0), genre = Math.max(r.qi("genre_id", 0), r.qi("genres_id", 0));
        int type = r.has("tv_shows") ? ("1".equals(r.q("tv_shows")) ? 2 : 1) : 0;
        List<JsonObject> list = new ArrayList<>(db.movieById.values().stream()
                .filter(m -> type == 0 || i(m, "type", 1) == type)
                .filter(m -> category > 0 ? i(m, "category_id", 0) == category : !b(m, "adult"))
                .filter(m -> genre == 0 || arr(m, "_genre_ids").asList().stream().anyMatch(g -> g.getAsInt() == genre)).toList());
        if (r.q("type").equalsIgnoreCase("popular")) list.sort(Comparator.comparingDouble((JsonObject m) -> Store.d(m, "popularity")).reversed());
        if (r.q("type").equalsIgnoreCase("latest")) list.sort(Comparator.comparing((JsonObject m) -> s(m, "on_air")).reversed());
        return ok(array(page(list, r.qi("page", 1), r.qi("limit", 0)).stream().map(m -> movieOut(m, false)).toList()));
    }

    private List<JsonObject> sections(List<JsonObject> movies) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : db.vodCategoryById.values()) {
            List<JsonObject> in = movies.stream().filter(m -> i(m, "category_id", 0) == i(cat, "id", 0)).toList();
            if (!in.isEmpty()) out.add(obj("title", s(cat, "name"), "category", pubObj(cat), "data", array(in.stream().map(m -> movieOut(m, false)).toList())));
        }
        return out;
    }

    private Reply adultDashboard(Req r) { return ok(array(page(sections(catalogue(0, true)), r.qi("page", 1), r.qi("limit", 0)))); }

    private JsonArray vodHome(int type) {
        List<JsonObject> movies = catalogue(type, false);
        JsonObject listConfig = obj("cell_ratio", "2:3", "layout_style", "poster", "max_visible_phone", 3.2, "max_visible_tablet", 5.5, "orientation", "HORIZONTAL");
        JsonArray blocks = new JsonArray();
        List<JsonObject> popular = new ArrayList<>(movies);
        popular.sort(Comparator.comparingDouble((JsonObject m) -> Store.d(m, "popularity")).reversed());
        blocks.add(obj("type", "movies_hstack", "list_type", "popular", "uuid", "home-" + type + "-popular", "sortOrder", 0,
                "section_config", obj("section_title", "Popular", "section_title_tr", obj("en", "Popular", "fr", "Populaires"), "has_more", 1, "uppercase", 0),
                "list_config", listConfig, "movies", array(popular.stream().limit(10).map(m -> movieOut(m, false)).toList())));
        // Filled by the app from its own watch history.
        blocks.add(obj("type", type == 2 ? "tv_show_recent_played" : "movie_recent_played", "uuid", "home-" + type + "-recent", "sortOrder", 1,
                "section_config", obj("section_title", "Continue watching", "section_title_tr", obj("en", "Continue watching"), "has_more", 0, "uppercase", 0),
                "list_config", listConfig));
        for (JsonObject cat : db.vodCategoryById.values()) {
            List<JsonObject> in = movies.stream().filter(m -> i(m, "category_id", 0) == i(cat, "id", 0)).toList();
            if (in.isEmpty()) continue;
            blocks.add(obj("type", "movies_hstack", "list_type", "category", "uuid", "home-" + type + "-category-" + s(cat, "id"),
                    "sortOrder", blocks.size(), "category_id", i(cat, "id", 0),
                    "section_config", obj("section_title", s(cat, "name"), "section_title_tr", cat.get("name_tr"), "has_more", 1, "uppercase", 0),
                    "list_config", listConfig, "movies", array(in.stream().limit(10).map(m -> movieOut(m, false)).toList())));
        }
        Set<Integer> used = movies.stream().flatMap(m -> arr(m, "_genre_ids").asList().stream().map(JsonElement::getAsInt)).collect(Collectors.toSet());
        blocks.add(obj("type", "genre_grid_list", "uuid", "home-" + type + "-genres", "sortOrder", blocks.size(),
                "section_config", obj("section_title", "Genres", "section_title_tr", obj("en", "Genres", "fr", "Genres"), "has_more", 0, "uppercase", 0),
                "genres", array(db.genreById.values().stream().filter(g -> used.contains(i(g, "id", 0))).map(Store::pubObj).toList())));
        return blocks;
    }

    private Reply search(Req r) {
        String q = first(r.q("search"), r.q("q")).toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return ok(new JsonArray());
        List<JsonObject> hits = catalogue(0, false).stream().filter(m -> {
            StringBuilder text = new StringBuilder(s(m, "title") + " " + s(m, "sub_title") + " " + s(m, "description"));
            arr(m, "_genre_ids").forEach(g -> text.append(' ').append(s(db.genreById.get(g.getAsInt()), "name")));
            objs(arr(m, "_casts")).forEach(c -> text.append(' ').append(s(db.castById.get(i(c, "id", 0)), "name")));
            return text.toString().toLowerCase(Locale.ROOT).contains(q);
        }).toList();
        return ok(array(page(hits, r.qi("page", 1), r.qi("limit", 0)).stream().map(m -> movieOut(m, false)).toList()));
    }

    private Reply casts(Req r) {
        String group = r.q("group-by");
        if (!group.isEmpty()) {
            Map<String, List<JsonObject>> groups = new TreeMap<>();
            db.castById.values().forEach(c -> groups.computeIfAbsent(first(s(c, group), "Other"), k -> new ArrayList<>()).add(pubObj(c)));
            return ok(array(groups.entrySet().stream().map(e -> obj("name", e.getKey(), "data", array(e.getValue()))).toList()));
        }
        String q = r.q("q").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = db.castById.values().stream().filter(c -> s(c, "name").toLowerCase(Locale.ROOT).contains(q)).map(Store::pubObj).toList();
        return ok(array(page(hits, r.qi("page", 1), r.qi("limit", 0))));
    }

    private Reply cast(Req r) {
        JsonObject c = db.castById.get(r.id(1));
        if (c == null) throw fail(404, "Not found", "Cast member " + r.match.group(1) + " was not found.");
        if (r.flag("views")) c.addProperty("views", i(c, "views", 0) + 1);
        JsonObject o = pubObj(c);
        if (r.flag("movies"))
            o.add("movies", array(db.movieById.values().stream().filter(m -> !b(m, "adult"))
                    .filter(m -> objs(arr(m, "_casts")).stream().anyMatch(x -> i(x, "id", 0) == i(c, "id", 0))).map(m -> movieOut(m, false)).toList()));
        return ok(o);
    }

    private Reply movie(Req r) {
        JsonObject m = db.movieById.get(r.id(1));
        if (m == null) throw fail(404, "Not found", "Title " + r.match.group(1) + " was not found.");
        JsonArray more = new JsonArray();
        if (r.flag("recommendation")) {
            List<JsonObject> others = catalogue(0, b(m, "adult")).stream().filter(x -> x != m).toList();
            JsonObject cat = db.vodCategoryById.get(i(m, "category_id", 0));
            List<JsonObject> sameCategory = others.stream().filter(x -> i(x, "category_id", 0) == i(m, "category_id", 0)).toList();
            if (cat != null && !sameCategory.isEmpty())
                more.add(obj("title", "More in " + s(cat, "name"), "category", pubObj(cat), "data", array(sameCategory.stream().map(x -> movieOut(x, false)).toList())));
            for (JsonElement g : arr(m, "_genre_ids")) {
                JsonObject genre = db.genreById.get(g.getAsInt());
                List<JsonObject> same = others.stream().filter(x -> arr(x, "_genre_ids").contains(g)).toList();
                if (genre != null && !same.isEmpty())
                    more.add(obj("title", "More " + s(genre, "name"), "genre", pubObj(genre), "data", array(same.stream().map(x -> movieOut(x, false)).toList())));
            }
        }
        return ok(obj("data", movieOut(m, r.flag("packages")), "more", more));
    }

    private Reply videoPlaylist(Req r) {
        Store.VideoRef ref = db.videoById.get(r.id(1));
        if (ref == null) throw fail(404, "Not found", "Video " + r.match.group(1) + " was not found.");
        JsonObject out = obj("video", videoOut(ref));
        if (ref.season() != null) {
            List<Store.VideoRef> show = db.videoById.values().stream().filter(v -> v.movie() == ref.movie() && v.season() != null).toList();
            int k = show.indexOf(ref);
            if (r.flag("episodes"))
                out.add("episodes", array(show.stream().filter(v -> v.season() == ref.season()).map(this::videoOut).toList()));
            if (k + 1 < show.size()) out.add("next_episode", videoOut(show.get(k + 1)));
            if (k > 0) out.add("previous_episode", videoOut(show.get(k - 1)));
        }
        out.add("similar", array(catalogue(i(ref.movie(), "type", 1), b(ref.movie(), "adult")).stream()
                .filter(m -> m != ref.movie() && i(m, "category_id", 0) == i(ref.movie(), "category_id", 0))
                .map(m -> db.videoById.values().stream().filter(v -> v.movie() == m).findFirst().orElse(null))
                .filter(v -> v != null).limit(10).map(this::videoOut).toList()));
        return ok(out);
    }

    // ------------------------------------------------------------------ catch-up

    private List<JsonObject> recordingsOf(JsonObject c) {
        long now = now(), oldest = now - i(db.cfg("catchup"), "retention_hours", 24) * 3_600_000L;
        List<JsonObject> out = new ArrayList<>();
        for (long idx = now / slot() - 1; idx * slot() >= oldest; idx--) out.add(recording(c, idx));
        return out;
    }

    private JsonObject recording(JsonObject c, long idx) {
        // A recording is the programme of a past slot rebuilt from the clock, not stored media,
        // and its media_url leads to the same segments that media() serves for any name.
        JsonObject p = programme(c, idx);
        p.remove("is_live");
        p.addProperty("media_url", base + "media/rec-" + s(p, "id") + ".m3u8");
        p.addProperty("duration", slot() / 1000);
        p.add("channel", channelOut(c, null));
        return p;
    }

    private Reply ctvChannels(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.channelsByNumber) {
            if (!b(c, "catchup_tv")) continue;
            JsonObject o = obj("format", s(c, "format"), "channel_id", i(c, "id", 0), "channel_name", s(c, "channel_name"),
                    "epg_id", s(c, "epg_id"), "call_letters", s(c, "call_letters"));
            List<JsonObject> recs = recordingsOf(c);
            if (r.flag("with-last-recording") && !recs.isEmpty()) o.add("recording", recs.get(0));
            if (r.flag("with-recordings")) o.add("recordings", array(page(recs, 1, i(db.cfg("catchup"), "default_limit", 15))));
            out.add(o);
        }
        return ok(out);
    }

    private Reply recordings(Req r) {
        JsonObject c = channel(r, 1);
        if (!b(c, "catchup_tv")) throw fail(404, "Not found", s(c, "channel_name") + " has no catch-up recordings.");
        return ok(array(page(recordingsOf(c), r.qi("page", 1), r.qi("limit", i(db.cfg("catchup"), "default_limit", 15)))));
    }

    private Reply recordingPlaylist(Req r) {
        int id = r.id(1);
        JsonObject c = db.channelById.get(id / 1_000_000);
        long current = now() / slot(), idx = current - Math.floorMod(current - id % 1_000_000, 1_000_000L);
        long oldest = now() - i(db.cfg("catchup"), "retention_hours", 24) * 3_600_000L;
        if (c == null || !b(c, "catchup_tv") || (idx + 1) * slot() > now() || idx * slot() < oldest)
            throw fail(404, "Not found", "Recording " + id + " is not available.");
        return ok(obj("recording", recording(c, idx), "next_recording", (idx + 2) * slot() <= now() ? recording(c, idx + 1) : null,
                "previous_recording", (idx - 1) * slot() >= oldest ? recording(c, idx - 1) : null));
    }

    // ------------------------------------------------------------------ ads

    private List<JsonObject> adsFor(Req r) {
        String uuid = r.q("ad_uuid"), kind = r.q("mime_type").toLowerCase(Locale.ROOT), lang = r.q("language").toLowerCase(Locale.ROOT);
        String postal = r.q("postal_code"), tags = r.q("tags").toLowerCase(Locale.ROOT);
        int placement = r.qi("placement", 0);
        List<JsonObject> list = new ArrayList<>(objs(db.ads).stream()
                .filter(a -> uuid.isEmpty() || uuid.equals(s(a, "uuid")))
                .filter(a -> placement == 0 || arr(a, "placements").asList().stream().anyMatch(p -> p.getAsInt() == placement))
                .filter(a -> kind.isEmpty() || kind.startsWith(adKind(a)) || s(a.getAsJsonObject("media"), "mime_type").equalsIgnoreCase(kind))
                .filter(a -> lang.isEmpty() || arr(a, "languages").isEmpty()
                        || arr(a, "languages").asList().stream().anyMatch(x -> lang.startsWith(x.getAsString().toLowerCase(Locale.ROOT))))
                .filter(a -> postal.isEmpty() || s(a, "geo_postal_codes").isEmpty() || List.of(s(a, "geo_postal_codes").split(",")).contains(postal))
                .filter(a -> tags.isEmpty() || List.of(tags.split(",")).stream().anyMatch(t -> s(a, "_tags").contains(t.trim())))
                .toList());
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "_created_at")).reversed());
        if (r.q("order_by").equalsIgnoreCase("random")) Collections.shuffle(list, random);
        return page(list, 1, r.qi("limit", 0));
    }

    private static String adKind(JsonObject ad) { return s(ad.getAsJsonObject("media"), "mime_type").startsWith("image") ? "image" : "video"; }

    private Reply vast(Req r) {
        JsonObject ad = adsFor(r).stream().filter(a -> adKind(a).equals("video")).findFirst().orElse(null);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">");
        if (ad != null) {
            JsonObject cb = ad.getAsJsonObject("callback");
            x.append("<Ad id=\"").append(s(ad, "uuid")).append("\"><InLine><AdSystem>localserver</AdSystem><AdTitle>").append(xml(s(ad, "headline")))
                    .append("</AdTitle><Impression><![CDATA[").append(s(cb, "ad_impression")).append("]]></Impression><Creatives><Creative><Linear><Duration>")
                    .append(String.format("00:00:%02d", Math.min(59, i(ad, "display_time", 15)))).append("</Duration><TrackingEvents><Tracking event=\"complete\"><![CDATA[")
                    .append(s(cb, "ad_completed")).append("]]></Tracking></TrackingEvents><VideoClicks><ClickThrough><![CDATA[").append(s(ad, "web_url"))
                    .append("]]></ClickThrough></VideoClicks><MediaFiles><MediaFile delivery=\"streaming\" type=\"").append(s(ad.getAsJsonObject("media"), "mime_type"))
                    .append("\" width=\"1280\" height=\"720\"><![CDATA[").append(s(ad.getAsJsonObject("media"), "media_url"))
                    .append("]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>");
        }
        return new Reply(200, "application/xml; charset=utf-8", x.append("</VAST>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply vmap(Req r) {
        String tag = base + "ads/api/v4/ott/vast-ads?" + (r.rawQuery == null ? "" : r.rawQuery);
        String x = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
                + "<vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"preroll\"><vmap:AdSource id=\"preroll\" allowMultipleAds=\"false\" followRedirects=\"true\">"
                + "<vmap:AdTagURI templateType=\"vast3\"><![CDATA[" + tag + "]]></vmap:AdTagURI></vmap:AdSource></vmap:AdBreak></vmap:VMAP>\n";
        return new Reply(200, "application/xml; charset=utf-8", x.getBytes(StandardCharsets.UTF_8));
    }

    private Reply adEvent(Req r) {
        String uuid = r.match.group(1), event = r.match.group(2);
        if (objs(db.ads).stream().noneMatch(a -> uuid.equals(s(a, "uuid")))) throw fail(404, "Not found", "Ad " + uuid + " was not found.");
        int count = adEvents.merge(uuid + "/" + event, 1, Integer::sum);
        return ok(obj("status", true, "message", event + " recorded", "count", count));
    }

    // ------------------------------------------------------------------ stream keys, media, pages

    /** Form field MobileNumber (the app sends the user name); reply {Error, ErrorMessage, StreamURL, StreamKey}. */
    private Reply streamKey(Req r) {
        String who = r.str("MobileNumber");
        if (who.isEmpty()) return ok(obj("Error", true, "ErrorMessage", "MobileNumber is required."));
        JsonObject key = objs(db.streamKeys).stream().filter(k -> sameMobile(who, s(k, "mobile")) || who.equalsIgnoreCase(s(k, "username")))
                .findFirst().orElse(null);
        if (key == null || !b(key, "active")) return ok(obj("Error", true, "ErrorMessage", "unauthorized account for live broadcast."));
        return ok(obj("Error", false, "ErrorMessage", "", "StreamURL", s(db.cfg("live_broadcast"), "stream_url"), "StreamKey", s(key, "stream_key")));
    }

    /** Tiny HLS: live playlists (chN) slide with the clock, others end; segments are valid MPEG-TS of null packets. */
    private Reply media(Req r) {
        String name = r.match.group(1);
        if (name.endsWith(".ts")) {
            // Every segment name gets these same bytes, which carry only the program tables and
            // null packets, so a player finds a stream but no picture or sound, unlike a real live
            // or VOD stream.
            byte[] ts = new byte[188 * 16];
            java.util.Arrays.fill(ts, (byte) 0xFF);
            for (int p = 0; p < ts.length; p += 188) {
                ts[p] = 0x47;
                ts[p + 1] = 0x1F;
                ts[p + 3] = 0x10;
            }
            // A player needs the program tables to find the stream: PAT (PID 0) names the PMT on PID 0x1000, whose
            // program carries one ID3 metadata stream (type 0x15, PID 0x100); no decoder is needed to play it.
            section(ts, 0, 0x0000, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
            section(ts, 188, 0x1000, new int[] {0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xFF, 0xFF, 0xF0, 0x00, 0x15, 0xE1, 0x00, 0xF0, 0x00});
            return new Reply(200, "video/mp2t", ts);
        }
        if (!name.endsWith(".m3u8")) throw fail(404, "Not found", "404 route not found.");
        String stem = name.substring(0, name.length() - 5);
        boolean live = stem.matches("ch\\d+");
        if (live && !db.channelById.containsKey(Integer.parseInt(stem.substring(2)))) throw fail(404, "Not found", "No such stream.");
        long seq = live ? now() / 6000 : 0;
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (int n = 0; n < 3; n++) m.append("#EXTINF:6.0,\n").append(stem).append('-').append(seq + n).append(".ts\n");
        if (!live) m.append("#EXT-X-ENDLIST\n");
        return new Reply(200, "application/vnd.apple.mpegurl", m.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a PSI section (with its MPEG-2 CRC32) as the payload of the TS packet at {@code at}. */
    private static void section(byte[] ts, int at, int pid, int[] body) {
        ts[at + 1] = (byte) (0x40 | pid >> 8);
        ts[at + 2] = (byte) pid;
        ts[at + 4] = 0;
        int crc = 0xFFFFFFFF;
        for (int n = 0; n < body.length; n++) {
            ts[at + 5 + n] = (byte) body[n];
            crc ^= body[n] << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) ts[at + 5 + body.length + k] = (byte) (crc >>> 24 - 8 * k);
    }

    /** A plain image of the kind its name starts with ("channel-1-logo" is a channel's), from data/img. */
    private Reply image(Req r) {
        // All names that share the text before the first '-' get one cached picture. For example,
        // channel-1-logo and channel-2-logo both get data/img/channel.png, or image.png when that
        // file is absent, unlike an image host that keeps one picture per item.
        byte[] png = images.computeIfAbsent(r.match.group(1).split("-")[0], kind -> {
            InputStream in = LocalServer.class.getResourceAsStream("data/img/" + kind + ".png");
            try (InputStream image = in != null ? in : LocalServer.class.getResourceAsStream("data/img/image.png")) {
                return image.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return new Reply(200, "image/png", png);
    }

    private Reply htmlPage(Req r) {
        JsonObject meta = db.config.getAsJsonObject("cas_configuration").getAsJsonObject("meta"), tv = db.appConfig.getAsJsonObject("iptv_config");
        String body = switch (r.match.group(1)) {
            case "terms" -> s(meta.getAsJsonObject("terms_of_usages"), "en");
            case "privacy" -> s(meta.getAsJsonObject("privacy_policy"), "en");
            default -> "<h2>Help</h2><p>" + xml(s(tv, "about_us")) + "</p><p>" + xml(s(tv, "contact_us_email")) + "<br>" + xml(s(tv, "contact_us_address")) + "</p>";
        };
        return new Reply(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ plumbing

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() { return System.currentTimeMillis(); }

    private static String enc(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8).replace("+", "%20"); }

    private static String xml(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static Reply ok(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's error shape, read by ApiError/toApiError: {error_code, title, message, data}. */
    private static Reply error(int status, String title, String message, JsonElement data) {
        JsonObject o = obj("error_code", status, "title", title, "message", message, "data", data == null ? new JsonObject() : data);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String title, String message) { return error(status, title, message, null); }

    private static Fail fail(int status, String title, String message) { return new Fail(error(status, title, message)); }

    private interface Handler {
        Reply handle(Req r);
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    private record Reply(int status, String type, byte[] body) {}

    private record Trace(JsonObject account, long amount, long grand) {}

    private record Session(JsonObject account, String device) {}

    private static final class Otp {
        String token, code, purpose, mobile, voucher = "";
        JsonObject account, pending;
        long expires;
        int attempts;
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        Fail(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** A request with the host prefix (vod/, ctv/, ads/) removed from its path. */
    private static final class Req {
        String method, path, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        Headers headers;
        JsonObject body = new JsonObject();
        Matcher match;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.headers = ex.getRequestHeaders();
            r.path = PREFIX.matcher(ex.getRequestURI().getPath().replaceFirst("^/+", "")).replaceFirst("");
            r.rawQuery = ex.getRequestURI().getRawQuery();
            form(r.rawQuery, r.query);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (r.header("Content-Type").toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                Map<String, String> fields = new LinkedHashMap<>();
                form(text, fields);
                fields.forEach(r.body::addProperty);
            } else if (!text.isBlank()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) r.body = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw fail(400, "Bad request", "The request body is not valid JSON.");
                }
            }
            return r;
        }

        private static void form(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v.trim();
        }

        String q(String k) { return query.getOrDefault(k, "").trim(); }

        boolean has(String k) { return query.containsKey(k); }

        /** A query flag: present without value, "true" or "1". */
        boolean flag(String k) {
            String v = query.get(k);
            return v != null && (v.isEmpty() || v.equalsIgnoreCase("true") || v.equals("1"));
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int id(int group) {
            try {
                return Integer.parseInt(match.group(group));
            } catch (NumberFormatException e) {
                throw fail(404, "Not found", "404 route not found.");
            }
        }

        /** The first non-blank body field among the names (declared wire name first, then names call sites use). */
        String str(String... keys) {
            for (String k : keys) {
                String v = s(body, k);
                if (!v.isBlank()) return v.trim();
            }
            return "";
        }

        JsonObject obj(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            }
            return new JsonObject();
        }
    }
}
