/*
 * Stand-in for the app's server, which can't be had. Answers every endpoint the app calls (the
 * paths are the names of Appconfig's native methods, as stubs/nativesecure returns them) from the
 * JSON files in stubs/server/data, with "{base}" replaced by this server's address. It pages the
 * video lists by the form field "page", remembers download counts per "id" and withdrawal requests
 * per "mob", answers the withdrawal history from them, and serves placeholder media under /media/
 * (generated PNG images, a few KB of bytes as "video", small HTML pages).
 * Address: system property watch.server, else environment variable WATCH_SERVER, else
 * http://127.0.0.1:8089. Data folder: system property watch.data, else stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StubServer {

    private static final Gson GSON = new Gson();

    private final String base;
    private final Path data = Paths.get(System.getProperty("watch.data", "stubs/server/data"));
    private final HttpServer http;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final List<Map<String, String>> withdrawals = new CopyOnWriteArrayList<>();

    /** The server address setting, without a trailing slash. */
    public static String setting() {
        String s = System.getProperty("watch.server");
        if (s == null || s.isEmpty()) s = System.getenv("WATCH_SERVER");
        if (s == null || s.isEmpty()) s = "http://127.0.0.1:8089";
        return s.replaceAll("/+$", "");
    }

    public static StubServer start() throws IOException {
        return new StubServer(setting());
    }

    private StubServer(String base) throws IOException {
        this.base = base;
        URI uri = URI.create(base);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort() < 0 ? 80 : uri.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** How many times a download of this video id was reported, on any of the counter endpoints. */
    public int downloadCount(String id) {
        return downloads.getOrDefault(id, 0);
    }

    /** The withdrawal requests posted for this mob, oldest first, each with id, status and datetime added. */
    public List<Map<String, String>> withdrawals(String mob) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : withdrawals) if (mob != null && mob.equals(row.get("mob"))) rows.add(row);
        return rows;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            switch (path) {
                case "appid", "addialogue", "getgamelist", "callvideocall", "devlopernativeads" -> send(ex, 200, "application/json", readData(path + ".json"));
                case "jsonstatusvideo", "jsonfunnyvideo", "jsonfunnyworldvideo" -> send(ex, 200, "application/json", videos(path, form));
                case "downloadcountstatus", "downloadcountfunny", "downloadcountfunnyglobal" -> {
                    downloads.merge(String.valueOf(form.get("id")), 1, Integer::sum);
                    send(ex, 200, "application/json", "{\"success\":\"true\"}");
                }
                case "insertwithdraw" -> {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(withdrawals.size() + 1));
                    row.putAll(form);
                    row.putIfAbsent("status", "pending");
                    row.putIfAbsent("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    withdrawals.add(row);
                    send(ex, 200, "application/json", "{\"success\":\"true\"}");
                }
                case "getwithdrawlist", "quickpay" -> {
                    List<Map<String, String>> rows = withdrawals(form.get("mob"));
                    JsonObject out = new JsonObject();
                    out.addProperty("success", rows.isEmpty() ? "false" : "true");
                    out.add("items", GSON.toJsonTree(rows));
                    send(ex, 200, "application/json", GSON.toJson(out));
                }
                default -> {
                    if (path.startsWith("media/")) media(ex, path.substring(6));
                    else send(ex, 404, "text/plain", "not found");
                }
            }
        } finally {
            ex.close();
        }
    }

    // One page of the list for that endpoint (status, world) or posted category (funny, girl).
    private String videos(String path, Map<String, String> form) throws IOException {
        JsonObject all = GSON.fromJson(readData("videos.json"), JsonObject.class);
        String key = path.equals("jsonstatusvideo") ? "status" : path.equals("jsonfunnyworldvideo") ? "world" : form.get("category");
        JsonArray list = key != null && all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        int size = all.get("pageSize").getAsInt();
        int page;
        try {
            page = Math.max(1, Integer.parseInt(form.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, list.size()); i++) items.add(list.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        if (page * size < list.size()) out.addProperty("nextPageToken", String.valueOf(page + 1));
        out.add("items", items);
        return GSON.toJson(out);
    }

    private void media(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(name.hashCode() & 0xffffff);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? color.getRGB() : color.darker().getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (name.endsWith(".mp4")) {
            byte[] video = new byte[8192];
            for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31 + name.length());
            send(ex, 200, "video/mp4", video);
        } else if (name.endsWith(".html")) {
            send(ex, 200, "text/html", "<html><body><h1>" + name + "</h1><p>Stand-in page.</p></body></html>");
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start();
        System.out.println("Stand-in server listening at " + server.baseUrl());
    }
}
