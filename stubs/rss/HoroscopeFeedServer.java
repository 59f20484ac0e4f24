/*
 * Stand-in for the outside horoscope feed server (see README), which can't be reached here. It
 * answers the four feed paths the app names with an RSS 2.0 document whose item is built from the
 * requested sign and the path's period. The app's addresses stay as written: start the app's JVM
 * with http.proxyHost=127.0.0.1 and http.proxyPort=<this server's port>, and each request comes
 * here as a proxied request carrying its full address.
 *
 * Run alone: java -cp target/classes rss.HoroscopeFeedServer [port]
 */
package rss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HoroscopeFeedServer {

    private static final Map<String, String> PERIODS = Map.of(
            "/rss/dailyhoroscope-feed.php", "Daily",
            "/rss/weekly-horoscope.php", "Weekly",
            "/rss/monthly-horoscope.asp", "Monthly",
            "/rss/yearly-horoscope.asp", "Yearly");

    private final HttpServer server;

    public HoroscopeFeedServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String period = PERIODS.get(uri.getPath());
        String sign = parameter(uri.getRawQuery(), "sign");
        if (period == null || sign == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        sign = escape(sign);
        String rss = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>" + period + " horoscope</title>"
                + "<item><title>" + sign + " " + period + " Horoscope</title>"
                + "<description>The " + period.toLowerCase() + " reading for " + sign + ".</description>"
                + "</item></channel></rss>\n";
        byte[] body = rss.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        HoroscopeFeedServer feeds = new HoroscopeFeedServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        feeds.start();
        System.out.println("Horoscope feeds on 127.0.0.1:" + feeds.port());
    }
}
