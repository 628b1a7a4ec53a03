package backend;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's back end config service (not the real server): on 127.0.0.1 it answers every
 * GET with {"url": policy address, "show_ad": ..., "url2": web host} from its own settings.
 */
public final class ConfigServer {
    public volatile String url;
    public volatile String showAd;
    public volatile String url2;
    private final HttpServer server;

    public ConfigServer(String url, String showAd, String url2) throws IOException {
        this.url = url;
        this.showAd = showAd;
        this.url2 = url2;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            JSONObject answer = new JSONObject();
            try {
                answer.put("url", this.url).put("show_ad", this.showAd).put("url2", this.url2);
            } catch (Exception e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the app's "configUrl" setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    public void stop() {
        server.stop(0);
    }
}
