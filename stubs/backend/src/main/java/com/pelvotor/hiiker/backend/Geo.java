// Stands in for the app's own backend (README.md, "Stand-ins"): the geometry the server works out
// from stored lines (WKT in and out, lengths, elevation, bounds, encoded polylines, GeoJSON).
package com.pelvotor.hiiker.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Geo {
    private static final double EARTH_RADIUS_M = 6_371_000.0;

    private Geo() {
    }

    /** The lines of a WKT POINT, LINESTRING or MULTILINESTRING (each coordinate lon, lat[, z[, m]]). */
    static List<List<double[]>> parseWkt(String wkt) {
        List<List<double[]>> lines = new ArrayList<>();
        if (wkt == null) return lines;
        String s = wkt.trim();
        int open = s.indexOf('(');
        if (open < 0) throw new IllegalArgumentException("not WKT: " + abbreviate(s));
        String type = s.substring(0, open).trim().toUpperCase(Locale.ROOT);
        String body = s.substring(open);
        if (type.startsWith("MULTILINESTRING")) {
            String inner = body.substring(1, body.lastIndexOf(')'));
            for (String part : inner.split("\\)\\s*,\\s*\\(")) lines.add(parseCoords(part.replace("(", "").replace(")", "")));
        } else if (type.startsWith("LINESTRING") || type.startsWith("POINT")) {
            lines.add(parseCoords(body.replace("(", "").replace(")", "")));
        } else {
            throw new IllegalArgumentException("unsupported WKT type: " + type);
        }
        return lines;
    }

    private static List<double[]> parseCoords(String text) {
        List<double[]> coords = new ArrayList<>();
        for (String c : text.split(",")) {
            String t = c.trim();
            if (t.isEmpty()) continue;
            String[] p = t.split("\\s+");
            if (p.length < 2) throw new IllegalArgumentException("bad WKT coordinate: " + t);
            double[] xyz = new double[Math.min(p.length, 3)];
            for (int i = 0; i < xyz.length; i++) xyz[i] = Double.parseDouble(p[i]);
            coords.add(xyz);
        }
        return coords;
    }

    /** All coordinates of a WKT geometry, in order. */
    static List<double[]> wktPoints(String wkt) {
        List<double[]> all = new ArrayList<>();
        for (List<double[]> l : parseWkt(wkt)) all.addAll(l);
        return all;
    }

    static String pointWkt(double lon, double lat) {
        return "POINT (" + num(lon) + " " + num(lat) + ")";
    }

    static String lineWkt(List<double[]> coords) {
        StringBuilder b = new StringBuilder("LINESTRING (");
        for (int i = 0; i < coords.size(); i++) {
            double[] c = coords.get(i);
            if (i > 0) b.append(", ");
            b.append(num(c[0])).append(' ').append(num(c[1]));
            if (c.length > 2) b.append(' ').append(num(c[2]));
        }
        return b.append(')').toString();
    }

    /** Coordinates from a seed or a GeoJSON geometry: [[lon, lat, ele?], ...]. */
    static List<double[]> coords(Object value) {
        List<double[]> out = new ArrayList<>();
        for (Object o : Util.list(value)) {
            List<Object> c = Util.list(o);
            double[] xyz = new double[Math.min(c.size(), 3)];
            for (int i = 0; i < xyz.length; i++) xyz[i] = Util.toDouble(c.get(i));
            out.add(xyz);
        }
        return out;
    }

    static List<List<Double>> toLists(List<double[]> coords) {
        List<List<Double>> out = new ArrayList<>();
        for (double[] c : coords) {
            List<Double> l = new ArrayList<>();
            for (double d : c) l.add(d);
            out.add(l);
        }
        return out;
    }

    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double length(List<double[]> coords) {
        double d = 0;
        for (int i = 1; i < coords.size(); i++) d += distance(coords.get(i - 1), coords.get(i));
        return d;
    }

    static double gain(List<double[]> coords) {
        double g = 0;
        for (int i = 1; i < coords.size(); i++) {
            if (coords.get(i).length > 2 && coords.get(i - 1).length > 2) g += Math.max(0, coords.get(i)[2] - coords.get(i - 1)[2]);
        }
        return g;
    }

    static double loss(List<double[]> coords) {
        double g = 0;
        for (int i = 1; i < coords.size(); i++) {
            if (coords.get(i).length > 2 && coords.get(i - 1).length > 2) g += Math.max(0, coords.get(i - 1)[2] - coords.get(i)[2]);
        }
        return g;
    }

    static Double maxElevation(List<double[]> coords) {
        Double max = null;
        for (double[] c : coords) if (c.length > 2 && (max == null || c[2] > max)) max = c[2];
        return max;
    }

    /** Walking time by Naismith's rule: 5 km/h plus one minute per 10 m of ascent. */
    static int durationMinutes(double meters, double ascent) {
        return (int) Math.round(meters / 5000.0 * 60 + ascent / 10.0);
    }

    static String durationString(int minutes) {
        int h = minutes / 60, m = minutes % 60;
        if (h >= 24) {
            int days = (int) Math.ceil(h / 8.0);
            return days + " days";
        }
        return h > 0 ? (m > 0 ? h + "h " + m + "m" : h + "h") : m + "m";
    }

    /** [west, south, east, north], or null for no coordinates. */
    static double[] bbox(List<double[]> coords) {
        if (coords.isEmpty()) return null;
        double w = 180, s = 90, e = -180, n = -90;
        for (double[] c : coords) {
            w = Math.min(w, c[0]);
            e = Math.max(e, c[0]);
            s = Math.min(s, c[1]);
            n = Math.max(n, c[1]);
        }
        return new double[]{w, s, e, n};
    }

    /** A GeoJSON Feature (as a map) whose Polygon is the box around bbox, widened by margin degrees. */
    static Map<String, Object> boxFeature(double[] bbox, double margin) {
        double w = bbox[0] - margin, s = bbox[1] - margin, e = bbox[2] + margin, n = bbox[3] + margin;
        List<List<Double>> ring = List.of(List.of(w, s), List.of(e, s), List.of(e, n), List.of(w, n), List.of(w, s));
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("type", "Polygon");
        geometry.put("coordinates", List.of(ring));
        return feature(geometry, new LinkedHashMap<>());
    }

    static Map<String, Object> feature(Map<String, Object> geometry, Map<String, Object> properties) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("type", "Feature");
        f.put("properties", properties);
        f.put("geometry", geometry);
        return f;
    }

    static Map<String, Object> lineGeometry(List<double[]> coords) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", "LineString");
        g.put("coordinates", toLists(coords));
        return g;
    }

    static Map<String, Object> pointGeometry(double[] c) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", "Point");
        g.put("coordinates", toLists(List.of(c)).get(0));
        return g;
    }

    static Map<String, Object> featureCollection(List<Map<String, Object>> features) {
        Map<String, Object> fc = new LinkedHashMap<>();
        fc.put("type", "FeatureCollection");
        fc.put("features", features);
        return fc;
    }

    /** Google's encoded polyline algorithm (lat, lon order) at the given precision. */
    static String encodePolyline(List<double[]> coords, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (double[] c : coords) {
            long lat = Math.round(c[1] * factor), lon = Math.round(c[0] * factor);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static String num(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return Double.toString(d);
    }

    private static String abbreviate(String s) {
        return s.length() > 40 ? s.substring(0, 40) + "..." : s;
    }
}
