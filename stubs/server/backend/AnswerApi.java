// Stand-in backend written for this app: the real server can't be had. The answer area (api/answer/...): the wallet,
// lives, withdraw tiers with their checks, game tasks and the ATM withdrawal, on the same user's walk gold and withdrawals.
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;

import static backend.Call.obj;

/** Envelope as WalkApi's; refusals {"code":1,"msg":..}. */
public final class AnswerApi {
    static final int LIVES = 5, FREE_TIMES = 1, BIG_GOLD = 50_000;
    /** Tiers: id, yuan, title, task claims needed, phone check, captcha, ad. */
    static final Object[][] TIERS = {{1, "0.05", "新人专享", 0, false, false, false},
            {2, "0.3", "每日提现", 0, true, true, true}, {3, "5", "冲关大额", 2, false, false, false}};
    /** Game tasks: id, tab, type, title, red (yuan). */
    static final String[][] TASKS = {{"sign", "1", "1", "每日签到", "0.01"}, {"lives", "1", "2", "领取体力", "0.02"},
            {"withdraw", "1", "8", "答题提现", "0.05"}, {"earn", "2", "4", "累计赚取1000金币", "0.1"}, {"atm", "2", "7", "首次提现", "0.1"}};

    /** One user's answer state; guarded by the user's walk state. */
    public static final class User {
        public int lives, claims, freeTaken;
        public LocalDate activityDay, freeDay, withdrawDay;
        public String wx, pending;
        /** The SMS check: the number and the code last "sent" to it. */
        public String smsPhone, smsCode;
        public boolean phone;
        final Set<String> passed = new HashSet<>();
        final Map<String, LocalDate> taken = new HashMap<>();
    }

    interface H { Object handle(Call c, WalkApi.User w, User a) throws IOException; }

    private final ServerState state;

    private AnswerApi(ServerState state) { this.state = state; }

