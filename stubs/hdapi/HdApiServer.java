package hdapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the backend server (hd-api), which is not ours. It answers
 * GET hd-api/im/app/user/baseInfo/{imId} with {"data": <that contact>} from a JSON data file keyed
 * by im id, and 404 with a JSON "message" for an id the file does not hold.
 * Run: HdApiServer [port] [data file]; port 0 takes a free port.
 */
public class HdApiServer {
    static final String BASE_INFO = "/hd-api/im/app/user/baseInfo/";
    private final HttpServer server;
    private final JsonObject contacts;

    public HdApiServer(int port, String dataFile) throws IOException {
        contacts = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app is pointed at, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith(BASE_INFO) ? path.substring(BASE_INFO.length()) : null;
        JsonObject body = new JsonObject();
        int status;
        if (!"GET".equals(exchange.getRequestMethod()) || id == null) {
            status = 404;
            body.addProperty("message", "接口不存在");
        } else if (contacts.has(id)) {
            status = 200;
            body.add("data", contacts.get(id));
        } else {
            status = 404;
            body.addProperty("message", "用户不存在: " + id);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        String dataFile = args.length > 1 ? args[1] : "stubs/hdapi/contacts.json";
        HdApiServer server = new HdApiServer(port, dataFile);
        System.out.println("hd-api stand-in at " + server.baseUrl() + " serving " + dataFile);
    }
}
