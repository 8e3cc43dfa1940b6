// Stands in for the outside services the app calls besides its own backend (README.md,
// "Stand-ins"): search (Typesense), weather (OpenWeatherMap and the app's weather endpoint),
// routing (GraphHopper), elevation, geocoding (LocationIQ), place details (SerpAPI), the AI (OpenAI
// chat completions), the terrain, slope and weather tiles, logging (BetterStack) and the Strava and
// Garmin OAuth endpoints. The app keeps the host names its code names; for the run they resolve to a
// random loopback address (a hosts file given to the JVM by -Djdk.net.hosts.file), where one HTTPS
// server (port 443, a certificate made for the run, trusted through javax.net.ssl.trustStore) and
// one HTTP server (port 80) route each request by its Host header. They answer from the running
// backend stand-in's data and the seed's "elevation" and "weather" sections.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Outside {
    /** Every host name the stand-ins answer for (the certificate names each of them). */
    public static final List<String> HOSTS = List.of(
            "typesense.example",          // Typesense search (TypesenseAPI)
            "weather-api.example",        // the app's weather endpoint (HiikerWeatherAPI)
            "api.openweathermap.org",     // current weather, forecast
            "maps.openweathermap.org",    // weather tiles
            "openweathermap.org",         // weather icons
            "graphhopper.com",            // routing
            "elevation-api.example",      // elevation
            "slope-api.example",          // slope tiles
            "api.mapbox.com",             // terrain-RGB elevation tiles
            "us1.locationiq.com",         // place search
            "serpapi.com",                // place details
            "api.openai.com",             // AI chat completions
            "in.logs.betterstack.com",    // logging
            "www.strava.com",             // Strava OAuth
            "connectapi.garmin.com",      // Garmin OAuth 1.0a tokens
            "connect.garmin.com",         // Garmin's confirm page
            "api.revenuecat.com");        // RevenueCat's server (customer info, offerings)

    public static final String HOSTS_FILE = "jdk.net.hosts.file";
    public static final String TRUST_STORE = "javax.net.ssl.trustStore";
    private static final String PASSWORD = "changeit";

    private static OutsideFront running;

    private Outside() {
    }

    /**
     * Points the JVM's name lookups at a hosts file and its trust store at the run's certificate,
     * under dir, where the command line has not set them; to be called before anything resolves a
     * name or opens a TLS connection (first thing in main). Writes a hosts file that names only
     * this machine until start() adds the stand-ins' hosts.
     */
    public static synchronized void configureJvm(Path dir) {
        setIfAbsent(HOSTS_FILE, dir.resolve("hosts").toAbsolutePath().toString());
        setIfAbsent(TRUST_STORE, dir.resolve("truststore.p12").toAbsolutePath().toString());
        setIfAbsent("javax.net.ssl.trustStoreType", "PKCS12");
        setIfAbsent("javax.net.ssl.trustStorePassword", PASSWORD);
        // The hosts file changes with each start (a new address): no caching of looked-up names. A name
        // not found is kept for the JDK java.security's networkaddress.cache.negative.ttl (10 s), which
        // sun.net.inetaddr.negative.ttl does not override: a lookup while the stand-ins were stopped
        // failed the requests of the next start.
        setIfAbsent("sun.net.inetaddr.ttl", "0");
        java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
        Path hosts = Path.of(System.getProperty(HOSTS_FILE));
        if (!Files.isRegularFile(hosts)) writeHosts(hosts, null);
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }

    /**
     * Starts the stand-ins on the running backend stand-in's data (Backend.start first); returns
     * the loopback address that the hosts file gives their names.
     */
    public static synchronized String start() {
        if (running != null) throw new IllegalStateException("the outside stand-ins are already running at " + running.address);
        Model model = Backend.model();
        if (model == null) throw new IllegalStateException("start the backend stand-in first (Backend.start)");
        if (System.getProperty(HOSTS_FILE) == null) configureJvm(Path.of(System.getProperty("java.io.tmpdir"), "hiiker-outside-" + ProcessHandle.current().pid()));
        Path hosts = Path.of(System.getProperty(HOSTS_FILE)).toAbsolutePath();
        Path trustStore = Path.of(System.getProperty(TRUST_STORE, hosts.resolveSibling("truststore.p12").toString())).toAbsolutePath();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", PASSWORD).toCharArray();
        OutsideCert cert = OutsideCert.forRun(trustStore, password, HOSTS);
        OutsideFront front = bind(model, cert);
        try {
            writeHosts(hosts, front.address);
            cert.trustByDefault();
            check(front.address);
        } catch (RuntimeException e) {
            front.stop();
            throw e;
        }
        running = front;
        return front.address;
    }

    /** Binds ports 443 and 80 on a random address of 127.0.0.0/8 (another run may hold one). */
    private static OutsideFront bind(Model model, OutsideCert cert) {
        SecureRandom random = new SecureRandom();
        IOException last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            String address = "127." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254));
            try {
                return new OutsideFront(model, cert, address);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new UncheckedIOException("could not bind ports 443 and 80 on a loopback address (binding ports below 1024 needs root or net.ipv4.ip_unprivileged_port_start=0)", last);
    }

    private static void writeHosts(Path hosts, String address) {
        StringBuilder b = new StringBuilder("# written by the outside service stand-ins (stubs/backend Outside.java)\n");
        b.append("127.0.0.1 localhost\n::1 localhost\n");
        try {
            String self = InetAddress.getLocalHost().getHostName();
            if (!self.equals("localhost")) b.append("127.0.0.1 ").append(self).append('\n');
        } catch (UnknownHostException e) {
            String self = e.getMessage() == null ? "" : e.getMessage().split(":")[0].trim();
            if (!self.isEmpty()) b.append("127.0.0.1 ").append(self).append('\n');
        }
        if (address != null) for (String h : HOSTS) b.append(address).append(' ').append(h).append('\n');
        try {
            Files.createDirectories(hosts.getParent());
            Path tmp = Files.createTempFile(hosts.getParent(), "hosts", ".tmp");
            Files.writeString(tmp, b.toString());
            Files.move(tmp, hosts, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JVM must read the hosts file: it does only when the property was set before its first lookup. */
    private static void check(String address) {
        String seen;
        try {
            seen = InetAddress.getByName(HOSTS.get(0)).getHostAddress();
        } catch (UnknownHostException e) {
            seen = "nothing (" + e.getMessage() + ")";
        }
        if (!seen.equals(address)) {
            throw new IllegalStateException(HOSTS.get(0) + " resolves to " + seen + ", not " + address + ": the JVM does not read "
                    + System.getProperty(HOSTS_FILE) + "; pass -D" + HOSTS_FILE + "=... on the command line (or call configureJvm first thing)");
        }
    }

    /** The loopback address the stand-ins run on, or null. */
    public static synchronized String address() {
        return running == null ? null : running.address;
    }

    /** Stops the stand-ins; their host names resolve to nothing again. */
    public static synchronized void stop() {
        if (running == null) return;
        running.stop();
        running = null;
        writeHosts(Path.of(System.getProperty(HOSTS_FILE)), null);
    }

    /** The log entries the logging stand-in has kept, oldest first (each as the app posted it). */
    public static synchronized List<Map<String, Object>> logs() {
        return running == null ? List.of() : new ArrayList<>(running.logs());
    }

    /**
     * The requests the stand-ins have answered since start(), oldest first, each as
     * "status METHOD host/path?query" (what the app asked, and whether it was answered or refused).
     */
    public static synchronized List<String> requests() {
        return running == null ? List.of() : running.requests();
    }

    /**
     * What a user's browser does on an OAuth page of the stand-ins (Strava's authorize page,
     * Garmin's confirm page): approves, and returns the URL it is sent back to (the app's redirect
     * URL with the code or the verifier).
     */
    public static String approve(String pageUrl) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(pageUrl).openConnection();
            c.setInstanceFollowRedirects(false);
            try {
                int status = c.getResponseCode();
                String location = c.getHeaderField("Location");
                if (status / 100 != 3 || location == null) throw new IllegalStateException("no redirect from " + pageUrl + ": HTTP " + status);
                return location;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
