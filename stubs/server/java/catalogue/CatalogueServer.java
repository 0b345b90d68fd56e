package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's catalogue server, which can't be had: a JDK HttpServer over one data
 * file (catalogue/catalogue.json) and a folder of placeholder files (catalogue/files), both on the
 * classpath. Every answer is computed from that data; the protocol is the one in the README.
 */
public class CatalogueServer implements HttpHandler {
    private final HttpServer server;
    private final JSONObject data;

    private CatalogueServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(resource("catalogue/catalogue.json"), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static CatalogueServer start(int port) throws IOException, JSONException {
        return new CatalogueServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("files/")) {
                byte[] file = resource("catalogue/" + path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
            } else if (path.equals("config")) {
                sendJson(exchange, config(base).toString());
            } else if (path.equals("games")) {
                sendJson(exchange, page(base, query, null).toString());
            } else if (path.equals("search")) {
                sendJson(exchange, page(base, query, query.get("keyword")).toString());
            } else if (path.equals("game")) {
                JSONObject game = find(Integer.parseInt(query.get("id")));
                if (game == null) {
                    send(exchange, 404, new byte[0]);
                } else {
                    sendJson(exchange, absolute(base, game).toString());
                }
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, new byte[0]);
        }
    }

    private JSONObject config(String base) throws JSONException {
        JSONObject config = new JSONObject(data.toString());
        config.remove("games");
        JSONArray banners = config.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            banner.put("picUrl", base + banner.getString("picUrl"));
        }
        JSONObject version = config.getJSONObject("version");
        version.put("downloadUrl", base + version.getString("downloadUrl"));
        return config;
    }

    /**
     * Page P (from 1) of size N: all games, those of a category, or those a search finds.
     */
    private JSONArray page(String base, Map<String, String> query, String keyword) throws JSONException {
        int page = Integer.parseInt(query.get("page"));
        int size = Integer.parseInt(query.get("size"));
        String category = query.get("category");
        Boolean byTag = "true".equals(query.get("tag"));
        JSONArray games = data.getJSONArray("games");
        JSONArray result = new JSONArray();
        int matched = 0;
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (category != null && game.getInt("categoryId") != Integer.parseInt(category)) {
                continue;
            }
            if (keyword != null && !(byTag ? hasTag(game, keyword) : game.getString("title").contains(keyword))) {
                continue;
            }
            if (matched >= (page - 1) * size && matched < page * size) {
                result.put(absolute(base, game));
            }
            matched++;
        }
        return result;
    }

    private Boolean hasTag(JSONObject game, String tag) throws JSONException {
        JSONArray tags = game.getJSONArray("tags");
        for (int i = 0; i < tags.length(); i++) {
            if (tags.getString(i).equals(tag)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject find(int id) throws JSONException {
        JSONArray games = data.getJSONArray("games");
        for (int i = 0; i < games.length(); i++) {
            if (games.getJSONObject(i).getInt("id") == id) {
                return games.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A copy of the game whose picture and download paths are URLs on this server.
     */
    private JSONObject absolute(String base, JSONObject game) throws JSONException {
        JSONObject copy = new JSONObject(game.toString());
        copy.put("picUrl", base + game.getString("picUrl"));
        copy.put("downloadUrl", base + game.getString("downloadUrl"));
        JSONArray images = copy.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            images.getJSONObject(i).put("url", base + images.getJSONObject(i).getString("url"));
        }
        return copy;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = CatalogueServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        byte[] bytes = in.readAllBytes();
        in.close();
        return bytes;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
