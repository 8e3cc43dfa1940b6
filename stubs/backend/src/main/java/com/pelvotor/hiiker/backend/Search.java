// Stands in for the Typesense search server (README.md, "Stand-ins"), at https://typesense.example:
//   GET  /collections/{collection}/documents/search?q=&query_by=&filter_by=&sort_by=&page=&per_page=
//   POST /multi_search  {"searches": [{"collection": ..., "q": ..., ...}]}  (query-string values are defaults)
// Two collections, built at each search from the backend stand-in's records:
//   trails       one document per trail (the fields of the app's TrailDocument)
//   searchables  trails, regions, countries, parks, park providers and POIs (the app's
//                SearchableDocument; id "<type>_<record id>", type "Trail", "Region", ...)
// q matches word prefixes of the query_by fields (every word of q must match; "*" matches all);
// filter_by takes Typesense's clauses (field:value, :=, :!=, :>, :>=, :<, :<=, [a, b], [min..max],
// location:(lat, lng, r km) and location:(lat, lng, lat, lng, ...) polygons, && and || with
// parentheses); sort_by takes field:asc|desc, _text_match and location(lat, lng); locations are
// [lat, lng]. Hits come back in Typesense's shape: document, highlights, text_match.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Search {
    static final Map<String, Set<String>> FIELDS = Map.of(
            "trails", Set.of("id", "name", "slug", "type", "difficulty", "distance", "duration_minutes", "duration_string",
                    "elevation_gain", "average_rating", "number_of_ratings", "impressions_count", "country_name", "country_slug",
                    "region_name", "region_slug", "short_address", "keywords", "tags", "jumbo_image", "static_map_url",
                    "trail_geometry_type", "location"),
            "searchables", Set.of("id", "type", "name", "slug", "url", "country_name", "region_name", "short_address",
                    "thumbnail_url", "impressions_count", "location"));

    /** A search request's error, answered with its HTTP status and {"message": ...}. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Model m;

    Search(Model model) {
        this.m = model;
    }

    void serve(Call c) throws IOException {
        // No X-TYPESENSE-API-KEY header is checked here, unlike Typesense, which answers 401 to a
        // request without a valid key.
        try {
            String prefix = "/collections/", suffix = "/documents/search";
            if (c.path.startsWith(prefix) && c.path.endsWith(suffix) && c.method.equals("GET")) {
                Map<String, Object> params = new LinkedHashMap<>();
                // Only these six parameters are read. Others that Typesense honours, such as
                // facet_by, include_fields, prefix or num_typos, are ignored, so facet_counts
                // stays empty and every field of a document comes back.
                for (String k : List.of("q", "query_by", "filter_by", "sort_by", "page", "per_page")) params.put(k, c.param(k));
                c.json(200, search(c.path.substring(prefix.length(), c.path.length() - suffix.length()), params));
            } else if (c.path.equals("/multi_search") && c.method.equals("POST")) {
                Map<String, Object> body = Util.map(Util.fromJson(c.bodyText().isEmpty() ? "{}" : c.bodyText()));
                if (body == null || !(body.get("searches") instanceof List)) throw new Refused(400, "Missing `searches` array.");
                List<Object> results = new ArrayList<>();
                for (Object o : Util.list(body.get("searches"))) {
                    Map<String, Object> params = new LinkedHashMap<>();
                    for (String k : List.of("collection", "q", "query_by", "filter_by", "sort_by", "page", "per_page")) params.put(k, c.param(k));
                    Map<String, Object> s = Util.map(o);
                    if (s != null) s.forEach((k, v) -> params.put(k, v == null ? null : v.toString()));
                    try {
                        results.add(search(Util.str(params.get("collection")), params));
                    } catch (Refused e) {
                        results.add(Map.of("code", e.status, "error", e.getMessage()));
                    }
                }
                c.json(200, Map.of("results", results));
            } else {
                c.json(404, Map.of("message", "Not Found"));
            }
        } catch (Refused e) {
            c.json(e.status, Map.of("message", e.getMessage()));
        } catch (IllegalArgumentException e) {
            c.json(400, Map.of("message", e.getMessage()));
        }
    }

    // ---- one search

    private static final class Hit {
        final Map<String, Object> doc;
        final double textMatch;
        final List<Object> highlights;

        Hit(Map<String, Object> doc, double textMatch, List<Object> highlights) {
            this.doc = doc;
            this.textMatch = textMatch;
            this.highlights = highlights;
        }
    }

    Map<String, Object> search(String collection, Map<String, Object> params) {
        long started = System.currentTimeMillis();
        Set<String> fields = FIELDS.get(collection);
        if (fields == null) throw new Refused(404, "Could not find a collection named `" + collection + "`.");
        String q = Util.str(params.get("q"));
        if (q == null) throw new Refused(400, "Parameter `q` is required.");
        List<String> tokens = q.trim().equals("*") ? List.of() : words(q);
        List<String> queryBy = new ArrayList<>();
        if (params.get("query_by") != null) for (String f : params.get("query_by").toString().split(",")) if (!f.isBlank()) queryBy.add(f.trim());
        if (!tokens.isEmpty() && queryBy.isEmpty()) throw new Refused(400, "No search fields specified for the query.");
        for (String f : queryBy) if (!fields.contains(f)) throw new Refused(404, "Could not find a field named `" + f + "` in the schema.");
        String filterBy = Util.str(params.get("filter_by"));
        Predicate<Map<String, Object>> filter = filterBy == null || filterBy.isBlank() ? d -> true : new Filter(filterBy, fields).parse();
        int perPage = params.get("per_page") == null ? 10 : parseInt(params.get("per_page"), "per_page");
        int page = params.get("page") == null ? 1 : parseInt(params.get("page"), "page");
        if (perPage < 0 || perPage > 250) throw new Refused(422, "Only upto 250 hits can be fetched per page.");
        if (page < 1) throw new Refused(422, "Parameter `page` must be an unsigned integer.");

        List<Map<String, Object>> docs;
        synchronized (m.db) {
            docs = collection.equals("trails") ? trailDocuments() : searchableDocuments();
        }
        List<Hit> hits = new ArrayList<>();
        for (Map<String, Object> d : docs) {
            if (!filter.test(d)) continue;
            Hit h = match(d, tokens, queryBy);
            if (h != null) hits.add(h);
        }
        hits.sort(order(Util.str(params.get("sort_by")), fields, collection));

        int from = Math.min(hits.size(), (page - 1) * perPage), to = Math.min(hits.size(), from + perPage);
        List<Object> out = new ArrayList<>();
        for (Hit h : hits.subList(from, to)) {
            Map<String, Object> hit = new LinkedHashMap<>();
            hit.put("document", h.doc);
            hit.put("highlights", h.highlights);
            hit.put("text_match", h.textMatch);
            out.add(hit);
        }
        Map<String, Object> requestParams = new LinkedHashMap<>();
        requestParams.put("collection_name", collection);
        requestParams.put("per_page", perPage);
        requestParams.put("q", q);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("facet_counts", List.of());
        result.put("found", hits.size());
        result.put("hits", out);
        result.put("out_of", docs.size());
        result.put("page", page);
        result.put("request_params", requestParams);
        result.put("search_cutoff", false);
        result.put("search_time_ms", (int) (System.currentTimeMillis() - started));
        return result;
    }

    private static int parseInt(Object v, String name) {
        try {
            return Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "Parameter `" + name + "` must be an unsigned integer.");
        }
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    /** The hit of a document for the query words (null when a word matches no field), with its score and highlights. */
    private static Hit match(Map<String, Object> doc, List<String> tokens, List<String> queryBy) {
        if (tokens.isEmpty()) return new Hit(doc, 100, new ArrayList<>());
        double score = 0;
        List<Object> highlights = new ArrayList<>();
        // Every query word here must be a prefix of some word of a query_by field, with no typo
        // tolerance. Typesense by default allows typos and treats only the last query word as a
        // prefix.
        boolean[] found = new boolean[tokens.size()];
        for (int fi = 0; fi < queryBy.size(); fi++) {
            String field = queryBy.get(fi);
            List<String> values = new ArrayList<>();
            Object v = doc.get(field);
            if (v instanceof List) for (Object o : Util.list(v)) values.add(String.valueOf(o));
            else if (v != null) values.add(v.toString());
            List<String> matched = new ArrayList<>();
            for (String value : values) {
                List<String> ws = words(value);
                for (int ti = 0; ti < tokens.size(); ti++) {
                    String t = tokens.get(ti);
                    for (String w : ws) {
                        if (!w.startsWith(t)) continue;
                        found[ti] = true;
                        // text_match is this small sum, not Typesense's large integer score, and
                        // each occurrence counts. With query_by name,keywords, the query word lake
                        // scores 2×2=4 for the word lake in name and 1×1=1 for lakeside in
                        // keywords.
                        score += (w.equals(t) ? 2 : 1) * (double) (queryBy.size() - fi);
                        if (!matched.contains(w)) matched.add(w);
                    }
                }
            }
            if (!matched.isEmpty()) {
                Map<String, Object> hl = new LinkedHashMap<>();
                hl.put("field", field);
                hl.put("snippet", mark(values.get(0), matched));
                hl.put("matched_tokens", matched);
                highlights.add(hl);
            }
        }
        // A document missing any query word is dropped outright. Typesense by default drops query
        // words from the right and searches again when nothing matches (drop_tokens_threshold).
        for (boolean f : found) if (!f) return null;
        return new Hit(doc, score, highlights);
    }

    private static String mark(String text, List<String> matched) {
        StringBuilder b = new StringBuilder();
        for (String part : text.split("(?<=[^\\p{L}\\p{N}])|(?=[^\\p{L}\\p{N}])")) {
            b.append(matched.contains(part.toLowerCase(Locale.ROOT)) ? "<mark>" + part + "</mark>" : part);
        }
        return b.toString();
    }

    // ---- sorting

    private static Comparator<Hit> order(String sortBy, Set<String> fields, String collection) {
        List<Comparator<Hit>> parts = new ArrayList<>();
        if (sortBy != null && !sortBy.isBlank()) {
            // Any number of sort clauses is taken here, whereas Typesense refuses more than three
            // sort_by fields.
            for (String clause : splitTopLevel(sortBy)) {
                String s = clause.trim();
                int colon = s.lastIndexOf(':');
                if (colon < 0) throw new Refused(400, "Bad syntax for sorting field `" + s + "`");
                String name = s.substring(0, colon).trim(), dir = s.substring(colon + 1).trim().toLowerCase(Locale.ROOT);
                if (!dir.equals("asc") && !dir.equals("desc")) throw new Refused(400, "Order for sorting field `" + name + "` must be `asc` or `desc`.");
                Comparator<Hit> cmp;
                if (name.equals("_text_match")) {
                    cmp = Comparator.comparingDouble(h -> h.textMatch);
                } else if (name.contains("(")) {
                    String field = name.substring(0, name.indexOf('(')).trim();
                    if (!fields.contains(field)) throw new Refused(404, "Could not find a field named `" + field + "` in the schema for sorting.");
                    double[] at = numbers(name.substring(name.indexOf('(') + 1, name.lastIndexOf(')')));
                    if (at.length != 2) throw new Refused(400, "Bad syntax for geopoint sorting field `" + field + "`");
                    cmp = Comparator.comparingDouble(h -> {
                        double[] p = latLng(h.doc.get(field));
                        return p == null ? Double.MAX_VALUE : Geo.distance(new double[]{at[1], at[0]}, new double[]{p[1], p[0]});
                    });
                } else {
                    if (!fields.contains(name)) throw new Refused(404, "Could not find a field named `" + name + "` in the schema for sorting.");
                    cmp = Comparator.comparingDouble(h -> {
                        Double d = Util.toDouble(h.doc.get(name));
                        return d == null ? Double.NEGATIVE_INFINITY : d;
                    });
                }
                parts.add(dir.equals("desc") ? cmp.reversed() : cmp);
            }
        } else {
            parts.add(Comparator.<Hit>comparingDouble(h -> h.textMatch).reversed());
            parts.add(Comparator.<Hit>comparingDouble(h -> Util.toDouble(h.doc.getOrDefault("impressions_count", 0))).reversed());
        }
        Comparator<Hit> all = parts.get(0);
        for (int i = 1; i < parts.size(); i++) all = all.thenComparing(parts.get(i));
        return all;
    }

    /** Splits on commas outside parentheses and brackets. */
    static List<String> splitTopLevel(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '(' || ch == '[') depth++;
            else if (ch == ')' || ch == ']') depth--;
            else if (ch == ',' && depth == 0) {
                out.add(s.substring(start, i));
                start = i + 1;
            }
        }
        out.add(s.substring(start));
        return out;
    }

    static double[] numbers(String csv) {
        List<String> parts = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.isBlank()) parts.add(p.trim());
        double[] out = new double[parts.size()];
        for (int i = 0; i < out.length; i++) {
            try {
                out[i] = Double.parseDouble(parts.get(i));
            } catch (NumberFormatException e) {
                throw new Refused(400, "Not a number: " + parts.get(i));
            }
        }
        return out;
    }

    /** A document's [lat, lng], or null. */
    static double[] latLng(Object v) {
        List<Object> l = Util.list(v);
        if (v == null || l.size() != 2 || Util.toDouble(l.get(0)) == null || Util.toDouble(l.get(1)) == null) return null;
        return new double[]{Util.toDouble(l.get(0)), Util.toDouble(l.get(1))};
    }

    // ---- filter_by

    /** A recursive-descent parser of filter_by into a predicate over documents. */
    private static final class Filter {
        private final String s;
        private final Set<String> fields;
        private int i;

        Filter(String s, Set<String> fields) {
            this.s = s;
            this.fields = fields;
        }

        Predicate<Map<String, Object>> parse() {
            Predicate<Map<String, Object>> p = or();
            skip();
            if (i < s.length()) throw bad();
            return p;
        }

        private Refused bad() {
            return new Refused(400, "Could not parse the filter query.");
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean eat(String token) {
            skip();
            if (s.startsWith(token, i)) {
                i += token.length();
                return true;
            }
            return false;
        }

        private Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> p = and();
            while (eat("||")) p = p.or(and());
            return p;
        }

        private Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> p = term();
            while (eat("&&")) p = p.and(term());
            return p;
        }

        private Predicate<Map<String, Object>> term() {
            if (eat("(")) {
                Predicate<Map<String, Object>> p = or();
                if (!eat(")")) throw bad();
                return p;
            }
            skip();
            int colon = s.indexOf(':', i);
            if (colon < 0) throw bad();
            String field = s.substring(i, colon).trim();
            if (field.isEmpty() || !field.matches("[A-Za-z0-9_.]+")) throw bad();
            if (!fields.contains(field)) throw new Refused(404, "Could not find a filter field named `" + field + "` in the schema.");
            i = colon + 1;
            skip();
            String op = "";
            for (String o : List.of("!=", ">=", "<=", "=", ">", "<")) {
                if (s.startsWith(o, i)) {
                    op = o;
                    i += o.length();
                    break;
                }
            }
            skip();
            if (i >= s.length()) throw bad();
            char open = s.charAt(i);
            if (open == '(') {
                String inner = group('(', ')');
                return geo(field, inner);
            }
            List<String> values = new ArrayList<>();
            if (open == '[') {
                for (String v : splitTopLevel(group('[', ']'))) if (!v.isBlank()) values.add(unquote(v.trim()));
            } else {
                int start = i;
                while (i < s.length() && !s.startsWith("&&", i) && !s.startsWith("||", i) && s.charAt(i) != ')') i++;
                values.add(unquote(s.substring(start, i).trim()));
            }
            if (values.isEmpty() || values.contains("")) throw bad();
            return clause(field, op, values);
        }

        private String group(char open, char close) {
            int depth = 0, start = i;
            for (; i < s.length(); i++) {
                if (s.charAt(i) == open) depth++;
                else if (s.charAt(i) == close && --depth == 0) {
                    i++;
                    return s.substring(start + 1, i - 1);
                }
            }
            throw bad();
        }

        private static String unquote(String v) {
            return v.length() >= 2 && v.startsWith("`") && v.endsWith("`") ? v.substring(1, v.length() - 1) : v;
        }

        private Predicate<Map<String, Object>> geo(String field, String inner) {
            String t = inner.trim().toLowerCase(Locale.ROOT);
            double unit = t.endsWith("km") ? 1000 : t.endsWith("mi") ? 1609.344 : 0;
            if (unit > 0) {
                double[] n = numbers(t.substring(0, t.length() - 2));
                if (n.length != 3) throw bad();
                double[] centre = {n[1], n[0]};
                double radius = n[2] * unit;
                return d -> {
                    double[] p = latLng(d.get(field));
                    return p != null && Geo.distance(centre, new double[]{p[1], p[0]}) <= radius;
                };
            }
            double[] n = numbers(t);
            if (n.length < 6 || n.length % 2 != 0) throw bad();
            return d -> {
                double[] p = latLng(d.get(field));
                return p != null && inPolygon(p[0], p[1], n);
            };
        }

        /** Ray casting over the polygon's lat, lng pairs. */
        private static boolean inPolygon(double lat, double lng, double[] ring) {
            boolean inside = false;
            int n = ring.length / 2;
            for (int a = 0, b = n - 1; a < n; b = a++) {
                double latA = ring[2 * a], lngA = ring[2 * a + 1], latB = ring[2 * b], lngB = ring[2 * b + 1];
                if ((latA > lat) != (latB > lat) && lng < (lngB - lngA) * (lat - latA) / (latB - latA) + lngA) inside = !inside;
            }
            return inside;
        }

        private Predicate<Map<String, Object>> clause(String field, String op, List<String> values) {
            Predicate<Object> any = v -> {
                for (String want : values) if (matches(v, op.equals("!=") ? "=" : op, want)) return true;
                return false;
            };
            return d -> {
                Object v = d.get(field);
                if (v == null) return op.equals("!=");
                List<Object> items = v instanceof List ? Util.list(v) : List.of(v);
                boolean hit = false;
                for (Object item : items) hit |= any.test(item);
                return op.equals("!=") != hit;
            };
        }

        private static boolean matches(Object value, String op, String want) {
            if (value instanceof Number) {
                double v = ((Number) value).doubleValue();
                if (want.contains("..")) {
                    double[] r = {Double.parseDouble(want.substring(0, want.indexOf("..")).trim()), Double.parseDouble(want.substring(want.indexOf("..") + 2).trim())};
                    return v >= r[0] && v <= r[1];
                }
                double w;
                try {
                    w = Double.parseDouble(want);
                } catch (NumberFormatException e) {
                    return false;
                }
                switch (op) {
                    case ">": return v > w;
                    case ">=": return v >= w;
                    case "<": return v < w;
                    case "<=": return v <= w;
                    default: return v == w;
                }
            }
            if (value instanceof Boolean) return value.toString().equalsIgnoreCase(want);
            String v = value.toString();
            if (op.equals("=")) return v.equals(want);
            if (!op.isEmpty()) return false;
            // field:value on a string: every word of the value is a word of the field
            List<String> have = words(v);
            for (String w : words(want)) if (!have.contains(w)) return false;
            return true;
        }
    }

    // ---- the documents, from the backend stand-in's records

    private String regionName(Object slug) {
        Map<String, Object> r = slug == null ? null : m.db.first("Region", x -> slug.equals(x.get("slug")));
        return r == null ? null : Util.str(r.get("name"));
    }

    /** The record of the given table whose bounding box holds the point, or null. */
    Map<String, Object> areaAt(String table, double lon, double lat) {
        for (Map<String, Object> r : m.db.all(table)) {
            List<Object> b = Util.list(r.get("boundingBox"));
            if (b.size() == 4 && lon >= Util.toDouble(b.get(0)) && lon <= Util.toDouble(b.get(2))
                    && lat >= Util.toDouble(b.get(1)) && lat <= Util.toDouble(b.get(3))) return r;
        }
        return null;
    }

    private static String url(Object attachment) {
        Map<String, Object> a = Util.map(attachment);
        return a == null ? null : Util.str(a.get("url"));
    }

    private static List<Object> latLngOf(double[] lonLat) {
        return lonLat == null ? null : List.of(lonLat[1], lonLat[0]);
    }

    private double averageRating(Map<String, Object> t) {
        List<Map<String, Object>> rs = m.reviewsOfTrail(t.get("id"));
        if (rs.isEmpty()) return Util.toDouble(t.getOrDefault("averageRating", 0)) == null ? 0 : Util.toDouble(t.getOrDefault("averageRating", 0));
        double sum = 0;
        for (Map<String, Object> r : rs) sum += Util.toDouble(r.get("rating"));
        return sum / rs.size();
    }

    private int impressions(Map<String, Object> t) {
        return Util.toInt(t.getOrDefault("impressionsCount", 0)) + m.db.where("ViewedTrail", v -> Store.sameId(v.get("trailId"), t.get("id"))).size();
    }

    String trailUrl(Map<String, Object> t) {
        return m.url("/trails/" + t.get("countrySlug") + "/" + t.get("regionSlug") + "/" + t.get("slug"));
    }

    List<Map<String, Object>> trailDocuments() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : m.db.all("Trail")) {
            Map<String, Object> country = m.db.get("Country", t.get("countryId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", t.get("id").toString());
            d.put("name", t.get("name"));
            d.put("slug", t.get("slug"));
            d.put("type", "Trail");
            d.put("difficulty", t.get("difficulty"));
            d.put("distance", Util.toInt(t.getOrDefault("trailDistance", 0)));
            d.put("duration_minutes", Util.toInt(t.getOrDefault("durationMinutes", 0)));
            d.put("duration_string", t.get("durationString"));
            d.put("elevation_gain", Util.toDouble(t.getOrDefault("totalElevation", 0)));
            d.put("average_rating", (int) averageRating(t));
            int ratings = m.reviewsOfTrail(t.get("id")).size();
            d.put("number_of_ratings", ratings > 0 ? ratings : Util.toInt(t.getOrDefault("numberOfRatings", 0)));
            d.put("impressions_count", impressions(t));
            d.put("country_name", country == null ? null : country.get("name"));
            d.put("country_slug", t.get("countrySlug"));
            d.put("region_name", regionName(t.get("regionSlug")));
            d.put("region_slug", t.get("regionSlug"));
            d.put("short_address", t.get("shortAddress"));
            d.put("keywords", t.getOrDefault("keywords", ""));
            List<Object> tags = new ArrayList<>();
            for (Object tag : Util.list(t.get("tags"))) tags.add(Util.map(tag) != null ? Util.map(tag).get("name") : tag);
            d.put("tags", tags);
            d.put("jumbo_image", url(t.get("jumboImage")));
            d.put("static_map_url", Util.str(t.get("staticMapImage")));
            d.put("trail_geometry_type", t.get("trailType"));
            d.put("location", latLngOf(m.trailStart(t)));
            out.add(d);
        }
        return out;
    }

    private static Map<String, Object> searchable(String type, Object id, Object name, Object slug, Object url, Object countryName,
                                                  Object regionName, Object shortAddress, Object thumbnail, int impressions, List<Object> location) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", type.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT) + "_" + id);
        d.put("type", type);
        d.put("name", name);
        d.put("slug", slug);
        d.put("url", url);
        d.put("country_name", countryName);
        d.put("region_name", regionName);
        d.put("short_address", shortAddress);
        d.put("thumbnail_url", thumbnail);
        d.put("impressions_count", impressions);
        d.put("location", location);
        return d;
    }

    List<Map<String, Object>> searchableDocuments() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : trailDocuments()) {
            Map<String, Object> t = m.db.get("Trail", d.get("id"));
            out.add(searchable("Trail", d.get("id"), d.get("name"), d.get("slug"), trailUrl(t), d.get("country_name"), d.get("region_name"),
                    d.get("short_address"), d.get("jumbo_image"), Util.toInt(d.get("impressions_count")), Util.list(d.get("location"))));
        }
        for (Map<String, Object> r : m.db.all("Region")) {
            Map<String, Object> country = m.db.get("Country", r.get("countryId"));
            List<Object> c = Util.list(r.get("lonlatCoords"));
            Object countryName = country == null ? null : country.get("name");
            out.add(searchable("Region", r.get("id"), r.get("name"), r.get("slug"), null, countryName, r.get("name"),
                    countryName == null ? r.get("name") : r.get("name") + ", " + countryName, null, 0,
                    c.size() == 2 ? List.of(Util.toDouble(c.get(1)), Util.toDouble(c.get(0))) : null));
        }
        for (Map<String, Object> k : m.db.all("Country")) {
            List<Object> b = Util.list(k.get("boundingBox"));
            List<Object> centre = b.size() == 4 ? List.of((Util.toDouble(b.get(1)) + Util.toDouble(b.get(3))) / 2, (Util.toDouble(b.get(0)) + Util.toDouble(b.get(2))) / 2) : null;
            out.add(searchable("Country", k.get("id"), k.get("name"), k.get("slug"), null, k.get("name"), null,
                    k.get("name"), null, 0, centre));
        }
        for (Map<String, Object> p : m.db.all("Park")) {
            List<double[]> at = p.get("location") == null ? List.of() : Geo.wktPoints(p.get("location").toString());
            Map<String, Object> region = m.db.get("Region", p.get("_regionId"));
            Map<String, Object> country = region == null ? null : m.db.get("Country", region.get("countryId"));
            out.add(searchable("Park", p.get("id"), p.get("name"), p.get("slug"), p.get("url"), country == null ? null : country.get("name"),
                    region == null ? null : region.get("name"), p.get("prettyAddress"), url(p.get("staticMapImage")), 0,
                    at.isEmpty() ? null : latLngOf(at.get(0))));
        }
        for (Map<String, Object> p : m.db.all("ParkProvider")) {
            out.add(searchable("ParkProvider", p.get("id"), p.get("name"), p.get("slug"), null, null, null,
                    p.get("shortDescription"), url(p.get("logoImage")), 0, null));
        }
        for (Map<String, Object> p : m.db.all("Poi")) {
            List<Object> ll = Util.list(p.get("lonlat"));
            double lon = Util.toDouble(ll.get(0)), lat = Util.toDouble(ll.get(1));
            Map<String, Object> region = areaAt("Region", lon, lat);
            Map<String, Object> country = region != null ? m.db.get("Country", region.get("countryId")) : areaAt("Country", lon, lat);
            out.add(searchable("POI", p.get("id"), p.get("name"), null, null, country == null ? null : country.get("name"),
                    region == null ? null : region.get("name"), p.get("type"), null, Util.toInt(p.getOrDefault("popularity", 0)), List.of(lat, lon)));
        }
        return out;
    }
}
