// Stand-in backend written for this app: the real server can't be had. The red-envelope rain
// (api/redrain/...): a round's coins and its withdrawals go to the user's walk account.
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;

import static backend.Call.obj;

/** Envelope as WalkApi's: {"code":0,"data":..}; refusals code 1, bad parameters code 2. */
public final class RedRainApi {
    private RedRainApi() {}

    /** Most coins a round can bring; gold for the first 0.01 yuan; gold for 100 yuan. */
    static final int ROUND_MAX = 1000, FIRST_GOLD = 100, GOAL_GOLD = 100 * WalkApi.GOLD_PER_YUAN;

    public static void register(Router r, ServerState state) {
        r.post("/api/redrain/submit", c -> WalkApi.serve(state, c, RedRainApi::submit));
        r.post("/api/redrain/withdraw", c -> WalkApi.serve(state, c, (x, u) -> withdraw(x, u, state)));
    }

    /** Adds the round's coins; answers the amount reached and the coins missing to the next goal (0.01, then 100 yuan). */
    static Object submit(Call c, WalkApi.User u) throws IOException {
        int coins;
        try { coins = Integer.parseInt(WalkApi.need(c, "coins")); } catch (NumberFormatException e) { coins = -1; }
        if (coins < 0 || coins > ROUND_MAX) throw new WalkApi.Refuse(2, "参数 coins 无效");
        WalkApi.earn(u, 0, coins);
        boolean reached = u.gold >= FIRST_GOLD;
        return obj("coins", coins, "gold", u.gold, "money", WalkApi.money(u.gold), "reached", reached,
                "diff", Math.max(0, (reached ? GOAL_GOLD : FIRST_GOLD) - u.gold), "pay_type", u.alipay != null ? 2 : 1);
    }

    /** Withdraws money (yuan, at most the balance) to pay_type 1 WeChat or 2 Alipay. */
    static Object withdraw(Call c, WalkApi.User u, ServerState state) throws IOException {
        String type = WalkApi.need(c, "pay_type");
        BigDecimal yuan;
        try { yuan = new BigDecimal(WalkApi.need(c, "money")); } catch (NumberFormatException e) { yuan = BigDecimal.ZERO; }
        if (!type.equals("1") && !type.equals("2") || yuan.scale() > 2 || yuan.signum() <= 0) throw new WalkApi.Refuse(2, "提现参数无效");
        if (yuan.compareTo(new BigDecimal(WalkApi.money(u.gold))) > 0) throw WalkApi.no("余额不足");
        WalkApi.withdrawn(u, "redrain", yuan.toPlainString(), WalkApi.gold(yuan), Integer.parseInt(type), Instant.now(state.clock));
        long n = u.withdrawals.stream().filter(w -> "redrain".equals(w.get("rule_id"))).count();
        return obj("money", yuan.toPlainString(), "first", n == 1);
    }
}
