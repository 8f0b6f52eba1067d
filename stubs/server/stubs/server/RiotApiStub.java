// Stand-in for the game's public API (summoner-v4, league-v4, champion-mastery-v4, spectator-v4, match-v5) at
// https://{platform}.api.riotgames.com and the regional match hosts. Data: stubs/data/riot/{platform}.json
// (summoners with league entries and masteries, live games) and stubs/data/riot/{region}/{matchId}[.timeline].json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class RiotApiStub implements HttpHandler {
    private static final Pattern ROUTE = Pattern.compile("/lol/(summoner/v4/summoners/by-name|league/v4/entries/by-summoner"
            + "|champion-mastery/v4/scores/by-summoner|champion-mastery/v4/champion-masteries/by-summoner"
            + "|spectator/v4/active-games/by-summoner|match/v5/matches/by-puuid|match/v5/matches)/([^/]+)(/ids|/timeline)?");
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]+");
    private final Path dir;
    private final Supplier<String> key;
    private final long started = System.currentTimeMillis();

    /** dir: stubs/data/riot; key: the key the app's server hands out at lolhelper/search_key. */
    public RiotApiStub(Path dir, Supplier<String> key) {
        this.dir = dir;
        this.key = key;
    }

    /** Serves every /lol/ path the app's server does not answer itself. */
    public static void register(Map<String, HttpHandler> handlers, Path dataDir, Supplier<String> key) {
        handlers.put("/lol/", new RiotApiStub(dataDir.resolve("riot"), key));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String given = ex.getRequestHeaders().getFirst("X-Riot-Token");
        if (given == null) given = q.get("api_key");
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String region = host.substring(0, Math.max(0, host.indexOf('.'))).toLowerCase();
        Matcher m = ROUTE.matcher(ex.getRequestURI().getPath());
        Object body;
        // Every accepted key is served without limit: the real API rate-limits each key, sends
        // rate-limit headers with its replies and answers 429 with a Retry-After header once a
        // limit is passed, none of which this stub does.
        if (given == null || given.isEmpty()) body = status(ex, 401, "Unauthorized");
        else if (!given.equals(key.get())) body = status(ex, 403, "Forbidden");
        else if (!m.matches() || !ID.matcher(region).matches()) body = status(ex, 404, "Resource not found");
        else {
            body = answer(region, m.group(1), m.group(2), m.group(3), q);
            if (body == null) body = status(ex, 404, "Data not found");
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        if (ex.getResponseCode() < 0) ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject status(HttpExchange ex, int code, String message) throws IOException {
        ex.sendResponseHeaders(code, 0);
        JsonObject s = new JsonObject();
        s.addProperty("message", message);
        s.addProperty("status_code", code);
        JsonObject o = new JsonObject();
        o.add("status", s);
        return o;
    }

    /** The reply body, or null for 404. */
    private Object answer(String region, String what, String arg, String tail, Map<String, String> q) throws IOException {
        if (what.startsWith("match/")) {
            if (what.endsWith("by-puuid")) return "/ids".equals(tail) ? matchIds(region, arg, q) : null;
            if (!ID.matcher(arg).matches()) return null;
            return read(dir.resolve(region).resolve(arg + ("/timeline".equals(tail) ? ".timeline.json" : ".json")));
        }
        JsonObject data = tail == null ? read(dir.resolve(region + ".json")) : null;
        if (data == null) return null;
        if (what.startsWith("spectator")) {
            for (JsonElement g : data.getAsJsonArray("games"))
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("participants"))
                    if (arg.equals(str(p, "summonerId"))) {
                        JsonObject game = g.getAsJsonObject().deepCopy();
                        game.addProperty("gameLength", game.get("gameLength").getAsLong() + (System.currentTimeMillis() - started) / 1000);
                        return game;
                    }
            return null;
        }
        boolean byName = what.startsWith("summoner");
        for (JsonElement e : data.getAsJsonArray("summoners")) {
            JsonObject s = e.getAsJsonObject();
            if (byName ? !plain(arg).equals(plain(str(s, "name"))) : !arg.equals(str(s, "id"))) continue;
            if (byName) {
                JsonObject dto = s.deepCopy();
                dto.remove("leagues");
                dto.remove("masteries");
                return dto;
            }
            if (what.startsWith("league")) return withOwner(s, "leagues");
            JsonArray ms = withOwner(s, "masteries");
            if (what.contains("scores")) {
                int score = 0;
                for (JsonElement c : ms) score += c.getAsJsonObject().get("championLevel").getAsInt();
                return score;
            }
            List<JsonElement> list = new ArrayList<>();
            ms.forEach(list::add);
            list.sort(Comparator.comparingInt((JsonElement c) -> c.getAsJsonObject().get("championPoints").getAsInt()).reversed());
            return list;
        }
        return null;
    }

    /** Ids of the region's matches the player took part in, newest first, from start, at most count (≤ 100). */
    private Object matchIds(String region, String puuid, Map<String, String> q) throws IOException {
        Path d = dir.resolve(region);
        List<JsonObject> found = new ArrayList<>();
        if (Files.isDirectory(d)) try (Stream<Path> files = Files.list(d)) {
            for (Path f : files.filter(f -> !f.toString().endsWith(".timeline.json")).toList()) {
                JsonObject match = read(f);
                for (JsonElement p : match.getAsJsonObject("metadata").getAsJsonArray("participants"))
                    if (puuid.equals(p.getAsString())) found.add(match);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.getAsJsonObject("info").get("gameCreation").getAsLong()).reversed());
        // Only start and count are read here; the real match-ids endpoint also filters by queue,
        // type, startTime and endTime, which this stub ignores.
        int start = num(q.get("start"), 0), count = num(q.get("count"), 20);
        // A negative, unparsable or over-100 start or count ends in 404 "Data not found" in this
        // stub, where the real API rejects it with 400 Bad Request.
        if (start < 0 || count < 0 || count > 100) return null;
        List<String> ids = new ArrayList<>();
        for (int i = start; i < Math.min(found.size(), start + count); i++) ids.add(str(found.get(i).get("metadata"), "matchId"));
        return ids;
    }

    /** The summoner's list with summonerId and summonerName filled in, as the API sends them. */
    private static JsonArray withOwner(JsonObject s, String name) {
        JsonArray list = s.getAsJsonArray(name).deepCopy();
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("summonerId", str(s, "id"));
            if (name.equals("leagues")) e.getAsJsonObject().addProperty("summonerName", str(s, "name"));
        }
        return list;
    }

    /** Names match without case or spaces, as the API matches them. */
    private static String plain(String name) {
        return name.replace(" ", "").toLowerCase();
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? null : v.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject read(Path f) throws IOException {
        if (!Files.isRegularFile(f)) return null;
        return JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
