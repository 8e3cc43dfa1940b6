// Stands in for the app's own backend (README.md, "Stand-ins"): the Query root fields. They read
// the in-memory store for the user of the request's ID token; an unknown id or slug is a GraphQL
// error (NOT_FOUND) where the schema's field is non-null.
package com.pelvotor.hiiker.backend;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.TypeRuntimeWiring;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("rawtypes")
final class Queries {
    private final Model m;
    private final Store db;
    private final Types types;
    private final Map<String, DataFetcher> fields = new HashMap<>();

    Queries(Model model) {
        this.m = model;
        this.db = model.db;
        this.types = new Types(model);
    }

    private static Map<String, Object> me(DataFetchingEnvironment env) {
        return Api.session(env).user;
    }

    private static <T> T arg(DataFetchingEnvironment env, String name) {
        return env.getArgument(name);
    }

    void wire(RuntimeWiring.Builder w) {
        trails();
        parks();
        users();
        plans();
        recordings();
        content();
        live();
        w.type(TypeRuntimeWiring.newTypeWiring("Query").dataFetchers(fields));
    }

    private void q(String field, DataFetcher<?> f) {
        fields.put(field, f);
    }

    // ---- trails, places, POIs

    private void trails() {
        q("trail", env -> require(db.get("Trail", arg(env, "id")), "Trail", arg(env, "id")));
        q("trailByUrl", env -> {
            String url = arg(env, "url");
            return trailByUrl(url);
        });
        q("nearbyTrails", env -> {
            double[] p = {Util.toDouble(arg(env, "lng")), Util.toDouble(arg(env, "lat"))};
            List<Map<String, Object>> near = m.trailsNear(p, 200_000, null);
            return near.subList(0, Math.min(20, near.size()));
        });
        q("trailsNearbyRecentlyPopular", env -> {
            double[] here = lastLocation(me(env));
            List<Map<String, Object>> ts = here != null ? m.trailsNear(here, 200_000, null) : db.all("Trail");
            if (here == null || ts.isEmpty()) {
                ts = db.all("Trail");
                ts.sort((a, b) -> popularity(b) - popularity(a));
            }
            return ts.subList(0, Math.min(10, ts.size()));
        });
        q("country", env -> require(db.get("Country", arg(env, "id")), "Country", arg(env, "id")));
        q("countries", env -> db.all("Country"));
        q("region", env -> require(db.get("Region", arg(env, "id")), "Region", arg(env, "id")));
        q("poi", env -> {
            Map<String, Object> p = db.get("Poi", arg(env, "id"));
            String type = arg(env, "type");
            if (p == null) return null;
            if (type == null || type.equalsIgnoreCase(String.valueOf(p.get("klass"))) || type.equalsIgnoreCase(String.valueOf(p.get("type")))) return p;
            return null;
        });
        q("poisByString", env -> {
            String s = arg(env, "string");
            Map<String, Object> trail = require(db.get("Trail", arg(env, "trailId")), "Trail", arg(env, "trailId"));
            return filter(m.trailPois(trail), p -> Util.containsIgnoreCase(p.get("name"), s) || Util.containsIgnoreCase(p.get("type"), s));
        });
        q("poisPopularByTrail", env -> {
            Map<String, Object> trail = require(db.get("Trail", arg(env, "trailId")), "Trail", arg(env, "trailId"));
            List<Map<String, Object>> ps = m.trailPois(trail);
            ps.sort((a, b) -> Util.toInt(b.getOrDefault("popularity", 0)) - Util.toInt(a.getOrDefault("popularity", 0)));
            return ps;
        });
        q("tags", env -> {
            String type = arg(env, "taggableType");
            return filter(db.all("Tag"), t -> type == null || t.get("taggableType") == null || type.equalsIgnoreCase(t.get("taggableType").toString()));
        });
        q("aiQuestions", env -> {
            Map<String, Object> r = trackable(arg(env, "trailType"), arg(env, "id"), me(env));
            List<Object> seeded = Util.list(r.get("aiQuestions"));
            if (!seeded.isEmpty()) return seeded;
            String name = String.valueOf(r.get(r.containsKey("name") ? "name" : "title"));
            List<String> qs = new ArrayList<>();
            qs.add("How long does it take to hike " + name + "?");
            qs.add("What should I pack for " + name + "?");
            if (r.get("difficulty") != null) qs.add("Is " + name + " suitable for a " + r.get("difficulty").toString().toLowerCase(Locale.ROOT) + " hiker?");
            qs.add("Where can I find water along " + name + "?");
            return qs;
        });
        q("aiSystemInformation", env -> {
            Map<String, Object> r = trackable(arg(env, "trailType"), arg(env, "id"), me(env));
            StringBuilder b = new StringBuilder();
            for (String k : List.of("name", "title", "shortAddress", "difficulty", "trailDistance", "distanceMeters", "totalElevation",
                    "elevationGainMeters", "durationString", "currentDescription", "description")) {
                if (r.get(k) != null) b.append(k).append(": ").append(r.get(k)).append('\n');
            }
            return b.toString();
        });
        q("sendToGarmin", env -> {
            Map<String, Object> user = me(env);
            trackable(arg(env, "klass"), arg(env, "id"), user);
            // The app counts an answer without errors as sent: an account with no Garmin linked is an error.
            if (user.get("garminAccessToken") == null) throw Api.invalid("Connect your Garmin account first");
            return true;
        });
        q("printMapFeatures", env -> {
            List<Object> ids = Util.list(arg(env, "dataIds"));
            List<Object> kinds = Util.list(arg(env, "dataTypes"));
            if (ids.size() != kinds.size()) throw Api.invalid("dataIds and dataTypes must have the same length");
            List<Map<String, Object>> features = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                Map<String, Object> r = trackable(String.valueOf(kinds.get(i)), ids.get(i), me(env));
                String table = tableOf(String.valueOf(kinds.get(i)));
                List<double[]> line = table.equals("Trail") ? m.trailLine(r) : table.equals("Recording") ? m.recordingLine(r) : m.planLine(r);
                Map<String, Object> props = new LinkedHashMap<>();
                props.put("name", r.containsKey("name") ? r.get("name") : r.get("title"));
                props.put("type", table);
                props.put("id", r.get("id"));
                if (!line.isEmpty()) features.add(Geo.feature(Geo.lineGeometry(line), props));
            }
            return Util.toJson(Geo.featureCollection(features));
        });
        q("homePageData", env -> {
            Map<String, Object> user = me(env);
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("viewedTrails", types.mine(user, "ViewedTrail"));
            Double lat = Util.toDouble(arg(env, "lat")), lng = Util.toDouble(arg(env, "lng"));
            List<Map<String, Object>> near = lat != null && lng != null ? m.trailsNear(new double[]{lng, lat}, 200_000, null) : db.all("Trail");
            home.put("nearbyTrails", near.subList(0, Math.min(10, near.size())));
            home.put("trailLists", types.mine(user, "TrailList"));
            return home;
        });
    }

    Map<String, Object> trailByUrl(String url) {
        if (url == null || url.isBlank()) throw Api.invalid("url is empty");
        String path = url.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "");
        List<String> parts = new ArrayList<>();
        for (String p : path.split("/")) if (!p.isEmpty()) parts.add(p);
        int i = parts.indexOf("trails");
        List<String> rest = i >= 0 ? parts.subList(i + 1, parts.size()) : parts;
        if (rest.isEmpty()) return null;
        // /trails/<country>/<region>/<slug>[/...]: the slug is the third part; a bare slug is the only part.
        String slug = rest.size() >= 3 ? rest.get(2) : rest.get(rest.size() - 1);
        for (Map<String, Object> t : db.all("Trail")) {
            if (!slug.equals(t.get("slug"))) continue;
            if (rest.size() >= 3 && t.get("countrySlug") != null && !rest.get(0).equals(t.get("countrySlug"))) continue;
            return t;
        }
        return null;
    }

    private int popularity(Map<String, Object> t) {
        return Util.toInt(t.getOrDefault("impressionsCount", 0)) + db.where("ViewedTrail", v -> Store.sameId(v.get("trailId"), t.get("id"))).size();
    }

    private double[] lastLocation(Map<String, Object> user) {
        List<Map<String, Object>> imps = types.mine(user, "LocationImpression");
        if (imps.isEmpty()) return null;
        return Geo.wktPoints(imps.get(0).get("lonlat").toString()).get(0);
    }

    /** The table of a type name the app sends: class names ("Ptv2::PlannedTrail", "Recording", "Trail"), AI trail types ("curated", "planned", "recorded"). */
    static String tableOf(String kind) {
        String k = kind == null ? "" : kind.toLowerCase(Locale.ROOT).replace("_", "").replace(":", "");
        switch (k) {
            case "trail":
            case "curated":
            case "curatedtrail":
                return "Trail";
            case "recording":
            case "recorded":
            case "recordedtrail":
                return "Recording";
            case "ptv2plannedtrail":
            case "plannedtrail":
            case "planned":
                return "Ptv2PlannedTrail";
            case "park":
                return "Park";
            case "parkprovider":
                return "ParkProvider";
            case "review":
                return "Review";
            case "livelocatorsession":
                return "LiveLocatorSession";
            case "accommodation":
            case "amenity":
            case "poi":
                return "Poi";
            default:
                throw Api.invalid("unknown type: " + kind);
        }
    }

    /** The table of a type name the app sends (likeableType, recordType, ...). */
    static String tableOrSelf(String kind) {
        for (String t : List.of("Review", "Post", "Comment", "Ptv2PlannedTrail", "Recording", "Trail", "Park", "Waypoint")) {
            if (t.equalsIgnoreCase(kind)) return t;
        }
        return tableOf(kind);
    }

    /** A trail, a visible plan or a visible recording, by the app's type name and id. */
    Map<String, Object> trackable(String kind, Object id, Map<String, Object> user) {
        String table = tableOf(kind);
        Map<String, Object> r = db.get(table, id);
        boolean ownedByUsers = table.equals("Ptv2PlannedTrail") || table.equals("Recording");
        if (r == null || (ownedByUsers && !m.visible(user, r))) throw Api.notFound(table, id);
        return r;
    }

    // ---- parks

    private void parks() {
        q("parkBySlug", env -> require(db.first("Park", p -> String.valueOf((Object) arg(env, "slug")).equals(p.get("slug"))), "Park", arg(env, "slug")));
        q("parkProviderBySlug", env -> require(db.first("ParkProvider", p -> String.valueOf((Object) arg(env, "slug")).equals(p.get("slug"))), "ParkProvider", arg(env, "slug")));
    }

    // ---- users

    private void users() {
        q("user", env -> {
            // The full profile (email, tokens, settings) is the signed-in user's own; others have publicUser.
            String uid = arg(env, "firebaseUserId");
            if (!Store.sameId(uid, me(env).get("firebaseUserId"))) throw Api.forbidden("user is only the signed-in user's own profile");
            return me(env);
        });
        q("publicUser", env -> {
            String uid = arg(env, "firebaseUserId");
            Map<String, Object> u = m.userByUid(uid);
            if (u == null || (!Util.truthy(u.get("isPublic")) && !Store.sameId(u.get("id"), me(env).get("id")))) throw Api.notFound("User", uid);
            return u;
        });
        q("recordingsStats", env -> {
            Map<String, Object> u = m.userByUid(arg(env, "firebaseUserId"));
            if (u == null) throw Api.notFound("User", arg(env, "firebaseUserId"));
            Instant since;
            if (arg(env, "days") != null) {
                since = Instant.now().minus(Util.toInt(arg(env, "days")), ChronoUnit.DAYS);
            } else if (arg(env, "sinceStartOf") != null) {
                since = startOf(arg(env, "sinceStartOf"));
            } else {
                since = Instant.EPOCH;
            }
            boolean self = Store.sameId(u.get("id"), me(env).get("id"));
            int count = 0, seconds = 0, meters = 0, gain = 0;
            for (Map<String, Object> r : types.mine(u, "Recording")) {
                if (Util.truthy(r.get("deleted")) || (!self && !Util.truthy(r.get("public")))) continue;
                Instant at = Util.parseTime(r.get("createdAt"));
                if (at != null && at.isBefore(since)) continue;
                count++;
                seconds += Util.toInt(r.getOrDefault("elapsedSeconds", 0));
                meters += Util.toInt(r.getOrDefault("distanceMeters", 0));
                gain += Util.toInt(r.getOrDefault("elevationGainMeters", 0));
            }
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("count", count);
            s.put("timeTrackedSeconds", seconds);
            s.put("totalDistanceTrackedMeters", meters);
            s.put("totalElevationGainMeters", gain);
            return s;
        });
        q("trailLists", env -> {
            Map<String, Object> u = m.userByUid(arg(env, "firebaseUserId"));
            if (u == null || (!Util.truthy(u.get("isPublic")) && !Store.sameId(u.get("id"), me(env).get("id")))) throw Api.notFound("User", arg(env, "firebaseUserId"));
            return types.mine(u, "TrailList");
        });
        q("userTrailLists", env -> types.mine(me(env), "TrailList"));
        q("activityItems", env -> types.mine(me(env), "ActivityItem"));
        q("promotionalCode", env -> {
            // The stand-in grants nothing paid: no promotional code redeems, and an unknown code is
            // an error, which the app shows as an invalid code.
            if (arg(env, "token") == null || arg(env, "token").toString().isBlank()) throw Api.invalid("token is empty");
            throw Api.notFound("PromotionalCode", arg(env, "token"));
        });
    }

    private static Instant startOf(String unit) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        switch (unit.toLowerCase(Locale.ROOT)) {
            case "day":
            case "today":
                return today.atStartOfDay().toInstant(ZoneOffset.UTC);
            case "week":
                return today.minusDays(today.getDayOfWeek().getValue() - 1).atStartOfDay().toInstant(ZoneOffset.UTC);
            case "month":
                return today.withDayOfMonth(1).atStartOfDay().toInstant(ZoneOffset.UTC);
            case "year":
                return today.withDayOfYear(1).atStartOfDay().toInstant(ZoneOffset.UTC);
            default:
                Instant t = Util.parseTime(unit);
                if (t == null) throw Api.invalid("sinceStartOf must be day, week, month, year or a date: " + unit);
                return t;
        }
    }

    // ---- plans

    private void plans() {
        q("ptv2PlannedTrails", env -> Model.page(types.mine(me(env), "Ptv2PlannedTrail"), arg(env, "page")));
        q("ptv2PlannedTrailById", env -> {
            Map<String, Object> p = db.get("Ptv2PlannedTrail", arg(env, "id"));
            if (p == null || !m.visible(me(env), p)) throw Api.notFound("Ptv2PlannedTrail", arg(env, "id"));
            return p;
        });
        q("ptv2PlannedTrailBySlug", env -> {
            String slug = arg(env, "slug");
            Map<String, Object> p = db.first("Ptv2PlannedTrail", x -> slug != null && (slug.equals(x.get("obfuscatedSlug")) || slug.equals(x.get("id"))));
            if (p == null || !m.visible(me(env), p)) throw Api.notFound("Ptv2PlannedTrail", slug);
            return p;
        });
        q("ptv2PlannedTrailsPublic", env -> {
            Map<String, Object> u = m.userByUid(arg(env, "firebaseUserId"));
            if (u == null) throw Api.notFound("User", arg(env, "firebaseUserId"));
            return Model.page(filter(types.mine(u, "Ptv2PlannedTrail"), p -> Util.truthy(p.get("public"))), arg(env, "page"));
        });
        q("ptv2PlannedTrailsTextSearch", env -> {
            String s = arg(env, "string");
            return filter(types.mine(me(env), "Ptv2PlannedTrail"), p -> s == null || Util.containsIgnoreCase(p.get("title"), s) || Util.containsIgnoreCase(p.get("description"), s));
        });
        q("ptv2PlannedTrailsUpcoming", env -> {
            String today = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).toString();
            List<Map<String, Object>> ps = filter(types.mine(me(env), "Ptv2PlannedTrail"), p -> {
                Instant on = Util.parseTime(p.get("plannedToHikeOn"));
                return on != null && !on.isBefore(Instant.parse(today));
            });
            ps.sort((a, b) -> Util.parseTime(a.get("plannedToHikeOn")).compareTo(Util.parseTime(b.get("plannedToHikeOn"))));
            return ps;
        });
        q("destroyPtv2PlannedTrails", env -> destroyAll(me(env), "Ptv2PlannedTrail", Util.list(arg(env, "ids"))));
        q("destroyAllPtv2PlannedTrails", env -> destroyAll(me(env), "Ptv2PlannedTrail", null));
        q("nearbyShareablePublicResource", env -> {
            Map<String, Object> user = me(env);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String table : List.of("Ptv2PlannedTrail", "Recording")) {
                for (Map<String, Object> r : db.all(table)) {
                    if (!Util.truthy(r.get("public")) || Util.truthy(r.get("deleted")) || m.owns(user, r)) continue;
                    Map<String, Object> owner = m.ownerOf(r);
                    if (owner == null || !Util.truthy(owner.get(table.equals("Recording") ? "recordingsPublic" : "ptv2PlannedTrailsPublic"))) continue;
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", r.get("id"));
                    s.put("title", r.get("title"));
                    s.put("thumbnailUrl", r.get("thumbnailUrl"));
                    s.put("elevationGainMeters", r.get("elevationGainMeters"));
                    s.put("distanceMeters", r.get("distanceMeters"));
                    s.put("durationSeconds", table.equals("Recording") ? r.get("elapsedSeconds")
                            : r.get("calculatedDurationMinutes") == null ? null : Util.toInt(r.get("calculatedDurationMinutes")) * 60);
                    s.put("type", table);
                    s.put("createdAt", r.get("createdAt"));
                    s.put("obfuscatedSlug", r.get("obfuscatedSlug"));
                    s.put("_userId", r.get("_userId"));
                    out.add(s);
                }
            }
            double[] here = lastLocation(user);
            if (here != null) {
                out.sort((a, b) -> Double.compare(distanceTo(a, here), distanceTo(b, here)));
            } else {
                out.sort(Store.newestFirst());
            }
            return out.subList(0, Math.min(20, out.size()));
        });
    }

    private double distanceTo(Map<String, Object> resource, double[] here) {
        Map<String, Object> r = db.get(String.valueOf(resource.get("type")), resource.get("id"));
        List<double[]> line = "Recording".equals(resource.get("type")) ? m.recordingLine(r) : m.planLine(r);
        return line.isEmpty() ? Double.MAX_VALUE : Geo.distance(here, line.get(0));
    }

    /** Deletes the user's records with the given ids (all of them when ids is null); the result names the user. */
    private Map<String, Object> destroyAll(Map<String, Object> user, String table, List<Object> ids) {
        List<Object> errors = new ArrayList<>();
        if (ids != null) {
            for (Object id : ids) {
                Map<String, Object> r = db.get(table, id);
                if (r == null || !m.owns(user, r)) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("fieldName", "id");
                    e.put("errors", List.of("not found: " + id));
                    errors.add(e);
                }
            }
        }
        for (Map<String, Object> r : types.mine(user, table)) {
            if (ids == null || ids.stream().anyMatch(id -> Store.sameId(id, r.get("id")))) {
                if (table.equals("Recording")) {
                    r.put("deleted", true);
                    db.touch(r);
                } else {
                    db.remove(table, r.get("id"));
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", user.get("id"));
        result.put("errors", errors);
        return result;
    }

    // ---- recordings

    private void recordings() {
        Predicate<Map<String, Object>> live = r -> !Util.truthy(r.get("deleted"));
        q("recordings", env -> Model.page(filter(types.mine(me(env), "Recording"), live), arg(env, "page")));
        q("recording", env -> {
            Map<String, Object> r = db.get("Recording", arg(env, "id"));
            if (r == null || !m.visible(me(env), r)) throw Api.notFound("Recording", arg(env, "id"));
            return r;
        });
        q("recordingBySlug", env -> {
            String slug = arg(env, "slug");
            Map<String, Object> r = db.first("Recording", x -> slug.equals(x.get("obfuscatedSlug")) || slug.equals(x.get("id")));
            return r != null && m.visible(me(env), r) && live.test(r) ? r : null;
        });
        q("recordingsPublic", env -> {
            Map<String, Object> u = m.userByUid(arg(env, "firebaseUserId"));
            if (u == null) throw Api.notFound("User", arg(env, "firebaseUserId"));
            return Model.page(filter(types.mine(u, "Recording"), r -> live.test(r) && Util.truthy(r.get("public"))), arg(env, "page"));
        });
        q("recordingsTextSearch", env -> {
            String s = arg(env, "string");
            return filter(types.mine(me(env), "Recording"), r -> live.test(r) && (s == null || Util.containsIgnoreCase(r.get("title"), s) || Util.containsIgnoreCase(r.get("body"), s)));
        });
        q("recordingsDestroyByIds", env -> destroyAll(me(env), "Recording", Util.list(arg(env, "ids"))));
        q("recordingsDestroyAll", env -> destroyAll(me(env), "Recording", null));
    }

    // ---- reviews, blogs, podcasts, posts, print maps

    private void content() {
        q("review", env -> require(db.get("Review", arg(env, "id")), "Review", arg(env, "id")));
        q("reviewsFeatured", env -> {
            List<Map<String, Object>> rs = filter(db.all("Review"), r -> Util.toDouble(r.getOrDefault("rating", 0)) >= 4 && r.get("body") != null);
            rs.sort(Store.newestFirst());
            return rs.subList(0, Math.min(10, rs.size()));
        });
        q("linkedBlogs", env -> Model.page(sorted(db.all("LinkedBlog")), arg(env, "page")));
        q("podcasts", env -> Model.page(sorted(db.all("Podcast")), arg(env, "page")));
        q("posts", env -> Model.page(sorted(db.all("Post")), arg(env, "page")));
        q("printMaps", env -> Model.page(types.mine(me(env), "PrintMap"), arg(env, "page")));
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rs) {
        rs.sort(Store.newestFirst());
        return rs;
    }

    // ---- live locator and waypoints

    private void live() {
        q("liveLocatorSessionCurrent", env -> {
            Instant now = Instant.now();
            for (Map<String, Object> s : types.mine(me(env), "LiveLocatorSession")) {
                Instant end = Util.parseTime(s.get("endTime"));
                if (end == null || end.isAfter(now)) return s;
            }
            return null;
        });
        q("liveLocatorSessionByObfuscatedId", env -> {
            String id = arg(env, "obfuscatedId");
            Map<String, Object> s = db.first("LiveLocatorSession", x -> id.equals(x.get("obfuscatedId")));
            if (s != null && !m.owns(me(env), s)) {
                List<Object> viewers = new ArrayList<>(Util.list(s.get("_viewerIds")));
                if (!viewers.contains(me(env).get("id"))) viewers.add(me(env).get("id"));
                s.put("_viewerIds", viewers);
            }
            return s;
        });
        q("liveLocatorSessionsCurrentViewed", env -> {
            Instant now = Instant.now();
            return filter(sorted(db.all("LiveLocatorSession")), s -> Util.list(s.get("_viewerIds")).contains(me(env).get("id"))
                    && (Util.parseTime(s.get("endTime")) == null || Util.parseTime(s.get("endTime")).isAfter(now)));
        });
        q("waypointByIdOrClientIdPublic", env -> {
            String id = arg(env, "clientId");
            Map<String, Object> w = db.first("Waypoint", x -> !Util.truthy(x.get("_deleted")) && (id.equals(x.get("clientId")) || id.equals(x.get("id"))));
            return w != null && (Util.truthy(w.get("public")) || m.owns(me(env), w)) ? w : null;
        });
    }

    static Map<String, Object> require(Map<String, Object> r, String what, Object id) {
        if (r == null) throw Api.notFound(what, id);
        return r;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rs, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rs) if (p.test(r)) out.add(r);
        return out;
    }
}
