// Stands in for the app's own backend (README.md, "Stand-ins"): the fields of the object types
// that are links or are worked out from the store. Every other field is read from the record map
// by graphql-java's default fetcher, so a value the store does not have comes back as null.
package com.pelvotor.hiiker.backend;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.TypeRuntimeWiring;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

@SuppressWarnings("rawtypes")
final class Types {
    /** The POI count fields of Trail; each counts the trail's POIs of the type its name gives (peakCount: "peak"). */
    static final List<String> POI_COUNTS = List.of("busStopCount", "fastfoodCount", "healthcareCount", "campgroundCount",
            "historyCount", "peakCount", "pharmacyCount", "postOfficeCount", "pubCount", "restaurantCount", "shelterCount",
            "shopCount", "townCount", "transportStationCount", "viewpointCount", "waterCount", "warningCount", "waypointCount",
            "motelCount", "bnbCount", "hostelCount", "hotelCount", "osmcampsiteCount", "caveCount", "coffeeCount",
            "evChargingCount", "gateCount", "informationCount", "junctionCount", "parkingCount", "picnicCount",
            "playgroundCount", "restroomCount", "storageCount", "swimmingCount", "wifiCount", "wildlifeCount", "waterfallCount");

    private final Model m;
    private final Store db;
    private final Map<String, Map<String, DataFetcher>> fetchers = new HashMap<>();

    Types(Model model) {
        this.m = model;
        this.db = model.db;
    }

    private void f(String type, String field, BiFunction<Map<String, Object>, DataFetchingEnvironment, Object> fn) {
        fetchers.computeIfAbsent(type, k -> new HashMap<>()).put(field, env -> fn.apply(env.getSource(), env));
    }

    private Map<String, Object> me(DataFetchingEnvironment env) {
        return Api.session(env).user;
    }

    void wire(RuntimeWiring.Builder w) {
        trail();
        park();
        people();
        content();
        plansAndRecordings();
        live();
        for (Map.Entry<String, Map<String, DataFetcher>> e : fetchers.entrySet()) {
            w.type(TypeRuntimeWiring.newTypeWiring(e.getKey()).dataFetchers(e.getValue()));
        }
    }

