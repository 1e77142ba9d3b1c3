// Stand-in backend written for this app: the real server can't be had.
package backend;

import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything one server instance remembers between requests. Each feature keeps its own
 * fields here; handlers that change several fields together synchronize on this object.
 */
public final class ServerState {
    /** "http://127.0.0.1:&lt;port&gt;/", used to build absolute file URLs. */
    public final String baseUrl;

    // --- battery tool (callshow) ---
    public final CallShowApi.Catalog callShowCatalog = CallShowApi.Catalog.standard();
    /** How many tips have been handed out so far; the next tip is tips[count % size]. */
    public final AtomicInteger tipsServed = new AtomicInteger();

    // --- walk area ---
    /** The walk users by uid, created on first sight. */
    public final Map<String, WalkApi.User> walkUsers = new ConcurrentHashMap<>();
    /** The server's clock for days, hours and cooldowns; tests may swap in a fixed or offset clock. */
    public volatile Clock clock = Clock.systemDefaultZone();

    public WalkApi.User walkUser(String uid) {
        return walkUsers.computeIfAbsent(uid, WalkApi.User::new);
    }

    /** A walk user's gold (0 for a user not seen yet). */
    public int gold(String uid) {
        return walkUser(uid).gold();
    }
    // --- walk floating reward: uid -> state (guarded by this) ---
    public final Map<String, DpRewardApi.User> dpRewardUsers = new HashMap<>();
    // --- answer area: uid -> state (guarded by the uid's walk user) ---
    public final Map<String, AnswerApi.User> answerUsers = new ConcurrentHashMap<>();

    // --- ApiRequester: uid -> the user's stored records (each list guarded by itself) ---
    public final Map<String, java.util.List<Map<String, String>>> apiRecords = new ConcurrentHashMap<>();
    // --- idiom game: uid -> progress (guarded by the uid's walk user) ---
    public final Map<String, IdiomApi.User> idiomUsers = new ConcurrentHashMap<>();

    ServerState(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
