// Stand-in for the two web hosts the app calls (the weather API and the wallpaper album host), run on
// this machine: point the app at it with -Dlauncher.hosts=<getBaseUrl()> (see FileExplorerApp).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Runs an HTTP server on the loopback interface with two handlers: weather queries get JSON
 * computed from the latitude and longitude, and album requests get either a JSON list of the image
 * files in one folder or the bytes of one of those files.
 */
public class WebStandIn {
    private final HttpServer server;
    private final File albumFolder;

    private WebStandIn(HttpServer server, File albumFolder) {
        this.server = server;
        this.albumFolder = albumFolder;
    }

    /** Serves on port (0: any free one) of the loopback interface, listing the images in albumFolder. */
    public static WebStandIn start(int port, File albumFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final WebStandIn standIn = new WebStandIn(server, albumFolder);
        server.createContext("/data/2.5/weather", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.weather(exchange);
            }
        });
        server.createContext("/wallpaper/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.album(exchange);
            }
        });
        server.start();
        return standIn;
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The weather at lat/lon: warm at the equator, colder toward the poles, in Kelvin. */
    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double lat, lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            send(exchange, 400, "application/json", "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The real weather API rejects a request that has no appid key, but no key is read here.
        // The temperature depends only on latitude: lat 40 gives 30 - 0.5*40 = 10 °C, which is
        // sent as 283.15 K. The condition likewise comes from the coordinates, not from observed
        // weather.
        double celsius = 30 - 0.5 * Math.abs(lat);
        String condition, icon;
        if (celsius < 0) {
            condition = "Snow";
            icon = "13d";
        } else {
            String[][] kinds = {{"Clear", "01d"}, {"Clouds", "03d"}, {"Rain", "10d"}};
            String[] kind = kinds[(int) Math.floor(Math.abs(lat) + Math.abs(lon)) % kinds.length];
            condition = kind[0];
            icon = kind[1];
        }
        String json = String.format(Locale.US, "{\"coord\":{\"lon\":%.2f,\"lat\":%.2f},\"weather\":[{\"main\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f},\"name\":\"Place %.1f %.1f\",\"cod\":200}",
                lon, lat, condition, icon, celsius + 273.15, lat, lon);
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** /wallpaper/s10.php lists the folder's images; /wallpaper/images/NAME and /wallpaper/thumbs/NAME serve one. */
    private void album(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/wallpaper/s10.php")) {
            File[] files = albumFolder.listFiles();
            if (files == null) files = new File[0];
            Arrays.sort(files);
            StringBuilder json = new StringBuilder("{\"status\":\"true\",\"album_images\":[");
            for (File file : files) {
                if (!isImage(file.getName())) continue;
                if (json.charAt(json.length() - 1) == '}') json.append(',');
                json.append("{\"image\":\"").append(getBaseUrl()).append("/wallpaper/images/").append(file.getName())
                        .append("\",\"thumb_image\":\"").append(getBaseUrl()).append("/wallpaper/thumbs/").append(file.getName()).append("\"}");
            }
            send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(albumFolder, name);
        if ((path.startsWith("/wallpaper/images/") || path.startsWith("/wallpaper/thumbs/")) && isImage(name) && file.isFile()) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0]), new File(args[1])).getBaseUrl());
    }
}
