/*
 * Stand-in for the servers that can't be had here: the lottery and news API that HttpGet calls
 * (http://route.showapi.com/<inlet>) and the switch server of GetUrl. It answers from its own
 * small data (data.json beside this file): lottery types with the rule of a draw, news per
 * channel and the switch record per package. The app reaches it through the JVM's proxy setting.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StubServer {
    /** The texts that SuggestionActivity sent, oldest first. */
    public static final List<String> SUGGESTIONS = Collections.synchronizedList(new ArrayList<String>());
    /** The switch records by package name, read from data.json; a test may change them. */
    public static JsonObject switches;
    private static JsonObject data;
    private static HttpServer server;

    /** Starts the server once and points the JVM's HTTP proxy setting at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (FileReader reader = new FileReader("stubs/server/stub/data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        switches = data.getAsJsonObject("switch");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    query.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        JsonElement answer;
        try {
            answer = answer(uri.getPath(), query);
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "404");
            error.addProperty("error", e.getMessage());
            answer = error;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonElement answer(String path, Map<String, String> query) {
        JsonObject ok = new JsonObject();
        ok.addProperty("code", "0");
        ok.addProperty("error", "");
        switch (path) {
            case "/api/app_config":
                JsonElement record = switches.get(query.get("packageName"));
                if (record == null) {
                    throw new IllegalArgumentException("未登记的应用: " + query.get("packageName"));
                }
                return record;
            case "/44-1":
                ok.add("mTicket", draws(type(query.get("code")), 1).get(0));
                return ok;
            case "/44-2":
                ok.add("mList", draws(type(query.get("code")), 10));
                return ok;
            case "/44-3":
                JsonArray newest = new JsonArray();
                for (String code : query.get("code").split("\\|")) {
                    newest.add(draws(type(code), 1).get(0));
                }
                ok.add("mList", newest);
                return ok;
            case "/44-6":
                JsonArray types = data.getAsJsonArray("types").deepCopy();
                for (JsonElement type : types) {
                    type.getAsJsonObject().remove("rule");
                }
                ok.add("mList", types);
                return ok;
            case "/109-35":
                JsonElement news = data.getAsJsonObject("news").get(query.get("channel"));
                if (news == null) {
                    throw new IllegalArgumentException("未知的频道: " + query.get("channel"));
                }
                ok.add("newsList", news);
                return ok;
            case "/suggestion":
                SUGGESTIONS.add(query.get("content"));
                return ok;
            default:
                throw new IllegalArgumentException("未知的接口: " + path);
        }
    }

    private static JsonObject type(String code) {
        for (JsonElement type : data.getAsJsonArray("types")) {
            if (type.getAsJsonObject().get("code").getAsString().equals(code)) {
                return type.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("未知的彩种代码: " + code);
    }

    /**
     * The newest count draws, one a day, newest first. A draw's numbers follow the type's rule,
     * parts joined by "+", each "N/LO-HI" (N distinct numbers from LO to HI, ascending) or
     * "N/A.B.C" (from the listed values); a trailing "r" lets numbers repeat and keeps their order.
     */
    private static JsonArray draws(JsonObject type, int count) {
        JsonArray draws = new JsonArray();
        String code = type.get("code").getAsString();
        for (int i = 0; i < count; i++) {
            LocalDate day = LocalDate.now().minusDays(i);
            String expect = day.toString().replace("-", "");
            // The numbers come from a Random seeded with the hash of the type code joined to the
            // date, so a given type and day give the same draw on every call and every run, and
            // the draw time is always 21:30 on that day; the real service reports the results of
            // actual draws instead.
            Random random = new Random((code + expect).hashCode());
            List<String> parts = new ArrayList<>();
            for (String rule : type.get("rule").getAsString().split("\\+")) {
                parts.add(pick(rule, random));
            }
            JsonObject draw = new JsonObject();
            draw.addProperty("code", code);
            draw.addProperty("name", type.get("name").getAsString());
            draw.addProperty("expect", expect);
            draw.addProperty("openCode", String.join("+", parts));
            draw.addProperty("time", day + " 21:30:00");
            draws.add(draw);
        }
        return draws;
    }

    private static String pick(String rule, Random random) {
        String[] nAndPool = rule.split("/");
        int n = Integer.parseInt(nAndPool[0]);
        boolean repeat = nAndPool[1].endsWith("r");
        String spec = nAndPool[1].replace("r", "");
        List<String> pool = new ArrayList<>();
        if (spec.contains("-")) {
            int lo = Integer.parseInt(spec.split("-")[0]);
            int hi = Integer.parseInt(spec.split("-")[1]);
            for (int v = lo; v <= hi; v++) {
                pool.add(hi >= 10 ? String.format("%02d", v) : String.valueOf(v));
            }
        } else {
            pool.addAll(Arrays.asList(spec.split("\\.")));
        }
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            picked.add(repeat ? pool.get(random.nextInt(pool.size())) : pool.remove(random.nextInt(pool.size())));
        }
        if (!repeat && !pool.isEmpty()) {
            Collections.sort(picked);
        }
        return String.join(",", picked);
    }
}
