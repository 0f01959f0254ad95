// Stand-in for the app's own server, which can't be had: on this machine it answers the version check
// (versao), records each code sent to resgatar and lists the codes received so far (historico).
// Run: java -cp target/classes server.RedeemServer [port=8080] [versionCode=28] [force=0]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RedeemServer {
    public final List<String> codes = new CopyOnWriteArrayList<>();
    public volatile int version;
    public volatile int force;
    private final HttpServer http;

    public RedeemServer(int port, int version, int force) throws IOException {
        this.version = version;
        this.force = force;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/versao", exchange -> reply(exchange,
                this.version + "@http://localhost:" + port + "/@" + this.force + "@config@extra@end"));
        http.createContext("/resgatar", exchange -> {
            String code = "";
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.startsWith("codigo=")) {
                    code = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
                }
            }
            codes.add(code);
            reply(exchange, "Código " + code + " recebido");
        });
        http.createContext("/historico", exchange -> {
            StringBuilder page = new StringBuilder("<html><body><h1>Histórico</h1><ul>");
            for (String code : codes) {
                page.append("<li>").append(code).append("</li>");
            }
            reply(exchange, page.append("</ul></body></html>").toString());
        });
        http.start();
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int version = args.length > 1 ? Integer.parseInt(args[1]) : 28;
        int force = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        new RedeemServer(port, version, force);
        System.out.println("RedeemServer on http://localhost:" + port + "/");
    }
}
