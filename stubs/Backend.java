// Stand-in for the app's backend: java stubs/Backend.java PORT [DIR], DIR defaults to stubs.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class Backend {

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args.length > 1 ? args[1] : "stubs");
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/apps/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(1) + ".json");
            answer(exchange, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readString(file) : "");
        });
        server.createContext("/ipAddress/", exchange ->
                answer(exchange, 200, "{\"ip\": \"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        server.createContext("/devices", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes());
            Files.writeString(dir.resolve("devices.log"), body + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            System.out.println("POST /devices " + body);
            answer(exchange, 201, "");
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes();
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
