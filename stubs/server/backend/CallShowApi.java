// Stand-in backend written for this app: the real server can't be had.
package backend;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The battery tool's endpoints: the charge-animation catalogue, the home tips and the
 * cover / animation files the catalogue points at.
 */
public final class CallShowApi {
    private CallShowApi() {}

    static final String[] TIPS = {
            "电量保持在20%到80%之间，电池更耐用。",
            "不要在高温的地方充电，高温会损耗电池。",
            "电池充满后请拔掉充电器。",
            "调低屏幕亮度可以省电。",
            "不用蓝牙和定位时请关闭它们。",
            "请使用手机原装的充电器。",
            "关闭后台不需要的应用。",
    };

    public static void register(Router router, ServerState state) {
        router.get("/api/callshow/video/list", call -> videoList(call, state));
        router.get("/api/callshow/tips", call -> tips(call, state));
        router.get("/files/cover/", call -> cover(call, state));
        router.get("/files/anim/", call -> anim(call, state));
    }

    /** GET /api/callshow/video/list?id=&lt;type&gt;&amp;page=&lt;n, 0-based&gt;&amp;ps=&lt;size&gt; */
    static void videoList(Call call, ServerState state) throws IOException {
        int page = call.queryInt("page");
        int ps = call.queryInt("ps");
        if (page < 0) throw HttpError.badRequest("page must be 0 or more");
        if (ps <= 0) throw HttpError.badRequest("ps must be 1 or more");
        String type = call.query("id");
        List<Anim> all = state.callShowCatalog.ofType(type);
        long from = (long) page * ps;
        List<Map<String, Object>> items = new ArrayList<>();
        for (long i = from; i < Math.min(all.size(), from + ps); i++) {
            items.add(all.get((int) i).toJson(state.baseUrl));
        }
        String retcode = items.isEmpty() ? "2000" : "0";
        call.sendJson(Call.obj("data", Call.obj("retcode", retcode, "data", items)));
    }

    /** GET /api/callshow/tips: the next tip, going round the list. */
    static void tips(Call call, ServerState state) throws IOException {
        int n = state.tipsServed.getAndIncrement();
        call.sendJson(Call.obj("joke", TIPS[Math.floorMod(n, TIPS.length)]));
    }

    /** GET /files/cover/&lt;id&gt;.png: a solid-colour 90x160 PNG, colour from the id. */
    static void cover(Call call, ServerState state) throws IOException {
        Anim a = state.callShowCatalog.byFile(call.pathRest(), ".png");
        call.sendPng(90, 160, a.colour());
    }

    /** GET /files/anim/&lt;id&gt;.mp4: a small placeholder payload derived from the id. */
    static void anim(Call call, ServerState state) throws IOException {
        Anim a = state.callShowCatalog.byFile(call.pathRest(), ".mp4");
        call.send(200, "video/mp4", a.placeholderVideo());
    }

    /** One charge animation. */
    public static final class Anim {
        public final String id;
        public final String name;
        public final int storeNum;

        Anim(String id, String name, int storeNum) {
            this.id = id;
            this.name = name;
            this.storeNum = storeNum;
        }

        Map<String, Object> toJson(String baseUrl) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("nm", name);
            m.put("pvurl", baseUrl + "files/cover/" + id + ".png");
            m.put("url", baseUrl + "files/anim/" + id + ".mp4");
            m.put("store_num", String.valueOf(storeNum));
            m.put("itemType", 1);
            return m;
        }

        /** RGB colour derived from the id, so covers differ. */
        int colour() {
            Random r = new Random(id.hashCode());
            float hue = r.nextFloat();
            return Color.HSBtoRGB(hue, 0.55f + 0.4f * r.nextFloat(), 0.6f + 0.35f * r.nextFloat());
        }

        /** Not a real video: an "ftyp"-like header, the id, then bytes seeded by the id. */
        byte[] placeholderVideo() {
            byte[] head = ("\0\0\0\u0018ftypisom\0\0\0\0isommp41placeholder charge animation "
                    + id + "\n").getBytes(StandardCharsets.ISO_8859_1);
            byte[] out = new byte[Math.max(384, head.length + 64)];
            System.arraycopy(head, 0, out, 0, head.length);
            Random r = new Random(id.hashCode() * 31L + 7);
            for (int i = head.length; i < out.length; i++) out[i] = (byte) r.nextInt(256);
            return out;
        }
    }

    /** The animation catalogue: type id -> animations in order. */
    public static final class Catalog {
        private static final String[] ADJ = {"Neon", "Aurora", "Crystal", "Galaxy", "Flame", "Ocean"};
        private static final String[] NOUN = {"Pulse", "Wave", "Orbit", "Bloom", "Spark"};

        private final Map<String, List<Anim>> byType = new LinkedHashMap<>();

        static Catalog standard() {
            Catalog c = new Catalog();
            c.addType("315873", 30);
            c.addType("315874", 6);
            return c;
        }

        void addType(String type, int count) {
            List<Anim> list = new ArrayList<>();
            for (int k = 1; k <= count; k++) {
                String id = type + "-" + k;
                int i = k - 1 + type.hashCode();
                String name = ADJ[Math.floorMod(i, ADJ.length)] + " "
                        + NOUN[Math.floorMod(i / ADJ.length, NOUN.length)] + " " + k;
                int store = 100 + Math.floorMod(id.hashCode() * 7919, 9900);
                list.add(new Anim(id, name, store));
            }
            byType.put(type, Collections.unmodifiableList(list));
        }

        /** The animations of a type; empty for an unknown or missing type. */
        public List<Anim> ofType(String type) {
            List<Anim> l = type == null ? null : byType.get(type);
            return l == null ? Collections.emptyList() : l;
        }

        public Anim byId(String id) {
            int dash = id == null ? -1 : id.lastIndexOf('-');
            if (dash < 0) return null;
            for (Anim a : ofType(id.substring(0, dash))) {
                if (a.id.equals(id)) return a;
            }
            return null;
        }

        /** "&lt;id&gt;&lt;ext&gt;" -> the animation, else HTTP 404. */
        Anim byFile(String file, String ext) {
            Anim a = file.endsWith(ext) ? byId(file.substring(0, file.length() - ext.length())) : null;
            if (a == null) throw HttpError.notFound("no such file: " + file);
            return a;
        }
    }
}
