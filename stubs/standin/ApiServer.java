/*
 * Stand-in API server: the maker's HTTP services (flights pricing, geo and autosuggest, browse, hotels, car hire,
 * identity, inspiration, contest, booking, translations, experiments, remote config) can't be had here. This is a
 * JDK HttpServer on 127.0.0.1 at a free port that answers the endpoints the app calls, computing each answer from
 * the request and a small data file standin/<part>.json. The app's mock-server-URL setting
 * (CoreApplication.setMockServerUrl) points its clients here. Each part of the app adds its endpoints in its own class.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** Answers one request: a value written as JSON, a String sent as it is, or a {@link Response}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        /** The body as sent, for binary bodies (protobuf uploads). */
        public final byte[] bytes;
        public final Matcher match;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] bytes,
                Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
            this.match = match;
        }

        public String param(String name, String fallback) {
            String value = query.get(name);
            return value == null ? fallback : value;
        }

        public JsonNode json() throws IOException {
            return MAPPER.readTree(body.isEmpty() ? "{}" : body);
        }
    }

    public static final class Response {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static final ObjectMapper MAPPER = new ObjectMapper();

    private static ApiServer sRunning;

    private final HttpServer mServer;
    private final Map<String, JsonNode> mData = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Object[]> mRoutes = new ArrayList<>();

    private ApiServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool());
        install();
        mServer.start();
    }

    /** Starts the server once per process and returns it. */
    public static synchronized ApiServer start() throws IOException {
        if (sRunning == null) {
            sRunning = new ApiServer();
        }
        return sRunning;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** The data file standin/NAME.json (each part of the app has its own). */
    public JsonNode data(String name) {
        return mData.computeIfAbsent(name, key -> {
            try (InputStream in = ApiServer.class.getResourceAsStream(key + ".json")) {
                return MAPPER.readTree(in);
            } catch (IOException e) {
                throw new IllegalStateException("no stand-in data " + key, e);
            }
        });
    }

    /** Adds an endpoint: the method (or "*") and a regular expression that the whole path must match. */
    public void on(String method, String pathRegex, Handler handler) {
        mRoutes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    /**
     * A plain placeholder picture for the image hosts: one solid colour ("#rrggbb") of the given size, as "png" or
     * "jpg" bytes.
     */
    public static Response solidImage(String colour, int width, int height, String format) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.decode(colour));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, format, out);
        return new Response(200, out.toByteArray()).header("Content-Type", "jpg".equals(format) ? "image/jpeg" : "image/png");
    }

    /** A colour ("#rrggbb") that follows the name, so pictures of different things differ. */
    public static String colourOf(String name) {
        return String.format("#%06x", java.awt.Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f).getRGB() & 0xffffff);
    }

    /** Each part of the app adds its endpoints in its own class, registered here. */
    private void install() {
        StartEndpoints.install(this);
        FlightsEndpoints.install(this);
        BrowseEndpoints.install(this);
        IdentityEndpoints.install(this);
        HotelsEndpoints.install(this);
        CarHireEndpoints.install(this);
        BookingEndpoints.install(this);
        SettingsEndpoints.install(this);
        FacilitatedBookingEndpoints.install(this);
        CollaborationEndpoints.install(this);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Response response = new Response(404, "{\"error\":\"no stand-in for " + method + " " + path + "\"}");
        try {
            for (Object[] route : mRoutes) {
                Matcher match = ((Pattern) route[1]).matcher(path);
                if (("*".equals(route[0]) || method.equalsIgnoreCase((String) route[0])) && match.matches()) {
                    Map<String, String> headers = new LinkedHashMap<>();
                    exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
                    Object result = ((Handler) route[2]).handle(new Request(method, path,
                            parseQuery(exchange.getRequestURI().getRawQuery()), headers,
                            readAll(exchange.getRequestBody()), match));
                    response = result instanceof Response ? (Response) result : new Response(200, result);
                    break;
                }
            }
        } catch (Exception e) {
            response = new Response(500, "{\"error\":\"" + e + "\"}");
        }
        if (response.status == 404) {
            System.err.println("stand-in server: no endpoint for " + method + " " + path);
        }
        Object body = response.body;
        byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : MAPPER.writeValueAsString(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
