// Stand-in for the app's own server: app data (/api/lol/lolhelper/...): version and hosts,
// rotation, sale, statistics, notice, own native ad, splash, 3D data list, tier list, search key.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.server.Req.Reply;
import stubs.server.Store.User;

import static stubs.server.BoardApi.err;
import static stubs.server.BoardApi.ok;

final class AppApi {
    private AppApi() {}

    static Reply handle(Store s, Req q) {
        JsonObject app = s.app;
        switch (q.action) {
            case "version": return version(s);
            case "rotation": return ok(app.get("rotation"));
            case "sale": return sale(app.getAsJsonObject("sale"));
            case "statistics": return ok(app.get("statistics"));
            case "notice": return ok(app.get("notice"));
            case "ownnative": {
                JsonArray ads = app.getAsJsonArray("ownnative");
                if (ads.size() == 0) return err(404);
                JsonObject ad = ads.get(s.nativeTurn++ % ads.size()).getAsJsonObject().deepCopy();
                ad.addProperty("main", s.staticUrl(Req.str(ad, "main")));
                return ok(ad);
            }
            case "splash": {
                String name = "lolhelper/img/splash/" + q.p("champkey") + "_" + q.p("skinnum") + ".jpg";
                if (!Files.isRegularFile(s.data.resolve("static").resolve(name))) return err(404);
                return ok(Map.of("url", s.staticUrl(name), "champkey", q.p("champkey"), "skinnum", q.p("skinnum")));
            }
            case "ppdata_list": return ppdata(s, q);
            case "tier": return tier(s);
            case "tier_champion":
                for (JsonElement e : s.tier)
                    if (e.getAsJsonObject().get("key").getAsString().equalsIgnoreCase(q.p("champkey"))) return ok(e);
                return err(404);
            case "search_key": return ok(Map.of("apiKey", StubServer.searchKey));
            default: return err(404);
        }
    }

    /** PPVersionDto: the "KEY=VALUE" lines, the hosts, the ad settings and every board admin. */
    private static Reply version(Store s) {
        JsonObject v = s.app.getAsJsonObject("version");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", v.getAsJsonObject("lines").entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue().getAsString()).collect(Collectors.joining("\n")));
        out.put("package_name", v.getAsJsonObject("lines").get("PACKAGE_NAME").getAsString());
        for (String k : new String[]{"closetype", "nativetype", "adtype"}) out.put(k, v.get(k).getAsInt());
        for (String k : new String[]{"aUrl", "wUrl", "sUrl"}) out.put(k, Req.str(v, k));
        List<Map<String, Object>> admins = new ArrayList<>();
        for (User u : s.users.values())
            if (u.admin != null) for (String m : u.admin) admins.add(Map.of("u", u.user_srl, "m", m));
        out.put("aList", admins);
        return ok(out);
    }

    /** PPSaleDto with each item's sale price worked out from its price and percent. */
    private static Reply sale(JsonObject seed) {
        JsonObject sale = seed.deepCopy();
        int id = 1;
        for (JsonElement e : sale.getAsJsonArray("sale")) {
            JsonObject it = e.getAsJsonObject();
            int price = it.get("price").getAsInt(), pct = it.get("salePercent").getAsInt();
            it.addProperty("_id", id++);
            it.addProperty("sale_srl", sale.get("sale_srl").getAsLong());
            it.addProperty("salePrice", Math.round(price * (100 - pct) / 100f));
            it.addProperty("regdate", sale.get("regdate").getAsString());
        }
        return ok(sale);
    }

    /** PPPPDataListDto from the files in static/lolhelper/ppdata/{champkey}_{skinnum}/. */
    private static Reply ppdata(Store s, Req q) {
        String folder = q.p("champkey") + "_" + q.p("skinnum");
        Path dir = s.data.resolve("static/lolhelper/ppdata").resolve(folder);
        if (!Files.isDirectory(dir)) return err(404);
        List<Map<String, String>> items = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.sorted().collect(Collectors.toList())) {
                String name = f.getFileName().toString();
                items.add(Map.of("name", name, "ppdata", s.staticUrl("lolhelper/ppdata/" + folder + "/" + name)));
            }
        } catch (IOException e) {
            return err(500);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("t", q.p("champkey"));
        out.put("m", q.p("skinnum"));
        out.put("list", items);
        out.put("rclist", List.of());
        return ok(out);
    }

    /** PPTierChampionListDto[]: per lane, each champion's tier and win rate from its detail record. */
    private static Reply tier(Store s) {
        Map<String, List<Map<String, String>>> lanes = new LinkedHashMap<>();
        for (JsonElement e : s.tier) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement l : c.getAsJsonArray("laneResult")) {
                JsonObject stats = l.getAsJsonObject().getAsJsonObject("result").getAsJsonObject("stats");
                lanes.computeIfAbsent(Req.str(l.getAsJsonObject(), "lane"), k -> new ArrayList<>()).add(Map.of(
                        "tier", Req.str(stats, "tier"), "key", Req.str(c, "key"), "name", Req.str(c, "name"),
                        "name_en", Req.str(c, "name_en"), "winRate", Req.str(stats, "win")));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        lanes.forEach((lane, list) -> out.add(Map.of("lane", lane, "championList", list)));
        return ok(out);
    }
}
