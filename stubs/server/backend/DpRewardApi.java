// Stand-in backend written for this app: the real server can't be had.
package backend;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Map;

/** The floating reward: the day's state per user and its claims, LIMIT a day. */
public final class DpRewardApi {
    private DpRewardApi() {}

    public static final int LIMIT = 3;

    public static void register(Router router, ServerState state) {
        router.get("/api/walk/dp_reward", call -> fetch(call, state));
        router.post("/api/walk/dp_reward/claim", call -> claim(call, state));
    }

    /** GET /api/walk/dp_reward?uid= */
    static void fetch(Call call, ServerState state) throws IOException {
        synchronized (state) {
            call.sendJson(Call.obj("code", 0, "data", user(call, state).toJson()));
        }
    }

    /** POST /api/walk/dp_reward/claim?uid=&amp;double=0|1: adds the gold (doubled) and answers the new state. */
    static void claim(Call call, ServerState state) throws IOException {
        synchronized (state) {
            User u = user(call, state);
            if (u.claims >= LIMIT) {
                call.sendJson(Call.obj("code", 1, "msg", "done"));
                return;
            }
            WalkApi.User walker = state.walkUser(call.query("uid") == null ? "" : call.query("uid"));
            synchronized (walker) {
                WalkApi.earn(walker, 2, u.nextGold() * ("1".equals(call.query("double")) ? 2 : 1));
            }
            u.claims++;
            call.sendJson(Call.obj("code", 0, "data", u.toJson()));
        }
    }

    private static User user(Call call, ServerState state) {
        String uid = call.query("uid");
        User u = state.dpRewardUsers.computeIfAbsent(uid == null ? "" : uid, k -> new User());
        String today = LocalDate.now(state.clock).toString();
        if (!today.equals(u.day)) {
            u.day = today;
            u.claims = 0;
        }
        return u;
    }

    /** One user's claims today; the gold goes to the user's walk account. */
    public static final class User {
        public int claims;
        String day;

        int nextGold() {
            return 50 + 25 * claims;
        }

        Map<String, Object> toJson() {
            int g = nextGold();
            return Call.obj("gold", String.valueOf(g), "redAmount", String.format("%.2f", g / 1000.0),
                    "redNeedNewsNum", 1 + claims, "finish", claims >= LIMIT);
        }
    }
}
