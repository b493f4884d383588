package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which these machines can't reach: a small HTTP server on
 * 127.0.0.1. Each request's path is looked up in the replies (a properties file such as
 * stubs/backend.properties: /ban-check and /raw/ttaPaR8Q hold the status, /params.php the six
 * params joined by '#'); a path with no reply gets 404. Each request is printed with its form.
 * While it runs, the JVM's https requests come here, path and query kept: the system property
 * "backend.base" holds its address.
 * Run: BackendServer PORT [REPLIES_FILE]
 */
public class BackendServer {
    public final Properties replies;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public BackendServer(int port, Properties replies) throws IOException {
        this.replies = replies;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("backend.base", base());
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
                    : new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            return new URL(System.getProperty("backend.base") + url.getFile())
                                    .openConnection();
                        }
                    });
        } catch (Error alreadySet) {
            // Once per JVM: the handler reads the property on every request.
        }
    }

    public static Properties load(String file) throws IOException {
        Properties replies = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(file))) {
            replies.load(reader);
        }
        return replies;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("backend.base");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String request = (exchange.getRequestMethod() + " " + path + " "
                + URLDecoder.decode(form, StandardCharsets.UTF_8)).trim();
        System.out.println("backend: " + request);
        requests.add(request);
        String reply = replies.getProperty(path);
        byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(args[0]),
                load(args.length > 1 ? args[1] : "stubs/backend.properties"));
        System.out.println("backend: serving " + server.base());
    }
}
