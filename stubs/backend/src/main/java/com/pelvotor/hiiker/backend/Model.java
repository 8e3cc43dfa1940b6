// Stands in for the app's own backend (README.md, "Stand-ins"): the rules over the store that the
// queries, mutations and REST paths share (users, seeds, geometry of trails, plans and recordings,
// uploads, paging).
package com.pelvotor.hiiker.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Model {
    static final int PAGE_SIZE = 10;
    /** POI types (the app's server types) that are accommodation; every other type is an amenity. */
    static final List<String> ACCOMMODATION = List.of("hotel", "hostel", "bnb", "campground", "motel");

    final Store db;
    private final byte[] jwtKey;

    Model(Store db) {
        this.db = db;
        this.jwtKey = db.token(32).getBytes(StandardCharsets.UTF_8);
    }

    // ---- users

    Map<String, Object> userByUid(String uid) {
        return uid == null ? null : db.first("User", u -> uid.equals(u.get("firebaseUserId")));
    }

    Map<String, Object> user(Object id) {
        return db.get("User", id);
    }

    /** The user of an ID token, created on first sight. */
    Map<String, Object> ensureUser(String uid, String email) {
        Map<String, Object> u = userByUid(uid);
        if (u != null) return u;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("firebaseUserId", uid);
        r.put("email", email);
        if (email != null) r.put("displayName", email.substring(0, Math.max(0, email.indexOf('@'))));
        return addUser(r);
    }

    Map<String, Object> addUser(Map<String, Object> r) {
        if (r.get("firebaseUserId") == null) throw new IllegalArgumentException("a seeded user needs firebaseUserId");
        r.putIfAbsent("isPublic", true);
        r.putIfAbsent("admin", false);
        r.putIfAbsent("recordingsPublic", true);
        r.putIfAbsent("ptv2PlannedTrailsPublic", true);
        r.putIfAbsent("connectedGoogleFit", false);
        r.putIfAbsent("googleHealthConnect", false);
        r.putIfAbsent("emailNotification", true);
        r.putIfAbsent("pushNotification", true);
        r.putIfAbsent("locale", "en");
        List<Object> settings = new ArrayList<>();
        for (Object o : Util.list(r.get("appSettings"))) settings.add(appSetting(Util.map(o)));
        r.put("appSettings", settings);
        if (r.get("avatar") != null) r.put("avatar", attachment(r.get("avatar")));
        db.insert("User", r);
        r.put("userJwt", userJwt(r));
        return r;
    }

    private Map<String, Object> appSetting(Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        String name = Util.str(out.get("name"));
        out.put("finishesAt", Util.time(out.get("finishesAt")));
        // The stand-in grants nothing paid: no free-access window that is still running.
        if (name != null && name.contains("free_access_until")) {
            java.time.Instant until = Util.parseTime(out.get("finishesAt"));
            if (Util.truthy(out.get("active")) || until == null || until.isAfter(java.time.Instant.now())) {
                throw new IllegalArgumentException("the backend stand-in grants no free access: " + name);
            }
        }
        out.putIfAbsent("active", false);
        out.putIfAbsent("id", db.nextId("AppSetting"));
        out.put("id", out.get("id").toString());
        return out;
    }

    /** The token the app puts in vector tile URLs (user_id, signed with this server's key). */
    private String userJwt(Map<String, Object> u) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(("{\"user_id\":" + u.get("id") + "}").getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return header + "." + payload + "." + b64.encodeToString(mac.doFinal((header + "." + payload).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> ownerOf(Map<String, Object> record) {
        return record == null ? null : user(record.get("_userId"));
    }

    boolean owns(Map<String, Object> user, Map<String, Object> record) {
        return record != null && Store.sameId(user.get("id"), record.get("_userId"));
    }

    /** A record of the current user, or a NOT_FOUND error (another user's record is not theirs). */
    Map<String, Object> own(Map<String, Object> user, String table, Object id, String what) {
        Map<String, Object> r = db.get(table, id);
        if (r == null || !owns(user, r)) throw Api.notFound(what, id);
        return r;
    }

    /** A record visible to the user: their own, or a public one. */
    boolean visible(Map<String, Object> user, Map<String, Object> record) {
        return owns(user, record) || Util.truthy(record.get("public"));
    }

    // ---- uploads and attachments

    /** An attachment for a seed value, an uploaded file's signed id, or a URL (a path: on this server). */
    Map<String, Object> attachment(Object value) {
        if (value == null) return null;
        Map<String, Object> given = Util.map(value);
        Map<String, Object> a = new LinkedHashMap<>();
        if (given != null) {
            a.putAll(given);
        } else {
            String s = value.toString();
            if (s.isEmpty()) return null;
            Map<String, Object> blob = db.get("Blob", s);
            a.put("url", blob != null ? blob.get("url") : s.startsWith("/") ? url(s) : s);
            if (blob != null) a.put("_blob", s);
        }
        if (a.get("url") == null) a.put("url", a.get("lgUrl"));
        a.putIfAbsent("lgUrl", a.get("url"));
        a.putIfAbsent("mdUrl", a.get("url"));
        a.putIfAbsent("metadata", null);
        a.put("id", a.get("id") == null ? db.nextId("Attachment") : a.get("id").toString());
        a.put("createdAt", Util.time(a.getOrDefault("createdAt", Util.now())));
        return a;
    }

    List<Object> attachments(Object values) {
        List<Object> out = new ArrayList<>();
        for (Object v : Util.list(values)) {
            Map<String, Object> a = attachment(v);
            if (a != null) out.add(a);
        }
        return out;
    }

    /** An Image record (plan, recording and waypoint photos) from the app's image attributes. */
    Map<String, Object> image(Map<String, Object> attrs) {
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("clientId", attrs.get("clientId"));
        Object ref = attrs.get("firebaseImageReference");
        img.put("firebaseImageReference", ref);
        img.put("file", ref == null ? null : attachment(ref));
        img.put("capturedAt", attrs.get("capturedAt"));
        img.put("lonlat", attrs.get("lonlat"));
        img.put("errors", List.of());
        img.put("id", attrs.get("id") != null ? attrs.get("id").toString() : db.nextId("Image"));
        img.put("createdAt", Util.now());
        img.put("updatedAt", Util.now());
        return img;
    }

    /** Applies nested image attributes (create, or _destroy by id) to a record's image list. */
    void applyImages(Map<String, Object> record, Object attrsList) {
        if (attrsList == null) return;
        List<Object> images = new ArrayList<>(Util.list(record.get("images")));
        for (Object o : Util.list(attrsList)) {
            Map<String, Object> a = Util.map(o);
            if (a == null) continue;
            Object id = a.get("id");
            if (Util.truthy(a.get("_destroy"))) {
                images.removeIf(i -> Store.sameId(Util.map(i).get("id"), id) || (a.get("clientId") != null && a.get("clientId").equals(Util.map(i).get("clientId"))));
                continue;
            }
            boolean exists = images.stream().anyMatch(i -> (id != null && Store.sameId(Util.map(i).get("id"), id))
                    || (a.get("clientId") != null && a.get("clientId").equals(Util.map(i).get("clientId"))));
            if (!exists) images.add(image(a));
        }
        record.put("images", images);
    }

    // ---- trails and paths

    /** The trail's main line: its own coordinates, or its paths (stages) in order. */
    @SuppressWarnings("unchecked")
    List<double[]> trailLine(Map<String, Object> trail) {
        Object c = trail.get("_coordinates");
        if (c != null && !((List<double[]>) c).isEmpty()) return (List<double[]>) c;
        List<double[]> all = new ArrayList<>();
        for (Map<String, Object> p : paths(trail)) {
            if (Util.containsIgnoreCase(p.get("name"), "alt") || Util.containsIgnoreCase(p.get("name"), "spur")) continue;
            all.addAll(pathLine(p));
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    static List<double[]> pathLine(Map<String, Object> path) {
        Object c = path.get("_coordinates");
        return c == null ? List.of() : (List<double[]>) c;
    }

    List<Map<String, Object>> paths(Map<String, Object> trail) {
        List<Map<String, Object>> ps = db.where("Path", p -> Store.sameId(p.get("trailId"), trail.get("id")));
        ps.sort(java.util.Comparator.comparing(p -> Util.toInt(p.get("position")) == null ? 0 : Util.toInt(p.get("position"))));
        return ps;
    }

    List<Map<String, Object>> trailPois(Map<String, Object> trail) {
        return db.where("Poi", p -> Util.list(p.get("_trailIds")).stream().anyMatch(id -> Store.sameId(id, trail.get("id"))));
    }

    double[] trailStart(Map<String, Object> trail) {
        List<double[]> line = trailLine(trail);
        if (!line.isEmpty()) return line.get(0);
        Object lonlat = trail.get("lonlat");
        if (lonlat != null) return Geo.wktPoints(lonlat.toString()).get(0);
        return null;
    }

    /** Trails by distance of their start from a point, nearest first. */
    List<Map<String, Object>> trailsNear(double[] point, double maxMeters, Map<String, Object> except) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Double> dist = new ArrayList<>();
        for (Map<String, Object> t : db.all("Trail")) {
            if (except != null && Store.sameId(t.get("id"), except.get("id"))) continue;
            double[] s = trailStart(t);
            if (s == null) continue;
            double d = Geo.distance(point, s);
            if (d <= maxMeters) {
                int i = 0;
                while (i < dist.size() && dist.get(i) <= d) i++;
                dist.add(i, d);
                out.add(i, t);
            }
        }
        return out;
    }

    List<Map<String, Object>> reviewsOfTrail(Object trailId) {
        List<Map<String, Object>> rs = db.where("Review", r -> Store.sameId(r.get("trailId"), trailId));
        rs.sort(Store.newestFirst());
        return rs;
    }

    // ---- plans (ptv2PlannedTrails) and recordings

    /** The GeoJSON FeatureCollection of a plan: its markers as Points, its lines as LineStrings. */
    Map<String, Object> planGeoJson(Map<String, Object> plan) {
        List<Map<String, Object>> features = new ArrayList<>();
        for (Object o : Util.list(plan.get("_markers"))) {
            Map<String, Object> m = Util.map(o);
            if (m.get("lonlat") == null) continue;
            double[] c = Geo.wktPoints(m.get("lonlat").toString()).get(0);
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("id", m.get("id"));
            props.put("title", m.get("title"));
            props.put("description", m.get("description"));
            props.put("snap", Util.truthy(m.get("snap")));
            props.put("elevation_meters", m.get("elevationMeters") == null ? (c.length > 2 ? c[2] : 0.0) : Util.toDouble(m.get("elevationMeters")));
            props.put("position", m.get("position"));
            features.add(Geo.feature(Geo.pointGeometry(c), props));
        }
        for (Object o : Util.list(plan.get("_lines"))) {
            Map<String, Object> l = Util.map(o);
            List<double[]> coords = lineCoords(l);
            Map<String, Object> props = new LinkedHashMap<>();
            double meters = Geo.length(coords), gain = Geo.gain(coords);
            props.put("id", l.get("id"));
            props.put("position", l.get("position"));
            props.put("surfaces", l.get("surfaces"));
            props.put("distance_meters", meters);
            props.put("elevation_gain_meters", gain);
            props.put("calculated_duration_milliseconds", Geo.durationMinutes(meters, gain) * 60_000.0);
            features.add(Geo.feature(Geo.lineGeometry(coords), props));
        }
        return Geo.featureCollection(features);
    }

    static List<double[]> lineCoords(Map<String, Object> line) {
        Object g = line.get("geometry");
        if (g == null) return List.of();
        return Geo.wktPoints(g.toString());
    }

    List<double[]> planLine(Map<String, Object> plan) {
        List<double[]> all = new ArrayList<>();
        for (Object o : Util.list(plan.get("_lines"))) all.addAll(lineCoords(Util.map(o)));
        return all;
    }

    List<double[]> recordingLine(Map<String, Object> recording) {
        Object wkt = recording.get("lineString");
        if (wkt == null || wkt.toString().isBlank()) return List.of();
        return Geo.wktPoints(wkt.toString());
    }

    /** Turns the app's marker and line attributes into the plan's markers and lines (nested-attributes rules). */
    void applyPlanGeometry(Map<String, Object> plan, Object markers, Object lines) {
        if (markers != null) plan.put("_markers", nested(Util.list(plan.get("_markers")), markers, "PlanMarker"));
        if (lines != null) {
            List<Object> ls = nested(Util.list(plan.get("_lines")), lines, "PlanLine");
            for (Object l : ls) lineCoords(Util.map(l)); // rejects a line that is not WKT
            plan.put("_lines", ls);
        }
        List<double[]> line = planLine(plan);
        double meters = Geo.length(line), gain = Geo.gain(line);
        plan.put("distanceMeters", (int) Math.round(meters));
        plan.put("elevationGainMeters", (int) Math.round(gain));
        plan.put("calculatedDurationMinutes", Geo.durationMinutes(meters, gain));
        plan.put("elevationDataMappedAt", Util.now());
    }

    private List<Object> nested(List<Object> existing, Object attrsList, String seq) {
        List<Object> out = new ArrayList<>(existing);
        for (Object o : Util.list(attrsList)) {
            Map<String, Object> a = Util.map(o);
            if (a == null) continue;
            Object id = a.get("id");
            Map<String, Object> current = null;
            for (Object e : out) if (id != null && Store.sameId(Util.map(e).get("id"), id)) current = Util.map(e);
            if (Util.truthy(a.get("_destroy"))) {
                if (current != null) out.remove(current);
                continue;
            }
            if (current == null) {
                current = new LinkedHashMap<>();
                current.put("id", db.nextId(seq));
                out.add(current);
            }
            for (Map.Entry<String, Object> e : a.entrySet()) if (!e.getKey().equals("id") && !e.getKey().equals("_destroy")) current.put(e.getKey(), e.getValue());
        }
        out.sort(java.util.Comparator.comparing(x -> Util.toInt(Util.map(x).get("position")) == null ? 0 : Util.toInt(Util.map(x).get("position"))));
        return out;
    }

    /** Stats stored with a recording whenever its line changes. */
    void deriveRecording(Map<String, Object> r) {
        List<double[]> line = recordingLine(r);
        List<Object> distances = Util.list(r.get("distances"));
        double meters = !distances.isEmpty() ? Util.toDouble(distances.get(distances.size() - 1)) : Geo.length(line);
        r.put("distanceMeters", (int) Math.round(meters));
        r.put("elevationGainMeters", (int) Math.round(Geo.gain(line)));
        Double max = Geo.maxElevation(line);
        if (max == null) {
            for (Object a : Util.list(r.get("altitudes"))) max = max == null ? Util.toDouble(a) : Math.max(max, Util.toDouble(a));
        }
        r.put("maxElevation", max);
        if (r.get("elapsedSeconds") == null) {
            List<Object> ts = Util.list(r.get("timeStamps"));
            if (ts.size() > 1) {
                java.time.Instant a = Util.parseTime(ts.get(0)), b = Util.parseTime(ts.get(ts.size() - 1));
                if (a != null && b != null) r.put("elapsedSeconds", (int) java.time.Duration.between(a, b).getSeconds());
            }
        }
    }

    /** A fresh obfuscated slug: a readable start and a random tail. */
    String slugFor(Object title) {
        String base = title == null ? "" : title.toString().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        return (base.isEmpty() ? "" : base + "-") + db.token(8);
    }

    /** The page'th slice (from 1) of PAGE_SIZE records; no page means the first. */
    static <T> List<T> page(List<T> all, Object page) {
        int p = page == null ? 1 : Math.max(1, Util.toInt(page));
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    String url(String path) {
        return db.baseUrl + path;
    }
}
