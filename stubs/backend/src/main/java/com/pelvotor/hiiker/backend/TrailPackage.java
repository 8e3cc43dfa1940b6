// Stands in for the app's own backend (README.md, "Stand-ins"): the trail package that
// GET /api/v1/trails/<id>/zip sends and the app's TrailZipFileDownloader unpacks into
// filesDir/trail-zips/<id> (flat: only each entry's file name is kept). The files are the ones the
// app's readers open by name:
//   "<trail name> Polyline.geojson"          the main line (TrailLine.main_Trail)
//   "<trail name> <Stage name>.geojson"      each stage path (getStageLineString)
//   "<trail name> <ALT/SPUR NAME> Polyline.geojson"  each alternative or spur path (" ALT ", " SPUR ")
//   "<trail name> Stages.geojson"            stage start points (MarkerType.stages)
//   "<trail name> <Type>.json"               the trail's POIs of each type (MarkerType.getFile)
package com.pelvotor.hiiker.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class TrailPackage {
    /** POI server types and the file name the app reads for each (MarkerType.getFile). */
    static final Map<String, String> POI_FILES = new LinkedHashMap<>();

    static {
        POI_FILES.put("bus_stop", "Bus Stops.json");
        POI_FILES.put("fastfood", "Fastfood.json");
        POI_FILES.put("healthcare", "Healthcare.json");
        POI_FILES.put("osmcampsite", "OSMCampsite.json");
        POI_FILES.put("peak", "Peaks.json");
        POI_FILES.put("pharmacy", "Pharmacy.json");
        POI_FILES.put("pub", "Pub.json");
        POI_FILES.put("restaurant", "Restaurant.json");
        POI_FILES.put("shelter", "Shelter.json");
        POI_FILES.put("shop", "Shops.json");
        POI_FILES.put("town", "Town.json");
        POI_FILES.put("transport_station", "Transport Stations.json");
        POI_FILES.put("viewpoint", "Viewpoint.json");
        POI_FILES.put("water", "Water.json");
        POI_FILES.put("history", "History.json");
        POI_FILES.put("post_office", "Post Office.json");
        POI_FILES.put("hotel", "Hotel.json");
        POI_FILES.put("hostel", "Hostel.json");
        POI_FILES.put("bnb", "B&B.json");
        POI_FILES.put("campground", "Campground.json");
        POI_FILES.put("motel", "Motel.json");
        POI_FILES.put("other", "Other.json");
    }

    private TrailPackage() {
    }

    static byte[] build(Model m, Map<String, Object> trail) throws IOException {
        String name = String.valueOf(trail.get("name"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            List<double[]> main = m.trailLine(trail);
            put(zip, name + " Polyline.geojson", line(main, polylineProperties(name, main, "#E5484D")));
            List<Map<String, Object>> stageStarts = new ArrayList<>();
            for (Map<String, Object> p : m.paths(trail)) {
                String pathName = String.valueOf(p.get("name"));
                List<double[]> coords = Model.pathLine(p);
                if (coords.isEmpty()) continue;
                Map<String, Object> props = polylineProperties(pathName, coords, "#3E63DD");
                String lower = pathName.toLowerCase(Locale.ROOT);
                if (lower.contains("stage")) {
                    String file = pathName.substring(0, 1).toUpperCase(Locale.ROOT) + pathName.substring(1);
                    put(zip, name + " " + file + ".geojson", line(coords, props));
                    Map<String, Object> start = new LinkedHashMap<>();
                    start.put("name", p.get("decorativeName") != null ? p.get("decorativeName") : pathName);
                    start.put("title", pathName);
                    start.put("position", p.get("position"));
                    stageStarts.add(Geo.feature(Geo.pointGeometry(coords.get(0)), start));
                } else if (lower.contains("alt") || lower.contains("spur")) {
                    put(zip, name + " " + pathName.toUpperCase(Locale.ROOT) + " Polyline.geojson", line(coords, props));
                }
            }
            if (!stageStarts.isEmpty()) put(zip, name + " Stages.geojson", Util.toJson(Geo.featureCollection(stageStarts)));
            Map<String, List<Map<String, Object>>> byFile = new LinkedHashMap<>();
            for (Map<String, Object> poi : m.trailPois(trail)) {
                String file = POI_FILES.getOrDefault(String.valueOf(poi.get("type")), POI_FILES.get("other"));
                List<Double> ll = new ArrayList<>();
                for (Object c : Util.list(poi.get("lonlat"))) ll.add(Util.toDouble(c));
                double[] c = {ll.get(0), ll.get(1)};
                byFile.computeIfAbsent(file, k -> new ArrayList<>()).add(Geo.feature(Geo.pointGeometry(c), amenityProperties(poi)));
            }
            for (Map.Entry<String, List<Map<String, Object>>> e : byFile.entrySet()) {
                put(zip, name + " " + e.getKey(), Util.toJson(Geo.featureCollection(e.getValue())));
            }
        }
        return bytes.toByteArray();
    }

    private static String line(List<double[]> coords, Map<String, Object> props) {
        List<Map<String, Object>> features = new ArrayList<>();
        if (!coords.isEmpty()) features.add(Geo.feature(Geo.lineGeometry(coords), props));
        return Util.toJson(Geo.featureCollection(features));
    }

    /** The keys of the app's PolylineProperties. */
    private static Map<String, Object> polylineProperties(String name, List<double[]> coords, String colour) {
        double meters = Geo.length(coords), gain = Geo.gain(coords);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("stroke", colour);
        p.put("strokeWidth", 4);
        p.put("strokeOpacity", 1);
        p.put("distance", meters);
        p.put("elaGain", gain);
        p.put("elaLoss", Geo.loss(coords));
        p.put("elaPerKM", meters > 0 ? gain / (meters / 1000) : 0.0);
        p.put("totalElevation", (int) Math.round(gain));
        p.put("time", (double) Geo.durationMinutes(meters, gain));
        return p;
    }

    /** The keys of the app's AmenityProperties that the store has. */
    private static Map<String, Object> amenityProperties(Map<String, Object> poi) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", Util.toInt(poi.get("id")));
        p.put("name", poi.get("name"));
        p.put("type", poi.get("type"));
        p.put("description", poi.get("description") == null ? "" : poi.get("description"));
        p.put("place_id", poi.get("placeId") == null ? "" : poi.get("placeId"));
        p.put("website", poi.get("website"));
        p.put("email", poi.get("email"));
        p.put("ele", poi.get("elevation") == null ? null : poi.get("elevation").toString());
        List<Object> urls = new ArrayList<>();
        for (Object a : Util.list(poi.get("photos"))) urls.add(Util.map(a).get("url"));
        p.put("photos_urls", urls);
        p.put("formatted_address", poi.get("address") == null ? "" : poi.get("address"));
        return p;
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
