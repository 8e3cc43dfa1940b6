// Stands in for the outside services (README.md, "Stand-ins"): the HTTPS server (port 443) and the
// HTTP server (port 80) on one loopback address, routing each request by its Host header to the
// stand-in of that service.
package com.pelvotor.hiiker.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class OutsideFront {
    interface Service {
        void serve(Call c) throws IOException;
    }

    final String address;
    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Service> services = new LinkedHashMap<>();
    private final List<Map<String, Object>> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    OutsideFront(Model model, OutsideCert cert, String address) throws IOException {
        this.address = address;
        Map<String, Object> seed = model.db.outside;
        Terrain terrain = new Terrain(seed.get("elevation"));
        Weather weather = new Weather(seed.get("weather"));
        Search search = new Search(model);
        Places places = new Places(model);
        Routing routing = new Routing(terrain);
        Chat chat = new Chat(model, weather);
        OAuth oauth = new OAuth();
        RevenueCat revenueCat = new RevenueCat();
        services.put("typesense.example", search::serve);
        services.put("weather-api.example", weather::appWeather);
        services.put("api.openweathermap.org", weather::openWeather);
        services.put("maps.openweathermap.org", weather::tile);
        services.put("openweathermap.org", weather::icon);
        services.put("graphhopper.com", routing::route);
        services.put("elevation-api.example", terrain::elevationApi);
        services.put("slope-api.example", terrain::slope);
        services.put("api.mapbox.com", terrain::terrainRgb);
        services.put("us1.locationiq.com", places::autocomplete);
        services.put("serpapi.com", places::serp);
        services.put("api.openai.com", chat::serve);
        services.put("in.logs.betterstack.com", this::log);
        services.put("www.strava.com", oauth::strava);
        services.put("connectapi.garmin.com", oauth::garmin);
        services.put("connect.garmin.com", oauth::garminConfirm);
        services.put("api.revenuecat.com", revenueCat::serve);
        if (!services.keySet().equals(new java.util.HashSet<>(Outside.HOSTS))) throw new IllegalStateException("a host has no stand-in");

        InetAddress ip = InetAddress.getByName(address); // a literal: no lookup
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
        try {
            http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
        } catch (IOException e) {
            https.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(cert.serverContext()));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "outside-stand-ins");
            t.setDaemon(true);
            return t;
        });
        https.setExecutor(executor);
        http.setExecutor(executor);
        https.createContext("/", this::handle);
        http.createContext("/", this::handle);
        https.start();
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
        try {
            Call c = new Call(ex);
            Service s = services.get(c.host);
            if (s == null) {
                c.text(421, "no stand-in answers for host " + c.host);
            } else {
                s.serve(c);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            requests.add(ex.getResponseCode() + " " + line);
            ex.close();
        }
    }

    /** BetterStack: POST / with a JSON log (or a list of them); kept in order, answered 202. */
    private void log(Call c) throws IOException {
        // No source token is checked, unlike Better Stack's log ingestion, which refuses a request
        // without a valid Authorization bearer token; here any POST with a JSON object or list of
        // objects is kept.
        if (!c.method.equals("POST")) {
            c.text(405, "POST a JSON log entry");
            return;
        }
        Object body;
        try {
            body = Util.fromJson(c.bodyText());
        } catch (IllegalArgumentException e) {
            c.text(400, e.getMessage());
            return;
        }
        List<Object> entries = body instanceof List ? Util.list(body) : List.of(body);
        for (Object o : entries) {
            if (Util.map(o) == null) {
                c.text(400, "a log entry must be a JSON object");
                return;
            }
        }
        for (Object o : entries) logs.add(Util.map(o));
        c.send(202, "text/plain", new byte[0]);
    }

    List<Map<String, Object>> logs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** The requests answered so far, oldest first, each as "status METHOD host/path?query". */
    List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    void stop() {
        https.stop(0);
        http.stop(0);
        executor.shutdownNow();
    }
}
