// Stand-in for the app's own server: its in-memory store (boards, posts, comments, users, scores,
// uploads), seeded from the JSON files in stubs/data/.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {
    /** Seeds carry the transient (server-only) fields too; replies leave them out. */
    private static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    static class Board {
        String boardID, boardTitle, boardHeader;
        boolean isAdmin, isGallaryMode, isGuideMode;
        List<Map<String, String>> tabs;
        transient String group;
        transient long module_srl;
    }

    static class User {
        String nick_name, regdate, last_update, deviceid, profile_icon, profile_icon_last_update;
        int denied, push_allowed;
        long user_srl;
        transient String uid, email, myComment;
        transient List<String> admin;
    }

    static class UFile {
        String source_filename, uploaded_filename, isvalid = "Y", regdate, thumb_filename;
        long file_size, file_srl, upload_target_srl, download_count;
    }

    static class Doc {
        long document_srl, module_srl, member_srl, member_point, readed_count, voted_count, blamed_count,
                like_count, hate_count, comment_count, uploaded_count;
        int member_tier, member_division;
        String board_id, title, title_bold = "N", title_color = "N", content = "", regdate, last_update,
                is_notice = "N", tags, nick_name, homepage, comment_status = "ALLOW", has_youtube;
        boolean findYoutube;
        transient String champkey;
        transient Map<String, Object> hot;
        transient List<UFile> files = new ArrayList<>();
    }

    static class Cmt {
        long comment_srl, parent_srl, head, arrange, document_srl, member_srl, member_point, target_srl;
        int depth, status = 1, member_tier, member_division;
        String content, nick_name, homepage, regdate, last_update, target_nickname;
        List<UFile> files = new ArrayList<>();
        transient String champkey;
    }

    static class Score {
        long user_srl, score, best, played_count;
        int app_id = 1, game_id, rank;
        String regdate, last_update, nick_name, comment, profile_icon;
    }

    final Path data;
    final JsonObject app;
    final JsonArray youtube, tier;
    final List<Board> boards;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Doc> docs = new LinkedHashMap<>();
    final Map<Long, Cmt> comments = new LinkedHashMap<>();
    /** Deleted comments, kept for the file delete the app sends after the comment's. */
    final Map<Long, Cmt> removed = new HashMap<>();
    final List<Score> scores;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> votes = new HashSet<>();
    long seq;
    int nativeTurn;

    Store(Path data) throws IOException {
        this.data = data;
        app = read("app.json", JsonObject.class);
        youtube = read("youtube.json", JsonArray.class);
        tier = read("tier.json", JsonArray.class);
        boards = read("boards.json", new TypeToken<List<Board>>() {}.getType());
        for (User u : this.<List<User>>read("users.json", new TypeToken<List<User>>() {}.getType())) users.put(u.user_srl, u);
        JsonObject posts = read("posts.json", JsonObject.class);
        for (Doc d : SEED.fromJson(posts.get("documents"), Doc[].class)) {
            if (d.last_update == null) d.last_update = d.regdate;
            docs.put(d.document_srl, d);
        }
        Cmt[] seeded = SEED.fromJson(posts.get("comments"), Cmt[].class);
        scores = read("scores.json", new TypeToken<List<Score>>() {}.getType());
        seq = 100;
        for (long k : users.keySet()) seq = Math.max(seq, k);
        for (Doc d : docs.values()) {
            seq = Math.max(seq, d.document_srl);
            for (UFile f : d.files) seq = Math.max(seq, f.file_srl);
        }
        for (Cmt c : seeded) {
            seq = Math.max(seq, c.comment_srl);
            for (UFile f : c.files) seq = Math.max(seq, f.file_srl);
        }
        for (Cmt c : seeded) {
            if (c.champkey != null) c.document_srl = champDoc(c.champkey).document_srl;
            Cmt p = comments.get(c.parent_srl);
            c.head = p == null ? c.comment_srl : p.head;
            c.depth = p == null ? 0 : p.depth + 1;
            c.last_update = c.regdate;
            comments.put(c.comment_srl, c);
        }
    }

    private <T> T read(String name, Type type) throws IOException {
        return SEED.fromJson(Files.readString(data.resolve(name), StandardCharsets.UTF_8), type);
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static boolean today(String date) {
        return date != null && date.length() >= 8 && date.startsWith(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** http://{the static host this server hands out}/path */
    String staticUrl(String path) {
        return "http://" + app.getAsJsonObject("version").get("sUrl").getAsString() + "/" + path;
    }

    long next() {
        return ++seq;
    }

    Board board(String id) {
        return boards.stream().filter(b -> b.boardID.equalsIgnoreCase(id)).findFirst().orElse(null);
    }

    boolean isAdmin(User u, String mid) {
        return u != null && u.admin != null && (u.admin.contains(mid) || u.admin.contains("*"));
    }

    /** The document that holds one champion's comments (board lolhelper_champ), made on first use. */
    Doc champDoc(String key) {
        for (Doc d : docs.values()) if (key.equalsIgnoreCase(d.champkey)) return d;
        Doc d = new Doc();
        d.document_srl = next();
        d.champkey = key;
        d.board_id = "lolhelper_champ";
        d.title = key;
        d.nick_name = "";
        d.regdate = d.last_update = now();
        docs.put(d.document_srl, d);
        return d;
    }

    User userByNick(String nick) {
        for (User u : users.values()) if (u.nick_name.equalsIgnoreCase(nick) || bare(u.nick_name).equalsIgnoreCase(nick)) return u;
        return null;
    }

    /** Nicknames are kept with the app's "h_" prefix, which the client strips for display. */
    static String bare(String nick) {
        return nick.startsWith("h_") ? nick.substring(2) : nick;
    }

    // ---- points: computed from what the user wrote and the votes it got ----
    int posts(User u) {
        return (int) docs.values().stream().filter(d -> d.member_srl == u.user_srl && d.champkey == null).count();
    }

    int commentCount(User u) {
        return (int) comments.values().stream().filter(c -> c.member_srl == u.user_srl).count();
    }

    long points(User u) {
        long votesGot = docs.values().stream().filter(d -> d.member_srl == u.user_srl).mapToLong(d -> d.voted_count).sum()
                + votes.stream().filter(v -> v.startsWith("cr:") && ownerOfComment(v) == u.user_srl).count();
        return 10L * posts(u) + 2L * commentCount(u) + 5 * votesGot + days(u);
    }

    private long ownerOfComment(String vote) {
        Cmt c = comments.get(Long.parseLong(vote.split(":")[1]));
        return c == null ? -1 : c.member_srl;
    }

    /** Whole days from a yyyyMMddHHmmss date to today. */
    static long age(String date) {
        return ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now());
    }

    static int days(User u) {
        return (int) age(u.regdate) + 1;
    }

    /** {tier 0 (iron)..9 (challenger), division 0 (IV)..3 (I), percent of the division reached}: 100 points a division. */
    static int[] level(long points) {
        long index = points / 100;
        if (index >= 36) return new int[]{9, 3, 100};
        return new int[]{(int) (index / 4), (int) (index % 4), (int) (points % 100)};
    }

    /** PPMyInfoDto */
    Map<String, Object> info(User u) {
        long p = points(u);
        int[] lv = level(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_srl", u.user_srl);
        m.put("nick_name", u.nick_name);
        m.put("myTier", lv[0]);
        m.put("myDivision", lv[1]);
        m.put("myPoint", p);
        m.put("myRemainExp", (float) lv[2]);
        m.put("totalDays", days(u));
        m.put("myPhoto", u.profile_icon == null || u.profile_icon.contains("no_photo") ? "no_photo.png" : u.profile_icon);
        m.put("regdate", u.regdate);
        m.put("last_update", u.last_update);
        m.put("postCount", posts(u));
        m.put("commentCount", commentCount(u));
        m.put("myComment", u.myComment == null ? "" : u.myComment);
        return m;
    }

    /** Fills the author fields that follow the author's current state. */
    Doc live(Doc d) {
        User u = users.get(d.member_srl);
        if (u != null) {
            int[] lv = level(d.member_point = points(u));
            d.member_tier = lv[0];
            d.member_division = lv[1];
            d.homepage = u.profile_icon;
        }
        d.comment_count = comments.values().stream().filter(c -> c.document_srl == d.document_srl).count();
        d.uploaded_count = d.files.size();
        return d;
    }

    Cmt live(Cmt c) {
        User u = users.get(c.member_srl);
        if (u != null) {
            int[] lv = level(c.member_point = points(u));
            c.member_tier = lv[0];
            c.member_division = lv[1];
            c.homepage = u.profile_icon;
        }
        return c;
    }

    UFile addFile(long target, String name, byte[] bytes) {
        UFile f = new UFile();
        f.file_srl = next();
        f.upload_target_srl = target;
        f.source_filename = name;
        f.file_size = bytes.length;
        f.regdate = now();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        f.uploaded_filename = "./files/attach/images/" + target + "/" + f.file_srl + ext;
        f.thumb_filename = f.uploaded_filename;
        uploads.put("/xe" + f.uploaded_filename.substring(1), bytes);
        return f;
    }

    /** Comments of one document in thread order: each reply right after its parent's subtree. */
    List<Cmt> thread(long documentSrl, boolean newestFirst) {
        List<Cmt> all = comments.values().stream().filter(c -> c.document_srl == documentSrl)
                .sorted(Comparator.comparingLong(c -> c.comment_srl)).collect(Collectors.toList());
        List<Cmt> out = new ArrayList<>();
        List<Cmt> roots = all.stream().filter(c -> c.parent_srl == 0 || !comments.containsKey(c.parent_srl)).collect(Collectors.toList());
        if (newestFirst) java.util.Collections.reverse(roots);
        for (Cmt r : roots) addTree(r, all, out);
        for (int i = 0; i < out.size(); i++) live(out.get(i)).arrange = i + 1;
        return out;
    }

    private void addTree(Cmt c, List<Cmt> all, List<Cmt> out) {
        out.add(c);
        for (Cmt k : all) if (k.parent_srl == c.comment_srl) addTree(k, all, out);
    }
}
