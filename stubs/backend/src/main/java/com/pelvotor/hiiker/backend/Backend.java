// Stands in for the app's own backend (README.md, "Stand-ins"): the static API that the app's
// tests and the start command call in-process. start() binds 127.0.0.1 on the given port (0: a
// free one), loads the seed and gives the base URL, which the app reaches through the development
// entry of its Environments (the base_url preference). stop() ends it.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Backend {
    /** The example seed shipped with the stand-in (classpath resource of this class). */
    public static final String EXAMPLE_SEED = "example-seed.json";

    private static HttpFront running;
    private static String baseUrl;
    private static Model model;

    private Backend() {
    }

    /** Starts the server seeded from a JSON file; returns its base URL (http://127.0.0.1:PORT). */
    public static synchronized String start(Path seed, int port) {
        try (InputStream in = Files.newInputStream(seed)) {
            return start(in, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server seeded from a JSON stream; returns its base URL (http://127.0.0.1:PORT). */
    public static synchronized String start(InputStream seed, int port) {
        if (running != null) throw new IllegalStateException("the backend stand-in is already running at " + baseUrl);
        try {
            Store store = new Store();
            Model model = new Model(store);
            Api api = new Api(model);
            HttpFront front = new HttpFront(model, api, port);
            store.baseUrl = "http://127.0.0.1:" + front.port();
            try {
                new Seed(model).load(Util.map(Util.fromJson(new String(seed.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))));
            } catch (IOException | RuntimeException e) {
                front.stop(); // frees the port the server was bound to
                throw e;
            }
            front.start();
            running = front;
            baseUrl = store.baseUrl;
            Backend.model = model;
            return baseUrl;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server with the example seed. */
    public static synchronized String startExample(int port) {
        try (InputStream in = Backend.class.getResourceAsStream(EXAMPLE_SEED)) {
            return start(in, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL of the running server, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The running server's data (the outside service stand-ins answer from it), or null. */
    static synchronized Model model() {
        return model;
    }

    /**
     * A test's own call (the stand-in grants nothing by itself, and a seed may not): gives the user
     * of the Firebase uid an active "free_access_until" app setting that finishes at finishesAt, the
     * server's free-access window (open while finishesAt is ahead).
     */
    public static synchronized void setFreeAccessUntil(String uid, java.time.Instant finishesAt) {
        if (model == null) throw new IllegalStateException("the backend stand-in is not running");
        synchronized (model.db) {
            java.util.Map<String, Object> user = model.userByUid(uid);
            if (user == null) throw new IllegalArgumentException("no user " + uid);
            java.util.List<Object> settings = new java.util.ArrayList<>(Util.list(user.get("appSettings")));
            java.util.Map<String, Object> setting = new java.util.LinkedHashMap<>();
            setting.put("id", model.db.nextId("AppSetting"));
            setting.put("name", "free_access_until");
            setting.put("active", true);
            setting.put("finishesAt", Util.format(finishesAt));
            settings.add(setting);
            user.put("appSettings", settings);
        }
    }

    public static synchronized void stop() {
        if (running != null) running.stop();
        running = null;
        baseUrl = null;
        model = null;
    }
}
