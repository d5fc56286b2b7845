/*
 * Stand-in for the ordering backend, for tests and local runs. It is not the real service:
 * it serves the restaurants, settings and menus of its own data file (data.json beside this
 * class), keeps registered devices and orders in memory, and lets a test play the restaurant's
 * side through POST /restaurant/order/<order id>?status=...[&time=HH:mm][&message=...].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStub implements HttpHandler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final double NEARBY_KM = 50;
    private static final int CLOSEST_CAPS = 5;

    private static HttpServer server;
    private static int port;
    private static JsonObject data;
    private static final Map<Integer, LinkedHashMap<String, JsonObject>> devices = new HashMap<>();
    private static final Map<Integer, Order> orders = new LinkedHashMap<>();
    private static int nextOrderId = 1;

    /** One stored order with its current state. */
    private static final class Order {
        int id;
        int restaurantId;
        JsonObject body;
        String status;
        String message;
        LocalDateTime lastUpdate;
        LocalDateTime rescheduled;
    }

    /** An answer: status code, content type and body. */
    private record Reply(int code, String type, byte[] body) {
        static Reply json(int code, Object value) {
            String text = value instanceof JsonElement e ? GSON.toJson(e) : GSON.toJson(value);
            return new Reply(code, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        static Reply error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return json(code, o);
        }
        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- public API

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the running port. */
    public static synchronized int start(int requestedPort) {
        if (server != null) return port;
        if (data == null) reset();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
            s.createContext("/", new BackendStub());
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            // Threads inherit the daemon flag of their creator, so the dispatcher thread started
            // from this daemon thread never keeps the JVM alive.
            Thread starter = new Thread(s::start, "backend-stub-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            port = s.getAddress().getPort();
            return port;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Cannot start the backend stand-in on port " + requestedPort, e);
        }
    }

    /** Reloads data.json and forgets all devices and orders (order ids restart at 1). */
    public static synchronized void reset() {
        try (InputStream in = BackendStub.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not found beside backend.BackendStub");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read data.json", e);
        }
        devices.clear();
        orders.clear();
        nextOrderId = 1;
    }

    /** Registration tokens recorded for a restaurant, in registration order. */
    public static synchronized List<String> devices(int restaurantId) {
        LinkedHashMap<String, JsonObject> m = devices.get(restaurantId);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.keySet());
    }

    /** The stored order as JSON (what the app sent plus id, orderStatus and lastUpdate), or null. */
    public static synchronized String order(int orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : GSON.toJson(storedOrder(o));
    }

    /** args[0]: base URL (e.g. http://127.0.0.1:8089/api/) or a port; default 8089. */
    public static void main(String[] args) throws InterruptedException {
        int p = 8089;
        if (args.length > 0) {
            String a = args[0].trim();
            if (a.matches("\\d+")) p = Integer.parseInt(a);
            else if (URI.create(a).getPort() > 0) p = URI.create(a).getPort();
        }
        int actual = start(p);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + actual
                + "/ (any base path, e.g. http://127.0.0.1:" + actual + "/api/)");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (BackendStub.class) {
                reply = dispatch(ex, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, "Errore interno: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Reply dispatch(HttpExchange ex, String body) {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        List<String> seg = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) seg.add(s);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        boolean get = method.equals("GET"), post = method.equals("POST");
        int n = seg.size();

        if (get && n == 2 && seg.get(0).equals("images")) return image(seg.get(1));
        if (post && n >= 3 && seg.get(n - 3).equals("restaurant") && seg.get(n - 2).equals("order")) {
            Integer id = num(seg.get(n - 1));
            return id == null ? Reply.error(404, "not found") : restaurantSide(id, q);
        }
        int v = seg.indexOf("v");
        if (v < 0 || v + 2 >= n) return Reply.error(404, "not found");
        List<String> p = seg.subList(v + 2, n);
        String what = p.get(0);
        Integer last = num(p.get(p.size() - 1));

        if (get && what.equals("customers") && p.size() <= 2) {
            Integer holding = p.size() == 2 ? last : null;
            if (p.size() == 2 && holding == null) return Reply.error(404, "not found");
            return customers(holding, q);
        }
        if (last == null) return Reply.error(404, "not found");
        if (get && p.size() == 2 && what.equals("settings")) return settings(last);
        if (get && p.size() == 2 && what.equals("menu")) return menu(last, ex);
        if (get && p.size() == 2 && what.equals("info")) return info(last);
        if (get && p.size() == 3 && what.equals("help") && p.get(1).equals("mobile")) return help(last, q);
        if (post && p.size() == 3 && what.equals("devices") && p.get(1).equals("register")) return register(last, body);
        if (what.equals("order")) {
            if (post && p.size() == 2) return submit(last, body);
            if (get && p.size() == 2) return orderUpdate(last);
            if (post && p.size() == 3 && p.get(1).equals("accept")) return answerReschedule(last, true);
            if (post && p.size() == 3 && p.get(1).equals("reject")) return answerReschedule(last, false);
        }
        return Reply.error(404, "not found");
    }

    // ---------------------------------------------------------------- restaurants

    private static Reply customers(Integer holding, Map<String, String> q) {
        String text = q.getOrDefault("text", "*").trim();
        int cap = num(q.get("cap")) == null ? 0 : num(q.get("cap"));
        double lat = dbl(q.get("latitude")), lon = dbl(q.get("longitude"));
        boolean gps = lat != 0 && lon != 0;

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : restaurants()) {
            boolean inHolding = r.has("holding") && r.get("holding").getAsInt() == holdingKey(holding);
            if (holding != null ? !inHolding : isHolding(r)) continue;
            if (!text.isEmpty() && !text.equals("*")) {
                String t = text.toLowerCase(Locale.ROOT);
                if (!(str(r, "name") + "\n" + str(r, "description") + "\n" + str(r, "city"))
                        .toLowerCase(Locale.ROOT).contains(t)) continue;
            }
            found.add(r);
        }
        double[] origin = gps ? new double[] {lat, lon} : null;
        if (cap > 0) {
            List<JsonObject> exact = found.stream().filter(r -> intOf(r, "cap") == cap).toList();
            if (!exact.isEmpty()) {
                found = new ArrayList<>(exact);
            } else {
                found.sort(Comparator.comparingInt((JsonObject r) -> Math.abs(intOf(r, "cap") - cap))
                        .thenComparingInt(r -> intOf(r, "id")));
                found = new ArrayList<>(found.subList(0, Math.min(CLOSEST_CAPS, found.size())));
            }
            if (origin == null) {
                // The searched code's place: the first listed restaurant with exactly that cap.
                List<JsonObject> places = new ArrayList<>(exact);
                places.addAll(restaurants());
                for (JsonObject r : places) {
                    if (intOf(r, "cap") == cap && r.has("lat") && r.has("lon")) {
                        origin = new double[] {r.get("lat").getAsDouble(), r.get("lon").getAsDouble()};
                        break;
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : found) {
            double km = origin != null && r.has("lat") && r.has("lon")
                    ? haversine(origin[0], origin[1], r.get("lat").getAsDouble(), r.get("lon").getAsDouble()) : 0;
            if (gps && cap <= 0 && (text.isEmpty() || text.equals("*")) && km > NEARBY_KM) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", intOf(r, "id"));
            o.addProperty("name", str(r, "name"));
            o.addProperty("description", str(r, "description"));
            o.addProperty("distance", Math.round(km * 10) / 10f);
            rows.add(o);
        }
        if (origin != null) rows.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        rows.forEach(out::add);
        JsonObject res = new JsonObject();
        res.add("customers", out);
        return Reply.json(200, res);
    }

    private static int holdingKey(Integer holding) {
        return holding == null ? Integer.MIN_VALUE : holding;
    }

    private static Reply settings(int id) {
        JsonObject r = restaurant(id);
        if (r == null) return Reply.error(404, "Ristorante " + id + " sconosciuto");
        JsonObject s = r.has("settings") ? r.getAsJsonObject("settings") : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("delivery", s.has("delivery") ? s.get("delivery").getAsString() : "BOTH");
        o.addProperty("currency", s.has("currency") ? s.get("currency").getAsString() : "CHF");
        o.addProperty("disabled", s.has("disabled") && s.get("disabled").getAsBoolean());
        o.addProperty("phone", s.has("phone") ? s.get("phone").getAsString() : str(r, "phone"));
        o.addProperty("isHolding", isHolding(r));
        o.addProperty("isStore", s.has("isStore") && s.get("isStore").getAsBoolean());
        o.addProperty("minPreOrderTime", s.has("minPreOrderTime") ? s.get("minPreOrderTime").getAsInt() : 30);
        o.add("labels", labels(s.getAsJsonObject("labels"),
                "searchDisclaimer", "cantAddToOrder", "orderCustomizationLabel", "orderItemCustomizationLabel"));
        return Reply.json(200, o);
    }

    private static Reply menu(int id, HttpExchange ex) {
        JsonObject r = restaurant(id);
        if (r == null) return Reply.error(404, "Ristorante " + id + " sconosciuto");
        JsonObject menus = data.getAsJsonObject("menus");
        String key = str(r, "menu");
        if (key.isEmpty() || menus == null || !menus.has(key)) {
            return Reply.error(404, "Nessun menu per il ristorante " + id);
        }
        JsonObject src = menus.getAsJsonObject(key);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
        JsonObject m = new JsonObject();
        JsonArray cats = new JsonArray();
        boolean hasCustom = false;
        for (JsonElement ce : arr(src, "categories")) {
            JsonObject c = ce.getAsJsonObject();
            JsonObject cat = new JsonObject();
            cat.addProperty("name", str(c, "name"));
            cat.addProperty("isSlice", c.has("isSlice") && c.get("isSlice").getAsBoolean());
            JsonArray items = new JsonArray();
            for (JsonElement ie : arr(c, "items")) {
                JsonObject it = ie.getAsJsonObject().deepCopy();
                for (String f : new String[] {"custom", "isSlice", "customizable"}) {
                    if (!it.has(f)) it.addProperty(f, false);
                }
                for (String f : new String[] {"image", "imageBig"}) {
                    if (it.has(f) && str(it, f).startsWith("/")) it.addProperty(f, base + str(it, f));
                }
                hasCustom |= it.get("customizable").getAsBoolean();
                items.add(it);
            }
            cat.add("items", items);
            cats.add(cat);
        }
        m.add("categories", cats);
        m.add("ingredients", arr(src, "ingredients").deepCopy());
        m.add("sizes", arr(src, "sizes").deepCopy());
        m.addProperty("hasCustomItem", hasCustom);
        m.addProperty("maxSlices", src.has("maxSlices") ? src.get("maxSlices").getAsInt() : 0);
        m.add("labels", labels(src.getAsJsonObject("labels"),
                "customItemCategory", "customItemTitle", "customItemDescription", "menuTitle"));
        // Changes whenever this menu's data changes: the data's own stamp plus a content hash.
        m.addProperty("lastModify", str(src, "lastModify") + "#" + Integer.toHexString(src.toString().hashCode()));
        m.addProperty("customerId", id);
        return Reply.json(200, m);
    }

    private static Reply info(int id) {
        JsonObject r = restaurant(id);
        if (r == null) return Reply.error(404, "Ristorante " + id + " sconosciuto");
        return Reply.html(str(r, "name"), "<h1>" + esc(str(r, "name")) + "</h1><p>" + esc(str(r, "description"))
                + "</p><p>" + esc(str(r, "address")) + "<br>" + esc(str(r, "cap") + " " + str(r, "city"))
                + "</p><p>Telefono: " + esc(str(r, "phone")) + "</p>");
    }

    private static Reply help(int id, Map<String, String> q) {
        String who;
        if (id == 0) {
            who = "tutti i ristoranti dell'applicazione";
        } else {
            JsonObject r = restaurant(id);
            if (r == null) return Reply.error(404, "Ristorante " + id + " sconosciuto");
            who = str(r, "name");
        }
        String device = q.getOrDefault("id", "");
        return Reply.html("Aiuto", "<h1>Aiuto</h1><p>Guida per " + esc(who) + ".</p>"
                + "<p>Scegli i prodotti dal menu, aggiungili all'ordine e invialo: riceverai una notifica"
                + " quando il ristorante lo conferma.</p><p><small>Dispositivo: " + esc(q.getOrDefault("type", ""))
                + (device.isEmpty() ? "" : " " + esc(device)) + "</small></p>");
    }

    // ---------------------------------------------------------------- devices and orders

    private static Reply register(int id, String body) {
        if (restaurant(id) == null) return Reply.error(404, "Ristorante " + id + " sconosciuto");
        JsonObject d = parse(body);
        if (d == null || str(d, "id").isBlank()) return Reply.error(400, "Dati del dispositivo non validi");
        devices.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(str(d, "id"), d);
        return Reply.json(200, new JsonObject());
    }

    private static Reply submit(int restaurantId, String body) {
        if (restaurant(restaurantId) == null) return Reply.error(400, "Ristorante " + restaurantId + " sconosciuto");
        JsonObject o = parse(body);
        if (o == null) return Reply.error(400, "Dati dell'ordine non validi");
        if (!o.has("items") || !o.get("items").isJsonArray() || o.getAsJsonArray("items").isEmpty()) {
            return Reply.error(400, "L'ordine non contiene prodotti");
        }
        JsonObject u = o.has("user") && o.get("user").isJsonObject() ? o.getAsJsonObject("user") : null;
        if (u == null) return Reply.error(400, "Mancano i dati del cliente");
        if (str(u, "firstname").isBlank() || str(u, "lastname").isBlank() || str(u, "phoneNumber").isBlank()) {
            return Reply.error(400, "Nome, cognome e numero di telefono sono obbligatori");
        }
        boolean located = dbl(str(u, "latitude")) != 0 && dbl(str(u, "longitude")) != 0;
        if (str(o, "delivery").equals("HOME_DELIVERY") && !located
                && (str(u, "streetAddress").isBlank() || str(u, "city").isBlank())) {
            return Reply.error(400, "Per la consegna a domicilio servono indirizzo e località");
        }
        Order ord = new Order();
        ord.id = nextOrderId++;
        ord.restaurantId = restaurantId;
        ord.body = o.deepCopy();
        ord.status = "SUBMITTED";
        ord.message = "Ordine ricevuto, in attesa di conferma";
        ord.lastUpdate = LocalDateTime.now();
        orders.put(ord.id, ord);
        JsonObject res = new JsonObject();
        res.addProperty("id", ord.id);
        return Reply.json(200, res);
    }

    private static Reply orderUpdate(int id) {
        Order o = orders.get(id);
        return o == null ? Reply.error(404, "Ordine " + id + " sconosciuto") : Reply.json(200, update(o));
    }

    private static Reply answerReschedule(int id, boolean accept) {
        Order o = orders.get(id);
        if (o == null) return Reply.error(404, "Ordine " + id + " sconosciuto");
        if (!o.status.equals("RESCHEDULED")) {
            return Reply.error(409, "L'ordine " + id + " non ha un nuovo orario da confermare (stato " + o.status + ")");
        }
        if (accept) {
            o.status = "ACCEPTED";
            o.message = "Nuovo orario accettato: " + DATE.format(o.rescheduled);
            o.body.addProperty("date", DATE.format(o.rescheduled));
        } else {
            o.status = "DECLINED";
            o.message = "Nuovo orario rifiutato, ordine annullato";
        }
        o.rescheduled = null;
        o.lastUpdate = LocalDateTime.now();
        return Reply.json(200, update(o));
    }

    private static Reply restaurantSide(int id, Map<String, String> q) {
        Order o = orders.get(id);
        if (o == null) return Reply.error(404, "Ordine " + id + " sconosciuto");
        String status = q.getOrDefault("status", "").toUpperCase(Locale.ROOT);
        String message = switch (status) {
            case "ACCEPTED" -> "Ordine accettato dal ristorante";
            case "DECLINED" -> "Ordine rifiutato dal ristorante";
            case "DONE" -> "Ordine completato";
            case "RESCHEDULED" -> "Il ristorante propone un nuovo orario";
            default -> null;
        };
        if (message == null) return Reply.error(400, "Stato non valido: " + q.getOrDefault("status", ""));
        LocalDateTime when = null;
        if (status.equals("RESCHEDULED")) {
            try {
                when = LocalDate.now().atTime(LocalTime.parse(q.getOrDefault("time", ""), DateTimeFormatter.ofPattern("HH:mm")));
            } catch (RuntimeException e) {
                return Reply.error(400, "Per RESCHEDULED serve time=HH:mm");
            }
            message += ": " + DATE.format(when);
        }
        o.status = status;
        o.rescheduled = when;
        o.message = q.getOrDefault("message", message);
        o.lastUpdate = LocalDateTime.now();
        return Reply.json(200, update(o));
    }

    private static JsonObject update(Order o) {
        JsonObject u = new JsonObject();
        u.addProperty("message", o.message);
        u.addProperty("status", o.status);
        u.addProperty("lastUpdate", DATE.format(o.lastUpdate));
        if (o.status.equals("RESCHEDULED") && o.rescheduled != null) {
            u.addProperty("rescheduledValue", DATE.format(o.rescheduled));
        }
        return u;
    }

    private static JsonObject storedOrder(Order o) {
        JsonObject b = o.body.deepCopy();
        b.addProperty("id", o.id);
        b.addProperty("restaurantId", o.restaurantId);
        b.addProperty("orderStatus", o.status);
        b.add("lastUpdate", update(o));
        return b;
    }

    // ---------------------------------------------------------------- images and helpers

    private static Reply image(String name) {
        if (!name.matches("[A-Za-z0-9_.-]+\\.png")) return Reply.error(404, "not found");
        try (InputStream in = BackendStub.class.getResourceAsStream("images/" + name)) {
            if (in == null) return Reply.error(404, "not found");
            return new Reply(200, "image/png", in.readAllBytes());
        } catch (IOException e) {
            return Reply.error(404, "not found");
        }
    }

    private static List<JsonObject> restaurants() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "restaurants")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject restaurant(int id) {
        for (JsonObject r : restaurants()) if (intOf(r, "id") == id) return r;
        return null;
    }

    private static boolean isHolding(JsonObject r) {
        JsonObject s = r.getAsJsonObject("settings");
        return s != null && s.has("isHolding") && s.get("isHolding").getAsBoolean();
    }

    private static JsonObject labels(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, src == null ? "" : str(src, k));
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        Integer i = num(str(o, key));
        return i == null ? 0 : i;
    }

    private static Integer num(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double dbl(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
