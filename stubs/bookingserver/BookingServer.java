/*
 * Stand-in for the booking server at BuildConfig.TARGET_HOST, which can't be had here: a small HTTP
 * server on 127.0.0.1 at a free port that serves the five feed operations from its own state.
 * Tests start it in-process and point AppGlobals.baseUrl at baseUrl().
 */
package bookingserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BookingServer {

    private static final String LAST_MODIFIED = "2026-12-01T00:00:00Z";

    private final HttpServer http;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    private final JsonObject preferences = new JsonObject();

    public BookingServer() throws IOException {
        preferences.addProperty("currency", "GBP");
        preferences.addProperty("lastModified", LAST_MODIFIED);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String operation = exchange.getRequestURI().getPath().substring(1);
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject content;
        switch (operation) {
            case "GetAppPreferences": content = preferences(request); break;
            case "Login": content = login(request); break;
            case "Register": content = register(request); break;
            case "RegisterDeviceForNotifications": content = device(request, devices.add(text(request, "deviceToken"))); break;
            case "UnRegisterDeviceForNotifications": content = device(request, devices.remove(text(request, "deviceToken"))); break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("status", content != null ? "SUCCESS" : "FAILURE");
        JsonObject result = new JsonObject();
        result.add("info", info);
        if (content != null)
            result.add("content", content);
        JsonObject answer = new JsonObject();
        answer.add(operation + "Result", result);

        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // An up-to-date lastModified gets content without preferences.
    private JsonObject preferences(JsonObject request) {
        JsonObject content = new JsonObject();
        if (!LAST_MODIFIED.equals(text(request, "lastModified")))
            content.add("preferences", preferences);
        return content;
    }

    private JsonObject login(JsonObject request) {
        JsonObject account = accounts.get(text(request, "userName"));
        return account != null && account.get("password").getAsString().equals(text(request, "password")) ? account : null;
    }

    // Keeps the account under its email with the fields it was sent, less the clear password.
    private JsonObject register(JsonObject request) {
        String email = text(request, "email");
        if (email.isEmpty() || accounts.containsKey(email))
            return null;
        request.remove("clearPassword");
        accounts.put(email, request);
        return request;
    }

    private static JsonObject device(JsonObject request, boolean done) {
        if (!done)
            return null;
        JsonObject content = new JsonObject();
        content.add("deviceToken", request.get("deviceToken"));
        return content;
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }
}