    private void trail() {
        f("Trail", "reviews", (t, env) -> m.reviewsOfTrail(t.get("id")));
        f("Trail", "numberOfRatings", (t, env) -> {
            int n = m.reviewsOfTrail(t.get("id")).size();
            return n > 0 ? n : Util.toInt(t.getOrDefault("numberOfRatings", 0));
        });
        f("Trail", "averageRating", (t, env) -> {
            List<Map<String, Object>> rs = m.reviewsOfTrail(t.get("id"));
            if (rs.isEmpty()) return Util.toDouble(t.getOrDefault("averageRating", 0));
            double sum = 0;
            for (Map<String, Object> r : rs) sum += Util.toDouble(r.get("rating"));
            return Math.round(sum / rs.size() * 10) / 10.0;
        });
        f("Trail", "photos", (t, env) -> {
            // Attachment.record is non-null: the trail's own photos belong to the trail, the others to their review.
            List<Object> photos = withRecord(t, "Trail");
            for (Map<String, Object> r : m.reviewsOfTrail(t.get("id"))) photos.addAll(withRecord(r, "Review"));
            return photos;
        });
        f("Trail", "completedByCurrentUser", (t, env) -> db.first("CompletedTrail",
                c -> Store.sameId(c.get("trailId"), t.get("id")) && m.owns(me(env), c)) != null);
        f("Trail", "nearbyTrails", (t, env) -> {
            double[] start = m.trailStart(t);
            if (start == null) return List.of();
            List<Map<String, Object>> near = m.trailsNear(start, 100_000, t);
            return near.subList(0, Math.min(10, near.size()));
        });
        f("Trail", "paths", (t, env) -> m.paths(t));
        f("Trail", "stagesCount", (t, env) -> countPaths(t, "stage"));
        f("Trail", "altsCount", (t, env) -> countPaths(t, "alt"));
        f("Trail", "spursCount", (t, env) -> countPaths(t, "spur"));
        for (String field : POI_COUNTS) {
            String type = field.substring(0, field.length() - "Count".length()).replaceAll("([A-Z])", "_$1").toLowerCase();
            f("Trail", field, (t, env) -> (int) m.trailPois(t).stream().filter(p -> type.equals(p.get("type"))).count());
        }
        f("Trail", "impressionsCount", (t, env) -> Util.toInt(t.getOrDefault("impressionsCount", 0))
                + db.where("ViewedTrail", v -> Store.sameId(v.get("trailId"), t.get("id"))).size());
        f("Trail", "linkedBlogs", (t, env) -> linkedBlogs(t));
        f("Trail", "linkedBlogCount", (t, env) -> Integer.toString(linkedBlogs(t).size()));
        f("Trail", "lineString", (t, env) -> {
            List<double[]> line = m.trailLine(t);
            if (line.isEmpty()) return null;
            Map<String, Object> ls = new LinkedHashMap<>();
            ls.put("id", t.get("id"));
            ls.put("encodedPolyline", Geo.encodePolyline(line, 5));
            ls.put("geoData", Util.toJson(Geo.lineGeometry(line)));
            ls.put("lineStringableId", Util.toInt(t.get("id")));
            ls.put("lineStringableType", "Trail");
            ls.put("createdAt", t.get("createdAt"));
            ls.put("updatedAt", t.get("updatedAt"));
            return ls;
        });
        f("Trail", "boundingPolygon", (t, env) -> {
            double[] box = Geo.bbox(m.trailLine(t));
            return box == null ? null : Util.toJson(Geo.boxFeature(box, 0.01));
        });
        f("Path", "trailDistanceMeters", (p, env) -> p.get("trailDistanceMeters") != null ? Util.toDouble(p.get("trailDistanceMeters")) : Geo.length(Model.pathLine(p)));
        f("Path", "elevationGain", (p, env) -> p.get("elevationGain") != null ? Util.toDouble(p.get("elevationGain")) : Geo.gain(Model.pathLine(p)));
        f("Path", "durationMinutes", (p, env) -> {
            if (p.get("durationMinutes") != null) return Util.toDouble(p.get("durationMinutes"));
            List<double[]> line = Model.pathLine(p);
            return (double) Geo.durationMinutes(Geo.length(line), Geo.gain(line));
        });
        f("Poi", "lonlat", (p, env) -> p.get("lonlat"));
    }

    private int countPaths(Map<String, Object> t, String kind) {
        return (int) m.paths(t).stream().filter(p -> Util.containsIgnoreCase(p.get("name"), kind)).count();
    }

    private List<Map<String, Object>> linkedBlogs(Map<String, Object> t) {
        return db.where("LinkedBlog", b -> Util.list(b.get("_trailIds")).stream().anyMatch(id -> Store.sameId(id, t.get("id"))));
    }

    /** A record's photos, each knowing the record it belongs to (Attachment.record). */
    private List<Object> withRecord(Map<String, Object> record, String table) {
        List<Object> out = new ArrayList<>();
        for (Object o : Util.list(record.get("photos"))) {
            Map<String, Object> a = new LinkedHashMap<>(Util.map(o));
            a.put("_recordTable", table);
            a.put("_recordId", record.get("id"));
            out.add(a);
        }
        return out;
    }

    private void park() {
        f("Park", "parkProvider", (p, env) -> db.get("ParkProvider", p.get("_parkProviderId")));
        f("Park", "mainRegion", (p, env) -> db.get("Region", p.get("_regionId")));
        f("Park", "pois", (p, env) -> db.where("Poi", x -> Store.sameId(x.get("_parkId"), p.get("id"))));
        f("Park", "trails", (p, env) -> parkTrails(p));
        f("Park", "trailsCount", (p, env) -> parkTrails(p).size());
        f("Park", "trailReviews", (p, env) -> {
            List<Map<String, Object>> rs = new ArrayList<>();
            for (Map<String, Object> t : parkTrails(p)) rs.addAll(m.reviewsOfTrail(t.get("id")));
            rs.addAll(db.where("Review", r -> Store.sameId(r.get("_parkId"), p.get("id"))));
            rs.sort(Store.newestFirst());
            return rs;
        });
        f("ParkProvider", "parks", (pp, env) -> db.where("Park", p -> Store.sameId(p.get("_parkProviderId"), pp.get("id"))));
        f("ParkProvider", "trails", (pp, env) -> {
            List<Map<String, Object>> ts = new ArrayList<>();
            for (Map<String, Object> p : db.where("Park", p -> Store.sameId(p.get("_parkProviderId"), pp.get("id")))) ts.addAll(parkTrails(p));
            return ts;
        });
    }

