// Stand-in for the app's own server: the board API (/api/lol/lolboard/...): boards, posts,
// comments, champion comments, hot champions and the YouTube search over the stored videos.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.server.Req.Reply;
import stubs.server.Store.Cmt;
import stubs.server.Store.Doc;
import stubs.server.Store.UFile;
import stubs.server.Store.User;

final class BoardApi {
    static final int PAGE = 20, MAIN = 5, MAIN_COMMENTS = 6;

    private BoardApi() {}

    static Reply handle(Store s, Req q, User me) {
        switch (q.action) {
            case "board_list": return ok(s.boards);
            case "list": return list(s, q);
            case "view": return view(s, q);
            case "write": return write(s, q, me, null);
            case "update": return write(s, q, me, s.docs.get((long) q.num("document_srl", 0)));
            case "delete": return deleteDoc(s, q, me);
            case "recommend": case "blame": case "guide_vote": return voteDoc(s, q, me);
            case "file": return q.method.equals("DELETE") ? deleteFile(s, q, me) : docFile(s, q, me);
            case "comment_list": return commentList(s, q);
            case "comment_write": return writeComment(s, q, me, s.docs.get((long) q.num("document_srl", 0)));
            case "comment_update": return updateComment(s, q, me);
            case "comment_delete": return deleteComment(s, q, me);
            case "comment_recommend": case "comment_blame": return voteComment(s, q, me);
            case "comment_file": return commentFile(s, q, me);
            case "champ_comment_list": return champList(s, q);
            case "champ_comment_write": return writeComment(s, q, me, s.champDoc(q.p("champkey")));
            case "hotchamp_list": return hotchamps(s);
            case "youtube_searchlist": return youtube(s, q);
            default: return new Reply(404, Map.of());
        }
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply err(int code) {
        return new Reply(code, Map.of("code", code));
    }

    /** Escapes markup the way the board stores text; the app turns &lt;img back into tags itself. */
    static String escape(String text) {
        return text == null ? "" : text.replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- posts ----

    /** list/mid/M/mode/X/page/P[/search_type/T/search_keyword/K][/tag/A/value/V][/champ_key/C] and list/target/main/mid/M. */
    private static Reply list(Store s, Req q) {
        String mid = q.p("mid");
        boolean main = "main".equals(q.p("target"));
        List<String> mids = new ArrayList<>();
        for (Store.Board b : s.boards) if (b.boardID.equalsIgnoreCase(mid) || mid.equalsIgnoreCase(b.group)) mids.add(b.boardID);
        Predicate<Doc> keep = d -> mids.contains(d.board_id) && d.champkey == null && !(main && "Y".equals(d.is_notice));
        String type = q.p("search_type"), key = q.p("search_keyword");
        if (key != null) keep = keep.and(d -> matches(d, type, key.toLowerCase()));
        String value = q.p("value");
        if (value != null && !value.isEmpty()) keep = keep.and(d -> d.tags != null && d.tags.contains(value));
        String champ = q.p("champ_key");
        if (champ != null) keep = keep.and(d -> d.tags != null && d.tags.toLowerCase().contains(champ.toLowerCase()));
        List<Doc> all = s.docs.values().stream().filter(keep)
                .sorted(Comparator.comparing((Doc d) -> !"Y".equals(d.is_notice)).thenComparing(d -> -d.document_srl))
                .collect(Collectors.toList());
        int size = main ? MAIN : PAGE, page = Math.max(1, q.num("page", 1));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("prize", 0);
        out.put("size", size);
        out.put("page", page);
        out.put("total", all.size());
        out.put("list", all.stream().skip((long) (page - 1) * size).limit(size).map(s::live).collect(Collectors.toList()));
        return ok(out);
    }

    private static boolean matches(Doc d, String type, String key) {
        String title = lower(d.title), content = lower(d.content), nick = lower(d.nick_name);
        switch (type == null ? "" : type) {
            case "title": return title.contains(key);
            case "content": return content.contains(key);
            case "nick_name": return nick.contains(key);
            case "user_card": return nick.equals(key) || Store.bare(nick).equals(key);
            case "tag": return lower(d.tags).contains(key);
            default: return title.contains(key) || content.contains(key);
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }

    /** ViewArticle; type/n leaves the content out, type/p the comments. */
    private static Reply view(Store s, Req q) {
        Doc d = s.docs.get((long) q.num("document_srl", 0));
        if (d == null) return err(400);
        d.readed_count++;
        Map<String, Object> v = viewArticle(s, d, "p".equals(q.p("type")) ? List.of() : s.thread(d.document_srl, false), 1, Integer.MAX_VALUE);
        if ("n".equals(q.p("type"))) {
            JsonObject doc = new Gson().toJsonTree(d).getAsJsonObject();
            doc.addProperty("content", "");
            v.put("document", doc);
        }
        return ok(v);
    }

    private static Map<String, Object> viewArticle(Store s, Doc d, List<Cmt> thread, int page, int size) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("document", s.live(d));
        v.put("files", d.files);
        v.put("prize", 0);
        v.put("has_next", (long) page * size < thread.size());
        v.put("has_prev", page > 1);
        v.put("comment_current_page", page);
        v.put("comment_total_count", thread.size());
        v.put("comment_page_size", Math.min(size, PAGE));
        v.put("comment_mainpage_size", MAIN_COMMENTS);
        v.put("comments", thread.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        return v;
    }

    /** write/mid/M and update/mid/M/document_srl/D with an Article body {title, content, tags, has_youtube}. */
    private static Reply write(Store s, Req q, User me, Doc old) {
        String mid = q.p("mid");
        Store.Board b = s.board(mid);
        JsonObject a = q.json();
        String title = Req.str(a, "title");
        if (me == null || b == null || title == null || title.isBlank()) return err(400);
        if (old == null && b.isAdmin && !s.isAdmin(me, mid)) return err(400);
        if (old != null && old.member_srl != me.user_srl && !s.isAdmin(me, mid)) return err(400);
        Doc d = old;
        if (d == null) {
            d = new Doc();
            d.document_srl = s.next();
            d.module_srl = b.module_srl;
            d.board_id = b.boardID;
            d.member_srl = me.user_srl;
            d.nick_name = me.nick_name;
            d.regdate = Store.now();
            s.docs.put(d.document_srl, d);
        }
        d.title = escape(title);
        d.content = Req.str(a, "content") == null ? "" : Req.str(a, "content");
        d.tags = Req.str(a, "tags");
        d.has_youtube = youtubeInfo(s, Req.str(a, "has_youtube"));
        d.findYoutube = d.has_youtube != null;
        d.last_update = Store.now();
        return ok(s.live(d));
    }

    /** Turns a link or id the writer gave into the stored record "y#;id#;url#;thumbnail#;title#;channel". */
    private static String youtubeInfo(Store s, String link) {
        if (link == null || link.isBlank()) return null;
        if (link.contains("#;")) return link;
        String id = link.replaceFirst(".*(youtu\\.be/|[?&]v=|/embed/)", "").replaceFirst("[?&#].*", "");
        for (JsonElement e : s.youtube) {
            JsonObject v = e.getAsJsonObject();
            if (id.equals(Req.str(v, "videoId")))
                return String.join("#;", "y", id, "https://youtu.be/" + id, Req.str(v, "thumbnail"), Req.str(v, "title"), Req.str(v, "channel"));
        }
        return String.join("#;", "y", id, "https://youtu.be/" + id, s.staticUrl("lolhelper/img/youtube/" + id + ".jpg"), "null", "null");
    }

    private static Reply deleteDoc(Store s, Req q, User me) {
        Doc d = s.docs.get((long) q.num("document_srl", 0));
        if (d == null) return err(404);
        if (me == null || (d.member_srl != me.user_srl && !s.isAdmin(me, d.board_id))) return err(400);
        s.docs.remove(d.document_srl);
        s.comments.values().removeIf(c -> c.document_srl == d.document_srl);
        return ok(d);
    }

    /** One vote per user and document; voting on one's own post or twice is refused with 500. */
    private static Reply voteDoc(Store s, Req q, User me) {
        Doc d = s.docs.get((long) q.num("document_srl", 0));
        if (d == null) return err(404);
        if (me == null) return err(400);
        String kind = q.action.equals("guide_vote") ? "v" : q.action.substring(0, 1);
        if (d.member_srl == me.user_srl || !s.votes.add("d" + kind + ":" + d.document_srl + ":" + me.user_srl)) return err(500);
        if (q.action.equals("recommend")) d.voted_count++;
        else if (q.action.equals("blame")) d.blamed_count++;
        else if (String.valueOf(q.p("type")).startsWith("h") || "n".equals(q.p("type"))) d.hate_count++;
        else d.like_count++;
        return ok(s.live(d));
    }

    /** file/mid/M/document_srl/D/seq/N, multipart "userfile". */
    private static Reply docFile(Store s, Req q, User me) {
        Doc d = s.docs.get((long) q.num("document_srl", 0));
        if (d == null) return err(404);
        if (me == null || d.member_srl != me.user_srl || q.file == null) return err(400);
        UFile f = s.addFile(d.document_srl, q.fileName, q.file);
        d.files.add(f);
        return ok(f);
    }

    /** file/mid/M/document_srl/T/file_srl/F: T is the document, or the comment for a comment's file. */
    private static Reply deleteFile(Store s, Req q, User me) {
        long target = q.num("document_srl", 0), srl = q.num("file_srl", 0);
        Doc d = s.docs.get(target);
        Cmt c = s.comments.getOrDefault(target, s.removed.get(target));
        List<UFile> files = d != null ? d.files : c != null ? c.files : null;
        long owner = d != null ? d.member_srl : c != null ? c.member_srl : -1;
        UFile f = files == null ? null : files.stream().filter(x -> x.file_srl == srl).findFirst().orElse(null);
        if (f == null) return err(404);
        if (me == null || owner != me.user_srl) return err(400);
        files.remove(f);
        s.uploads.remove("/xe" + f.uploaded_filename.substring(1));
        return ok(f);
    }

    // ---- comments ----

    private static Reply commentList(Store s, Req q) {
        Doc d = s.docs.get((long) q.num("document_srl", 0));
        if (d == null) return err(404);
        return ok(viewArticle(s, d, s.thread(d.document_srl, false), Math.max(1, q.num("page", 1)), PAGE));
    }

    private static Reply champList(Store s, Req q) {
        Doc d = s.champDoc(q.p("champkey"));
        boolean main = "main".equals(q.p("type"));
        return ok(viewArticle(s, d, s.thread(d.document_srl, true), main ? 1 : Math.max(1, q.num("page", 1)), main ? MAIN_COMMENTS : PAGE));
    }

    /** comment_write/mid/M/document_srl/D and champ_comment_write/champkey/K with a Comment body. */
    private static Reply writeComment(Store s, Req q, User me, Doc d) {
        JsonObject b = q.json();
        String content = Req.str(b, "content");
        if (me == null || content == null || content.isBlank()) return err(400);
        if (d == null) return err(404);
        if ("DENY".equalsIgnoreCase(d.comment_status)) return err(400);
        Cmt c = new Cmt();
        c.comment_srl = s.next();
        c.document_srl = d.document_srl;
        c.champkey = d.champkey;
        Cmt parent = s.comments.get(Req.num(b, "parent_srl"));
        if (parent != null && parent.document_srl == d.document_srl) {
            c.parent_srl = parent.comment_srl;
            c.head = parent.head;
            c.depth = parent.depth + 1;
            c.target_srl = parent.member_srl;
            c.target_nickname = parent.nick_name;
        } else {
            c.head = c.comment_srl;
        }
        c.member_srl = me.user_srl;
        c.nick_name = me.nick_name;
        c.content = escape(content);
        c.regdate = c.last_update = Store.now();
        s.comments.put(c.comment_srl, c);
        return ok(s.live(c));
    }

    private static Reply updateComment(Store s, Req q, User me) {
        Cmt c = s.comments.get((long) q.num("comment_srl", 0));
        String content = Req.str(q.json(), "content");
        if (c == null) return err(404);
        if (me == null || c.member_srl != me.user_srl || content == null || content.isBlank()) return err(400);
        c.content = escape(content);
        c.last_update = Store.now();
        return ok(s.live(c));
    }

    /** A comment with replies keeps its place, emptied (status 0); one without is removed. Its files wait for the app's file delete. */
    private static Reply deleteComment(Store s, Req q, User me) {
        Cmt c = s.comments.get((long) q.num("comment_srl", 0));
        if (c == null) return err(404);
        Doc d = s.docs.get(c.document_srl);
        if (me == null || (c.member_srl != me.user_srl && !s.isAdmin(me, d == null ? "" : d.board_id))) return err(400);
        if (s.comments.values().stream().anyMatch(k -> k.parent_srl == c.comment_srl)) {
            c.status = 0;
            c.content = "";
        } else {
            s.comments.remove(c.comment_srl);
            s.removed.put(c.comment_srl, c);
        }
        return ok(c);
    }

    private static Reply voteComment(Store s, Req q, User me) {
        Cmt c = s.comments.get((long) q.num("comment_srl", 0));
        if (c == null) return err(404);
        if (me == null) return err(400);
        String kind = q.action.equals("comment_recommend") ? "cr" : "cb";
        if (c.member_srl == me.user_srl || !s.votes.add(kind + ":" + c.comment_srl + ":" + me.user_srl)) return err(500);
        return ok(s.live(c));
    }

    /** comment_file/mid/M/document_srl/D/comment_srl/C, multipart "userfile": the comment's one image. */
    private static Reply commentFile(Store s, Req q, User me) {
        Cmt c = s.comments.get((long) q.num("comment_srl", 0));
        if (c == null) return err(404);
        if (me == null || c.member_srl != me.user_srl || q.file == null) return err(400);
        for (UFile f : c.files) s.uploads.remove("/xe" + f.uploaded_filename.substring(1));
        c.files.clear();
        UFile f = s.addFile(c.comment_srl, q.fileName, q.file);
        c.files.add(f);
        return ok(f);
    }

    // ---- hot champions and YouTube ----

    /** PPHotChampDto from the posts of board "hotchamp", whose seed carries the champion card. */
    private static Reply hotchamps(Store s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Doc d : s.docs.values()) {
            if (!"hotchamp".equals(d.board_id) || d.hot == null) continue;
            Map<String, Object> m = new LinkedHashMap<>(d.hot);
            m.put("desc", d.title);
            m.put("date", d.regdate.substring(0, 8));
            m.put("isnew", Store.age(d.regdate) < 7);
            m.put("document_srl", d.document_srl);
            list.add(m);
        }
        return list.isEmpty() ? err(404) : ok(Map.of("champions", list));
    }

    /** youtube_searchlist/q/Q/maxResults/N[/pageToken/T]: the token is the offset of the next page. */
    private static Reply youtube(Store s, Req q) {
        String query = q.p("q") == null ? "" : q.p("q").toLowerCase();
        int max = Math.max(1, q.num("maxResults", 10)), from = Math.max(0, q.num("pageToken", 0));
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : s.youtube) {
            JsonObject v = e.getAsJsonObject();
            if (lower(Req.str(v, "title")).contains(query) || lower(Req.str(v, "channel")).contains(query)) hits.add(e);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("q", q.p("q"));
        out.put("prev", from > 0 ? String.valueOf(Math.max(0, from - max)) : "");
        out.put("next", from + max < hits.size() ? String.valueOf(from + max) : "");
        out.put("maxResult", max);
        out.put("results", hits.subList(Math.min(from, hits.size()), Math.min(from + max, hits.size())));
        return ok(out);
    }
}
