// Stands in for the outside place services (README.md, "Stand-ins"), answering from the backend
// stand-in's records:
//   LocationIQ  GET https://us1.locationiq.com/v1/autocomplete?key=&q=&limit=  places whose names
//               and addresses start with the words of q: trails, regions, countries, parks, POIs
//   SerpAPI     GET https://serpapi.com/search.json?engine=google_maps&q=...|place_id=...  Google Maps place
//               details of the seed's POIs and parks: a place_id gives place_results, a q gives
//               local_results (the places whose whole name is in q, nearest to ll or to a
//               "lat, lon" in q first). Place ids are Google-shaped ("ChIJ..."), each naming one record.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Places {
    private final Model m;
    private final Search search;

    Places(Model model) {
        this.m = model;
        this.search = new Search(model);
    }

    // ---- LocationIQ

    void autocomplete(Call c) throws IOException {
        if (!c.path.equals("/v1/autocomplete") && !c.path.equals("/v1/autocomplete.php")) {
            c.json(404, Map.of("error", "Invalid Request"));
            return;
        }
        // The key parameter is never read, so a request with any key or none gets results, unlike
        // LocationIQ, which answers a missing or unknown key with an error.
        String q = c.param("q");
        if (q == null || q.isBlank()) {
            c.json(400, Map.of("error", "Missing q"));
            return;
        }
        Integer limit = Util.toInt(c.param("limit"));
        limit = limit == null ? 10 : Math.max(1, Math.min(20, limit));
        List<String> words = Search.words(q);
        List<Map<String, Object>> docs;
        synchronized (m.db) {
            docs = search.searchableDocuments();
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : docs) {
            if (d.get("location") == null) continue;
            List<String> have = Search.words(displayName(d));
            boolean all = true;
            for (String w : words) all &= have.stream().anyMatch(h -> h.startsWith(w));
            if (all) found.add(d);
        }
        String first = words.isEmpty() ? "" : words.get(0);
        found.sort(Comparator.<Map<String, Object>>comparingInt(d -> Search.words(String.valueOf(d.get("name"))).stream().anyMatch(h -> h.startsWith(first)) ? 0 : 1)
                .thenComparing(Comparator.<Map<String, Object>>comparingInt(d -> Util.toInt(d.getOrDefault("impressions_count", 0))).reversed()));
        if (found.isEmpty()) {
            c.json(404, Map.of("error", "Unable to geocode"));
            return;
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : found.subList(0, Math.min(limit, found.size()))) out.add(locationIqPlace(d));
        c.json(200, out);
    }

    private static String displayName(Map<String, Object> d) {
        List<String> parts = new ArrayList<>();
        for (String k : List.of("name", "region_name", "country_name")) {
            Object v = d.get(k);
            if (v != null && !parts.contains(v.toString())) parts.add(v.toString());
        }
        return String.join(", ", parts);
    }

    private Map<String, Object> locationIqPlace(Map<String, Object> d) {
        double[] latLng = Search.latLng(d.get("location"));
        String type = d.get("type").toString();
        double[] box = bounds(d, latLng);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("place_id", d.get("id"));
        p.put("licence", "Places of the backend stand-in's seed");
        p.put("lat", Geo.num(latLng[0]));
        p.put("lon", Geo.num(latLng[1]));
        p.put("boundingbox", List.of(Geo.num(round7(box[1])), Geo.num(round7(box[3])), Geo.num(round7(box[0])), Geo.num(round7(box[2]))));
        String name = displayName(d);
        p.put("display_name", name);
        p.put("display_place", d.get("name"));
        p.put("display_address", name.length() > String.valueOf(d.get("name")).length() + 2 ? name.substring(String.valueOf(d.get("name")).length() + 2) : "");
        String[] classType = switch (type) {
            case "Trail" -> new String[]{"route", "hiking"};
            case "Region" -> new String[]{"boundary", "administrative"};
            case "Country" -> new String[]{"place", "country"};
            case "Park" -> new String[]{"boundary", "national_park"};
            default -> new String[]{"tourism", String.valueOf(d.get("short_address"))};
        };
        p.put("class", classType[0]);
        p.put("type", classType[1]);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("name", d.get("name"));
        if (d.get("region_name") != null && !type.equals("Region")) address.put("state", d.get("region_name"));
        if (d.get("country_name") != null) address.put("country", d.get("country_name"));
        String code = countryCode(d.get("country_name"));
        if (code != null) address.put("country_code", code);
        p.put("address", address);
        return p;
    }

    private static double round7(double v) {
        return Math.round(v * 1e7) / 1e7;
    }

    /** [west, south, east, north] of a region's or country's record, else a small box around the point. */
    private double[] bounds(Map<String, Object> d, double[] latLng) {
        String id = d.get("id").toString();
        String table = d.get("type").equals("Region") ? "Region" : d.get("type").equals("Country") ? "Country" : null;
        if (table != null) {
            List<Object> b = Util.list(m.db.get(table, id.substring(id.lastIndexOf('_') + 1)).get("boundingBox"));
            if (b.size() == 4) return new double[]{Util.toDouble(b.get(0)), Util.toDouble(b.get(1)), Util.toDouble(b.get(2)), Util.toDouble(b.get(3))};
        }
        return new double[]{latLng[1] - 0.001, latLng[0] - 0.001, latLng[1] + 0.001, latLng[0] + 0.001};
    }

    private String countryCode(Object countryName) {
        if (countryName == null) return null;
        Map<String, Object> k = m.db.first("Country", x -> countryName.equals(x.get("name")));
        Object code3 = k == null ? null : k.get("code3l");
        if (code3 == null) return null;
        for (String iso2 : Locale.getISOCountries()) {
            if (new Locale("", iso2).getISO3Country().equalsIgnoreCase(code3.toString())) return iso2.toLowerCase(Locale.ROOT);
        }
        return null;
    }

    // ---- SerpAPI

    static String placeId(String table, Object id) {
        // Unlike Google's opaque place ids, these are "ChIJ" plus unpadded URL-safe Base64 of
        // "table:id", space-padded to 18 characters first; byPlaceId decodes and trims them back
        // to the table and record id, so only ids made here resolve.
        StringBuilder raw = new StringBuilder(table + ":" + id);
        while (raw.length() < 18) raw.append(' ');
        return "ChIJ" + Base64.getUrlEncoder().withoutPadding().encodeToString(raw.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The record a place id names, or null. */
    private Map<String, Object> byPlaceId(String placeId) {
        if (placeId == null || !placeId.startsWith("ChIJ")) return null;
        String raw;
        try {
            raw = new String(Base64.getUrlDecoder().decode(placeId.substring(4)), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = raw.indexOf(':');
        if (colon < 0) return null;
        String table = raw.substring(0, colon);
        return table.equals("Poi") || table.equals("Park") ? m.db.get(table, raw.substring(colon + 1)) : null;
    }

    void serp(Call c) throws IOException {
        if (!c.path.equals("/search.json") && !c.path.equals("/search")) {
            c.json(404, Map.of("error", "Invalid endpoint: " + c.path));
            return;
        }
        String engine = c.param("engine");
        if (engine == null || !engine.equals("google_maps")) {
            c.json(400, Map.of("error", "Unsupported `" + engine + "` search engine."));
            return;
        }
        // No api_key is checked, unlike SerpAPI, which refuses a request without a valid key; and
        // data_id is taken as one more name for place_id, so it must be a ChIJ id here, whereas
        // SerpAPI's data_id is a separate identifier of another form.
        String placeId = c.param("place_id", "data_id"), q = c.param("q");
        if (placeId == null && (q == null || q.isBlank())) {
            c.json(400, Map.of("error", "Missing query `q` parameter."));
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("status", "Success");
        meta.put("created_at", Util.now());
        out.put("search_metadata", meta);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("engine", engine);
        if (q != null) params.put("q", q);
        if (placeId != null) params.put("place_id", placeId);
        out.put("search_parameters", params);
        synchronized (m.db) {
            if (placeId != null) {
                Map<String, Object> r = byPlaceId(placeId);
                if (r != null) out.put("place_results", place(r));
            } else {
                List<Object> local = new ArrayList<>();
                for (Map<String, Object> r : matches(q, c.param("ll"))) local.add(place(r));
                if (!local.isEmpty()) out.put("local_results", local);
            }
        }
        if (!out.containsKey("place_results") && !out.containsKey("local_results")) out.put("error", "Google hasn't returned any results for this query.");
        c.json(200, out);
    }

    private static final Pattern LAT_LON = Pattern.compile("(-?\\d{1,2}\\.\\d+)\\s*,\\s*(-?\\d{1,3}\\.\\d+)");

    /** POIs and parks whose whole name is in q, nearest first to ll ("@lat,lon,zoom") or to a "lat, lon" in q. */
    private List<Map<String, Object>> matches(String q, String ll) {
        List<String> words = Search.words(q);
        List<Map<String, Object>> found = new ArrayList<>();
        for (String table : List.of("Poi", "Park")) {
            for (Map<String, Object> r : m.db.all(table)) {
                List<String> name = Search.words(String.valueOf(r.get("name")));
                if (!name.isEmpty() && words.containsAll(name)) found.add(r);
            }
        }
        Matcher at = LAT_LON.matcher(ll != null ? ll : q);
        if (at.find()) {
            double[] p = {Double.parseDouble(at.group(2)), Double.parseDouble(at.group(1))};
            found.sort(Comparator.comparingDouble(r -> {
                double[] x = lonLat(r);
                return x == null ? Double.MAX_VALUE : Geo.distance(p, x);
            }));
        } else {
            found.sort(Comparator.comparingInt((Map<String, Object> r) -> -Search.words(String.valueOf(r.get("name"))).size()));
        }
        return found;
    }

    private static double[] lonLat(Map<String, Object> r) {
        if (r.get("lonlat") instanceof List) {
            List<Object> l = Util.list(r.get("lonlat"));
            return new double[]{Util.toDouble(l.get(0)), Util.toDouble(l.get(1))};
        }
        if (r.get("location") != null) return Geo.wktPoints(r.get("location").toString()).get(0);
        return null;
    }

    /** A place in SerpAPI's Google Maps shape. */
    private Map<String, Object> place(Map<String, Object> r) {
        boolean park = !r.containsKey("klass"); // POIs have a klass (Amenity, Accommodation), parks none
        double[] at = lonLat(r);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("title", r.get("name"));
        p.put("place_id", placeId(park ? "Park" : "Poi", r.get("id")));
        if (at != null) p.put("gps_coordinates", Map.of("latitude", at[1], "longitude", at[0]));
        List<Object> reviews = Util.list(r.get("reviews"));
        if (r.get("rating") != null) p.put("rating", Util.toDouble(r.get("rating")));
        else if (!reviews.isEmpty()) {
            double sum = 0;
            for (Object o : reviews) sum += Util.toDouble(Util.map(o).getOrDefault("rating", 0));
            p.put("rating", Math.round(sum / reviews.size() * 10) / 10.0);
        }
        p.put("reviews", reviews.size());
        p.put("type", park ? r.getOrDefault("parkType", "Park") : r.get("type"));
        String address = park ? Util.str(r.get("prettyAddress")) : Util.str(r.get("address"));
        p.put("address", address != null ? address : at == null ? null : regionOf(at));
        if (r.get("website") != null) p.put("website", r.get("website"));
        if (r.get("phone") != null) p.put("phone", r.get("phone"));
        if (r.get("description") != null) p.put("description", r.get("description"));
        List<Object> images = new ArrayList<>();
        for (Object o : Util.list(r.get("photos"))) {
            Map<String, Object> a = Util.map(o);
            if (a == null || a.get("url") == null) continue;
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("title", r.get("name"));
            img.put("thumbnail", a.get("url"));
            img.put("serpapi_thumbnail", a.get("url"));
            images.add(img);
        }
        p.put("images", images);
        List<Object> relevant = new ArrayList<>();
        for (Object o : reviews) {
            Map<String, Object> rv = Util.map(o);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("username", rv.get("username"));
            out.put("rating", rv.get("rating"));
            out.put("description", rv.get("description"));
            out.put("date", rv.get("date"));
            relevant.add(out);
        }
        p.put("user_reviews", Map.of("most_relevant", relevant));
        return p;
    }

    /** "Region, Country" of the region whose box holds the point, else the country's name, else null. */
    private String regionOf(double[] lonLat) {
        Map<String, Object> region = search.areaAt("Region", lonLat[0], lonLat[1]);
        Map<String, Object> country = region != null ? m.db.get("Country", region.get("countryId")) : search.areaAt("Country", lonLat[0], lonLat[1]);
        if (region == null) return country == null ? null : Util.str(country.get("name"));
        return country == null ? Util.str(region.get("name")) : region.get("name") + ", " + country.get("name");
    }
}