    private List<Map<String, Object>> parkTrails(Map<String, Object> park) {
        return db.where("Trail", t -> Store.sameId(t.get("_parkId"), park.get("id")));
    }

    private void people() {
        for (String type : List.of("User", "PublicUser")) {
            f(type, "country", (u, env) -> db.get("Country", u.get("countryId")));
            f(type, "completedTrails", (u, env) -> mine(u, "CompletedTrail"));
            f(type, "plannedTrailsCount", (u, env) -> mine(u, "Ptv2PlannedTrail").size());
            f(type, "recordingsCount", (u, env) -> (int) mine(u, "Recording").stream().filter(r -> !Util.truthy(r.get("deleted"))).count());
            f(type, "trailListsCount", (u, env) -> mine(u, "TrailList").size());
        }
        f("PublicUser", "userCurrentlyPro", (u, env) -> false);
        f("PublicUser", "reviews", (u, env) -> mine(u, "Review"));
        f("PublicUser", "photos", (u, env) -> {
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> r : mine(u, "Review")) photos.addAll(withRecord(r, "Review"));
            return photos;
        });
        f("User", "viewedTrails", (u, env) -> {
            List<Map<String, Object>> seen = new ArrayList<>();
            java.util.Set<String> trails = new java.util.HashSet<>();
            for (Map<String, Object> v : mine(u, "ViewedTrail")) if (trails.add(String.valueOf(v.get("trailId")))) seen.add(v);
            return seen;
        });
        f("User", "printMaps", (u, env) -> mine(u, "PrintMap"));
        f("User", "tours", (u, env) -> {
            List<Object> ts = new ArrayList<>();
            for (Object id : Util.list(u.get("_tourTrailIds"))) if (db.get("Trail", id) != null) ts.add(db.get("Trail", id));
            return ts;
        });
        f("User", "highestElevationRecording", (u, env) -> best(u, "maxElevation"));
        f("User", "highestElevationGainMetersRecording", (u, env) -> best(u, "elevationGainMeters"));
        f("User", "longestDistanceMetersRecording", (u, env) -> best(u, "distanceMeters"));
        f("User", "longestDurationSecondsRecording", (u, env) -> best(u, "elapsedSeconds"));
        f("User", "recordingsTotalDistanceMeters", (u, env) -> sum(u, "distanceMeters"));
        f("User", "recordingsTotalDurationSeconds", (u, env) -> sum(u, "elapsedSeconds"));
        f("User", "userTrailsGeojson", (u, env) -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", u.get("id"));
            a.put("url", m.url("/users/" + u.get("id") + "/trails.geojson"));
            return a;
        });
        f("ViewedTrail", "trail", (v, env) -> db.get("Trail", v.get("trailId")));
        f("CompletedTrail", "trail", (c, env) -> db.get("Trail", c.get("trailId")));
        f("Attachment", "record", (a, env) -> db.get(String.valueOf(a.get("_recordTable")), a.get("_recordId")));
        f("Record", "user", (r, env) -> m.ownerOf(r));
    }

    List<Map<String, Object>> mine(Map<String, Object> user, String table) {
        List<Map<String, Object>> rs = db.where(table, r -> Store.sameId(r.get("_userId"), user.get("id")));
        rs.sort(Store.newestFirst());
        return rs;
    }

    private Map<String, Object> best(Map<String, Object> u, String field) {
        Map<String, Object> best = null;
        for (Map<String, Object> r : mine(u, "Recording")) {
            if (Util.truthy(r.get("deleted")) || r.get(field) == null) continue;
            if (best == null || Util.toDouble(r.get(field)) > Util.toDouble(best.get(field))) best = r;
        }
        return best;
    }

    private int sum(Map<String, Object> u, String field) {
        int s = 0;
        for (Map<String, Object> r : mine(u, "Recording")) if (!Util.truthy(r.get("deleted")) && r.get(field) != null) s += Util.toInt(r.get(field));
        return s;
    }

    private void content() {
        f("Review", "user", (r, env) -> m.ownerOf(r));
        f("Review", "trail", (r, env) -> db.get("Trail", r.get("trailId")));
        f("Review", "recording", (r, env) -> db.get("Recording", r.get("_recordingId")));
        f("Review", "likes", (r, env) -> likes("Review", r));
        f("Like", "user", (l, env) -> m.ownerOf(l));
        f("Comment", "user", (c, env) -> m.ownerOf(c));
        f("Post", "user", (p, env) -> m.ownerOf(p));
        f("Post", "trail", (p, env) -> {
            List<Object> ids = Util.list(p.get("_trailIds"));
            return ids.isEmpty() ? null : db.get("Trail", ids.get(0));
        });
        f("Post", "comments", (p, env) -> db.where("Comment", c -> "Post".equals(c.get("_commentableType")) && Store.sameId(c.get("_commentableId"), p.get("id"))));
        f("Post", "likes", (p, env) -> likes("Post", p));
        f("TrailList", "trails", (l, env) -> {
            List<Object> ts = new ArrayList<>();
            for (Object id : Util.list(l.get("_trailIds"))) if (db.get("Trail", id) != null) ts.add(db.get("Trail", id));
            return ts;
        });
        f("ActivityItem", "belongsToCurrentUser", (a, env) -> m.owns(me(env), a));
        f("ActivityItem", "title", (a, env) -> trackable(a) == null ? a.get("title") : first(trackable(a), "title", "name"));
        f("ActivityItem", "thumbnailUrl", (a, env) -> trackable(a) == null ? null : trackable(a).get("thumbnailUrl"));
        f("ActivityItem", "obfuscatedSlug", (a, env) -> trackable(a) == null ? null : first(trackable(a), "obfuscatedSlug", "slug"));
        f("ShareablePublicResource", "user", (s, env) -> m.ownerOf(s));
    }

    private static Object first(Map<String, Object> r, String a, String b) {
        return r.get(a) != null ? r.get(a) : r.get(b);
    }

    private Map<String, Object> trackable(Map<String, Object> item) {
        try {
            return db.get(Queries.tableOf(Util.str(item.get("trackableType"))), item.get("trackableId"));
        } catch (Api.ApiError e) {
            return null; // a map style, or another kind the store does not hold
        }
    }

    private List<Map<String, Object>> likes(String type, Map<String, Object> r) {
        return db.where("Like", l -> type.equalsIgnoreCase(String.valueOf(l.get("likeableType"))) && Store.sameId(l.get("likeableId"), r.get("id")));
    }

    private void plansAndRecordings() {
        f("Ptv2PlannedTrail", "publicUser", (p, env) -> m.ownerOf(p));
        f("Ptv2PlannedTrail", "trail", (p, env) -> db.get("Trail", p.get("_trailId")));
        f("Ptv2PlannedTrail", "originalPlannedTrail", (p, env) -> db.get("Ptv2PlannedTrail", p.get("_originalPlannedTrailId")));
        f("Ptv2PlannedTrail", "recording", (p, env) -> db.get("Recording", p.get("_recordingId")));
        f("Ptv2PlannedTrail", "geojsonFeatureCollection", (p, env) -> m.planGeoJson(p));
        f("Ptv2PlannedTrail", "shareableUrl", (p, env) -> m.url("/planned-trails/" + p.get("obfuscatedSlug")));
        f("Ptv2PlannedTrail", "errors", (p, env) -> p.getOrDefault("errors", List.of()));
        f("Ptv2PlannedTrail", "defaultPrintMap", (p, env) -> {
            List<Map<String, Object>> maps = db.where("PrintMap", pm -> Store.sameId(pm.get("_planId"), p.get("id")));
            if (maps.isEmpty()) return null;
            maps.sort(Store.newestFirst());
            Map<String, Object> pm = maps.get(0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", pm.get("id"));
            d.put("url", pm.get("pdfUrl"));
            d.put("status", pm.get("status"));
            return d;
        });
        f("Recording", "publicUser", (r, env) -> m.ownerOf(r));
        f("Recording", "trail", (r, env) -> db.get("Trail", r.get("_trailId")));
        f("Recording", "plannedTrail", (r, env) -> db.get("Ptv2PlannedTrail", r.get("_plannedTrailId")));
        f("Recording", "recording", (r, env) -> db.get("Recording", r.get("_recordingId")));
        f("Recording", "review", (r, env) -> db.get("Review", r.get("_reviewId")));
        f("Recording", "shareableUrl", (r, env) -> m.url("/recordings/" + r.get("obfuscatedSlug")));
        f("Recording", "errors", (r, env) -> r.getOrDefault("errors", List.of()));
        // The app sends the track as WKT and reads it back as a GeoJSON feature collection.
        f("Recording", "lineString", (r, env) -> {
            List<double[]> line = m.recordingLine(r);
            return line.isEmpty() ? null : Util.toJson(Geo.featureCollection(List.of(Geo.feature(Geo.lineGeometry(line), new LinkedHashMap<>()))));
        });
        for (String[] rec : new String[][]{{"highestElevationRecording", "maxElevation"}, {"highestElevationGainMetersRecording", "elevationGainMeters"},
                {"longestDistanceMetersRecording", "distanceMeters"}, {"longestDurationSecondsRecording", "elapsedSeconds"}}) {
            f("Recording", rec[0], (r, env) -> {
                Map<String, Object> owner = m.ownerOf(r);
                Map<String, Object> b = owner == null ? null : best(owner, rec[1]);
                return b != null && Store.sameId(b.get("id"), r.get("id"));
            });
        }
        f("Waypoint", "user", (w, env) -> m.ownerOf(w));
        f("WaypointGroup", "waypoints", (g, env) -> {
            List<Object> ws = new ArrayList<>();
            for (Object clientId : Util.list(g.get("_waypointClientIds"))) {
                Map<String, Object> w = db.first("Waypoint", x -> clientId.equals(x.get("clientId")) && Store.sameId(x.get("_userId"), g.get("_userId")) && !Util.truthy(x.get("_deleted")));
                if (w != null) ws.add(w);
            }
            return ws;
        });
    }

    private void live() {
        f("LiveLocatorSession", "user", (s, env) -> m.ownerOf(s));
        f("LiveLocatorSession", "currentLonlat", (s, env) -> {
            List<Map<String, Object>> pts = points(s);
            return pts.isEmpty() ? null : pts.get(pts.size() - 1).get("lonlat");
        });
        f("LiveLocatorSession", "distanceMeters", (s, env) -> (int) Math.round(Geo.length(line(s))));
        f("LiveLocatorSession", "elevationGainMeters", (s, env) -> (int) Math.round(Geo.gain(line(s))));
        f("LiveLocatorSession", "hikeTimeSeconds", (s, env) -> {
            java.time.Instant start = Util.parseTime(s.get("createdAt"));
            java.time.Instant end = Util.parseTime(s.get("endTime"));
            java.time.Instant now = java.time.Instant.now();
            if (end == null || end.isAfter(now)) end = now;
            return (int) Math.max(0, java.time.Duration.between(start, end).getSeconds());
        });
        f("LiveLocatorSession", "geojson", (s, env) -> {
            List<double[]> line = line(s);
            List<Map<String, Object>> features = new ArrayList<>();
            if (!line.isEmpty()) features.add(Geo.feature(Geo.lineGeometry(line), new LinkedHashMap<>()));
            return Geo.featureCollection(features);
        });
    }

    private List<Map<String, Object>> points(Map<String, Object> session) {
        return db.where("LiveLocatorPoint", p -> Store.sameId(p.get("_sessionId"), session.get("id")));
    }

    private List<double[]> line(Map<String, Object> session) {
        List<double[]> line = new ArrayList<>();
        for (Map<String, Object> p : points(session)) line.addAll(Geo.wktPoints(p.get("lonlat").toString()));
        return line;
    }
}
