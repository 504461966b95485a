/*
 * Stand-in for the lyrics backend: a small server on this machine that answers a request carrying
 * its credential with the latest lyrics of a JSON data file, and refuses any other request.
 * Run: java -cp target/classes lyricsbackend.LyricsBackend stubs/latest.json
 */
package lyricsbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LyricsBackend {
    static final int PORT = 8765;
    static final String CREDENTIAL = "Bearer latest-lyrics-reader";

    public static HttpServer start(String dataFile) throws IOException {
        final byte[] latest = Files.readAllBytes(Paths.get(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/latest", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (CREDENTIAL.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, latest.length);
                    exchange.getResponseBody().write(latest);
                } else {
                    exchange.sendResponseHeaders(401, -1);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0]);
        System.out.println("Lyrics backend stand-in serving " + args[0] + " on port " + PORT);
    }
}
