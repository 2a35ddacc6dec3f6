package sheets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the spreadsheet query endpoint that the app reads its recommended apps from (the
 * real one can't be reached from here). It serves, on 127.0.0.1:
 * - /tq?key=K: the rows of the sheet file K.tsv in its folder, in the response form the app parses:
 *   setResponse({...}) around an object with version, status, sig and, last, the table, whose rows
 *   hold cells {"v": ...}. sig is a hash of the sheet file, so it changes when the file does.
 *   Each line of the file is a row of tab-separated cells: name, description, store URL, image.
 *   An image that is no URL is a file of the folder, which the response names by its URL here.
 * - /<file>: the files of the folder, such as those images.
 * Start: java stubs/sheets/SheetServer.java [port, default 8765] [folder, default stubs/sheets]
 */
public class SheetServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/sheets");
        HttpServer server = start(port, folder);
        System.out.println("Sheet stand-in on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + folder);
    }

    /** Starts the server; port 0 takes a free one. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getQuery();
                if (path.equals("/tq") && query != null && query.startsWith("key=")) {
                    Path sheet = folder.resolve(query.substring(4) + ".tsv");
                    send(exchange, 200, response(Files.readAllLines(sheet, StandardCharsets.UTF_8), base).getBytes(StandardCharsets.UTF_8));
                } else {
                    Path file = folder.resolve(path.substring(1)).normalize();
                    if (!file.startsWith(folder.normalize()) || !Files.isRegularFile(file)) {
                        throw new IOException("not found");
                    }
                    send(exchange, 200, Files.readAllBytes(file));
                }
            } catch (IOException e) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static String response(List<String> lines, String base) {
        List<String> rows = new ArrayList<>();
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] cells = line.split("\t");
            List<String> values = new ArrayList<>();
            for (int i = 0; i < cells.length; i++) {
                String cell = i == 3 && !cells[i].contains("://") ? base + cells[i] : cells[i];
                values.add("{\"v\":\"" + cell.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
            }
            rows.add("{\"c\":[" + String.join(",", values) + "]}");
        }
        String sig = Integer.toUnsignedString(String.join("\n", lines).hashCode());
        return "/*O_o*/\ngoogle.visualization.Query.setResponse({\"version\":\"0.6\",\"reqId\":\"0\",\"status\":\"ok\","
                + "\"sig\":\"" + sig + "\",\"table\":{\"rows\":[" + String.join(",", rows) + "]}});";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
