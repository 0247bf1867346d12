package bookingserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bookingserver.BookingState.ApiError;
import bookingserver.BookingState.Centre;

/**
 * Stand-in for the booking server the app talks to. It answers the app's paths (see
 * src/main/res/values/urls.xml) on 127.0.0.1 from the state in BookingState, seeded from
 * stubs/booking-server/seed.json. Errors come back as {"errors":[{"code":..,"message":..}]} with
 * HTTP 400, which is the shape and status VolleyRequest reads; a missing or unknown token gets 401.
 */
public final class BookingServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String TOKEN_CENTER = "X-tokencenter";

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: its path groups, headers, query, raw body and the body as a JSON object. */
    private static final class Call {
        final HttpExchange exchange;
        final String raw;
        final JsonObject json;
        Matcher path;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject parsed = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // Not JSON, e.g. a plain bar code: the raw body is the value.
            }
            this.json = parsed;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String str(String key) {
            JsonElement e = json.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int integer(String key) {
            try {
                return json.has(key) ? json.get(key).getAsInt() : 0;
            } catch (RuntimeException e) {
                throw BookingState.bad(1000, key + " must be a number");
            }
        }

        String query(String key) {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) return null;
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(key)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
            return null;
        }

        int pathInt(int group) {
            return Integer.parseInt(path.group(group));
        }

        /** A member's QR or bar code: {"token": ...}, or the plain body when it is not a JSON object. */
        String code() {
            return json.has("token") ? str("token") : raw;
        }
    }

    private final HttpServer http;
    private final BookingState state;
    private final List<Route> routes = new ArrayList<>();

    private BookingServer(int port, BookingState state) throws IOException {
        this.state = state;
        on("POST", "/api/staff/login", c -> state.login(c.str("login"), c.str("password")));
        on("POST", "/api/staff/login/card", c -> state.loginByCard(centre(c), c.str("value")));
        on("GET", "/api/configuration", c -> state.configuration(staffCentre(c)));
        on("GET", "/api/calendar", c -> state.calendar(centre(c), c.query("startDate"), c.query("endDate"), c.query("idRoom")));
        on("POST", "/api/schedules/(\\d+)/access", c -> state.enterActivity(centre(c), c.pathInt(1),
                state.memberByLogin(c.str("nickname"), c.str("password"))));
        on("POST", "/api/schedules/(\\d+)/access/card", c -> state.enterActivity(centre(c), c.pathInt(1),
                state.memberByCard(c.str("value"))));
        on("POST", "/api/schedules/(\\d+)/access/qr", c -> state.enterActivity(centre(c), c.pathInt(1),
                state.memberByQr(c.code())));
        on("PUT", "/api/schedules/(\\d+)/(open|close)", c -> state.setOpen(staffCentre(c), c.pathInt(1),
                c.path.group(2).equals("open")));
        on("POST", "/api/capacity/(entry|exit)(?:/room/(\\d+))?", c -> state.passCapacityControl(centre(c),
                c.path.group(2) == null ? 0 : c.pathInt(2), c.path.group(1).equals("entry"), state.memberByCard(c.str("value"))));
        on("POST", "/api/capacity/(entry|exit)/qr", c -> state.passCapacityControl(centre(c), c.integer("idRoom"),
                c.path.group(1).equals("entry"), state.memberByQr(c.code())));
        on("POST", "/api/devices/([^/]+)", c -> {
            centre(c);
            return state.registerDevice(c.path.group(1));
        });
        on("POST", "/api/devices/([^/]+)/settings", c -> state.updateDeviceSettings(centre(c), c.path.group(1),
                c.integer("idRoom"), hubHost(c)));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on port (0 picks a free one) with the state of seed.json. */
    public static BookingServer start(int port) throws IOException {
        return new BookingServer(port, BookingState.load(seedFile()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The signature of text with a registered device's key (or null), with which the IoT hub checks the device. */
    public String sign(String androidId, String text) {
        return state.sign(androidId, text);
    }

    /** How long the device signatures handed out from now on stay valid (an hour from the seed). */
    public void signatureSeconds(long seconds) {
        state.signatureSeconds = seconds;
    }

    /** Runs the server for a person: the optional argument is the port, 8089 by default. */
    public static void main(String[] args) throws IOException {
        BookingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Booking server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** seed.json beside this source, looked up from the working directory and its parents. */
    private static Path seedFile() throws IOException {
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            for (Path candidate : new Path[]{dir.resolve("stubs/booking-server/seed.json"), dir.resolve("seed.json")}) {
                if (Files.isRegularFile(candidate)) return candidate;
            }
        }
        throw new IOException("stubs/booking-server/seed.json not found from " + Path.of("").toAbsolutePath());
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private Centre centre(Call c) {
        return state.centreByToken(c.header(TOKEN_CENTER));
    }

    private Centre staffCentre(Call c) {
        return state.staffCentre(c.header("X-idcenter"), c.header("X-accesstoken"));
    }

    /** The IoT hub host named in the signature: the host the app reached this server by. */
    private static String hubHost(Call c) {
        String host = c.header("Host");
        return host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            answer = errors(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = errors(500, String.valueOf(e));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Call call = new Call(exchange);
            if (!"access".equals(call.header("X-origin"))) throw BookingState.bad(1000, "Unknown request origin");
            call.path = m;
            return route.handler.handle(call);
        }
        throw known ? new ApiError(405, 405, "Method not allowed") : new ApiError(404, 404, "No such path: " + path);
    }

    private static Map<String, Object> errors(int code, String message) {
        return BookingState.obj("errors", List.of(BookingState.obj("code", code, "message", message)));
    }
}
