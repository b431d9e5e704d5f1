// Stands for the weather API server (Application/Modules/ServerAddress): a local JDK HttpServer that
// answers GET /api/v1/weather/realtime, /api/v1/weather and /api/v1/weather/alarms?region_codes=C
// from dir/C.json, read on each request. "{d+N}"/"{h-N}" in the file become the date of today+N and
// the hour of now-N. A request whose X-Ark-Sign header is not "hex(HmacSHA256(key, YOUR_APP_ID+ts)),ts,
// android_key" (sign "" when the key is "") gets 403. It also stands for the AQI station map
// (Application/Modules/StaticMapAddress): GET /v3/staticmap answers a plain 320x160 PNG.
// GET /speedtest/download (unsigned) stands for the speed test's download addresses: a 64 MiB body
// sent at 1 MiB/s until the client hangs up.
package com.oh.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WeatherServer {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([dh])([+-]\\d+)\\}");

    private final File dir;
    private final String key;
    private HttpServer server;

    private WeatherServer(File dir, String key) {
        this.dir = dir;
        this.key = key;
    }

    public static WeatherServer start(File dir, String key) throws IOException {
        WeatherServer weatherServer = new WeatherServer(dir, key);
        weatherServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        weatherServer.server.createContext("/", weatherServer::handle);
        weatherServer.server.createContext("/speedtest/download", WeatherServer::download);
        weatherServer.server.setExecutor(Executors.newCachedThreadPool());
        weatherServer.server.start();
        return weatherServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/v3/staticmap")) {
            // Query parameters are ignored, so every request gets the same 320x160 single-colour
            // image, whereas a static map service draws the requested place at the requested size.
            byte[] image = mapImage(320, 160);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        String body;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String code = query != null && query.startsWith("region_codes=") ? query.substring(13) : "";
            File file = new File(dir, code + ".json");
            if (!signed(exchange.getRequestHeaders().getFirst("X-Ark-Sign"))) {
                status = 403;
                body = "{\"code\":403}";
            } else if (code.isEmpty() || !file.isFile() || !path.startsWith("/api/v1/weather")) {
                status = 404;
                body = "{\"code\":404}";
            } else {
                JSONObject all = new JSONObject(fill(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                JSONObject part = new JSONObject();
                if (path.equals("/api/v1/weather/realtime")) {
                    part.put("realtime", all.get("realtime"));
                } else if (path.equals("/api/v1/weather/alarms")) {
                    part.put("alarms", all.get("alarms"));
                } else {
                    all.remove("realtime");
                    all.remove("alarms");
                    part = all;
                }
                body = new JSONObject().put("code", 0).put("data", new JSONObject().put(code, part)).toString();
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"code\":500}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void download(HttpExchange exchange) throws IOException {
        byte[] chunk = new byte[64 * 1024];
        exchange.sendResponseHeaders(200, 1024L * chunk.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < 1024; i++) {
                out.write(chunk);
                out.flush();
                // Sleeping 62 ms after each 64 KiB chunk holds the rate near 1 MiB/s (about 16
                // chunks a second), whereas a real download address sends as fast as the network
                // allows.
                Thread.sleep(62);
            }
        } catch (IOException | InterruptedException hungUp) {
            exchange.close();
        }
    }

    private boolean signed(String header) throws Exception {
        String[] parts = header == null ? new String[0] : header.split(",", -1);
        if (parts.length != 3 || !parts[2].equals("android_key")) {
            return false;
        }
        String sign = "";
        if (!key.isEmpty()) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(("YOUR_APP_ID" + parts[1]).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            sign = hex.toString();
        }
        return sign.equals(parts[0]);
    }

    private static String fill(String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            Calendar calendar = Calendar.getInstance();
            boolean day = matcher.group(1).equals("d");
            calendar.add(day ? Calendar.DATE : Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(2)));
            String pattern = day ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:00:00";
            matcher.appendReplacement(out, new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime()));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** A plain light-green PNG of the given size: RGB rows, deflated, in IHDR/IDAT/IEND chunks. */
    private static byte[] mapImage(int width, int height) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) 0xC8;
                row[2 + x * 3] = (byte) 0xE6;
                row[3 + x * 3] = (byte) 0xC9;
            }
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
