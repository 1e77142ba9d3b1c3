// Stand-in backend written for this app: the real server can't be had. The walk area's
// endpoints (api/walk/...): every answer is computed from the request and the user's state.
package backend;

import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.BiPredicate;

import static backend.Call.obj;

/** Envelope {"code":0,"msg":"","data":..}; refusals {"code":1,"msg":..}, bad parameters code 2, all HTTP 200. */
public final class WalkApi {
    static final int BATTERY_GOLD = 20, SUBSIDY_GOLD = 30, VIDEO_GOLD = 50, VIDEO_COOLDOWN = 300,
            CHARGE_UNIT = 10, CHARGE_CAP = 200, DEVICE_GOLD = 100, GOLD_PER_YUAN = 10000;
    static final String[][] RULES = {{"1", "0.3"}, {"2", "1"}, {"3", "5"}};
    static final String RTA_MONEY = "1.00";
    static final Map<String, Integer> AD_SLOTS = Map.of("shouqi", 50, "kaiping", 20, "chaping", 30);
    static final int[] BAIYUAN_GOLD = {10_000, 50_000, 200_000, 1_000_000};
    static final String[] BAIYUAN_MONEY = {"10", "20", "30", "40"};
    static final String[] IMAGE_KINDS = {"image", "single_image", "tool_image", "lottery", "atm"};
    static final String[] IMAGE_TITLES = {"天天领红包", "步数换好礼", "充电小工具", "幸运抽奖", "金币提现"};

    record Task(String id, String title, String desc, int gold, boolean daily, BiPredicate<User, LocalDate> met) {}

    /** A task is ready (status 1) once its condition holds; daily ones can be taken again the next day. */
    static final List<Task> TASKS = List.of(
            new Task("sign", "每日签到", "完成今天的签到", 20, true, (u, d) -> d.equals(u.lastSign)),
            new Task("video", "观看视频", "看一个视频领金币", 30, true, (u, d) -> d.equals(u.videoDay)),
            new Task("charge", "充电赚金币", "领取一次充电奖励", 20, true, (u, d) -> d.equals(u.chargeDay) && u.chargeTaken > 0),
            new Task("device", "绑定设备", "上报本机设备", 50, false, (u, d) -> !u.devices.isEmpty()),
            new Task("withdraw", "首次提现", "完成一次提现", 100, false, (u, d) -> !u.withdrawals.isEmpty()));

    /** One user's walk state; handlers hold its lock. */
    public static final class User {
        public final String uid;
        int gold, steps, signStreak, chargeReady, chargeTaken;
        long earned;
        LocalDate lastSign, subsidyDay, videoDay, chargeDay;
        Instant lastBattery, videoReadyAt, chargeSince;
        boolean charging, verifyPending, verified, rtaPaid;
        String phone, alipay;
        final Map<String, LocalDate> taken = new HashMap<>(), adTaken = new HashMap<>();
        final Set<String> devices = new HashSet<>();
        /** Withdrawals in order: {id, rule_id, money, gold, payType (2 Alipay), time}. */
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();

        User(String uid) { this.uid = uid; }

        public synchronized int gold() { return gold; }
    }

    static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    interface H { Object handle(Call c, User u) throws IOException; }

    private final ServerState state;

    private WalkApi(ServerState state) { this.state = state; }

