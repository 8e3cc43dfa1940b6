// Stands in for GraphHopper's routing API (README.md, "Stand-ins"):
// GET https://graphhopper.com/api/1/route/?point=lat,lon&point=lat,lon&points_encoded=false&elevation=true&details=...
// No road network: the route joins the requested points with straight segments (great circles,
// a point every 50 m or less), with real distances, elevations from the seed's grids, ascent and
// descent, a walking time, and the details asked for ("distance" per segment; "surface" is
// "missing", as GraphHopper says where it knows no surface).
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Routing {
    private static final double STEP_M = 50;

    private final Terrain terrain;

    Routing(Terrain terrain) {
        this.terrain = terrain;
    }

    void route(Call c) throws IOException {
        if (!c.path.equals("/api/1/route") && !c.path.equals("/api/1/route/")) {
            c.json(404, Map.of("message", "Not found: " + c.path));
            return;
        }
        List<double[]> stops = new ArrayList<>();
        for (String p : c.params("point")) {
            String[] ll = p.split(",");
            Double lat = ll.length == 2 ? Util.toDouble(ll[0]) : null, lon = ll.length == 2 ? Util.toDouble(ll[1]) : null;
            if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                c.json(400, Map.of("message", "Cannot parse point '" + p + "'"));
                return;
            }
            stops.add(new double[]{lon, lat});
        }
        if (stops.size() < 2) {
            c.json(400, Map.of("message", "At least 2 points have to be specified, but was:" + stops.size()));
            return;
        }
        if ("true".equals(c.param("points_encoded"))) {
            c.json(400, Map.of("message", "this stand-in answers points_encoded=false only"));
            return;
        }
        for (String d : c.params("details")) {
            if (!d.equals("distance") && !d.equals("surface")) {
                c.json(400, Map.of("message", "Cannot find the path details: [" + d + "]"));
                return;
            }
        }
        boolean elevation = "true".equals(c.param("elevation"));
        long started = System.currentTimeMillis();

        List<double[]> line = new ArrayList<>();
        List<Integer> stopIndex = new ArrayList<>();
        line.add(stops.get(0));
        stopIndex.add(0);
        for (int i = 1; i < stops.size(); i++) {
            double[] a = stops.get(i - 1), b = stops.get(i);
            int n = Math.max(1, (int) Math.ceil(Geo.distance(a, b) / STEP_M));
            for (int k = 1; k <= n; k++) line.add(between(a, b, (double) k / n));
            stopIndex.add(line.size() - 1);
        }
        List<double[]> points = new ArrayList<>();
        for (double[] p : line) {
            points.add(elevation ? new double[]{p[0], p[1], Math.round(terrain.elevation(p[0], p[1]) * 100) / 100.0} : p);
        }

        double distance = Geo.length(points);
        double ascend = elevation ? Geo.gain(points) : 0, descend = elevation ? Geo.loss(points) : 0;
        Map<String, Object> details = new LinkedHashMap<>();
        for (String d : c.params("details")) {
            List<Object> entries = new ArrayList<>();
            if (d.equals("surface")) {
                entries.add(List.of(0, points.size() - 1, "missing"));
            } else {
                for (int i = 1; i < points.size(); i++) entries.add(List.of(i - 1, i, round(Geo.distance(points.get(i - 1), points.get(i)), 3)));
            }
            details.put(d, entries);
        }
        List<double[]> snapped = new ArrayList<>();
        for (int i : stopIndex) snapped.add(points.get(i));

        Map<String, Object> path = new LinkedHashMap<>();
        path.put("distance", round(distance, 3));
        path.put("weight", round(distance, 6));
        path.put("time", Geo.durationMinutes(distance, ascend) * 60_000L);
        path.put("transfers", 0);
        path.put("points_encoded", false);
        double[] box = Geo.bbox(points);
        path.put("bbox", List.of(box[0], box[1], box[2], box[3]));
        path.put("points", Geo.lineGeometry(points));
        // No instructions key is written, and any instructions parameter is ignored. GraphHopper
        // returns turn instructions unless instructions=false is sent.
        path.put("legs", List.of());
        path.put("details", details);
        path.put("ascend", round(ascend, 3));
        path.put("descend", round(descend, 3));
        path.put("snapped_waypoints", Geo.lineGeometry(snapped));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("hints", Map.of("visited_nodes.sum", 0, "visited_nodes.average", 0));
        out.put("info", Map.of("copyrights", List.of("outside service stand-in: straight segments"), "took", System.currentTimeMillis() - started));
        out.put("paths", List.of(path));
        c.json(200, out);
    }

    /** The point at fraction f of the great circle from a to b (lon, lat). */
    static double[] between(double[] a, double[] b, double f) {
        double lat1 = Math.toRadians(a[1]), lon1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[1]), lon2 = Math.toRadians(b[0]);
        double d = Geo.distance(a, b) / 6_371_000.0;
        if (d < 1e-12) return new double[]{a[0], a[1]};
        double sa = Math.sin((1 - f) * d) / Math.sin(d), sb = Math.sin(f * d) / Math.sin(d);
        double x = sa * Math.cos(lat1) * Math.cos(lon1) + sb * Math.cos(lat2) * Math.cos(lon2);
        double y = sa * Math.cos(lat1) * Math.sin(lon1) + sb * Math.cos(lat2) * Math.sin(lon2);
        double z = sa * Math.sin(lat1) + sb * Math.sin(lat2);
        return new double[]{round(Math.toDegrees(Math.atan2(y, x)), 7), round(Math.toDegrees(Math.atan2(z, Math.hypot(x, y))), 7)};
    }

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