    public static void register(Router r, ServerState state) {
        AnswerApi a = new AnswerApi(state);
        String p = "/api/answer/";
        r.get(p + "wallet", c -> a.serve(c, a::wallet));
        r.post(p + "withdraw", c -> a.serve(c, a::withdraw));
        r.post(p + "lives", c -> a.serve(c, a::lives));
        r.post(p + "wx_bind", c -> a.serve(c, (x, w, u) -> {
            String code = WalkApi.need(x, "code");
            if (!code.matches("wx-\\d+")) throw WalkApi.no("微信授权无效");
            u.wx = code;
            return obj("bound", true);
        }));
        r.post(p + "phone", c -> a.serve(c, (x, w, u) -> {
            if (!WalkApi.need(x, "token").matches("token-\\d+") || !WalkApi.need(x, "phone").matches("\\+?\\d{6,}")) throw WalkApi.no("手机号认证失败");
            u.phone = true;
            return obj("verified", true);
        }));
        // The SMS check: sending is an outside service, so the code is kept here and logged.
        r.post(p + "sms_send", c -> a.serve(c, (x, w, u) -> {
            String phone = WalkApi.need(x, "phone");
            if (!phone.matches("1\\d{10}")) throw WalkApi.no("手机号格式不正确");
            u.smsPhone = phone;
            u.smsCode = String.format("%06d", new Random().nextInt(1_000_000));
            System.out.println("SMS code " + u.smsCode + " for " + u.smsPhone + " (uid " + w.uid + ")");
            return obj("sent", true);
        }));
        r.post(p + "sms_verify", c -> a.serve(c, (x, w, u) -> {
            if (!WalkApi.need(x, "code").equals(u.smsCode) || !WalkApi.need(x, "phone").equals(u.smsPhone)) throw WalkApi.no("验证码错误");
            u.smsCode = null;
            u.phone = true;
            return obj("verified", true);
        }));
        r.post(p + "captcha", c -> a.serve(c, a::captcha));
        r.get(p + "withdrawals", c -> a.serve(c, (x, w, u) -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : w.withdrawals) l.add(0, obj("money", m.get("money"), "payType", m.get("payType"), "time", m.get("time")));
            return l;
        }));
        r.get(p + "tasks", c -> a.serve(c, a::tasks));
        r.post(p + "task_claim", c -> a.serve(c, a::claim));
        r.get(p + "atm", c -> a.serve(c, (x, w, u) -> {
            boolean big = w.gold >= BIG_GOLD;
            return obj("money", WalkApi.money(w.gold), "isBig", big, "bigVerifyContent", big ? "<b>大额提现</b>需人工审核，1-3个工作日到账" : "",
                    "bind_wx", u.wx != null, "bind_zfb", w.alipay != null);
        }));
        r.post(p + "atm_withdraw", c -> a.serve(c, a::atmWithdraw));
        r.get("/files/answer/rules.html", c -> c.send(200, "text/html; charset=utf-8",
                "<!doctype html><meta charset=utf-8><p>冲关活动：每天可参加一次，领取体力答题闯关。".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private void serve(Call c, H h) throws IOException {
        WalkApi.serve(state, c, (x, w) -> h.handle(x, w, state.answerUsers.computeIfAbsent(w.uid, k -> new User())));
    }

    LocalDate today() { return LocalDate.now(state.clock); }

    int freeLeft(User u) { return FREE_TIMES - (today().equals(u.freeDay) ? u.freeTaken : 0); }

    Object wallet(Call c, WalkApi.User w, User u) {
        List<Object> tiers = new ArrayList<>();
        for (Object[] t : TIERS) {
            boolean captcha = (Boolean) t[5];
            tiers.add(obj("withdraw_id", t[0], "money", t[1], "title", t[2], "withdraw_status", u.claims >= (Integer) t[3] ? 2 : 1,
                    "jlsp_num", (Boolean) t[6] ? 1 : 0, "is_verify_phone", (Boolean) t[4] && !u.phone ? 1 : 0, "is_verify_captcha", captcha,
                    "captcha_id", captcha ? "cap-" + t[0] : "", "verify_mode", "MODE_CAPTCHA"));
        }
        return obj("money", WalkApi.money(w.gold), "bind_wx", u.wx != null, "bind_zfb", w.alipay != null,
                "bmCgStatus", today().equals(u.activityDay) ? 0 : 1, "lives", u.lives, "video_day_num", freeLeft(u),
                "free_power_num_admin", "1", "day_video_get_life_value", LIVES, "ctivity_rules_link", state.baseUrl + "files/answer/rules.html",
                "level_withdraw", obj("title", "答题提现", "desc", "已领" + u.claims + "个任务奖励，领2个解锁冲关大额", "rule_list", tiers));
    }

    /** free 0: the day's limited activity; 1: the day's free lives. */
    Object lives(Call c, WalkApi.User w, User u) throws IOException {
        if (WalkApi.need(c, "free").equals("0")) {
            if (today().equals(u.activityDay)) throw WalkApi.no("今日已参加冲关活动");
            u.activityDay = today();
        } else {
            if (freeLeft(u) <= 0) throw WalkApi.no("今日免费体力已领完");
            u.freeTaken = FREE_TIMES - freeLeft(u) + 1;
            u.freeDay = today();
        }
        u.lives += LIVES;
        return obj("bmStatus", "1", "lives", u.lives);
    }

    String account(Call c, WalkApi.User w, User u, BigDecimal yuan) throws IOException {
        String pay = WalkApi.need(c, "pay_type");
        if (!pay.equals("1") && !pay.equals("2")) throw new WalkApi.Refuse(2, "提现方式无效");
        if (pay.equals("1") && yuan.compareTo(new BigDecimal("0.1")) < 0) throw WalkApi.no("微信提现最低0.1元");
        if (pay.equals("1") ? u.wx == null : w.alipay == null) throw WalkApi.no("请先绑定" + (pay.equals("1") ? "微信" : "支付宝"));
        return pay.equals("1") ? "微信" : "支付宝";
    }

    Map<String, Object> pay(WalkApi.User w, User u, String rule, int cost, String account) {
        u.withdrawDay = today();
        String money = WalkApi.money(cost);
        WalkApi.withdrawn(w, rule, money, cost, account.equals("微信") ? 1 : 2, Instant.now(state.clock));
        return obj("money", money, "account", account, "tips", "预计24小时内到账");
    }

    /** type 1 asks (all checks but the captcha), type 2 pays the asked one after its captcha. */
    Object withdraw(Call c, WalkApi.User w, User u) throws IOException {
        String id = WalkApi.need(c, "withdraw_id"), type = WalkApi.need(c, "type");
        Object[] t = Arrays.stream(TIERS).filter(x -> x[0].toString().equals(id)).findFirst().orElseThrow(() -> WalkApi.no("未知提现档位"));
        if (u.claims < (Integer) t[3]) throw WalkApi.no("完成任务后可提现");
        BigDecimal yuan = new BigDecimal((String) t[1]);
        int cost = WalkApi.gold(yuan);
        if (w.gold < cost) throw WalkApi.no("余额不足");
        String account = account(c, w, u, yuan), key = id + ":" + account;
        if ((Boolean) t[4] && !u.phone) throw WalkApi.no("请先验证手机号");
        if (type.equals("1")) {
            u.pending = key;
            return obj("money", t[1], "account", account, "tips", "");
        }
        if (!key.equals(u.pending)) throw WalkApi.no("提现已失效，请重新提现");
        if ((Boolean) t[5] && !u.passed.remove("cap-" + id)) throw WalkApi.no("请先完成安全验证");
        u.pending = null;
        return pay(w, u, "answer-" + id, cost, account);
    }

    Object captcha(Call c, WalkApi.User w, User u) throws IOException {
        String id = WalkApi.need(c, "captcha_id");
        boolean ok = WalkApi.need(c, "validate").startsWith("validate-" + id + "-") && id.matches("cap-[0-9]+");
        if (ok) u.passed.add(id);
        return obj("result", ok, "captcha_verify_out", !ok, "captcha_verify_out_text", ok ? "" : "安全验证未通过，请重试");
    }

    int status(String[] t, WalkApi.User w, User u) {
        LocalDate d = u.taken.get(t[0]);
        if (d != null && (t[1].equals("2") || d.equals(today()))) return 2;
        boolean done = switch (t[0]) {
            case "sign" -> today().equals(w.lastSign);
            case "lives" -> today().equals(u.activityDay) || today().equals(u.freeDay);
            case "withdraw" -> today().equals(u.withdrawDay);
            case "earn" -> w.earned >= 1000;
            default -> !w.withdrawals.isEmpty();
        };
        return done ? 1 : 0;
    }

    Object tasks(Call c, WalkApi.User w, User u) throws IOException {
        String tab = WalkApi.need(c, "tab");
        List<Object> l = new ArrayList<>();
        for (String[] t : TASKS) {
            if (t[1].equals(tab)) l.add(obj("id", t[0], "title", t[3], "red", t[4], "status", status(t, w, u), "type", Integer.parseInt(t[2])));
        }
        return obj("taskList", l);
    }

    Object claim(Call c, WalkApi.User w, User u) throws IOException {
        String id = WalkApi.need(c, "task_id");
        String[] t = Arrays.stream(TASKS).filter(x -> x[0].equals(id)).findFirst().orElseThrow(() -> WalkApi.no("任务不存在"));
        int s = status(t, w, u);
        if (s != 1) throw WalkApi.no(s == 0 ? "任务未完成" : "奖励已领取");
        u.taken.put(id, today());
        u.claims++;
        WalkApi.earn(w, 1, WalkApi.gold(new BigDecimal(t[4])));
        return obj("red", t[4]);
    }

    /** The whole balance, down to the fen. */
    Object atmWithdraw(Call c, WalkApi.User w, User u) throws IOException {
        int cost = w.gold - w.gold % 100;
        if (cost <= 0) throw WalkApi.no("余额不足");
        return pay(w, u, "atm", cost, account(c, w, u, new BigDecimal(WalkApi.money(cost))));
    }
}