    public static void register(Router r, ServerState state) {
        WalkApi a = new WalkApi(state);
        String p = "/api/walk/";
        r.get(p + "home", c -> a.serve(c, a::home));
        r.get(p + "header_tasks", c -> a.serve(c, (x, u) -> a.headerTasks(u)));
        r.post(p + "sign", c -> a.serve(c, a::sign));
        r.get(p + "sign_reward", c -> a.serve(c, a::subsidy));
        r.get(p + "tasks", c -> a.serve(c, a::tasks));
        r.get(p + "task_detail", c -> a.serve(c, (x, u) -> a.row(a.task(x), u)));
        r.post(p + "task_reward", c -> a.serve(c, a::taskReward));
        r.post(p + "flow_reward", c -> a.serve(c, a::flowReward));
        r.get(p + "battery", c -> a.serve(c, a::battery));
        r.post(p + "charge_reward", c -> a.serve(c, a::chargeReward));
        r.post(p + "charge_status", c -> a.serve(c, (x, u) -> a.chargeState(x, u)));
        r.post(p + "device", c -> a.serve(c, a::device));
        r.post(p + "ad_ecpm", c -> a.serve(c, a::adEcpm));
        r.get(p + "ad_config", c -> a.serve(c, a::adConfig));
        r.get(p + "withdraw_info", c -> a.serve(c, (x, u) -> obj("balance", money(u.gold), "gold", u.gold, "rules", rules(u))));
        r.get(p + "app_config", c -> a.serve(c, (x, u) -> obj("rta_money", RTA_MONEY, "is_show_zfb_sign_in", u.alipay == null,
                "rta_is_tx", u.rtaPaid, "wx_smallest_money", "0.1", "auto_jump_time", 5)));
        r.post(p + "withdraw", c -> a.serve(c, a::withdraw));
        r.get(p + "verify", c -> a.serve(c, (x, u) -> { u.verifyPending = true; return obj("isResult", false); }));
        r.post(p + "verify/submit", c -> a.serve(c, a::verifySubmit));
        r.post(p + "quick_login", c -> a.serve(c, a::quickLogin));
        r.get(p + "base", c -> a.serve(c, a::base));
        r.get(p + "baiyuan", c -> a.serve(c, (x, u) -> obj("list", a.baiYuan(u))));
        r.get(p + "rta", c -> a.serve(c, (x, u) -> obj("is_target", !u.rtaPaid && u.withdrawals.size() < 3)));
        r.get(p + "sign_data", c -> a.serve(c, a::signData));
        r.post(p + "rta_withdraw", c -> a.serve(c, a::rtaWithdraw));
        r.post(p + "alipay_bind", c -> a.serve(c, a::alipayBind));
        r.get("/files/walk/", a::file);
    }

    private void serve(Call c, H h) throws IOException { serve(state, c, h); }

    /** Answers h's result for the uid's walk user, under that user's lock, in the envelope; a refusal as its code and message. */
    static void serve(ServerState state, Call c, H h) throws IOException {
        Object out;
        try {
            User u = state.walkUser(need(c, "uid"));
            synchronized (u) { out = obj("code", 0, "msg", "", "data", h.handle(c, u)); }
        } catch (Refuse r) {
            out = obj("code", r.code, "msg", r.getMessage());
        }
        c.sendJson(out);
    }

    static String need(Call c, String name) throws IOException {
        String v = c.param(name);
        if (v == null || v.trim().isEmpty()) throw new Refuse(2, "缺少参数: " + name);
        return v.trim();
    }

    static Refuse no(String msg) { return new Refuse(1, msg); }

    // ---- time ----

    Instant now() { return Instant.now(state.clock); }

    LocalDate today() { return LocalDate.now(state.clock); }

    int toMidnight() {
        return (int) Duration.between(LocalDateTime.now(state.clock), today().plusDays(1).atStartOfDay()).getSeconds();
    }

    int batteryWait(User u) {
        return u.lastBattery == null ? 0 : (int) Math.max(0, 3600 - Duration.between(u.lastBattery, now()).getSeconds());
    }

    int videoWait(User u) {
        return u.videoReadyAt == null ? 0 : (int) Math.max(0, Duration.between(now(), u.videoReadyAt).getSeconds());
    }

    // ---- helpers ----

    static Map<String, Object> item(String kind, Object data) { return obj("kind", kind, "data", data); }

    static int gold(BigDecimal yuan) { return yuan.multiply(BigDecimal.valueOf(GOLD_PER_YUAN)).intValueExact(); }

    /** Takes [cost] gold and records the withdrawal. */
    static void withdrawn(User u, String rule, String money, int cost, int payType, Instant at) {
        u.gold -= cost;
        u.withdrawals.add(obj("id", u.withdrawals.size() + 1, "rule_id", rule, "money", money, "gold", cost, "payType", payType,
                "time", at.toString()));
    }

    static String money(int gold) {
        return BigDecimal.valueOf(gold).divide(BigDecimal.valueOf(GOLD_PER_YUAN), 2, RoundingMode.DOWN).toPlainString();
    }

    /** The tiers, with what this user must do first: a captcha until verified, a login until known by phone, a payment for a big one. */
    static List<Object> rules(User u) {
        List<Object> l = new ArrayList<>();
        for (String[] r : RULES) l.add(obj("rule_id", r[0], "money", r[1], "need_verify", !u.verified, "need_login", u.phone == null,
                "prepay", new BigDecimal(r[1]).compareTo(BigDecimal.valueOf(5)) >= 0 ? "prepay-" + u.uid + "-" + r[0] : "", "pay_type", "alipay"));
        return l;
    }

    String file(String name) { return state.baseUrl + "files/walk/" + name; }

