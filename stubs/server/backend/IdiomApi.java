// Stand-in backend written for this app: the real server can't be had. The picture-idiom game
// (api/idiom/...) and the wallpapers (api/wallpaper/...), with their placeholder pictures.
package backend;

import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

import static backend.Call.obj;

/** Envelope as WalkApi's; money claimed goes to the user's walk gold. */
public final class IdiomApi {
    private IdiomApi() {}

    static final String[] IDIOMS = {"画蛇添足", "守株待兔", "对牛弹琴", "亡羊补牢", "井底之蛙", "掩耳盗铃"};
    /** Questions per red packet, small packets a day, exp per packet and per level, candidates per question. */
    static final int RUN = 3, REDS = 4, EXP = 20, LEVEL = 100, CANDIDATES = 12, WALLPAPERS = 9;
    static final double ALL = 0.3, ONE = 0.05, CAI = 0.02;

    /** One player: questions answered, big packets earned and not claimed, exp, small packets left today. */
    public static final class User {
        public int done;
        int pending, exp, reds;
        LocalDate day;
    }

    interface H { Object handle(Call c, User u, WalkApi.User w) throws IOException; }

    public static void register(Router r, ServerState s) {
        r.get("/api/idiom/question", c -> serve(c, s, (x, u, w) -> question(s, u)));
        r.post("/api/idiom/next", c -> serve(c, s, (x, u, w) -> {
            if (u.done < IDIOMS.length && ++u.done % RUN == 0) u.pending++;
            return question(s, u);
        }));
        r.post("/api/idiom/reward", c -> serve(c, s, IdiomApi::claim));
        r.get("/api/wallpaper/list", c -> serve(c, s, (x, u, w) -> {
            List<Object> l = new ArrayList<>();
            for (int i = 1; i <= WALLPAPERS; i++) l.add(obj("id", "w" + i, "img", s.baseUrl + "files/wallpaper/w" + i + ".png"));
            return obj("list", l, "reportUrl", s.baseUrl + "files/wallpaper/report.html");
        }));
        r.get("/files/idiom/", c -> file(c, c.pathRest().replaceFirst("^([1-9])\\.png$", "$1"), IDIOMS.length, 240));
        r.get("/files/wallpaper/", c -> {
            if (c.pathRest().equals("report.html")) {
                c.send(200, "text/html; charset=utf-8", "<!doctype html><meta charset=utf-8><p>举报壁纸</p>".getBytes(StandardCharsets.UTF_8));
            } else {
                file(c, c.pathRest().replaceFirst("^w([1-9])\\.png$", "$1"), WALLPAPERS, 360);
            }
        });
    }

    static void serve(Call c, ServerState s, H h) throws IOException {
        WalkApi.serve(s, c, (x, w) -> {
            User u = s.idiomUsers.computeIfAbsent(w.uid, k -> new User());
            LocalDate today = LocalDate.now(s.clock);
            if (!today.equals(u.day)) {
                u.day = today;
                u.reds = REDS;
            }
            return h.handle(x, u, w);
        });
    }

    static Object question(ServerState s, User u) {
        if (u.done >= IDIOMS.length) return obj("isFinish", 1);
        String answer = IDIOMS[u.done];
        List<String> chars = new ArrayList<>();
        for (String i : IDIOMS) for (String ch : i.split("")) if (!chars.contains(ch) && !answer.contains(ch)) chars.add(ch);
        List<String> mixed = new ArrayList<>(Arrays.asList(answer.split("")));
        Collections.shuffle(chars, new Random(u.done));
        mixed.addAll(chars.subList(0, CANDIDATES - 4));
        Collections.shuffle(mixed, new Random(u.done));
        return obj("isFinish", 0, "redNum", u.reds, "allRealGold", ALL, "xRealGold", ONE, "exp", EXP, "kdcAdRate", 5,
                "withdrawalLimit", "0.3", "tipNum", 3, "tipNumAdd", 2, "removeInterferenceNum", 2, "removeInterferenceNumAdd", 2,
                "qestion", obj("id", u.done + 1, "rightStr", answer, "topic", s.baseUrl + "files/idiom/" + (u.done + 1) + ".png",
                        "mixedCharacter", mixed),
                "redPacketProgress", obj("start", u.done + 1, "end", (u.done / RUN + 1) * RUN));
    }

    /** type one / all: the big packet after a run (plain or after a video); cai: a small one of the day's. */
    static Object claim(Call c, User u, WalkApi.User w) throws IOException {
        String type = WalkApi.need(c, "type");
        double amount = type.equals("all") ? ALL : type.equals("one") ? ONE : CAI;
        if (type.equals("cai")) {
            if (u.reds == 0) throw WalkApi.no("今日红包已领完");
            u.reds--;
        } else if (type.equals("one") || type.equals("all")) {
            if (u.pending == 0) throw WalkApi.no("没有可领取的红包");
            u.pending--;
            u.exp += EXP;
        } else {
            throw new WalkApi.Refuse(2, "参数 type 无效");
        }
        WalkApi.earn(w, 8, WalkApi.gold(BigDecimal.valueOf(amount)));
        return obj("exp", type.equals("cai") ? 0 : EXP, "red", String.valueOf(amount), "money", WalkApi.money(w.gold),
                "current_level", 1 + u.exp / LEVEL, "current_level_exp", u.exp % LEVEL, "next_level_exp", LEVEL);
    }

    /** Picture n (1..max) as a solid PNG, its colour from n. */
    static void file(Call c, String n, int max, int height) throws IOException {
        int i = n.matches("[1-9]") ? Integer.parseInt(n) : 0;
        if (i < 1 || i > max) throw HttpError.notFound("no such file: " + c.pathRest());
        c.sendPng(160, height, Color.HSBtoRGB(i / (float) max, 0.6f, 0.9f));
    }
}
