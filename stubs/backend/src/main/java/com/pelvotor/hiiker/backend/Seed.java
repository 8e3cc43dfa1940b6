// Stands in for the app's own backend (README.md, "Stand-ins"): loads the seed JSON given at the
// start into the store. The seed names records by the GraphQL fields the app reads, plus links:
// countryId, regionId, parkId, parkProviderId, trailId/trailIds, user (a firebaseUserId), and
// geometry as coordinates [[lon, lat, elevation], ...] (trails, paths) or WKT (plans, recordings).
// Whatever a seed leaves out that the server works out (distances, elevation, durations, start
// point, slugs) is computed here from the geometry. Two sections are for the outside service
// stand-ins (Outside.java), kept as given: "elevation", a list of grids {name, west, south, east,
// north, rows: [[metres, ...], ...]} (rows from north to south, each from west to east, edges
// included), and "weather", a list of stations {name, country, lon, lat, temp (°C), feelsLike,
// tempMin, tempMax, humidity (%), pressure (hPa), windSpeed (m/s), windDeg, clouds (%), visibility
// (m), rain1h, snow1h (mm), conditionId, condition, description, icon, forecast: [three-hourly
// steps with the same fields, rain3h and snow3h, and pop]}.
package com.pelvotor.hiiker.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Seed {
    private final Model m;
    private final Store db;

    Seed(Model model) {
        this.m = model;
        this.db = model.db;
    }

    void load(Map<String, Object> seed) {
        for (String key : seed.keySet()) {
            if (Store.OUTSIDE_KEYS.contains(key)) db.outside.put(key, seed.get(key));
            else if (!key.startsWith("_") && !Store.SEED_TABLES.containsKey(key)) throw new IllegalArgumentException("unknown seed key: " + key);
        }
        for (Map.Entry<String, String> e : Store.SEED_TABLES.entrySet()) {
            for (Object o : Util.list(seed.get(e.getKey()))) {
                Map<String, Object> r = Util.map(o);
                if (r == null) throw new IllegalArgumentException(e.getKey() + " must hold objects");
                add(e.getValue(), new LinkedHashMap<>(r));
            }
        }
    }

    private void add(String table, Map<String, Object> r) {
        linkUser(r);
        switch (table) {
            case "Country":
                country(r);
                break;
            case "Region":
                region(r);
                break;
            case "ParkProvider":
                attachments(r, "logoImage", "staticMapImage");
                r.put("photos", m.attachments(r.get("photos")));
                r.putIfAbsent("obfuscatedId", db.token(10));
                r.putIfAbsent("slug", slug(r.get("name")));
                break;
            case "Park":
                park(r);
                break;
            case "Trail":
                trail(r);
                return;
            case "Path":
                path(r);
                break;
            case "Poi":
                poi(r);
                break;
            case "User":
                m.addUser(userRecord(r));
                return;
            case "Review":
                require(db.get("Trail", r.get("trailId")), "Trail", r.get("trailId"));
                r.put("trailId", Util.toInt(r.get("trailId")));
                r.put("userId", Util.toInt(r.get("_userId")));
                r.put("photos", m.attachments(r.get("photos")));
                r.putIfAbsent("ranking", 0);
                r.putIfAbsent("bodyLocale", "en");
                link(r, "recordingId", "_recordingId");
                link(r, "parkId", "_parkId");
                break;
            case "Like":
                r.put("userId", Util.toInt(r.get("_userId")));
                break;
            case "LinkedBlog":
            case "Post":
                r.put("_trailIds", Util.list(r.remove("trailIds")));
                if (table.equals("Post")) r.put("photos", m.attachments(r.get("photos")));
                break;
            case "Comment":
                link(r, "commentableType", "_commentableType");
                link(r, "commentableId", "_commentableId");
                break;
            case "Ptv2PlannedTrail":
                plan(r);
                break;
            case "Recording":
                r.putIfAbsent("deleted", false);
                r.putIfAbsent("public", true);
                r.put("images", new ArrayList<>());
                link(r, "trailId", "_trailId");
                m.deriveRecording(r);
                r.putIfAbsent("obfuscatedSlug", m.slugFor(r.get("title")));
                r.putIfAbsent("obfuscatedId", db.token(12));
                break;
            case "TrailList":
                r.put("_trailIds", Util.list(r.remove("trailIds")));
                break;
            case "CompletedTrail":
            case "ViewedTrail":
                r.put("trailId", Util.toInt(require(db.get("Trail", r.get("trailId")), "Trail", r.get("trailId")).get("id")));
                break;
            case "Waypoint":
                r.putIfAbsent("public", false);
                r.putIfAbsent("waypointPhotos", new ArrayList<>());
                break;
            case "WaypointGroup":
                r.put("_waypointClientIds", Util.list(r.remove("waypoints")));
                break;
            default:
                break;
        }
        db.insert(table, r);
    }

    private void linkUser(Map<String, Object> r) {
        Object uid = r.remove("user");
        if (uid == null) return;
        Map<String, Object> u = m.userByUid(uid.toString());
        if (u == null) throw new IllegalArgumentException("seed names an unknown user: " + uid);
        r.put("_userId", u.get("id"));
    }

    private static void link(Map<String, Object> r, String from, String to) {
        if (r.containsKey(from)) r.put(to, r.remove(from));
    }

    private static Map<String, Object> require(Map<String, Object> r, String what, Object id) {
        if (r == null) throw new IllegalArgumentException("seed names an unknown " + what + ": " + id);
        return r;
    }

    private void attachments(Map<String, Object> r, String... keys) {
        for (String k : keys) if (r.get(k) != null) r.put(k, m.attachment(r.get(k)));
    }

    private static String slug(Object name) {
        return name == null ? null : name.toString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private Map<String, Object> polygon(Map<String, Object> r, List<double[]> ring) {
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("type", "Polygon");
        geometry.put("coordinates", List.of(Geo.toLists(ring)));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", r.get("id"));
        p.put("boundingPolygon", Util.toJson(Geo.feature(geometry, new LinkedHashMap<>())));
        return p;
    }

    private void country(Map<String, Object> r) {
        r.putIfAbsent("slug", slug(r.get("name")));
        List<double[]> ring = Geo.coords(r.remove("polygon"));
        if (!ring.isEmpty()) {
            double[] box = Geo.bbox(ring);
            r.putIfAbsent("boundingBox", List.of(box[0], box[1], box[2], box[3]));
        }
        if (r.get("id") == null) r.put("id", db.nextId("Country"));
        if (!ring.isEmpty()) r.put("polygon", polygon(r, ring));
        else if (r.get("boundingBox") != null) r.put("polygon", polygon(r, box(Util.list(r.get("boundingBox")))));
    }

    private static List<double[]> box(List<Object> b) {
        double w = Util.toDouble(b.get(0)), s = Util.toDouble(b.get(1)), e = Util.toDouble(b.get(2)), n = Util.toDouble(b.get(3));
        return List.of(new double[]{w, s}, new double[]{e, s}, new double[]{e, n}, new double[]{w, n}, new double[]{w, s});
    }

    private void region(Map<String, Object> r) {
        r.putIfAbsent("slug", slug(r.get("name")));
        if (r.get("countryId") != null) require(db.get("Country", r.get("countryId")), "Country", r.get("countryId"));
        if (r.get("id") == null) r.put("id", db.nextId("Region"));
        List<double[]> ring = Geo.coords(r.remove("polygon"));
        if (!ring.isEmpty()) {
            r.put("polygon", polygon(r, ring));
            double[] box = Geo.bbox(ring);
            r.putIfAbsent("boundingBox", List.of(box[0], box[1], box[2], box[3]));
            r.putIfAbsent("lonlatCoords", List.of((box[0] + box[2]) / 2, (box[1] + box[3]) / 2));
        }
        if (r.get("lonlatCoords") != null) {
            List<Object> c = Util.list(r.get("lonlatCoords"));
            r.put("lonlat", Geo.pointGeometry(new double[]{Util.toDouble(c.get(0)), Util.toDouble(c.get(1))}));
        }
    }

    private void park(Map<String, Object> r) {
        link(r, "parkProviderId", "_parkProviderId");
        link(r, "regionId", "_regionId");
        if (r.get("_parkProviderId") != null) require(db.get("ParkProvider", r.get("_parkProviderId")), "ParkProvider", r.get("_parkProviderId"));
        attachments(r, "staticMapImage");
        r.put("photos", m.attachments(r.get("photos")));
        r.putIfAbsent("slug", slug(r.get("name")));
        r.putIfAbsent("obfuscatedId", db.token(10));
        r.putIfAbsent("url", m.url("/parks/" + r.get("slug")));
        r.putIfAbsent("tags", List.of());
        r.put("establishedDate", Util.time(r.get("establishedDate")));
    }

    private void trail(Map<String, Object> t) {
        List<Object> paths = Util.list(t.remove("paths"));
        t.put("_coordinates", Geo.coords(t.remove("coordinates")));
        link(t, "parkId", "_parkId");
        if (t.get("_parkId") != null) require(db.get("Park", t.get("_parkId")), "Park", t.get("_parkId"));
        Map<String, Object> country = require(db.get("Country", t.get("countryId")), "Country", t.get("countryId"));
        t.put("countryId", Util.toInt(country.get("id")));
        t.putIfAbsent("countrySlug", country.get("slug"));
        Object regionId = t.remove("regionId");
        if (regionId != null) t.putIfAbsent("regionSlug", require(db.get("Region", regionId), "Region", regionId).get("slug"));
        t.putIfAbsent("slug", slug(t.get("name")));
        attachments(t, "jumboImage", "richCardImage");
        t.put("photos", m.attachments(t.get("photos")));
        t.putIfAbsent("numberOfDays", 1);
        t.putIfAbsent("impressionsCount", 0);
        db.insert("Trail", t);
        for (Object o : paths) {
            Map<String, Object> p = new LinkedHashMap<>(Util.map(o));
            p.put("trailId", t.get("id"));
            path(p);
            db.insert("Path", p);
        }
        List<double[]> line = m.trailLine(t);
        double meters = Geo.length(line), gain = Geo.gain(line);
        t.putIfAbsent("trailDistance", (int) Math.round(meters));
        t.putIfAbsent("totalElevation", (double) Math.round(gain));
        t.putIfAbsent("totalElevationLoss", (double) Math.round(Geo.loss(line)));
        if (Geo.maxElevation(line) != null) t.putIfAbsent("maxElevation", Geo.maxElevation(line));
        if (meters > 0) t.putIfAbsent("elavationPerKm", Math.round(gain / (meters / 1000) * 10) / 10.0);
        t.putIfAbsent("durationMinutes", Geo.durationMinutes(meters, gain));
        t.putIfAbsent("durationString", Geo.durationString(Util.toInt(t.get("durationMinutes"))));
        if (!line.isEmpty()) t.putIfAbsent("lonlat", Geo.pointWkt(line.get(0)[0], line.get(0)[1]));
        t.putIfAbsent("appZipFileCreatedAt", t.get("updatedAt"));
        t.put("appZipFileCreatedAt", Util.time(t.get("appZipFileCreatedAt")));
    }

    private void path(Map<String, Object> p) {
        require(db.get("Trail", p.get("trailId")), "Trail", p.get("trailId"));
        p.put("trailId", Util.toInt(p.get("trailId")));
        p.put("_coordinates", Geo.coords(p.remove("coordinates")));
        attachments(p, "staticMapImage");
        for (String k : List.of("startAddress", "endAddress")) {
            Map<String, Object> a = Util.map(p.get(k));
            if (a != null) {
                a = new LinkedHashMap<>(a);
                a.putIfAbsent("id", db.nextId("Address"));
                p.put(k, a);
            }
        }
    }

    private void poi(Map<String, Object> p) {
        List<Object> trailIds = new ArrayList<>();
        for (Object id : Util.list(p.remove("trailIds"))) trailIds.add(require(db.get("Trail", id), "Trail", id).get("id"));
        p.put("_trailIds", trailIds);
        link(p, "parkId", "_parkId");
        String type = String.valueOf(p.get("type"));
        p.putIfAbsent("klass", Model.ACCOMMODATION.contains(type) ? "Accommodation" : "Amenity");
        p.put("photos", m.attachments(p.get("photos")));
        p.putIfAbsent("triggerGeospatialNotification", false);
        if (Util.list(p.get("lonlat")).size() < 2) throw new IllegalArgumentException("a POI needs lonlat [lon, lat]: " + p.get("name"));
    }

    private void plan(Map<String, Object> r) {
        List<Object> markers = new ArrayList<>(), lines = new ArrayList<>();
        for (Object o : Util.list(r.remove("markers"))) markers.add(new LinkedHashMap<>(Util.map(o)));
        for (Object o : Util.list(r.remove("lines"))) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("geometry", o.toString());
            l.put("position", lines.size());
            lines.add(l);
        }
        link(r, "trailId", "_trailId");
        r.putIfAbsent("public", true);
        r.put("images", new ArrayList<>());
        r.put("errors", List.of());
        r.put("plannedToHikeOn", Util.time(r.get("plannedToHikeOn")));
        m.applyPlanGeometry(r, markers, lines);
        r.putIfAbsent("obfuscatedSlug", m.slugFor(r.get("title")));
    }

    private static Map<String, Object> userRecord(Map<String, Object> r) {
        if (r.containsKey("uid")) r.put("firebaseUserId", r.remove("uid"));
        link(r, "tourTrailIds", "_tourTrailIds");
        return r;
    }
}
