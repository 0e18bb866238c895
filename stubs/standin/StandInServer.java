/*
 * Stand-in for the app's back ends (configuration, EPG, radio, replay, recordings, ...), whose hosts in
 * the code are placeholders. A small HTTP server on this machine that answers from files of a data folder
 * that the run or the test supplies: a request for /some/path?query gets the file dataDir/some/path?query
 * if there is one, else dataDir/some/path (for a folder, its file named index), else 404. In text files, ${server} stands for this server's
 * base URL; a text file whose first line is "HTTP 403" (any status) is answered with that status and the rest of
 * the file. dataDir/settings.properties holds the app's settings (system properties) that point its base
 * URLs at this server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

public final class StandInServer implements Closeable {

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Reads dataDir/settings.properties, ${server} replaced by url(), into the system properties. */
    public void applySettings() throws IOException {
        File file = new File(dataDir, "settings.properties");
        if (!file.isFile()) {
            return;
        }
        Properties settings = new Properties();
        settings.load(new StringReader(substitute(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))));
        for (String name : settings.stringPropertyNames()) {
            System.setProperty(name, settings.getProperty(name));
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String substitute(String text) {
        return text.replace("${server}", url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String full = query == null ? path : path + "?" + query;
            requests.add(new Request(exchange.getRequestMethod(), full, exchange.getRequestHeaders(),
                    body.toString(StandardCharsets.UTF_8)));

            File file = find(query == null ? null : full, path);
            if (file == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            long modified = file.lastModified() / 1000 * 1000;
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(modified)));
            String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            // The check runs for every method, POST included, whereas HTTP has a server ignore
            // If-Modified-Since on anything but GET and HEAD; a POST that carries this header can
            // get 304 here.
            if (since != null) {
                try {
                    if (modified <= http.parse(since).getTime()) {
                        send(exchange, 304, null);
                        return;
                    }
                } catch (java.text.ParseException ignored) {
                    // an unreadable date asks for the whole file
                }
            }
            byte[] content = Files.readAllBytes(file.toPath());
            String type = contentType(file.getName());
            if (type.startsWith("text/") || type.endsWith("json") || type.endsWith("xml")) {
                content = substitute(new String(content, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                type += "; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            String text = new String(content, StandardCharsets.UTF_8);
            if (text.matches("(?s)HTTP \\d{3}\n.*")) {
                send(exchange, Integer.parseInt(text.substring(5, 8)), text.substring(9).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, content);
        } finally {
            exchange.close();
        }
    }

    private File find(String withQuery, String path) throws IOException {
        for (String candidate : new String[] {withQuery, path}) {
            if (candidate == null) {
                continue;
            }
            File file = new File(dataDir, java.net.URLDecoder.decode(candidate, "UTF-8")).getCanonicalFile();
            if (file.isDirectory()) {
                file = new File(file, "index");
            }
            if (file.isFile() && file.getPath().startsWith(dataDir.getPath())) {
                return file;
            }
        }
        return null;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".xml")) return "text/xml";
        if (lower.endsWith(".html")) return "text/html";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mpd") || lower.endsWith(".m3u8")) return "application/xml";
        return lower.endsWith(".txt") || !lower.contains(".") ? "text/plain" : "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, byte[] content) throws IOException {
        if (content == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
