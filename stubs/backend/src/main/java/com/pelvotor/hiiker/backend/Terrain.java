// Stands in for the outside elevation services (README.md, "Stand-ins"): the elevation API
// (https://elevation-api.example, POST / with [[lat, lon], ...]), the terrain-RGB elevation tiles
// (https://api.mapbox.com/v4/mapbox.terrain-rgb/{z}/{x}/{y}.pngraw) and the slope tiles
// (https://slope-api.example/dev/slope/{z}/{x}/{y}). All answer from the elevation grids given in
// the seed ("elevation"), interpolated bilinearly; a point that no grid covers is at 0 m.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Terrain {
    /** One grid of the seed: rows from north to south, each from west to east, edges included. */
    private static final class Grid {
        final double west, south, east, north;
        final double[][] rows;

        Grid(Map<String, Object> g) {
            west = Util.toDouble(g.get("west"));
            south = Util.toDouble(g.get("south"));
            east = Util.toDouble(g.get("east"));
            north = Util.toDouble(g.get("north"));
            List<Object> rs = Util.list(g.get("rows"));
            rows = new double[rs.size()][];
            for (int i = 0; i < rs.size(); i++) {
                List<Object> r = Util.list(rs.get(i));
                rows[i] = new double[r.size()];
                for (int j = 0; j < r.size(); j++) rows[i][j] = Util.toDouble(r.get(j));
                if (rows[i].length != rows[0].length) throw new IllegalArgumentException("elevation grid " + g.get("name") + ": rows differ in length");
            }
            if (rows.length < 2 || rows[0].length < 2 || !(west < east) || !(south < north)) {
                throw new IllegalArgumentException("elevation grid " + g.get("name") + " needs west < east, south < north and at least 2 x 2 values");
            }
        }

        boolean covers(double lon, double lat) {
            return lon >= west && lon <= east && lat >= south && lat <= north;
        }

        double at(double lon, double lat) {
            double fx = (lon - west) / (east - west) * (rows[0].length - 1);
            double fy = (north - lat) / (north - south) * (rows.length - 1);
            int x0 = Math.min((int) Math.floor(fx), rows[0].length - 2), y0 = Math.min((int) Math.floor(fy), rows.length - 2);
            double tx = fx - x0, ty = fy - y0;
            double top = rows[y0][x0] * (1 - tx) + rows[y0][x0 + 1] * tx;
            double bottom = rows[y0 + 1][x0] * (1 - tx) + rows[y0 + 1][x0 + 1] * tx;
            return top * (1 - ty) + bottom * ty;
        }
    }

    private final List<Grid> grids = new ArrayList<>();

    Terrain(Object seed) {
        for (Object o : Util.list(seed)) grids.add(new Grid(Util.map(o)));
    }

    /** The elevation in metres at a point. */
    double elevation(double lon, double lat) {
        for (Grid g : grids) if (g.covers(lon, lat)) return g.at(lon, lat);
        return 0;
    }

    // ---- the elevation API

    void elevationApi(Call c) throws IOException {
        if (!c.method.equals("POST")) {
            c.text(405, "POST a JSON array of [lat, lon] pairs");
            return;
        }
        Object body;
        try {
            body = Util.fromJson(c.bodyText());
        } catch (IllegalArgumentException e) {
            c.json(400, Map.of("message", e.getMessage()));
            return;
        }
        if (!(body instanceof List)) {
            c.json(400, Map.of("message", "the body must be a JSON array of [lat, lon] pairs"));
            return;
        }
        List<Object> out = new ArrayList<>();
        for (Object o : Util.list(body)) {
            List<Object> p = o instanceof List ? Util.list(o) : List.of();
            Double lat = p.size() >= 2 ? Util.toDouble(p.get(0)) : null, lon = p.size() >= 2 ? Util.toDouble(p.get(1)) : null;
            if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                c.json(400, Map.of("message", "not a [lat, lon] pair: " + Util.toJson(o)));
                return;
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("lat", lat);
            e.put("lng", lon);
            e.put("elevation", Math.round(elevation(lon, lat) * 10) / 10.0);
            out.add(e);
        }
        c.json(200, out);
    }

    // ---- tiles

    /** Longitude of a tile's pixel column edge (x in tile units, fractional). */
    static double tileLon(double x, int z) {
        return x / (1 << z) * 360.0 - 180;
    }

    /** Latitude of a tile's pixel row edge (y in tile units, fractional). */
    static double tileLat(double y, int z) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / (1 << z)))));
    }

    /** z, x, y from the last three path segments ("…/{z}/{x}/{y}[.ext]"), or null. */
    static int[] tileOf(String path) {
        String[] parts = path.split("/");
        if (parts.length < 3) return null;
        try {
            int z = Integer.parseInt(parts[parts.length - 3]);
            int x = Integer.parseInt(parts[parts.length - 2]);
            String last = parts[parts.length - 1];
            int dot = last.indexOf('.');
            int y = Integer.parseInt(dot < 0 ? last : last.substring(0, dot));
            if (z < 0 || z > 22 || x < 0 || y < 0 || x >= (1 << z) || y >= (1 << z)) return null;
            return new int[]{z, x, y};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Elevations at the centres of a tile's size x size pixels, row by row from the top. */
    double[] tileElevations(int z, int x, int y, int size) {
        double[] h = new double[size * size];
        for (int py = 0; py < size; py++) {
            double lat = tileLat(y + (py + 0.5) / size, z);
            for (int px = 0; px < size; px++) h[py * size + px] = elevation(tileLon(x + (px + 0.5) / size, z), lat);
        }
        return h;
    }

    /** GET /v4/mapbox.terrain-rgb/{z}/{x}/{y}.pngraw: height = -10000 + (R * 65536 + G * 256 + B) * 0.1. */
    void terrainRgb(Call c) throws IOException {
        // Only the path is read here, so a request with no access token or a wrong one still gets
        // a tile; Mapbox itself answers 401 in that case.
        int[] t = c.path.startsWith("/v4/mapbox.terrain-rgb/") ? tileOf(c.path) : null;
        if (t == null) {
            c.text(404, "no such tile: " + c.path);
            return;
        }
        int size = c.path.contains("@2x") ? 512 : 256;
        double[] h = tileElevations(t[0], t[1], t[2], size);
        int[] px = new int[h.length];
        for (int i = 0; i < h.length; i++) {
            int v = (int) Math.round((Math.max(-10000, h[i]) + 10000) * 10);
            px[i] = Png.argb(255, v >> 16, v >> 8, v);
        }
        c.png(Png.encode(size, size, px));
    }

    /** GET /dev/slope/{z}/{x}/{y}: the slope angle of each pixel, shaded from 25 degrees up, clear below. */
    void slope(Call c) throws IOException {
        int[] t = c.path.startsWith("/dev/slope/") ? tileOf(c.path) : null;
        if (t == null) {
            c.text(404, "no such tile: " + c.path);
            return;
        }
        int z = t[0], size = 256;
        double[] h = tileElevations(z, t[1], t[2], size);
        double latMid = tileLat(t[2] + 0.5, z);
        double pixelMeters = 40_075_016.686 * Math.cos(Math.toRadians(latMid)) / ((1 << z) * size);
        int[] px = new int[size * size];
        for (int py = 0; py < size; py++) {
            for (int pxi = 0; pxi < size; pxi++) {
                int l = Math.max(0, pxi - 1), r = Math.min(size - 1, pxi + 1), u = Math.max(0, py - 1), d = Math.min(size - 1, py + 1);
                double dx = (h[py * size + r] - h[py * size + l]) / ((r - l) * pixelMeters);
                double dy = (h[d * size + pxi] - h[u * size + pxi]) / ((d - u) * pixelMeters);
                double deg = Math.toDegrees(Math.atan(Math.sqrt(dx * dx + dy * dy)));
                px[py * size + pxi] = slopeColour(deg);
            }
        }
        c.png(Png.encode(size, size, px));
    }

    private static int slopeColour(double deg) {
        if (deg < 25) return 0;
        if (deg < 30) return Png.argb(150, 240, 230, 40);
        if (deg < 35) return Png.argb(160, 245, 150, 30);
        if (deg < 40) return Png.argb(170, 230, 40, 30);
        if (deg < 45) return Png.argb(180, 160, 30, 140);
        return Png.argb(190, 40, 40, 40);
    }
}
