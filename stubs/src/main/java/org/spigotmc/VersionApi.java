// Stand-in for spigotmc.org's version API: args "<port> <resource>=<version>...".
package org.spigotmc;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class VersionApi {

    public static void main(String[] args) throws Exception {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            versions.put(args[i].split("=")[0], args[i].split("=")[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/general.php", exchange -> {
            String version = null;
            for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                if (field.startsWith("resource=")) {
                    version = versions.get(field.substring(9));
                }
            }
            byte[] body = (version == null ? "Unknown resource" : version).getBytes();
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
