package session;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the server's session check, a sign-in service: on loopback, a non-empty username
 * and token get code 0 with the user's id and a new token; anything else gets code 1.
 */
public class SessionServer {
    private final HttpServer mServer;
    private final Map<String, String> mUserIds = new HashMap<>();

    /** Starts on the given port, or on a free one for 0. */
    public SessionServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/platform5/donyx/session", this::handle);
        mServer.start();
    }

    /** The root to put in Url.BASE_URL. */
    public String baseUrl() {
        return "http://" + mServer.getAddress().getHostString() + ":" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String username = form.getOrDefault("username", "");
        String body;
        if (username.isEmpty() || form.getOrDefault("token", "").isEmpty()) {
            body = "{\"code\":1,\"msg\":\"username and token are required\"}";
        } else {
            String userId = mUserIds.computeIfAbsent(username, name -> String.valueOf(10000 + mUserIds.size()));
            body = "{\"code\":0,\"userId\":\"" + userId + "\",\"token\":\"" + UUID.randomUUID() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
