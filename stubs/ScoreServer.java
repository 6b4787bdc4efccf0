/*
 * Stand-in for the game's online score server, which can't be had: a small HTTP server on this
 * machine that keeps the submitted names and results in memory. Start it with
 *
 *     java stubs/ScoreServer.java 8765
 *
 * and the game (game.jad: Score-Server) talks to http://127.0.0.1:8765/scores.
 *
 *   GET  /scores                  the list: one "name,result" line each, best first, ten at most
 *   POST /scores  "name,result"   stores the entry (name: 1-10 letters or digits, result: 0-600,
 *                                 600 - seconds, so higher is faster), then answers the list
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScoreServer {

    private static final List<String[]> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/scores", ScoreServer::handle);
        server.start();
        System.out.println("Score server at http://127.0.0.1:" + port + "/scores");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String[] entry = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim().split(",");
            if (entry.length == 2 && entry[0].matches("[A-Za-z0-9]{1,10}") && entry[1].matches("[0-9]{1,3}")
                    && Integer.parseInt(entry[1]) <= 600) {
                synchronized (entries) {
                    entries.add(entry);
                    entries.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
                }
            } else {
                status = 400;
            }
        }
        StringBuilder list = new StringBuilder();
        synchronized (entries) {
            for (int i = 0; i < entries.size() && i < 10; i++) {
                list.append(entries.get(i)[0]).append(',').append(entries.get(i)[1]).append('\n');
            }
        }
        byte[] body = list.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
