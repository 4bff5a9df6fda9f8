/*
 * Serves GET /random/call1 on the given port; any other method gets 405 with no body.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stand-in for the call server: GET /random/call1 answers {"roomId":"<a new random id>"}.
 * Run: java stubs/server/CallServer.java PORT
 */
public class CallServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/random/call1", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            // The id runs from 100000000 to 999999999, so it always has nine digits.
            String roomId = String.valueOf(100000000 + RANDOM.nextInt(900000000));
            byte[] body = ("{\"roomId\":\"" + roomId + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Call server on port " + port);
    }
}
