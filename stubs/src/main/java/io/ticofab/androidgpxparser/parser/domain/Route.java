// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a route (rte).
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Route also holds the route's name and description.
 */
public class Route {

    private final List<RoutePoint> routePoints = new ArrayList<>();

    public List<RoutePoint> getRoutePoints() {
        return routePoints;
    }
}
