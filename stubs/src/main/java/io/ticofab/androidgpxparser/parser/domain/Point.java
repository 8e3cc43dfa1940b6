// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// what every GPX point holds (wpt, rtept, trkpt).
package io.ticofab.androidgpxparser.parser.domain;

import org.joda.time.DateTime;

public abstract class Point {

    private Double latitude;
    private Double longitude;
    private Double elevation;
    private DateTime time;
    private String name;
    private String desc;
    private String type;

    /** The lat attribute, in degrees. */
    public Double getLatitude() {
        return latitude;
    }

    /** The lon attribute, in degrees. */
    public Double getLongitude() {
        return longitude;
    }

    /** The ele element, in metres; null when the point has none. */
    public Double getElevation() {
        return elevation;
    }

    /** The time element; null when the point has none. */
    public DateTime getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    /**
     * Points are set by setters here, while the library builds them with a Builder.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
