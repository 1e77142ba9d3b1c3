// Stand-in backend written for this app: the real server can't be had.
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ApiRequester's services, api/common/NAME and api/content/NAME, keyed by NAME. A POST stores its fields as
 * one of the user's records; a GET answers the user's records that match its parameters (keyword: within
 * any field; id, tag, ...: that field, or any field when the record has none; page/size or num: a slice).
 * The user is the uid parameter, else the X-Uid header. Answers are QdResponse envelopes, HTTP 200:
 * {"status":200,"msg":"ok","result":..}, or {"status":400|404,"msg":"missing KEY"|"not found: ID"}.
 */
public final class ApiRequesterApi {
    private ApiRequesterApi() {}

    /** Parameters that describe the request rather than select records. */
    static final Set<String> META = Set.of("uid", "os", "ts", "lang", "state", "page", "size", "num");

    /** Reads that list some kinds of writes; any other read looks through all the user's records. */
    static final Map<String, String> SOURCES = Map.of("loadProfile", "submitFiveFields", "loadSettings",
            "submitFiveValues", "loadHistory", "postHistory", "loadRecords", "postRecord5", "loadAddresses", "postQuad",
            "loadFavorites", "postPairData", "loadOrders", "postForm postFormData5 postEmptyForm", "loadMessages",
            "submitReport", "loadFeed", "submitDetailed", "loadActivity", "postEmpty");

    public static void register(Router router, ServerState state) {
        for (String prefix : new String[] {"/api/common/", "/api/content/"}) {
            router.get(prefix, call -> answer(call, state, false));
            router.post(prefix, call -> answer(call, state, true));
        }
    }

    static void answer(Call call, ServerState state, boolean write) throws IOException {
        Map<String, String> p = new LinkedHashMap<>(call.query());
        if (write) p.putAll(call.form());
        p.putIfAbsent("uid", call.header("X-Uid") == null ? "" : call.header("X-Uid"));
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getValue().trim().isEmpty()) {
                call.sendJson(Call.obj("status", 400, "msg", "missing " + e.getKey()));
                return;
            }
        }
        String uid = p.get("uid"), name = call.pathRest();
        List<Map<String, String>> mine = state.apiRecords.computeIfAbsent(uid, k -> new ArrayList<>());
        Map<String, String> query = new LinkedHashMap<>(p);
        query.keySet().removeAll(META);
        synchronized (mine) {
            if (write) {
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("id", String.valueOf(mine.size() + 1));
                rec.put("path", name);
                rec.putAll(query);
                mine.add(rec);
                call.sendJson(Call.obj("status", 200, "msg", "ok", "result", rec));
                return;
            }
            List<String> from = SOURCES.containsKey(name) ? Arrays.asList(SOURCES.get(name).split(" ")) : null;
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> r : mine) {
                if ((from == null || from.contains(r.get("path"))) && matches(r, query)) items.add(r);
            }
            if (query.containsKey("id") && items.isEmpty()) {
                call.sendJson(Call.obj("status", 404, "msg", "not found: " + query.get("id")));
                return;
            }
            try {
                int size = Integer.parseInt(p.getOrDefault("size", p.getOrDefault("num", "" + items.size())));
                int start = Math.max(0, Math.min(items.size(), (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size));
                items = items.subList(start, Math.min(items.size(), start + Math.max(0, size)));
            } catch (NumberFormatException e) {
                call.sendJson(Call.obj("status", 400, "msg", "not a number: " + e.getMessage()));
                return;
            }
            call.sendJson(Call.obj("status", 200, "msg", "ok", "result",
                    Call.obj("uid", uid, "name", name, "query", query, "items", items, "count", items.size())));
        }
    }

    static boolean matches(Map<String, String> r, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            String k = q.getKey(), v = q.getValue();
            boolean hit = k.equals("keyword") ? r.values().stream().anyMatch(x -> x.contains(v))
                    : r.containsKey(k) ? r.get(k).equals(v) : r.containsValue(v);
            if (!hit) return false;
        }
        return true;
    }
}
