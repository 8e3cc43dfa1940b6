// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a waypoint (wpt).
package io.ticofab.androidgpxparser.parser.domain;

public class WayPoint extends Point {
}
