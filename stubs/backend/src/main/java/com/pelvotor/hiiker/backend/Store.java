// Stands in for the app's own backend (README.md, "Stand-ins"): the in-memory store. Each table
// holds records as maps whose keys are the GraphQL field names (so graphql-java's default fetcher
// reads plain fields); keys starting with "_" are the store's own links and are never selected.
package com.pelvotor.hiiker.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    /** Seed keys and the tables they fill. */
    static final Map<String, String> SEED_TABLES = new LinkedHashMap<>();

    static {
        SEED_TABLES.put("countries", "Country");
        SEED_TABLES.put("regions", "Region");
        SEED_TABLES.put("parkProviders", "ParkProvider");
        SEED_TABLES.put("parks", "Park");
        SEED_TABLES.put("trails", "Trail");
        SEED_TABLES.put("paths", "Path");
        SEED_TABLES.put("pois", "Poi");
        SEED_TABLES.put("users", "User");
        SEED_TABLES.put("reviews", "Review");
        SEED_TABLES.put("likes", "Like");
        SEED_TABLES.put("linkedBlogs", "LinkedBlog");
        SEED_TABLES.put("podcasts", "Podcast");
        SEED_TABLES.put("tags", "Tag");
        SEED_TABLES.put("posts", "Post");
        SEED_TABLES.put("comments", "Comment");
        SEED_TABLES.put("plans", "Ptv2PlannedTrail");
        SEED_TABLES.put("recordings", "Recording");
        SEED_TABLES.put("trailLists", "TrailList");
        SEED_TABLES.put("completedTrails", "CompletedTrail");
        SEED_TABLES.put("viewedTrails", "ViewedTrail");
        SEED_TABLES.put("waypoints", "Waypoint");
        SEED_TABLES.put("waypointGroups", "WaypointGroup");
        SEED_TABLES.put("printMaps", "PrintMap");
        SEED_TABLES.put("activityItems", "ActivityItem");
        SEED_TABLES.put("liveLocatorSessions", "LiveLocatorSession");
    }

    /** Seed keys that the outside service stand-ins read (Terrain, Weather). */
    static final java.util.Set<String> OUTSIDE_KEYS = java.util.Set.of("elevation", "weather");

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Uploaded files by key (the signed id generateDirectUpload hands out). */
    final Map<String, byte[]> blobData = new HashMap<>();
    volatile String baseUrl = "";
    /** The seed's sections for the outside service stand-ins (Outside.java), kept as given. */
    final Map<String, Object> outside = new HashMap<>();

    LinkedHashMap<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Map<String, Object> get(String table, Object id) {
        return id == null ? null : table(table).get(id.toString());
    }

    List<Map<String, Object>> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table).values()) if (p.test(r)) out.add(r);
        return out;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : table(table).values()) if (p.test(r)) return r;
        return null;
    }

    String nextId(String table) {
        long next = sequences.getOrDefault(table, 0L) + 1;
        sequences.put(table, next);
        return Long.toString(next);
    }

    /** Adds a record, giving it an id and times when it has none. */
    Map<String, Object> insert(String table, Map<String, Object> record) {
        Object id = record.get("id");
        if (id == null) {
            id = nextId(table);
            record.put("id", id);
        } else {
            id = id.toString();
            record.put("id", id);
            try {
                long n = Long.parseLong((String) id);
                if (n > sequences.getOrDefault(table, 0L)) sequences.put(table, n);
            } catch (NumberFormatException ignored) {
            }
        }
        String now = Util.now();
        record.putIfAbsent("createdAt", now);
        record.put("createdAt", Util.time(record.get("createdAt")));
        record.putIfAbsent("updatedAt", record.get("createdAt"));
        record.put("updatedAt", Util.time(record.get("updatedAt")));
        table(table).put((String) id, record);
        return record;
    }

    Map<String, Object> remove(String table, Object id) {
        return id == null ? null : table(table).remove(id.toString());
    }

    void touch(Map<String, Object> record) {
        record.put("updatedAt", Util.now());
    }

    /** A random url-safe token, for slugs, obfuscated ids and upload keys. */
    String token(int length) {
        final String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static Comparator<Map<String, Object>> newestFirst() {
        return Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("createdAt"))).reversed()
                .thenComparing(r -> -Util.toInt(r.get("id") instanceof String && ((String) r.get("id")).matches("\\d+") ? r.get("id") : 0));
    }

    static boolean sameId(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
