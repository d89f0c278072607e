/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the two requests of SongService from a data file of songs (stubs/server/songs.json).
 * See the README for how to start it and point the app at it.
 */
package com.solrator.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class HymnalServer {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

    private final HttpServer server;
    private final Path songsFile;
    private final Set<String> subscribers = ConcurrentHashMap.newKeySet();

    /**
     * Listens on 127.0.0.1 at the given port (0 picks a free one). The songs file is read again
     * on every request, so a change to it shows in the next answer.
     */
    public HymnalServer(int port, Path songsFile) throws IOException {
        this.songsFile = songsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobile_get_songs.php", this::getSongs);
        server.createContext("/mobile_submit_email.php", this::submitEmail);
        server.start();
    }

    /**
     * The address to give the app as its endpoint (the hymnal.endpoint system property).
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Code 100 with the songs whose modifiedDate is after last_update_time, newest first; 101 when
     * the songs file can't be read.
     */
    private void getSongs(HttpExchange exchange) throws IOException {
        long after = Long.parseLong(parameters(exchange.getRequestURI().getRawQuery()).get("last_update_time"));
        JsonArray stored;
        try {
            stored = JsonParser.parseString(Files.readString(songsFile)).getAsJsonArray();
        } catch (IOException e) {
            reply(exchange, 101, null);
            return;
        }
        List<JsonElement> songs = new ArrayList<>();
        for (JsonElement song : stored) {
            if (modified(song) > after) {
                songs.add(song);
            }
        }
        songs.sort(Comparator.comparingLong(HymnalServer::modified).reversed());
        JsonArray data = new JsonArray();
        songs.forEach(data::add);
        reply(exchange, 100, data);
    }

    /**
     * Code 100 when the address is new, 101 when it is already signed up, 102 when it is not an
     * email address.
     */
    private void submitEmail(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String email = parameters(body).get("email");
        int code;
        if (email == null || !EMAIL.matcher(email).matches()) {
            code = 102;
        } else {
            code = subscribers.add(email.toLowerCase()) ? 100 : 101;
        }
        reply(exchange, code, null);
    }

    private static long modified(JsonElement song) {
        return Long.parseLong(song.getAsJsonObject().get("modifiedDate").getAsString());
    }

    private static Map<String, String> parameters(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /**
     * Answers {"code": code} with the "data" array when there is one.
     */
    private static void reply(HttpExchange exchange, int code, JsonArray data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (data != null) {
            answer.add("data", data);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Arguments: the port (8080 when absent) and the songs file (stubs/server/songs.json).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path songs = Paths.get(args.length > 1 ? args[1] : "stubs/server/songs.json");
        System.out.println("Serving " + songs + " at " + new HymnalServer(port, songs).url());
    }
}
