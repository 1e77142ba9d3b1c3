// Stand-in backend written for this app: the real server can't be had.
package backend;

import java.util.HashMap;
import java.util.Map;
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

    // --- walk floating reward: uid -> state (guarded by this) ---
    public final Map<String, DpRewardApi.User> dpRewardUsers = new HashMap<>();

    ServerState(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
