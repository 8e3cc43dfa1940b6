// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a point of a track segment (trkpt).
package io.ticofab.androidgpxparser.parser.domain;

public class TrackPoint extends Point {
}