    /** Adds gold to the user and answers the GoldBean. */
    static Map<String, Object> earn(User u, int type, int gold) {
        u.gold += gold;
        u.earned += gold;
        return obj("type", type, "gold", gold, "user_gold", u.gold);
    }

    int nextDay(User u) {
        return u.lastSign != null && u.lastSign.plusDays(1).equals(today()) ? u.signStreak % 7 + 1 : 1;
    }

    int status(Task t, User u) {
        LocalDate d = u.taken.get(t.id());
        if (d != null && (!t.daily() || d.equals(today()))) return 2;
        return t.met().test(u, today()) ? 1 : 0;
    }

    Map<String, Object> row(Task t, User u) {
        int s = status(t, u);
        return obj("id", t.id(), "title", t.title(), "desc", t.desc(), "gold", t.gold(), "status", s,
                "countdown", s == 2 && t.daily() ? toMidnight() : 0);
    }

    Task task(Call c) throws IOException {
        String id = need(c, "task_id");
        for (Task t : TASKS) if (t.id().equals(id)) return t;
        throw no("任务不存在: " + id);
    }

    List<Object> headerTasks(User u) {
        return List.of(obj("id", "battery", "title", "电量金币", "gold", BATTERY_GOLD, "times", batteryWait(u)),
                obj("id", "video", "title", "看视频领金币", "gold", VIDEO_GOLD, "times", videoWait(u)),
                obj("id", "subsidy", "title", "每日补贴", "gold", SUBSIDY_GOLD,
                        "times", today().equals(u.subsidyDay) ? toMidnight() : 0));
    }

