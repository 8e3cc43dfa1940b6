// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a point of a route (rtept).
package io.ticofab.androidgpxparser.parser.domain;

public class RoutePoint extends Point {
}
