package serverapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the server-list web API: a plain JDK HTTP server on this machine that answers
 * GET /servers with the JSON file it was given (404 when the file is missing).
 * Run: java serverapi.ServerListApi [port] [json-file]
 */
public final class ServerListApi {
    public static HttpServer start(int port, Path json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/servers", exchange -> {
            byte[] body = Files.isReadable(json) ? Files.readAllBytes(json) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path json = Paths.get(args.length > 1 ? args[1] : "stubs/servers.json");
        start(port, json);
        System.out.println("Server-list API on http://localhost:" + port + "/servers serving " + json);
    }
}
