// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// a track (trk), made of segments.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Track also holds the track's name and description.
 */
public class Track {

    private final List<TrackSegment> trackSegments = new ArrayList<>();

    public List<TrackSegment> getTrackSegments() {
        return trackSegments;
    }
}
