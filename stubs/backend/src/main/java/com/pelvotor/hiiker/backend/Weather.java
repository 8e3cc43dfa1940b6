// Stands in for the outside weather services (README.md, "Stand-ins"): OpenWeatherMap's current
// weather and forecast (https://api.openweathermap.org/data/2.5/weather|forecast), its weather map
// tiles (http://maps.openweathermap.org/maps/2.0/weather/{layer}/{z}/{x}/{y}) and icons
// (https://openweathermap.org/img/w/{icon}.png), and the app's own weather endpoint
// (https://weather-api.example, GET with lat and lng, answered in OpenWeatherMap's current-weather
// shape). Values come from the weather stations given in the seed ("weather"): numbers are
// weighted by inverse squared distance to the point asked, the condition is the nearest station's.
package com.pelvotor.hiiker.backend;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Weather {
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final List<Map<String, Object>> stations = new ArrayList<>();

    Weather(Object seed) {
        for (Object o : Util.list(seed)) {
            Map<String, Object> s = Util.map(o);
            if (s == null || Util.toDouble(s.get("lon")) == null || Util.toDouble(s.get("lat")) == null) {
                throw new IllegalArgumentException("a weather station needs lon and lat: " + o);
            }
            stations.add(s);
        }
    }

    boolean hasData() {
        return !stations.isEmpty();
    }

    Map<String, Object> nearest(double lon, double lat) {
        Map<String, Object> best = null;
        double bestD = Double.MAX_VALUE;
        for (Map<String, Object> s : stations) {
            double d = Geo.distance(new double[]{lon, lat}, lonLat(s));
            if (d < bestD) {
                bestD = d;
                best = s;
            }
        }
        return best;
    }

    private static double[] lonLat(Map<String, Object> s) {
        return new double[]{Util.toDouble(s.get("lon")), Util.toDouble(s.get("lat"))};
    }

    /** A number of the stations' records at a point (records picks each station's record); absent counts as 0. */
    private double value(double lon, double lat, String key, java.util.function.Function<Map<String, Object>, Map<String, Object>> records) {
        double sum = 0, weights = 0;
        for (Map<String, Object> s : stations) {
            Map<String, Object> r = records.apply(s);
            if (r == null) continue;
            double km = Math.max(0.1, Geo.distance(new double[]{lon, lat}, lonLat(s)) / 1000);
            double w = 1 / (km * km);
            Double v = Util.toDouble(r.get(key));
            sum += w * (v == null ? 0 : v);
            weights += w;
        }
        return weights == 0 ? 0 : sum / weights;
    }

    double current(double lon, double lat, String key) {
        return value(lon, lat, key, s -> s);
    }

    // ---- the JSON of OpenWeatherMap

    private static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    private static double temperature(double celsius, String units) {
        if ("imperial".equals(units)) return round(celsius * 9 / 5 + 32, 2);
        if ("metric".equals(units)) return round(celsius, 2);
        return round(celsius + 273.15, 2);
    }

    private static double speed(double metresPerSecond, String units) {
        return "imperial".equals(units) ? round(metresPerSecond * 2.23694, 2) : round(metresPerSecond, 2);
    }

    /** The values of one time (the station records that records picks) in OpenWeatherMap's shape. */
    private Map<String, Object> conditions(double lon, double lat, String units, String precipKey,
                                           java.util.function.Function<Map<String, Object>, Map<String, Object>> records) {
        Map<String, Object> near = records.apply(nearest(lon, lat));
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", Util.toInt(near.getOrDefault("conditionId", 800)));
        w.put("main", near.getOrDefault("condition", "Clear"));
        w.put("description", near.getOrDefault("description", "clear sky"));
        w.put("icon", near.getOrDefault("icon", "01d"));
        out.put("weather", List.of(w));
        double temp = value(lon, lat, "temp", records);
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", temperature(temp, units));
        main.put("feels_like", temperature(near.containsKey("feelsLike") ? value(lon, lat, "feelsLike", records) : temp, units));
        main.put("temp_min", temperature(near.containsKey("tempMin") ? value(lon, lat, "tempMin", records) : temp, units));
        main.put("temp_max", temperature(near.containsKey("tempMax") ? value(lon, lat, "tempMax", records) : temp, units));
        main.put("pressure", (int) Math.round(value(lon, lat, "pressure", records)));
        main.put("humidity", (int) Math.round(value(lon, lat, "humidity", records)));
        out.put("main", main);
        out.put("visibility", (int) Math.round(near.containsKey("visibility") ? value(lon, lat, "visibility", records) : 10000));
        Map<String, Object> wind = new LinkedHashMap<>();
        wind.put("speed", speed(value(lon, lat, "windSpeed", records), units));
        wind.put("deg", Util.toInt(near.getOrDefault("windDeg", 0)));
        out.put("wind", wind);
        out.put("clouds", Map.of("all", (int) Math.round(value(lon, lat, "clouds", records))));
        for (String kind : List.of("rain", "snow")) {
            double v = round(value(lon, lat, kind + precipKey, records), 2);
            if (v > 0) out.put(kind, Map.of(precipKey, v));
        }
        return out;
    }

    /** The current weather at a point, as GET /data/2.5/weather answers it. */
    Map<String, Object> currentWeather(double lon, double lat, String units) {
        Map<String, Object> near = nearest(lon, lat);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("coord", Map.of("lon", lon, "lat", lat));
        Map<String, Object> c = conditions(lon, lat, units, "1h", s -> s);
        out.put("weather", c.remove("weather"));
        out.put("base", "stations");
        out.putAll(c);
        // Unlike OpenWeatherMap, whose dt is the time the data was measured or calculated, this dt
        // is simply the moment of the request.
        out.put("dt", Instant.now().getEpochSecond());
        // OpenWeatherMap also puts sunrise and sunset in sys; this one holds only the nearest
        // station's country, or an empty string.
        out.put("sys", Map.of("country", near.getOrDefault("country", "")));
        // OpenWeatherMap gives the place's UTC offset in seconds and a city id, but both fields
        // are always 0 here.
        out.put("timezone", 0);
        out.put("id", 0);
        out.put("name", near.getOrDefault("name", ""));
        out.put("cod", 200);
        return out;
    }

    /** The three-hourly forecast at a point (the seed's steps, from the next three-hour mark). */
    Map<String, Object> forecast(double lon, double lat, String units, Integer cnt) {
        int steps = Integer.MAX_VALUE;
        // OpenWeatherMap's five-day forecast has up to 40 three-hour steps. Here the count is the
        // fewest forecast records any station holds, so one station with no forecast gives an
        // empty list.
        for (Map<String, Object> s : stations) steps = Math.min(steps, Util.list(s.get("forecast")).size());
        if (cnt != null) steps = Math.min(steps, Math.max(0, cnt));
        long now = Instant.now().getEpochSecond();
        long start = (now / 10800 + 1) * 10800;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            final int step = i;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dt", start + i * 10800L);
            Map<String, Object> c = conditions(lon, lat, units, "3h", s -> Util.map(Util.list(s.get("forecast")).get(step)));
            entry.put("main", c.remove("main"));
            entry.put("weather", c.remove("weather"));
            // Unlike OpenWeatherMap's forecast entries, these have no sys part giving the part of
            // day.
            entry.putAll(c);
            entry.put("pop", round(value(lon, lat, "pop", s -> Util.map(Util.list(s.get("forecast")).get(step))), 2));
            entry.put("dt_txt", DT_TXT.format(Instant.ofEpochSecond(start + i * 10800L)));
            list.add(entry);
        }
        Map<String, Object> near = nearest(lon, lat);
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("id", 0);
        city.put("name", near.getOrDefault("name", ""));
        city.put("coord", Map.of("lat", lat, "lon", lon));
        city.put("country", near.getOrDefault("country", ""));
        city.put("timezone", 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cod", "200");
        out.put("message", 0);
        out.put("cnt", list.size());
        out.put("list", list);
        out.put("city", city);
        return out;
    }

    // ---- the HTTP side

    /** lon, lat of the request, or null after answering 400. */
    private double[] point(Call c, String lonName) throws IOException {
        Double lat = Util.toDouble(c.param("lat", "latitude")), lon = Util.toDouble(c.param(lonName, "lon", "lng", "longitude"));
        if (lat == null || lon == null || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            c.json(400, Map.of("cod", "400", "message", "wrong latitude or longitude"));
            return null;
        }
        // OpenWeatherMap has data for any valid point, but this answers 404 whenever the seed gave
        // no stations.
        if (!hasData()) {
            c.json(404, Map.of("cod", "404", "message", "no weather data for this place"));
            return null;
        }
        return new double[]{lon, lat};
    }

    /** api.openweathermap.org: GET /data/2.5/weather and /data/2.5/forecast (units: standard unless asked). */
    void openWeather(Call c) throws IOException {
        boolean current = c.path.equals("/data/2.5/weather"), forecast = c.path.equals("/data/2.5/forecast");
        if (!current && !forecast) {
            c.json(404, Map.of("cod", "404", "message", "Internal error: " + c.path));
            return;
        }
        double[] p = point(c, "lon");
        if (p == null) return;
        String units = c.param("units") == null ? "standard" : c.param("units");
        c.json(200, current ? currentWeather(p[0], p[1], units) : forecast(p[0], p[1], units, Util.toInt(c.param("cnt"))));
    }

    /** weather-api.example: the app's weather endpoint, GET with lat and lng, in metric units unless asked. */
    void appWeather(Call c) throws IOException {
        if (!c.method.equals("GET")) {
            c.json(405, Map.of("cod", "405", "message", "GET the weather with lat and lng"));
            return;
        }
        double[] p = point(c, "lng");
        if (p == null) return;
        c.json(200, currentWeather(p[0], p[1], c.param("units") == null ? "metric" : c.param("units")));
    }

    /** maps.openweathermap.org: GET /maps/2.0/weather/{layer}/{z}/{x}/{y}, the current values shaded. */
    void tile(Call c) throws IOException {
        String prefix = "/maps/2.0/weather/";
        int[] t = c.path.startsWith(prefix) ? Terrain.tileOf(c.path) : null;
        String layer = t == null ? null : c.path.substring(prefix.length(), c.path.indexOf('/', prefix.length()));
        String key = layer == null ? null : switch (layer) {
            case "TA2" -> "temp";
            case "PAR0" -> "rain1h";
            case "PAS0" -> "snow1h";
            case "WND" -> "windSpeed";
            case "CL" -> "clouds";
            default -> null;
        };
        // Only these five layer names give a tile; any other OpenWeatherMap layer name gives 404
        // here.
        if (key == null) {
            c.json(404, Map.of("cod", "404", "message", "no such layer or tile: " + c.path));
            return;
        }
        int size = 256;
        int[] px = new int[size * size];
        // One value per 8 x 8 pixel block: the stations' field is smooth at this scale.
        for (int by = 0; by < size; by += 8) {
            double lat = Terrain.tileLat(t[2] + (by + 4.0) / size, t[0]);
            for (int bx = 0; bx < size; bx += 8) {
                double lon = Terrain.tileLon(t[1] + (bx + 4.0) / size, t[0]);
                // With no stations every pixel is 0, so the tile is fully transparent.
                int colour = hasData() ? shade(layer, current(lon, lat, key)) : 0;
                for (int y = by; y < by + 8; y++) for (int x = bx; x < bx + 8; x++) px[y * size + x] = colour;
            }
        }
        c.png(Png.encode(size, size, px));
    }

    private static int shade(String layer, double v) {
        switch (layer) {
            case "TA2": {
                double f = Math.max(0, Math.min(1, (v + 20) / 60)); // -20 °C blue .. 40 °C red
                return Png.argb(110, (int) (255 * f), 60, (int) (255 * (1 - f)));
            }
            case "PAR0":
            case "PAS0": {
                if (v < 0.1) return 0;
                int a = (int) Math.min(200, 60 + v * 20);
                return layer.equals("PAR0") ? Png.argb(a, 30, 110, 230) : Png.argb(a, 235, 235, 255);
            }
            case "WND": {
                double f = Math.max(0, Math.min(1, v / 25));
                return Png.argb((int) (40 + 140 * f), 120, 40, 200);
            }
            default: {
                double f = Math.max(0, Math.min(1, v / 100));
                return Png.argb((int) (200 * f), 240, 240, 240);
            }
        }
    }

    /** openweathermap.org: GET /img/w/{icon}.png (and /img/wn/{icon}[@2x].png), a disc in the condition's colour. */
    void icon(Call c) throws IOException {
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (!(c.path.startsWith("/img/w/") || c.path.startsWith("/img/wn/")) || !name.matches("\\d\\d[dn](@2x)?\\.png")) {
            c.text(404, "no such icon: " + c.path);
            return;
        }
        // OpenWeatherMap's icons are drawn pictures. Here each one is a plain disc coloured by the
        // two-digit condition code, in the same sizes: 50 pixels, or 100 for @2x.
        int size = name.contains("@2x") ? 100 : 50;
        int colour = switch (name.substring(0, 2)) {
            case "01" -> Png.argb(255, 250, 200, 40);
            case "02" -> Png.argb(255, 225, 210, 150);
            case "03", "04" -> Png.argb(255, 170, 175, 185);
            case "09", "10" -> Png.argb(255, 60, 120, 220);
            case "11" -> Png.argb(255, 120, 60, 170);
            case "13" -> Png.argb(255, 235, 240, 250);
            default -> Png.argb(255, 200, 200, 200);
        };
        // Night icons keep their alpha, and each colour channel is halved; for example, 250,200,40
        // becomes 125,100,20.
        if (name.charAt(2) == 'n') colour = (colour & 0xff000000) | ((colour >> 1) & 0x7f7f7f);
        int[] px = new int[size * size];
        double r = size * 0.4, mid = (size - 1) / 2.0;
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) if (Math.hypot(x - mid, y - mid) <= r) px[y * size + x] = colour;
        c.png(Png.encode(size, size, px));
    }
}
