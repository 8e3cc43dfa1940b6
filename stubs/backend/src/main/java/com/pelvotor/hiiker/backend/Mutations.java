// Stands in for the app's own backend (README.md, "Stand-ins"): the Mutation root fields (and the
// few mutations the app sends as queries, see Queries). Each creates, updates or deletes records of
// the user of the request's ID token; another user's record is NOT_FOUND, bad input INVALID_INPUT.
package com.pelvotor.hiiker.backend;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.TypeRuntimeWiring;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Registers GraphQL resolvers for the Mutation root type, working on map records in the Store that
 * the Model holds rather than on typed objects. wire() first has the section methods fill the
 * shared fields map through mu(), then passes that map to the Mutation type wiring, so it has to
 * run before the schema is built. Most resolvers read the "input" argument, or an empty map when
 * it is absent, and take the signed-in user from the session. New records get that user's id as
 * _userId through owned(), and existing ones are loaded with m.own(), which limits updates to the
 * caller's own records.
 */
@SuppressWarnings("rawtypes")
final class Mutations {
    private static final List<String> COLOURS = List.of("#E5484D", "#3E63DD", "#30A46C", "#F76B15", "#8E4EC6", "#12A594");

    private final Model m;
    private final Store db;
    private final Types types;
    private final Map<String, DataFetcher> fields = new HashMap<>();

    Mutations(Model model) {
        this.m = model;
        this.db = model.db;
        this.types = new Types(model);
    }

    private static Map<String, Object> me(DataFetchingEnvironment env) {
        return Api.session(env).user;
    }

    private static Map<String, Object> input(DataFetchingEnvironment env) {
        Map<String, Object> in = env.getArgument("input");
        return in == null ? Map.of() : in;
    }

    private void mu(String field, DataFetcher<?> f) {
        fields.put(field, f);
    }

    void wire(RuntimeWiring.Builder w) {
        trails();
        users();
        plans();
        recordings();
        reviews();
        waypoints();
        live();
        misc();
        w.type(TypeRuntimeWiring.newTypeWiring("Mutation").dataFetchers(fields));
    }

    private Map<String, Object> owned(Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("_userId", user.get("id"));
        return r;
    }

    private Map<String, Object> trail(Object id) {
        return Queries.require(db.get("Trail", id), "Trail", id);
    }

    private static String required(Map<String, Object> in, String key) {
        Object v = in.get(key);
        if (v == null || v.toString().isBlank()) throw Api.invalid(key + " is required");
        return v.toString();
    }

    // ---- trails: completed, viewed, lists