    List<Object> baiYuan(User u) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < BAIYUAN_GOLD.length; i++) {
            l.add(obj("title", "累计赚取" + BAIYUAN_GOLD[i] + "金币", "money", BAIYUAN_MONEY[i],
                    "finished", u.earned >= BAIYUAN_GOLD[i]));
        }
        return l;
    }

    // ---- charge ----

    /** New day: nothing taken yet. While charging, one unit per whole minute becomes ready, up to the day's cap. */
    void accrue(User u) {
        if (!today().equals(u.chargeDay)) { u.chargeDay = today(); u.chargeTaken = 0; }
        if (u.charging && u.chargeSince != null) {
            long mins = Duration.between(u.chargeSince, now()).toMinutes();
            if (mins > 0) { addReady(u, mins * CHARGE_UNIT); u.chargeSince = u.chargeSince.plusSeconds(mins * 60); }
        }
    }

    static void addReady(User u, long gold) {
        u.chargeReady = (int) Math.max(0, Math.min(u.chargeReady + gold, CHARGE_CAP - u.chargeTaken));
    }

    static Map<String, Object> charge(User u) {
        return obj("reward_gold", u.chargeReady, "remain_reward_gold", CHARGE_CAP - u.chargeTaken,
                "status", u.charging ? 1 : 2);
    }

    /** state 1 charging, 2 not; starting to charge makes one unit ready at once. */
    Map<String, Object> chargeState(Call c, User u) throws IOException {
        String s = need(c, "state");
        if (!s.equals("1") && !s.equals("2")) throw new Refuse(2, "充电状态无效: " + s);
        accrue(u);
        if (s.equals("1") && !u.charging) { u.chargeSince = now(); addReady(u, CHARGE_UNIT); }
        u.charging = s.equals("1");
        return charge(u);
    }

    Object chargeReward(Call c, User u) throws IOException {
        boolean all = need(c, "is_reward_all").equals("1");
        chargeState(c, u);
        if (u.chargeReady <= 0) throw no("暂无可领取的充电奖励");
        int g = all ? u.chargeReady : Math.min(CHARGE_UNIT, u.chargeReady);
        u.chargeReady -= g;
        u.chargeTaken += g;
        Map<String, Object> gold = earn(u, 0, g);
        return obj("gold", gold, "charge", charge(u));
    }

    // ---- handlers ----

    Object home(Call c, User u) {
        accrue(u);
        List<Object> header = headerTasks(u), items = new ArrayList<>();
        items.add(item("header_tasks", obj("data", header)));
        boolean allBaiYuan = u.earned >= BAIYUAN_GOLD[BAIYUAN_GOLD.length - 1];
        String nick = u.phone != null ? u.phone : "步行达人" + u.uid.substring(Math.max(0, u.uid.length() - 4));
        items.add(item("user", obj("data", obj("nickname", nick, "gold", u.gold, "steps", u.steps,
                "money", money(u.gold), "pfhbIcon", file("float.png"), "isBaiYuanFinish", allBaiYuan,
                "yundongRedTime", batteryWait(u), "sign_tips", !today().equals(u.lastSign)), "taskBeanList", header)));
        items.add(item("category", obj("title", "每日任务")));
        for (Task t : TASKS) items.add(item("task", row(t, u)));
        items.add(item("video", obj("data", obj("title", "看视频领金币", "gold", VIDEO_GOLD, "remain_time", videoWait(u)))));
        items.add(item("charge", charge(u)));
        items.add(item("category", obj("title", "更多福利")));
        for (int i = 0; i < IMAGE_KINDS.length; i++) {
            items.add(item(IMAGE_KINDS[i], obj("title", IMAGE_TITLES[i], "image", file(IMAGE_KINDS[i] + ".png"))));
        }
        items.add(item("divider", obj()));
        int countdown = toMidnight();
        for (int w : new int[]{videoWait(u), batteryWait(u)}) if (w > 0) countdown = Math.min(countdown, w);
        return obj("items", items, "countdown", countdown);
    }

    Object sign(Call c, User u) throws IOException {
        int day;
        try { day = Integer.parseInt(need(c, "day")); } catch (NumberFormatException e) { throw new Refuse(2, "参数 day 无效"); }
        if (today().equals(u.lastSign)) throw no("今日已签到");
        int next = nextDay(u);
        if (day != next) throw no("签到天数不符，今天应签第" + next + "天");
        u.signStreak = next;
        u.lastSign = today();
        int gold = (int) earn(u, 1, 10 * day).get("gold");
        return obj("kind", day % 7 == 0 ? "flow" : "sign", "gold", gold);
    }

    /** The week of sign-in, gold 10 per day number; today is the day a sign-in takes now, or took today. */
    Object signData(Call c, User u) {
        boolean signed = today().equals(u.lastSign);
        int day = signed ? u.signStreak : nextDay(u);
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            days.add(obj("day", d, "gold", 10 * d, "is_today", d == day, "signed", d < day || signed && d == day));
        }
        return obj("daily_gold", days);
    }

    /** The new user's 1-yuan withdraw: once, while a target (under 3 withdrawals), to the bound Alipay account. */
    Object rtaWithdraw(Call c, User u) {
        if (u.rtaPaid) throw no("新人提现已领取");
        if (u.withdrawals.size() >= 3) throw no("不符合新人提现条件");
        if (u.alipay == null) throw no("请先绑定支付宝");
        u.rtaPaid = true;
        withdrawn(u, "rta", RTA_MONEY, 0, 2, now());
        return obj("money", RTA_MONEY, "payType", 2);
    }

    Object alipayBind(Call c, User u) throws IOException {
        String code = need(c, "auth_code");
        if (!code.matches("auth-\\d+")) throw no("支付宝授权无效");
        u.alipay = code;
        return obj("bound", true);
    }

    Object subsidy(Call c, User u) {
        if (today().equals(u.subsidyDay)) throw no("今日补贴已领取");
        u.subsidyDay = today();
        return earn(u, 0, SUBSIDY_GOLD);
    }

    Object tasks(Call c, User u) {
        List<Object> l = new ArrayList<>();
        for (Task t : TASKS) l.add(row(t, u));
        if (l.isEmpty()) throw no("暂无任务");
        return obj("list", l);
    }

    Object taskReward(Call c, User u) throws IOException {
        Task t = task(c);
        int s = status(t, u);
        if (s == 0) throw no("任务未完成");
        if (s == 2) throw no("奖励已领取");
        u.taken.put(t.id(), today());
        return earn(u, 1, t.gold());
    }

    Object flowReward(Call c, User u) throws IOException {
        need(c, "task_id");
        int w = videoWait(u);
        if (w > 0) throw no("视频奖励冷却中，请" + w + "秒后再来");
        u.videoReadyAt = now().plusSeconds(VIDEO_COOLDOWN);
        u.videoDay = today();
        return earn(u, 1, VIDEO_GOLD);
    }

    Object battery(Call c, User u) {
        int w = batteryWait(u);
        if (w > 0) throw no("电量金币每小时可领一次，请" + (w + 59) / 60 + "分钟后再来");
        u.lastBattery = now();
        return earn(u, 0, BATTERY_GOLD);
    }

    Object device(Call c, User u) throws IOException {
        if (!u.devices.add(need(c, "did"))) throw no("该设备已上报");
        return earn(u, 2, DEVICE_GOLD);
    }

    Object adEcpm(Call c, User u) throws IOException {
        double ecpm;
        try { ecpm = Double.parseDouble(need(c, "ecpm")); } catch (NumberFormatException e) { throw no("eCPM 不是数字"); }
        if (!(ecpm >= 0) || Double.isInfinite(ecpm)) throw no("eCPM 无效");
        return earn(u, 2, (int) Math.max(1, Math.min(ecpm / 10, 1_000_000)));
    }

    Object adConfig(Call c, User u) throws IOException {
        String slot = need(c, "qpgg");
        Integer gold = AD_SLOTS.get(slot);
        if (gold == null) throw no("未知广告位: " + slot);
        if (today().equals(u.adTaken.get(slot))) throw no("今日已领取");
        u.adTaken.put(slot, today());
        return earn(u, 3, gold);
    }

    Object withdraw(Call c, User u) throws IOException {
        String ruleId = c.param("rule_id"), m = c.param("money");
        if ((ruleId == null || ruleId.isBlank()) && (m == null || m.isBlank())) throw new Refuse(2, "缺少参数: rule_id");
        BigDecimal asked;
        try { asked = m == null || m.isBlank() ? null : new BigDecimal(m.trim()); } catch (NumberFormatException e) { throw new Refuse(2, "参数 money 无效"); }
        String[] rule = null;
        for (String[] r : RULES) {
            boolean idOk = ruleId == null || ruleId.isBlank() || r[0].equals(ruleId.trim());
            if (idOk && (asked == null || asked.compareTo(new BigDecimal(r[1])) == 0)) rule = r;
        }
        if (rule == null) throw no("未知提现档位");
        BigDecimal yuan = new BigDecimal(rule[1]);
        int cost = gold(yuan);
        if (u.gold < cost) throw no("余额不足");
        boolean big = yuan.compareTo(BigDecimal.valueOf(5)) >= 0;
        withdrawn(u, rule[0], rule[1], cost, 2, now());
        return obj("money", rule[1], "payType", 2, "withdraw_tips1", "提现" + rule[1] + "元已提交",
                "withdraw_tips2", big ? "大额提现需审核，预计1-3个工作日到账" : "预计24小时内到账支付宝",
                "is_big", big, "detx_btn_text", big ? "联系客服" : "继续赚金币", "waiter_url", file("waiter.html"),
                "showCalendarRemind", u.withdrawals.size() == 1);
    }

    Object verifySubmit(Call c, User u) throws IOException {
        need(c, "validate");
        need(c, "captcha_id");
        boolean ok = u.verifyPending;
        u.verifyPending = false;
        u.verified |= ok;
        return obj("isResult", ok);
    }

    Object quickLogin(Call c, User u) throws IOException {
        String token = c.param("token");
        if (token == null || !token.trim().matches("token-\\d+")) throw no("登录令牌无效");
        u.phone = "1**********";
        return obj("uid", u.uid, "phone", u.phone);
    }

    Object base(Call c, User u) throws IOException {
        String type = need(c, "type");
        String v = switch (type) {
            case "withdraw_min" -> RULES[0][1];
            case "share_url" -> file("share.html") + "?from=" + u.uid;
            case "gold_rate" -> String.valueOf(GOLD_PER_YUAN);
            case "charge_cap" -> String.valueOf(CHARGE_CAP);
            case "sign_day" -> String.valueOf(today().equals(u.lastSign) ? u.signStreak : nextDay(u));
            default -> throw no("未知类型: " + type);
        };
        return obj("type", type, "value", v);
    }

    /** GET /files/walk/&lt;kind&gt;.png (a solid 96x96 PNG, colour from the name) or share.html / waiter.html. */
    void file(Call c) throws IOException {
        String n = c.pathRest(), stem = n.replaceFirst("\\.png$", "");
        if (n.endsWith(".png") && (stem.equals("float") || Arrays.asList(IMAGE_KINDS).contains(stem))) {
            c.sendPng(96, 96, Color.HSBtoRGB(Math.floorMod(stem.hashCode(), 360) / 360f, 0.7f, 0.9f));
        } else if (n.equals("share.html") || n.equals("waiter.html")) {
            String text = n.startsWith("share") ? "邀请好友一起走路赚金币" : "提现客服：大额提现1-3个工作日内审核到账";
            c.send(200, "text/html; charset=utf-8", ("<!doctype html><meta charset=utf-8><title>" + text
                    + "</title><p>" + text + "</p>").getBytes(StandardCharsets.UTF_8));
        } else {
            throw HttpError.notFound("no such file: " + n);
        }
    }
}
