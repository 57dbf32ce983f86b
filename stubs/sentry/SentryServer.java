// Stand-in for the vendor's Sentry server: prints and keeps in `events` each event posted over HTTPS.
package sentry;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.SSLContext;

public class SentryServer {
    public static final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public static HttpsServer start(int port) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/api/", exchange -> {
            String event = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), "UTF-8");
            System.out.println(event);
            // Answers 200 with no body, while Sentry's store endpoint replies with JSON holding
            // the event id.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            events.add(event);
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(443);
    }
}
