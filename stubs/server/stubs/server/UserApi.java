// Stand-in for the app's own server: the user API (/api/lol/loluser/...) and the mini-game high
// scores (/api/games/games/...).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.Req.Reply;
import stubs.server.Store.Score;
import stubs.server.Store.User;

import static stubs.server.BoardApi.err;
import static stubs.server.BoardApi.ok;

final class UserApi {
    /** push_allowed bits, as the app reads them. */
    private static final List<String> PUSH = List.of("freeboard", "patchnote", "highscore", "hotchamp");

    private UserApi() {}

    static Reply handle(Store s, Req q, User me) {
        switch (q.action) {
            case "login": return login(s, q);
            case "autologin": return me == null ? err(404) : me.denied != 0 ? err(500) : ok(me);
            case "lccheck": return ok(Map.of());
            case "highscore": return q.method.equals("PUT") ? putScore(s, q, me) : scores(s, q);
            case "my_highscore": return myScore(s, q, me);
            case "user_info":
                if (q.method.equals("GET")) {
                    User u = s.userByNick(q.p("nick_name") == null ? "" : q.p("nick_name"));
                    return u == null ? err(404) : ok(s.info(u));
                }
                break;
            default:
                break;
        }
        if (me == null) return err(q.action.equals("user_point") ? 404 : 400);
        switch (q.action) {
            case "user_point": return ok(s.info(me));
            case "push_register":
                me.deviceid = Req.str(q.json(), "deviceid");
                return ok(me);
            case "push_allowed_update": {
                int bit = PUSH.indexOf(String.valueOf(q.p("type")));
                if (bit < 0) return err(400);
                me.push_allowed = "1".equals(q.p("allowed")) ? me.push_allowed | (1 << bit) : me.push_allowed & ~(1 << bit);
                return ok(me);
            }
            case "change_nickname": {
                String nick = Req.str(q.json(), "nick_name");
                if (nick == null || nick.isBlank() || Store.today(me.last_update)) return err(400);
                nick = "h_" + Store.bare(nick.trim());
                if (s.userByNick(nick) != null) return err(406);
                me.nick_name = nick;
                me.last_update = Store.now();
                return ok(me);
            }
            case "user_info":
            case "user_info_comment": {
                if (Store.today(me.last_update)) return err(400);
                boolean photo = q.action.equals("user_info");
                if (photo && q.file == null) return err(400);
                me.myComment = photo ? q.parts.getOrDefault("myComment", me.myComment) : Req.str(q.json(), "myComment");
                if (photo) {
                    String ext = q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : ".jpg";
                    if (me.profile_icon != null) s.uploads.remove("/lolhelper/user_card/" + me.user_srl + "/" + me.profile_icon);
                    me.profile_icon = "card_" + s.next() + ext;
                    me.profile_icon_last_update = Store.now();
                    s.uploads.put("/lolhelper/user_card/" + me.user_srl + "/" + me.profile_icon, q.file);
                }
                me.last_update = Store.now();
                return ok(me);
            }
            default:
                return err(404);
        }
    }

    /** Signs in the account named by the headers u (uid), e (email) and dn (name); a new uid gets an account. */
    private static Reply login(Store s, Req q) {
        User me = null;
        String uid = q.header("u"), email = q.header("e"), name = q.header("dn");
        if (uid == null && email == null) return err(400);
        for (User u : s.users.values()) if (uid != null && uid.equals(u.uid)) me = u;
        for (User u : s.users.values()) if (me == null && u.uid == null && email != null && email.equalsIgnoreCase(u.email)) me = u;
        if (me == null) {
            me = new User();
            me.user_srl = s.next();
            String base = name != null && !name.isBlank() ? name.replaceAll("\\s+", "") : email != null ? email.split("@")[0] : "user";
            String nick = "h_" + base;
            for (int i = 2; s.userByNick(nick) != null; i++) nick = "h_" + base + i;
            me.nick_name = nick;
            me.regdate = me.profile_icon_last_update = Store.now();
            me.last_update = "";
            me.profile_icon = "no_photo_thumb.png";
            me.push_allowed = 15;
            s.users.put(me.user_srl, me);
        }
        if (me.denied != 0) return err(500);
        if (uid != null) me.uid = uid;
        if (email != null) me.email = email;
        return ok(me);
    }

    // ---- high scores: games 1 to 3 count seconds (lower is better), the others points ----

    private static List<Score> ranked(Store s, int game) {
        Comparator<Score> order = Comparator.comparingLong(x -> x.best);
        if (game > 3) order = order.reversed();
        List<Score> list = s.scores.stream().filter(x -> x.game_id == game).sorted(order).collect(Collectors.toList());
        for (int i = 0; i < list.size(); i++) {
            Score x = list.get(i);
            x.rank = i + 1;
            User u = s.users.get(x.user_srl);
            if (u != null) {
                x.nick_name = u.nick_name;
                x.profile_icon = u.profile_icon;
            }
        }
        return list;
    }

    private static Reply scores(Store s, Req q) {
        int page = Math.max(1, q.num("page", 1));
        List<Score> list = ranked(s, q.num("game_id", 0));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", new ArrayList<>(list.subList(Math.min((page - 1) * BoardApi.PAGE, list.size()), Math.min(page * BoardApi.PAGE, list.size()))));
        out.put("total", list.size());
        out.put("page", page);
        out.put("size", BoardApi.PAGE);
        return ok(out);
    }

    private static Reply myScore(Store s, Req q, User me) {
        if (me == null) return err(404);
        return ranked(s, q.num("game_id", 0)).stream().filter(x -> x.user_srl == me.user_srl).findFirst()
                .map(BoardApi::ok).orElse(err(404));
    }

    /** highscore/app_id/1/game_id/G with {comment, score}: the last score, the best and the play count. */
    private static Reply putScore(Store s, Req q, User me) {
        if (me == null) return err(400);
        int game = q.num("game_id", 0);
        JsonObject b = q.json();
        long score = Req.num(b, "score");
        Score x = s.scores.stream().filter(k -> k.game_id == game && k.user_srl == me.user_srl).findFirst().orElse(null);
        if (x == null) {
            x = new Score();
            x.user_srl = me.user_srl;
            x.game_id = game;
            x.best = score;
            x.regdate = Store.now();
            s.scores.add(x);
        }
        x.score = score;
        x.best = game <= 3 ? Math.min(x.best, score) : Math.max(x.best, score);
        x.played_count++;
        x.comment = Req.str(b, "comment");
        x.last_update = Store.now();
        ranked(s, game);
        return ok(x);
    }
}
