// Stands in for the app's own backend (README.md, "Stand-ins"): the HTTP side, on the loopback.
//   POST /graphql/?userId=<uid>            GraphQL (Authorization: the ID token; see Auth)
//   GET  /api/v1/trails/<id>/zip           the trail package (TrailPackage)
//   GET  /mapbox_style_jsons/<name>.json   a minimal valid Mapbox style (also <name>/offline.json)
//   PUT  /uploads/<key>/<file>             the upload URL generateDirectUpload hands out; GET serves it
//   GET  /print_maps/<id>.pdf              a print map's PDF
//   GET  /users/<id>/trails.geojson        a user's plans and recordings (User.userTrailsGeojson)
package com.pelvotor.hiiker.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpFront {
    static final List<String> STYLES = List.of("standard", "satellite", "hiking", "national", "historical", "parks");

    private final Model model;
    private final Api api;
    private final HttpServer server;
    private final ExecutorService executor;

    HttpFront(Model model, Api api, int port) throws IOException {
        this.model = model;
        this.api = api;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    int port() {
        return server.getAddress().getPort();
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/graphql") || path.equals("/graphql/")) {
                if (!method.equals("POST")) {
                    send(ex, 405, "text/plain", "POST a GraphQL request");
                } else {
                    graphql(ex);
                }
            } else if (path.startsWith("/api/v1/trails/") && path.endsWith("/zip") && method.equals("GET")) {
                trailZip(ex, path.substring("/api/v1/trails/".length(), path.length() - "/zip".length()));
            } else if (path.startsWith("/mapbox_style_jsons/") && method.equals("GET")) {
                style(ex, path.substring("/mapbox_style_jsons/".length()));
            } else if (path.startsWith("/uploads/")) {
                upload(ex, path.substring("/uploads/".length()), method);
            } else if (path.startsWith("/print_maps/") && path.endsWith(".pdf") && method.equals("GET")) {
                printMap(ex, path.substring("/print_maps/".length(), path.length() - ".pdf".length()));
            } else if (path.startsWith("/users/") && path.endsWith("/trails.geojson") && method.equals("GET")) {
                userTrails(ex, path.substring("/users/".length(), path.length() - "/trails.geojson".length()));
            } else {
                send(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void graphql(HttpExchange ex) throws IOException {
        Api.Session session;
        try {
            session = Auth.session(ex.getRequestHeaders().getFirst("Authorization"));
        } catch (Auth.Unauthorized e) {
            sendJson(ex, 401, errorBody(e.getMessage(), "UNAUTHENTICATED"));
            return;
        }
        String userId = query(ex).get("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(session.uid)) {
            sendJson(ex, 401, errorBody("unauthorized: userId " + userId + " is not the ID token's user", "UNAUTHENTICATED"));
            return;
        }
        Map<String, Object> body;
        try (InputStream in = ex.getRequestBody()) {
            body = Util.map(Util.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            sendJson(ex, 400, errorBody(e.getMessage(), "BAD_REQUEST"));
            return;
        }
        if (body == null || !(body.get("query") instanceof String)) {
            sendJson(ex, 400, errorBody("the request has no query document", "BAD_REQUEST"));
            return;
        }
        Map<String, Object> variables = Util.map(body.get("variables"));
        Map<String, Object> result = api.execute(session, (String) body.get("query"), Util.str(body.get("operationName")), variables);
        sendJson(ex, 200, result);
    }

    private static Map<String, Object> errorBody(String message, String code) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("message", message);
        error.put("extensions", Map.of("code", code));
        return Map.of("errors", List.of(error));
    }

    private void trailZip(HttpExchange ex, String id) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.isBlank()) {
            try {
                Auth.session(auth);
            } catch (Auth.Unauthorized e) {
                send(ex, 401, "text/plain", e.getMessage());
                return;
            }
        }
        byte[] zip;
        synchronized (model.db) {
            Map<String, Object> trail = model.db.get("Trail", id);
            if (trail == null) {
                send(ex, 404, "text/plain", "Trail not found: " + id);
                return;
            }
            zip = TrailPackage.build(model, trail);
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + id + ".zip\"");
        send(ex, 200, "application/zip", zip);
    }

    private void style(HttpExchange ex, String rest) throws IOException {
        String name = rest.endsWith("/offline.json") ? rest.substring(0, rest.length() - "/offline.json".length())
                : rest.endsWith(".json") ? rest.substring(0, rest.length() - ".json".length()) : null;
        if (name == null || !STYLES.contains(name)) {
            send(ex, 404, "text/plain", "no such style: " + rest);
            return;
        }
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("version", 8);
        style.put("name", name + (rest.endsWith("/offline.json") ? " (offline)" : ""));
        style.put("sources", new LinkedHashMap<>());
        Map<String, Object> background = new LinkedHashMap<>();
        background.put("id", "background");
        background.put("type", "background");
        background.put("paint", Map.of("background-color", name.equals("satellite") ? "#3d4a3a" : "#ece7da"));
        style.put("layers", List.of(background));
        sendJson(ex, 200, style);
    }

    private void upload(HttpExchange ex, String rest, String method) throws IOException {
        String key = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        synchronized (model.db) {
            Map<String, Object> blob = model.db.get("Blob", key);
            if (blob == null) {
                send(ex, 404, "text/plain", "no such upload: " + key);
                return;
            }
            if (method.equals("PUT")) {
                byte[] data;
                try (InputStream in = ex.getRequestBody()) {
                    data = in.readAllBytes();
                }
                if (Util.toInt(blob.get("byteSize")) != data.length) {
                    send(ex, 400, "text/plain", "byte size " + data.length + " is not the " + blob.get("byteSize") + " announced");
                    return;
                }
                Object checksum = blob.get("checksum");
                if (checksum != null && !checksum.toString().isEmpty() && !checksum.equals(md5(data))) {
                    send(ex, 400, "text/plain", "checksum does not match the one announced");
                    return;
                }
                model.db.blobData.put(key, data);
                blob.put("uploaded", true);
                send(ex, 200, "text/plain", "");
            } else if (method.equals("GET")) {
                byte[] data = model.db.blobData.get(key);
                if (data == null) {
                    send(ex, 404, "text/plain", "nothing uploaded yet: " + key);
                    return;
                }
                send(ex, 200, String.valueOf(blob.get("contentType")), data);
            } else {
                send(ex, 405, "text/plain", "PUT or GET an upload");
            }
        }
    }

    private static String md5(byte[] data) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void printMap(HttpExchange ex, String id) throws IOException {
        Map<String, Object> pm;
        synchronized (model.db) {
            pm = model.db.get("PrintMap", id);
        }
        if (pm == null) {
            send(ex, 404, "text/plain", "no such print map: " + id);
            return;
        }
        send(ex, 200, "application/pdf", Pdf.onePage(String.valueOf(pm.get("title")),
                List.of("Map type: " + pm.get("mapType"), "Page size: " + (pm.get("pageSize") == null ? "A4" : pm.get("pageSize")),
                        "Created: " + pm.get("createdAt"))));
    }

    private void userTrails(HttpExchange ex, String userId) throws IOException {
        Map<String, Object> fc;
        synchronized (model.db) {
            Map<String, Object> user = model.user(userId);
            if (user == null) {
                send(ex, 404, "text/plain", "no such user: " + userId);
                return;
            }
            List<Map<String, Object>> features = new ArrayList<>();
            for (Map<String, Object> p : model.db.where("Ptv2PlannedTrail", p -> model.owns(user, p))) {
                List<double[]> line = model.planLine(p);
                if (!line.isEmpty()) features.add(Geo.feature(Geo.lineGeometry(line), Map.of("type", "Ptv2PlannedTrail", "id", p.get("id"))));
            }
            for (Map<String, Object> r : model.db.where("Recording", r -> model.owns(user, r) && !Util.truthy(r.get("deleted")))) {
                List<double[]> line = model.recordingLine(r);
                if (!line.isEmpty()) features.add(Geo.feature(Geo.lineGeometry(line), Map.of("type", "Recording", "id", r.get("id"))));
            }
            fc = Geo.featureCollection(features);
        }
        sendJson(ex, 200, fc);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Util.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + (type.startsWith("text/") ? "; charset=utf-8" : ""), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
