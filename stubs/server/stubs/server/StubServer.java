// Stand-in for the app's own server (api.service.example: board, user, game-score and app-data API,
// user cards and uploads; cdn.service.example: static files from stubs/data/static/). HTTPS on
// 127.0.0.1:443 and HTTP on 127.0.0.1:80, with a self-signed certificate made by keytool.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {
    /** Platform and regional hosts of the game API; served by another stand-in through HANDLERS. */
    static final String[] RIOT = {"kr", "jp1", "na1", "br1", "la1", "la2", "oc1", "eun1", "euw1", "tr1", "ru",
            "asia", "americas", "europe"};
    static final String[] HOSTS = {"api.service.example", "cdn.service.example"};
    private static final String PASS = "stubpass";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Path prefix (e.g. "/lol/") to a handler, for requests this server does not answer itself. */
    public static final Map<String, HttpHandler> HANDLERS = new ConcurrentHashMap<>();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    static Store store;
    /** The game-API key that search_key hands out; a new one each start. */
    public static String searchKey;

    private StubServer() {}

    public static synchronized void start() throws Exception {
        if (https != null) return;
        Path dir = Paths.get("target", "stub-tls").toAbsolutePath();
        Files.createDirectories(dir);
        List<String> names = new ArrayList<>(List.of(HOSTS));
        for (String r : RIOT) names.add(r + ".api.riotgames.com");
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (String n : names) hosts.append("127.0.0.1 ").append(n).append('\n');
        Path hostsFile = dir.resolve("hosts");
        Files.writeString(hostsFile, hosts);
        // The JDK reads jdk.net.hosts.file once, when InetAddress is first initialised: it must be set
        // before the JVM's first name lookup (or be given with -D on the command line), else it is ignored.
        System.setProperty("jdk.net.hosts.file", hostsFile.toString());
        Path keys = dir.resolve("server.p12"), trust = dir.resolve("trust.p12");
        if (!Files.exists(keys) || !Files.exists(trust)) makeKeys(dir, keys, trust, names);
        // Read when the default SSLContext is first made, so also before the first HTTPS call.
        System.setProperty("javax.net.ssl.trustStore", trust.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The default SSLContext may already exist (an earlier HTTPS call in this JVM): trust the stand-in there too.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext(trust).getSocketFactory());

        store = new Store(dataDir());
        searchKey = "RGAPI-" + UUID.randomUUID();
        RiotApiStub.register(HANDLERS, dataDir(), () -> searchKey);
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        boolean mapped;
        try {
            mapped = InetAddress.getByName(HOSTS[0]).isLoopbackAddress();
        } catch (IOException e) {
            mapped = false;
        }
        if (!mapped) System.err.println("StubServer: jdk.net.hosts.file was set after the first name lookup; pass it with -D");
        pool = Executors.newFixedThreadPool(8);
        https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        SSLContext tls = sslContext(keys);
        // The JDK builds its TLS tables on first use; Robolectric's Conscrypt provider, when listed first,
        // cannot make some of their EC parameters, so they are built here without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int at = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) Security.removeProvider(conscrypt.getName());
        try {
            tls.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, at);
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", StubServer::serve);
            s.setExecutor(pool);
            s.start();
        }
    }

    public static synchronized void stop() {
        if (https == null) return;
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
        https = null;
        http = null;
        store = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("StubServer listening on 127.0.0.1:443 and :80");
        Thread.currentThread().join();
    }

    /** stubs/data under the project folder (the working directory), or -Dstub.data. */
    static Path dataDir() {
        return Paths.get(System.getProperty("stub.data", "stubs/data")).toAbsolutePath();
    }

    private static void makeKeys(Path dir, Path keys, Path trust, List<String> names) throws Exception {
        Files.deleteIfExists(keys);
        Files.deleteIfExists(trust);
        Path cert = dir.resolve("server.crt");
        String san = "SAN=dns:" + String.join(",dns:", names);
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOSTS[0], "-ext", san, "-keystore", keys.toString(), "-storetype", "PKCS12",
                "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", keys.toString(), "-storepass", PASS,
                "-file", cert.toString());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.toString(), "-keystore", trust.toString(),
                "-storetype", "PKCS12", "-storepass", PASS);
    }

    private static void keytool(String... args) throws Exception {
        Path tool = Paths.get(System.getProperty("java.home"), "bin", "keytool");
        List<String> cmd = new ArrayList<>(List.of(Files.exists(tool) ? tool.toString() : "keytool"));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private static SSLContext clientContext(Path trust) throws Exception {
        KeyStore ts = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(trust)) {
            ts.load(in, PASS.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        return ctx;
    }

    private static SSLContext sslContext(Path keys) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        List<String> segs = Req.segments(path);
        if (segs.size() > 4 && segs.get(1).equals("api")) {
            Req.Reply r;
            try {
                Req q = new Req(ex, segs.subList(4, segs.size()));
                synchronized (store) {
                    r = api(segs.get(2) + "/" + segs.get(3), q);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = new Req.Reply(500, Map.of("error", String.valueOf(e)));
            }
            send(ex, r.code(), "application/json; charset=utf-8", GSON.toJson(r.body()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String prefix = HANDLERS.keySet().stream().filter(path::startsWith).max((a, b) -> a.length() - b.length()).orElse(null);
        if (prefix != null) {
            HANDLERS.get(prefix).handle(ex);
            return;
        }
        byte[] file;
        synchronized (store) {
            file = store.uploads.get(path);
        }
        Path f = dataDir().resolve("static").resolve(String.join("/", segs).substring(1)).normalize();
        if (file == null && f.startsWith(dataDir().resolve("static")) && Files.isRegularFile(f)) file = Files.readAllBytes(f);
        if (file == null || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        send(ex, 200, type, file);
    }

    private static Req.Reply api(String group, Req q) {
        Store s = store;
        Store.User me = me(s, q);
        switch (group) {
            case "lol/lolboard":
                return BoardApi.handle(s, q, me);
            case "lol/loluser":
            case "games/games":
                return UserApi.handle(s, q, me);
            case "lol/lolhelper":
                return AppApi.handle(s, q);
            default:
                return new Req.Reply(404, Map.of());
        }
    }

    /** The caller: by the user_srl header once logged in, else by the sign-in uid or email. */
    static Store.User me(Store s, Req q) {
        String srl = q.header("user_srl"), uid = q.header("u"), email = q.header("e");
        Store.User bySrl = srl == null || !srl.matches("\\d+") ? null : s.users.get(Long.parseLong(srl));
        if (bySrl != null) return bySrl;
        for (Store.User u : s.users.values())
            if ((uid != null && uid.equals(u.uid)) || (uid == null && email != null && email.equalsIgnoreCase(u.email))) return u;
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (var out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }
}
