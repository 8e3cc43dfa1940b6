// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves: reads a GPX 1.1 document (metadata name, waypoints, routes, tracks with their
// segments; each point's lat, lon, ele, time, name, desc and type) into a Gpx. GPX 1.0 files,
// whose elements have the same names, read the same way. Unknown elements (extensions, links,
// ...) are skipped.
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;

import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Metadata;
import io.ticofab.androidgpxparser.parser.domain.Point;
import io.ticofab.androidgpxparser.parser.domain.Route;
import io.ticofab.androidgpxparser.parser.domain.RoutePoint;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackPoint;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;
import io.ticofab.androidgpxparser.parser.domain.WayPoint;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class GPXParser {

    /**
     * Parses the stream, which is closed afterwards.
     *
     * @throws XmlPullParserException when the stream is not XML or its root is not a gpx element
     * @throws IOException when the stream cannot be read (or is null)
     */
    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        if (in == null) throw new IOException("No GPX input");
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            parser.nextTag();
            return readGpx(parser);
        } finally {
            in.close();
        }
    }

    private Gpx readGpx(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "gpx");
        Gpx gpx = new Gpx();
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case "metadata":
                    gpx.setMetadata(readMetadata(parser));
                    break;
                case "name":
                    // GPX 1.0 keeps the file's name directly under gpx.
                    if (gpx.getMetadata() == null) gpx.setMetadata(new Metadata());
                    gpx.getMetadata().setName(readText(parser));
                    break;
                case "wpt":
                    gpx.getWayPoints().add(readPoint(parser, new WayPoint()));
                    break;
                case "rte":
                    gpx.getRoutes().add(readRoute(parser));
                    break;
                case "trk":
                    gpx.getTracks().add(readTrack(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return gpx;
    }

    private Metadata readMetadata(XmlPullParser parser) throws XmlPullParserException, IOException {
        Metadata metadata = new Metadata();
        while (nextChild(parser)) {
            if (parser.getName().equals("name")) metadata.setName(readText(parser));
            else skip(parser);
        }
        return metadata;
    }

    private Route readRoute(XmlPullParser parser) throws XmlPullParserException, IOException {
        Route route = new Route();
        while (nextChild(parser)) {
            if (parser.getName().equals("rtept")) route.getRoutePoints().add(readPoint(parser, new RoutePoint()));
            else skip(parser);
        }
        return route;
    }

    private Track readTrack(XmlPullParser parser) throws XmlPullParserException, IOException {
        Track track = new Track();
        while (nextChild(parser)) {
            if (parser.getName().equals("trkseg")) track.getTrackSegments().add(readSegment(parser));
            else skip(parser);
        }
        return track;
    }

    private TrackSegment readSegment(XmlPullParser parser) throws XmlPullParserException, IOException {
        TrackSegment segment = new TrackSegment();
        while (nextChild(parser)) {
            if (parser.getName().equals("trkpt")) segment.getTrackPoints().add(readPoint(parser, new TrackPoint()));
            else skip(parser);
        }
        return segment;
    }

    /** Reads a wpt, rtept or trkpt element; lat and lon are required. */
    private <T extends Point> T readPoint(XmlPullParser parser, T point) throws XmlPullParserException, IOException {
        point.setLatitude(readDegrees(parser, "lat"));
        point.setLongitude(readDegrees(parser, "lon"));
        while (nextChild(parser)) {
            switch (parser.getName()) {
                case "ele":
                    point.setElevation(readDouble(parser, readText(parser)));
                    break;
                case "time":
                    point.setTime(readTime(readText(parser)));
                    break;
                case "name":
                    point.setName(readText(parser));
                    break;
                case "desc":
                    point.setDesc(readText(parser));
                    break;
                case "type":
                    point.setType(readText(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return point;
    }

    private Double readDegrees(XmlPullParser parser, String attribute) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, attribute);
        if (value == null) {
            throw new XmlPullParserException("<" + parser.getName() + "> without " + attribute, parser, null);
        }
        return readDouble(parser, value);
    }

    private Double readDouble(XmlPullParser parser, String text) throws XmlPullParserException {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("Not a number: " + text, parser, e);
        }
    }

    /** An ISO 8601 time as GPX writes it; one that can't be read leaves the time out. */
    private DateTime readTime(String text) {
        try {
            return DateTime.parse(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Moves to the next child element of the current element; false at its end tag. */
    private boolean nextChild(XmlPullParser parser) throws XmlPullParserException, IOException {
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) return true;
            if (event == XmlPullParser.END_TAG) return false;
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of GPX document", parser, null);
            }
        }
    }

    /** The text of a simple element, trimmed; leaves the parser on its end tag. */
    private String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) text.append(parser.getText());
            else if (event == XmlPullParser.START_TAG) skip(parser);
            else if (event == XmlPullParser.END_TAG) return text.toString().trim();
            else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of GPX document", parser, null);
            }
        }
    }

    /** Skips the current element with everything inside it. */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unexpected end of GPX document", parser, null);
            }
        }
    }
}
