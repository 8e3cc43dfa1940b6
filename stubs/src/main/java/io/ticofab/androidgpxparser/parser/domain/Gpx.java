// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a parsed GPX file: its metadata, waypoints, routes and tracks, in file order.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

public class Gpx {

    private Metadata metadata;
    private final List<WayPoint> wayPoints = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<Track> tracks = new ArrayList<>();

    /** Null when the file has no metadata. */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Setters here; the library builds Gpx with its Builder.
     */
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