    private void trails() {
        mu("createCompletedTrail", env -> {
            Map<String, Object> t = trail(input(env).get("trailId"));
            Map<String, Object> c = db.first("CompletedTrail", x -> Store.sameId(x.get("trailId"), t.get("id")) && m.owns(me(env), x));
            if (c != null) return c;
            c = owned(me(env));
            c.put("trailId", Util.toInt(t.get("id")));
            return db.insert("CompletedTrail", c);
        });
        mu("destroyCompletedTrail", env -> {
            Object trailId = input(env).get("trailId");
            Map<String, Object> c = db.first("CompletedTrail", x -> Store.sameId(x.get("trailId"), trailId) && m.owns(me(env), x));
            if (c == null) throw Api.notFound("CompletedTrail", trailId);
            return db.remove("CompletedTrail", c.get("id"));
        });
        mu("createViewedTrail", env -> {
            Map<String, Object> t = trail(input(env).get("trailId"));
            Map<String, Object> v = owned(me(env));
            v.put("trailId", Util.toInt(t.get("id")));
            return db.insert("ViewedTrail", v);
        });
        mu("createTrailList", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> l = owned(me(env));
            l.put("name", required(in, "name"));
            l.put("_trailIds", trailIds(in.get("trailIds")));
            l.put("errors", List.of());
            return db.insert("TrailList", l);
        });
        mu("updateTrailList", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> l = m.own(me(env), "TrailList", required(in, "id"), "TrailList");
            if (in.containsKey("name")) l.put("name", required(in, "name"));
            if (in.get("trailIds") != null) l.put("_trailIds", trailIds(in.get("trailIds")));
            db.touch(l);
            return l;
        });
        mu("destroyTrailList", env -> {
            Map<String, Object> l = m.own(me(env), "TrailList", required(input(env), "id"), "TrailList");
            return db.remove("TrailList", l.get("id"));
        });
    }

    private List<Object> trailIds(Object ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : Util.list(ids)) {
            if (id == null) continue;
            trail(id);
            if (!out.contains(id.toString())) out.add(id.toString());
        }
        return out;
    }

    // ---- the user

    private void users() {
        mu("updateUser", env -> {
            Map<String, Object> u = me(env);
            Map<String, Object> in = input(env);
            for (Map.Entry<String, Object> e : in.entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                switch (k) {
                    case "clientMutationId":
                        break;
                    case "avatar":
                    case "avatarKey":
                        if (v != null && !v.toString().isEmpty()) u.put("avatar", m.attachment(v));
                        break;
                    case "overZoom":
                        u.put(k, v == null ? null : v.toString());
                        break;
                    case "countryId":
                        if (v != null && db.get("Country", v) == null) throw Api.notFound("Country", v);
                        u.put(k, v);
                        break;
                    case "countryCode3l": {
                        if (v == null) break;
                        Map<String, Object> c = db.first("Country", x -> v.toString().equalsIgnoreCase(String.valueOf(x.get("code3l"))));
                        if (c == null) throw Api.notFound("Country", v);
                        u.put("countryId", Util.toInt(c.get("id")));
                        break;
                    }
                    case "email":
                        if (v != null && !v.toString().contains("@")) throw Api.invalid("email is not an email address");
                        u.put(k, v);
                        break;
                    default:
                        u.put(k, v);
                }
            }
            db.touch(u);
            return u;
        });
        mu("ptv2PlannedTrailsPublic", env -> {
            Map<String, Object> u = me(env);
            boolean pub = Util.truthy(input(env).get("ptv2PlannedTrailsPublic"));
            u.put("ptv2PlannedTrailsPublic", pub);
            for (Map<String, Object> p : types.mine(u, "Ptv2PlannedTrail")) p.put("public", pub);
            return u;
        });
        mu("recordingsPublic", env -> {
            Map<String, Object> u = me(env);
            boolean pub = Util.truthy(input(env).get("recordingsPublic"));
            u.put("recordingsPublic", pub);
            for (Map<String, Object> r : types.mine(u, "Recording")) r.put("public", pub);
            return u;
        });
        mu("removeGarminConnection", env -> {
            Map<String, Object> u = me(env);
            if (Util.truthy(input(env).get("removeGarminConnection"))) {
                u.put("garminAccessToken", null);
                u.put("garminTokenSecret", null);
            }
            return u;
        });
        mu("removeStravaConnection", env -> {
            Map<String, Object> u = me(env);
            if (Util.truthy(input(env).get("removeStravaConnection"))) {
                u.put("stravaAccessToken", null);
                u.put("stravaRefreshToken", null);
                u.put("stravaAccessTokenExpiresAt", null);
            }
            return u;
        });
        mu("destroyUser", env -> {
            Map<String, Object> u = me(env);
            if (!String.valueOf(input(env).get("firebaseUserId")).equals(u.get("firebaseUserId"))) throw Api.forbidden("only the signed-in user can be deleted");
            for (String table : List.of("Ptv2PlannedTrail", "Recording", "TrailList", "Review", "Like", "CompletedTrail", "ViewedTrail",
                    "Waypoint", "WaypointGroup", "PrintMap", "OfflineDownload", "LiveLocatorSession", "ActivityItem", "Post", "Comment",
                    "LocationImpression", "Blob")) {
                for (Map<String, Object> r : types.mine(u, table)) db.remove(table, r.get("id"));
            }
            return db.remove("User", u.get("id"));
        });
    }

    // ---- plans

    private void plans() {
        mu("createPtv2PlannedTrail", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> user = me(env);
            if (in.get("clientId") != null) {
                Map<String, Object> existing = db.first("Ptv2PlannedTrail", p -> m.owns(user, p) && in.get("clientId").equals(p.get("clientId")));
                if (existing != null) return updatePlan(existing, in);
            }
            Map<String, Object> p = owned(user);
            p.put("public", Util.truthy(user.get("ptv2PlannedTrailsPublic")));
            p.put("bodyLocale", user.get("locale"));
            p.put("errors", List.of());
            p.put("images", new ArrayList<>());
            updatePlan(p, in);
            if (p.get("title") == null) p.put("title", "Plan");
            p.put("obfuscatedSlug", m.slugFor(p.get("title")));
            return db.insert("Ptv2PlannedTrail", p);
        });
        mu("updatePtv2PlannedTrail", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> p = m.own(me(env), "Ptv2PlannedTrail", required(in, "id"), "Ptv2PlannedTrail");
            updatePlan(p, in);
            db.touch(p);
            return p;
        });
        mu("destroyPtv2PlannedTrail", env -> {
            Map<String, Object> p = m.own(me(env), "Ptv2PlannedTrail", required(input(env), "id"), "Ptv2PlannedTrail");
            return db.remove("Ptv2PlannedTrail", p.get("id"));
        });
        mu("copyCuratedTrailToPtv2PlannedTrail", env -> {
            Map<String, Object> t = trail(input(env).get("id"));
            List<double[]> line = m.trailLine(t);
            if (line.isEmpty()) throw Api.invalid("the trail has no line to copy");
            Map<String, Object> p = copyPlan(me(env), t.get("name"), line);
            p.put("_trailId", t.get("id"));
            p.put("description", t.get("currentDescription"));
            return p;
        });
        mu("copyPlannedTrailToPtv2PlannedTrail", env -> {
            Object id = input(env).get("id");
            Map<String, Object> src = db.get("Ptv2PlannedTrail", id);
            if (src == null || !m.visible(me(env), src)) throw Api.notFound("Ptv2PlannedTrail", id);
            Map<String, Object> p = owned(me(env));
            p.put("title", src.get("title"));
            p.put("description", src.get("description"));
            p.put("_markers", deepCopy(src.get("_markers")));
            p.put("_lines", deepCopy(src.get("_lines")));
            p.put("_originalPlannedTrailId", src.get("id"));
            p.put("_trailId", src.get("_trailId"));
            return finishCopy(me(env), p);
        });
        mu("copyRecordingToPtv2PlannedTrail", env -> {
            Object id = input(env).get("id");
            Map<String, Object> r = db.get("Recording", id);
            if (r == null || !m.visible(me(env), r) || Util.truthy(r.get("deleted"))) throw Api.notFound("Recording", id);
            List<double[]> line = m.recordingLine(r);
            if (line.isEmpty()) throw Api.invalid("the recording has no line to copy");
            Map<String, Object> p = copyPlan(me(env), r.get("title"), line);
            p.put("_recordingId", r.get("id"));
            return p;
        });
        mu("createPrintMapForPtv2PlannedTrail", env -> {
            Map<String, Object> p = m.own(me(env), "Ptv2PlannedTrail", required(input(env), "id"), "Ptv2PlannedTrail");
            List<double[]> line = m.planLine(p);
            double[] box = Geo.bbox(line);
            Map<String, Object> pm = printMap(me(env), p.get("title"), "plan", box == null ? null : Util.toJson(Geo.boxFeature(box, 0.005).get("geometry")));
            pm.put("_planId", p.get("id"));
            return p;
        });
    }

    private Map<String, Object> updatePlan(Map<String, Object> p, Map<String, Object> in) {
        for (String k : List.of("title", "clientId", "description")) if (in.containsKey(k)) p.put(k, in.get(k));
        if (in.containsKey("public")) p.put("public", Util.truthy(in.get("public")));
        if (in.containsKey("plannedToHikeOn")) p.put("plannedToHikeOn", Util.time(in.get("plannedToHikeOn")));
        if (in.get("trailDataId") != null) p.put("_trailId", trail(in.get("trailDataId")).get("id"));
        m.applyPlanGeometry(p, in.get("markersAttributes"), in.get("lineStringsAttributes"));
        m.applyImages(p, in.get("imagesAttributes"));
        return p;
    }

    private Map<String, Object> copyPlan(Map<String, Object> user, Object title, List<double[]> line) {
        Map<String, Object> p = owned(user);
        p.put("title", title);
        List<Object> markers = new ArrayList<>();
        double[] first = line.get(0), last = line.get(line.size() - 1);
        markers.add(marker("Start", first, 0));
        markers.add(marker("End", last, 1));
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", db.nextId("PlanLine"));
        l.put("geometry", Geo.lineWkt(line));
        l.put("position", 0);
        p.put("_markers", markers);
        p.put("_lines", new ArrayList<>(List.of(l)));
        return finishCopy(user, p);
    }

    private Map<String, Object> finishCopy(Map<String, Object> user, Map<String, Object> p) {
        p.put("public", Util.truthy(user.get("ptv2PlannedTrailsPublic")));
        p.put("errors", List.of());
        p.put("images", new ArrayList<>());
        p.put("clientId", UUID.randomUUID().toString());
        m.applyPlanGeometry(p, null, null);
        p.put("obfuscatedSlug", m.slugFor(p.get("title")));
        return db.insert("Ptv2PlannedTrail", p);
    }

    private Map<String, Object> marker(String title, double[] c, int position) {
        Map<String, Object> mk = new LinkedHashMap<>();
        mk.put("id", db.nextId("PlanMarker"));
        mk.put("title", title);
        mk.put("snap", true);
        mk.put("lonlat", Geo.pointWkt(c[0], c[1]));
        mk.put("elevationMeters", c.length > 2 ? (int) Math.round(c[2]) : null);
        mk.put("position", position);
        return mk;
    }

    private static Object deepCopy(Object v) {
        List<Object> out = new ArrayList<>();
        for (Object o : Util.list(v)) out.add(new LinkedHashMap<>(Util.map(o)));
        return out;
    }

    // ---- recordings

    private static final List<String> RECORDING_FIELDS = List.of("title", "body", "lineString", "elapsedSeconds", "timeStamps", "courseAccuracy",
            "speedAccuracy", "verticalAccuracy", "horizontalAccuracy", "speed", "course", "distances", "altitudes", "clientId",
            "experiencedIssue", "experiencedIssueDescription", "gpsIntervalSeconds", "gpsMinIntervalDouble", "gpsService", "gpsMinAccuracy");

    private void recordings() {
        mu("createRecording", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> user = me(env);
            if (in.get("clientId") != null) {
                Map<String, Object> existing = db.first("Recording", r -> m.owns(user, r) && in.get("clientId").equals(r.get("clientId")));
                if (existing != null) return updateRecording(user, existing, in);
            }
            Map<String, Object> r = owned(user);
            r.put("deleted", false);
            r.put("public", Util.truthy(user.get("recordingsPublic")));
            r.put("bodyLocale", user.get("locale"));
            r.put("images", new ArrayList<>());
            r.put("errors", List.of());
            if (in.get("createdAt") != null) r.put("createdAt", Util.time(in.get("createdAt")));
            updateRecording(user, r, in);
            if (r.get("title") == null) r.put("title", "Recording");
            r.put("obfuscatedSlug", m.slugFor(r.get("title")));
            r.put("obfuscatedId", db.token(12));
            db.insert("Recording", r);
            // The recording's review links back to it once the recording has its id.
            if (r.get("_reviewId") != null) db.get("Review", r.get("_reviewId")).put("_recordingId", r.get("id"));
            return r;
        });
        mu("updateRecording", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> r = m.own(me(env), "Recording", required(in, "id"), "Recording");
            updateRecording(me(env), r, in);
            if (in.get("createdAt") != null) r.put("createdAt", Util.time(in.get("createdAt")));
            db.touch(r);
            return r;
        });
        mu("destroyRecording", env -> {
            Map<String, Object> r = m.own(me(env), "Recording", required(input(env), "id"), "Recording");
            r.put("deleted", true);
            r.put("destroyed", true);
            db.touch(r);
            return r;
        });
    }

    private Map<String, Object> updateRecording(Map<String, Object> user, Map<String, Object> r, Map<String, Object> in) {
        for (String k : RECORDING_FIELDS) if (in.containsKey(k)) r.put(k, in.get(k));
        if (in.containsKey("public")) r.put("public", Util.truthy(in.get("public")));
        if (in.containsKey("deleted")) r.put("deleted", Util.truthy(in.get("deleted")));
        if (in.get("lineString") != null) Geo.parseWkt(in.get("lineString").toString());
        if (in.containsKey("trailId")) r.put("_trailId", in.get("trailId") == null ? null : trail(in.get("trailId")).get("id"));
        if (in.containsKey("plannedTrailId")) r.put("_plannedTrailId", in.get("plannedTrailId"));
        if (in.containsKey("recordingId")) r.put("_recordingId", in.get("recordingId"));
        if (in.get("altitudeData") != null && r.get("altitudes") == null) r.put("altitudes", Util.fromJson(in.get("altitudeData").toString()));
        if (in.get("elevationData") != null && r.get("altitudes") == null) r.put("altitudes", in.get("elevationData"));
        m.applyImages(r, in.get("imagesAttributes"));
        if (in.get("photos") != null) {
            List<Object> imgs = new ArrayList<>(Util.list(r.get("images")));
            for (Object photo : Util.list(in.get("photos"))) imgs.add(m.image(Map.of("firebaseImageReference", photo)));
            r.put("images", imgs);
        }
        Map<String, Object> review = Util.map(in.get("review"));
        if (review != null) {
            Object trailId = review.get("trailId") != null ? review.get("trailId") : r.get("_trailId");
            if (Util.truthy(review.get("_destroy"))) {
                if (r.get("_reviewId") != null) db.remove("Review", r.get("_reviewId"));
                r.put("_reviewId", null);
            } else if (trailId != null) {
                Map<String, Object> existing = db.get("Review", review.get("id") != null ? review.get("id") : r.get("_reviewId"));
                Map<String, Object> rv = existing != null && m.owns(user, existing) ? existing : owned(user);
                rv.put("trailId", Util.toInt(trail(trailId).get("id")));
                rv.put("userId", Util.toInt(user.get("id")));
                if (review.containsKey("body")) rv.put("body", review.get("body"));
                if (review.get("rating") != null) rv.put("rating", rating(review.get("rating")));
                if (review.get("photos") != null) rv.put("photos", m.attachments(review.get("photos")));
                rv.putIfAbsent("photos", new ArrayList<>());
                rv.putIfAbsent("bodyLocale", user.get("locale"));
                if (rv.get("id") == null) db.insert("Review", rv);
                else db.touch(rv);
                r.put("_reviewId", rv.get("id"));
                if (r.get("id") != null) rv.put("_recordingId", r.get("id"));
            }
        }
        m.deriveRecording(r);
        return r;
    }

    // ---- reviews and likes

    private void reviews() {
        mu("createReview", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> user = me(env);
            Map<String, Object> t = trail(required(in, "trailId"));
            Map<String, Object> r = owned(user);
            r.put("trailId", Util.toInt(t.get("id")));
            r.put("userId", Util.toInt(user.get("id")));
            r.put("rating", rating(in.get("rating")));
            r.put("body", in.get("body"));
            r.put("bodyLocale", user.get("locale"));
            List<Object> photos = new ArrayList<>(Util.list(in.get("photos")));
            photos.addAll(Util.list(in.get("photosSignedIds")));
            r.put("photos", m.attachments(photos));
            r.put("firebaseReviewId", UUID.randomUUID().toString());
            r.put("ranking", 0);
            return db.insert("Review", r);
        });
        mu("updateReview", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> r = m.own(me(env), "Review", required(in, "id"), "Review");
            if (in.get("trailId") != null) r.put("trailId", Util.toInt(trail(in.get("trailId")).get("id")));
            if (in.get("rating") != null) r.put("rating", rating(in.get("rating")));
            if (in.containsKey("body")) r.put("body", in.get("body"));
            List<Object> added = new ArrayList<>(Util.list(in.get("photos")));
            added.addAll(Util.list(in.get("photosSignedIds")));
            if (!added.isEmpty()) {
                List<Object> photos = new ArrayList<>(Util.list(r.get("photos")));
                photos.addAll(m.attachments(added));
                r.put("photos", photos);
            }
            db.touch(r);
            return r;
        });
        mu("destroyReview", env -> {
            Map<String, Object> r = m.own(me(env), "Review", required(input(env), "id"), "Review");
            for (Map<String, Object> l : db.where("Like", l -> "Review".equals(l.get("likeableType")) && Store.sameId(l.get("likeableId"), r.get("id")))) db.remove("Like", l.get("id"));
            return db.remove("Review", r.get("id"));
        });
        mu("destroyAttachment", env -> {
            Map<String, Object> in = input(env);
            String table = Queries.tableOrSelf(required(in, "recordType"));
            Map<String, Object> rec = m.own(me(env), table, required(in, "recordId"), table);
            String key = table.equals("Review") ? "photos" : "images";
            List<Object> items = new ArrayList<>(Util.list(rec.get(key)));
            Map<String, Object> removed = null;
            for (Object o : items) if (Store.sameId(Util.map(o).get("id"), in.get("id"))) removed = Util.map(o);
            if (removed == null) throw Api.notFound("Attachment", in.get("id"));
            items.remove(removed);
            rec.put(key, items);
            return removed.containsKey("file") ? Util.map(removed.get("file")) : removed;
        });
        mu("destroyImage", env -> {
            Object id = required(input(env), "id");
            for (String table : List.of("Ptv2PlannedTrail", "Recording")) {
                for (Map<String, Object> r : types.mine(me(env), table)) {
                    List<Object> images = new ArrayList<>(Util.list(r.get("images")));
                    for (Object o : images) {
                        if (Store.sameId(Util.map(o).get("id"), id)) {
                            images.remove(o);
                            r.put("images", images);
                            db.touch(r);
                            return o;
                        }
                    }
                }
            }
            throw Api.notFound("Image", id);
        });
        mu("createLike", env -> {
            Map<String, Object> in = input(env);
            String type = required(in, "likeableType");
            String table = Queries.tableOrSelf(type);
            Object id = required(in, "likeableId");
            if (db.get(table, id) == null) throw Api.notFound(table, id);
            Map<String, Object> existing = db.first("Like", l -> m.owns(me(env), l) && table.equals(l.get("likeableType")) && Store.sameId(l.get("likeableId"), id));
            if (existing != null) return existing;
            Map<String, Object> l = owned(me(env));
            l.put("userId", Util.toInt(me(env).get("id")));
            l.put("likeableType", table);
            l.put("likeableId", Util.toInt(id));
            l.put("errors", List.of());
            return db.insert("Like", l);
        });
        mu("destroyLike", env -> {
            Map<String, Object> l = m.own(me(env), "Like", required(input(env), "id"), "Like");
            return db.remove("Like", l.get("id"));
        });
    }

    private static int rating(Object v) {
        Double d = Util.toDouble(v);
        if (d == null || d < 1 || d > 5) throw Api.invalid("rating must be between 1 and 5");
        return (int) Math.round(d);
    }

    // ---- waypoints (syncStateResolver: the app's waypoints, groups and photos merged into the server's)

    private void waypoints() {
        mu("syncStateResolver", env -> {
            Map<String, Object> user = me(env);
            Map<String, Object> in = input(env);
            for (Object o : Util.list(in.get("waypointPhoto"))) {
                Map<String, Object> a = Util.map(o);
                if (a != null) syncPhoto(user, a);
            }
            // Groups first: a waypoint names the groups it is in, new ones among them.
            for (Object o : Util.list(in.get("waypointGroup"))) {
                Map<String, Object> a = Util.map(o);
                if (a != null) syncGroup(user, a);
            }
            for (Object o : Util.list(in.get("waypoint"))) {
                Map<String, Object> a = Util.map(o);
                if (a != null) syncWaypoint(user, a);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("waypoint", Queries.filter(types.mine(user, "Waypoint"), w -> !Util.truthy(w.get("_deleted"))));
            out.put("waypointGroup", Queries.filter(types.mine(user, "WaypointGroup"), g -> !Util.truthy(g.get("_deleted"))));
            return out;
        });
        mu("copyWaypoint", env -> {
            Map<String, Object> in = input(env);
            Object id = in.get("id"), clientId = in.get("clientId");
            Map<String, Object> src = db.first("Waypoint", w -> !Util.truthy(w.get("_deleted"))
                    && ((id != null && Store.sameId(w.get("id"), id)) || (clientId != null && clientId.equals(w.get("clientId")))));
            if (src == null || !(Util.truthy(src.get("public")) || m.owns(me(env), src))) throw Api.notFound("Waypoint", id != null ? id : clientId);
            Map<String, Object> w = owned(me(env));
            for (String k : List.of("title", "lonlat", "description", "type")) w.put(k, src.get(k));
            w.put("public", false);
            w.put("clientId", UUID.randomUUID().toString());
            w.put("waypointPhotos", deepCopy(src.get("waypointPhotos")));
            return db.insert("Waypoint", w);
        });
    }

    private static boolean newer(Object incoming, Object current) {
        Instant a = Util.parseTime(incoming), b = Util.parseTime(current);
        return b == null || (a != null && !a.isBefore(b));
    }

    private void syncWaypoint(Map<String, Object> user, Map<String, Object> a) {
        String clientId = required(a, "clientId");
        Map<String, Object> w = db.first("Waypoint", x -> m.owns(user, x) && clientId.equals(x.get("clientId")));
        if (w != null && !newer(a.get("updatedAt"), w.get("updatedAt"))) return;
        boolean create = w == null;
        if (create) {
            w = owned(user);
            w.put("clientId", clientId);
            w.put("waypointPhotos", new ArrayList<>());
        }
        Double lat = Util.toDouble(a.get("lat")), lon = Util.toDouble(a.get("lon"));
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw Api.invalid("waypoint " + clientId + " has no valid lat/lon");
        w.put("title", a.get("title"));
        w.put("lonlat", Geo.pointWkt(lon, lat));
        w.put("type", required(a, "type"));
        w.put("description", a.get("waypointDescription"));
        w.put("public", Util.truthy(a.get("isPublic")));
        w.put("_deleted", Util.truthy(a.get("waypointDeleted")));
        w.put("_trailId", a.get("trailId"));
        w.put("_recordingId", a.get("recordingId"));
        w.put("_planId", a.get("ptv2PlannedTrailId"));
        w.put("createdAt", Util.time(a.get("createdAt")));
        w.put("updatedAt", Util.time(a.get("updatedAt")));
        List<Object> photos = new ArrayList<>(Util.list(w.get("waypointPhotos")));
        for (Object p : Util.list(a.get("photos"))) {
            if (photos.stream().noneMatch(x -> p.equals(Util.map(x).get("clientId")))) {
                Map<String, Object> photo = db.get("WaypointPhoto", p);
                if (photo == null) {
                    photo = new LinkedHashMap<>();
                    photo.put("clientId", p);
                }
                photos.add(waypointPhoto(photo));
            }
        }
        w.put("waypointPhotos", photos);
        if (create) db.insert("Waypoint", w);
        if (a.get("groups") != null) {
            for (Map<String, Object> g : types.mine(user, "WaypointGroup")) {
                List<Object> ids = new ArrayList<>(Util.list(g.get("_waypointClientIds")));
                boolean in = Util.list(a.get("groups")).contains(g.get("clientId"));
                if (in && !ids.contains(clientId)) ids.add(clientId);
                if (!in) ids.remove(clientId);
                g.put("_waypointClientIds", ids);
            }
        }
    }

    private Map<String, Object> waypointPhoto(Map<String, Object> p) {
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("id", p.get("id") != null ? p.get("id").toString() : db.nextId("Image"));
        photo.put("clientId", p.get("clientId"));
        Object ref = p.get("photoKey") != null ? p.get("photoKey") : p.get("databaseReference");
        photo.put("firebaseImageReference", ref);
        photo.put("file", ref == null ? null : m.attachment(ref));
        photo.put("createdAt", Util.time(p.getOrDefault("createdAt", Util.now())));
        photo.put("updatedAt", Util.time(p.getOrDefault("updatedAt", Util.now())));
        return photo;
    }

    private void syncPhoto(Map<String, Object> user, Map<String, Object> a) {
        String clientId = required(a, "clientId");
        Map<String, Object> p = db.get("WaypointPhoto", clientId);
        if (Util.truthy(a.get("waypointPhotoDeleted"))) {
            db.remove("WaypointPhoto", clientId);
            for (Map<String, Object> w : types.mine(user, "Waypoint")) {
                List<Object> photos = new ArrayList<>(Util.list(w.get("waypointPhotos")));
                photos.removeIf(x -> clientId.equals(Util.map(x).get("clientId")));
                w.put("waypointPhotos", photos);
            }
            return;
        }
        if (p == null) {
            p = owned(user);
            p.put("id", clientId);
        }
        p.putAll(a);
        p.put("id", clientId);
        db.insert("WaypointPhoto", p);
        // A waypoint that already lists this photo gets its file.
        for (Map<String, Object> w : types.mine(user, "Waypoint")) {
            List<Object> photos = new ArrayList<>(Util.list(w.get("waypointPhotos")));
            for (int i = 0; i < photos.size(); i++) {
                Map<String, Object> x = Util.map(photos.get(i));
                if (clientId.equals(x.get("clientId"))) {
                    Map<String, Object> updated = waypointPhoto(p);
                    updated.put("id", x.get("id"));
                    photos.set(i, updated);
                }
            }
            w.put("waypointPhotos", photos);
        }
    }

    private void syncGroup(Map<String, Object> user, Map<String, Object> a) {
        String clientId = required(a, "clientId");
        Map<String, Object> g = db.first("WaypointGroup", x -> m.owns(user, x) && clientId.equals(x.get("clientId")));
        if (g != null && !newer(a.get("updatedAt"), g.get("updatedAt"))) return;
        boolean create = g == null;
        if (create) {
            g = owned(user);
            g.put("clientId", clientId);
        }
        g.put("title", required(a, "title"));
        g.put("_deleted", Util.truthy(a.get("waypointGroupDeleted")));
        if (a.get("waypoints") != null) g.put("_waypointClientIds", new ArrayList<>(Util.list(a.get("waypoints"))));
        g.put("createdAt", Util.time(a.get("createdAt")));
        g.put("updatedAt", Util.time(a.get("updatedAt")));
        if (create) db.insert("WaypointGroup", g);
    }

    // ---- live locator

    private void live() {
        mu("liveLocatorSessionCreate", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> user = me(env);
            Instant now = Instant.now();
            // A new session ends the one still running.
            for (Map<String, Object> s : types.mine(user, "LiveLocatorSession")) {
                Instant end = Util.parseTime(s.get("endTime"));
                if (end == null || end.isAfter(now)) s.put("endTime", Util.format(now));
            }
            Map<String, Object> s = owned(user);
            s.put("platform", required(in, "platform"));
            s.put("recordingClientId", in.get("recordingClientId"));
            setEnd(s, in, now);
            s.put("obfuscatedId", db.token(10));
            s.put("colour", COLOURS.get(types.mine(user, "LiveLocatorSession").size() % COLOURS.size()));
            s.put("title", user.get("displayName"));
            return db.insert("LiveLocatorSession", s);
        });
        mu("liveLocatorSessionUpdate", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> s = m.own(me(env), "LiveLocatorSession", required(in, "id"), "LiveLocatorSession");
            setEnd(s, in, Util.parseTime(s.get("createdAt")));
            db.touch(s);
            return s;
        });
        mu("liveLocatorSessionEnd", env -> {
            Map<String, Object> s = m.own(me(env), "LiveLocatorSession", required(input(env), "id"), "LiveLocatorSession");
            s.put("endTime", Util.now());
            db.touch(s);
            return s;
        });
        mu("liveLocatorPointCreate", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> s = m.own(me(env), "LiveLocatorSession", required(in, "liveLocatorSessionId"), "LiveLocatorSession");
            Instant end = Util.parseTime(s.get("endTime"));
            if (end != null && end.isBefore(Instant.now())) throw Api.invalid("the live locator session has ended");
            String lonlat = required(in, "lonlat");
            Geo.parseWkt(lonlat);
            Map<String, Object> p = owned(me(env));
            p.put("_sessionId", s.get("id"));
            p.put("lonlat", lonlat);
            db.touch(s);
            return db.insert("LiveLocatorPoint", p);
        });
    }

    private static void setEnd(Map<String, Object> s, Map<String, Object> in, Instant from) {
        Integer minutes = Util.toInt(in.get("durationMinutes"));
        if (in.get("endTime") != null) {
            s.put("endTime", Util.time(in.get("endTime")));
            if (minutes == null) minutes = (int) Math.max(0, java.time.Duration.between(from, Util.parseTime(in.get("endTime"))).toMinutes());
        } else if (minutes != null) {
            s.put("endTime", Util.format(from.plus(minutes, ChronoUnit.MINUTES)));
        }
        if (minutes != null) s.put("durationMinutes", minutes);
        s.putIfAbsent("durationMinutes", 0);
    }

    // ---- uploads, print maps, offline downloads, activity, impressions, posts, POIs

    private void misc() {
        mu("generateDirectUpload", env -> {
            Map<String, Object> in = input(env);
            String filename = required(in, "filename");
            Integer size = Util.toInt(in.get("byteSize"));
            if (size == null || size < 0) throw Api.invalid("byteSize must be a size in bytes");
            String key = db.token(24);
            String safeName = filename.replaceAll("[^A-Za-z0-9._-]", "_");
            Map<String, Object> blob = owned(me(env));
            blob.put("id", key);
            blob.put("filename", safeName);
            blob.put("contentType", required(in, "contentType"));
            blob.put("byteSize", size);
            blob.put("checksum", in.get("checksumBase64"));
            blob.put("url", m.url("/uploads/" + key + "/" + safeName));
            db.insert("Blob", blob);
            Map<String, Object> headers = new LinkedHashMap<>();
            headers.put("Content-Type", blob.get("contentType"));
            if (in.get("checksumBase64") != null) headers.put("Content-MD5", in.get("checksumBase64"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("uploadUrl", blob.get("url"));
            // The app reads headers as JSON text (it decodes headers.toString() as a map).
            out.put("headers", Util.toJson(headers));
            out.put("signedId", key);
            return out;
        });
        mu("createPrintMap", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> pm = printMap(me(env), in.get("title"), required(in, "mapType"), in.get("geometry") == null ? null : Util.str(in.get("geometry")));
            for (String k : List.of("logoUrl", "showElevationProfile", "gridCrs", "pageSize", "orientation", "zoom", "center")) pm.put(k, in.get(k));
            pm.put("bounds", required(in, "bounds"));
            return pm;
        });
        mu("deletePrintMap", env -> {
            Map<String, Object> pm = m.own(me(env), "PrintMap", required(input(env), "id"), "PrintMap");
            return db.remove("PrintMap", pm.get("id"));
        });
        mu("createOfflineDownload", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> d = owned(me(env));
            d.put("downloadedArea", required(in, "downloadedArea"));
            d.put("mapboxStyleJsonSlug", in.get("mapboxStyleJsonSlug"));
            return db.insert("OfflineDownload", d);
        });
        mu("createActivityItem", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> a = owned(me(env));
            a.put("trackableId", Util.toInt(required(in, "trackableId")));
            a.put("trackableType", required(in, "trackableType"));
            a.put("action", required(in, "action"));
            return db.insert("ActivityItem", a);
        });
        mu("locationImpressionCreate", env -> {
            Map<String, Object> in = input(env);
            String lonlat = required(in, "lonlat");
            Geo.parseWkt(lonlat);
            Map<String, Object> i = owned(me(env));
            i.put("lonlat", lonlat);
            i.put("locateableId", in.get("locateableId"));
            i.put("locateableType", in.get("locateableType"));
            return db.insert("LocationImpression", i);
        });
        mu("createPost", env -> {
            Map<String, Object> in = input(env);
            Map<String, Object> p = owned(me(env));
            p.put("title", required(in, "title"));
            p.put("body", required(in, "body"));
            p.put("lonlat", in.get("lonlat"));
            p.put("_trailIds", trailIds(in.get("trailIds")));
            p.put("photos", m.attachments(in.get("photos")));
            p.put("publishedAt", Util.now());
            p.put("errors", List.of());
            return db.insert("Post", p);
        });
        mu("createComment", env -> {
            Map<String, Object> in = input(env);
            String table = Queries.tableOrSelf(required(in, "commentableType"));
            Object id = required(in, "commentableId");
            if (db.get(table, id) == null) throw Api.notFound(table, id);
            Map<String, Object> c = owned(me(env));
            c.put("_commentableType", table);
            c.put("_commentableId", id.toString());
            c.put("_parentCommentId", in.get("parentCommentId"));
            c.put("body", required(in, "body"));
            c.put("errors", List.of());
            return db.insert("Comment", c);
        });
        mu("updateAccommodation", env -> {
            Map<String, Object> p = updatePoi(input(env), true);
            return Map.of("accommodation", p);
        });
        mu("updateAmenity", env -> {
            Map<String, Object> p = updatePoi(input(env), false);
            return Map.of("amenity", p);
        });
    }

    private Map<String, Object> updatePoi(Map<String, Object> in, boolean accommodation) {
        Map<String, Object> p = db.get("Poi", required(in, "id"));
        if (p == null || accommodation != "Accommodation".equals(p.get("klass"))) throw Api.notFound(accommodation ? "Accommodation" : "Amenity", in.get("id"));
        Map<String, Object> attrs = Util.map(in.get("attrs"));
        if (attrs != null) for (Map.Entry<String, Object> e : attrs.entrySet()) if (e.getValue() != null) p.put(e.getKey(), e.getValue());
        db.touch(p);
        return p;
    }

    /** A print map: its PDF is made at once (see HttpFront), so it is available straight away. */
    private Map<String, Object> printMap(Map<String, Object> user, Object title, String mapType, String geometry) {
        Map<String, Object> pm = owned(user);
        pm.put("title", title == null ? "Map" : title);
        pm.put("mapType", mapType);
        pm.put("geometry", geometry);
        pm.put("status", "available");
        db.insert("PrintMap", pm);
        pm.put("pdfUrl", m.url("/print_maps/" + pm.get("id") + ".pdf"));
        return pm;
    }
}
