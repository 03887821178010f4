/*
 * Stand-in for the licence server (appauth) that eauto.co.in.verifier.verify asks: that host can't be
 * had here. It always refuses: it reads each request's query and answers {"validity": false} for that
 * package. Start it on a loopback port and point verify at it with the system property
 * appauth.url=http://127.0.0.1:<port>/? (without the property verify keeps the address in its code).
 */
package appauth;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class LicenceServer {

    private final HttpServer server;

    public LicenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String packageName = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package=")) {
                    packageName = URLDecoder.decode(pair.substring(8), "UTF-8");
                }
            }
            byte[] body = ("{\"validity\":false,\"package\":\"" + packageName + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give verify through the appauth.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
    }

    public void stop() {
        server.stop(0);
    }
}
