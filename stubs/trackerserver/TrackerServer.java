// Stand-in for the analytics tracker server: a small working replacement on this machine.
package trackerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes POST /V2/event and /V2/exp on 127.0.0.1, decodes each form body, prints and keeps the
 * entry, and answers with what it stored. Start: java trackerserver.TrackerServer [port]
 */
public class TrackerServer {

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> entries = new LinkedHashMap<>();

    public TrackerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/V2/event", this::handle);
        server.createContext("/V2/exp", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The entries stored so far under path, oldest first. */
    public synchronized List<Map<String, String>> entries(String path) {
        return new ArrayList<>(entries.getOrDefault(path, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getHttpContext().getPath().equals(path)) {
            reply(exchange, exchange.getRequestMethod().equals("POST") ? 404 : 405, "");
            return;
        }
        Map<String, String> entry = new LinkedHashMap<>();
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                entry.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        synchronized (this) {
            entries.computeIfAbsent(path, k -> new ArrayList<>()).add(entry);
        }
        System.out.println("tracker " + path + " " + entry);
        reply(exchange, 200, entry.toString());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        return body.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TrackerServer tracker = new TrackerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("tracker listening on http://127.0.0.1:" + tracker.port());
    }
}
