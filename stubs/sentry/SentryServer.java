// Stand-in for the vendor's Sentry server: takes the events posted under /api/, prints
// each one's JSON on a line and keeps it in `events`.
package sentry;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;

public class SentryServer {
    public static final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/", exchange -> {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding")))
                body = new GZIPInputStream(body);
            String event = new String(body.readAllBytes(), "UTF-8");
            System.out.println(event);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            events.add(event);
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(80);
    }
}
