// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// one line of a LineChart, its entries and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {

    /** How the points are joined: straight segments or a smooth curve through them. */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    /**
     * This is not the library's default line colour.
     */
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(66, 133, 244)));
    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private float cubicIntensity = 0.2f;
    private boolean drawValues = true;
    private boolean drawFilled = false;
    private boolean drawCircles = true;
    private Drawable fillDrawable;
    private int valueTextColor = Color.BLACK;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list; the library keeps the caller's list, so later additions to it show.
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public String getLabel() {
        return label;
    }

    /** One colour for the whole line. */
    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public int getColor() {
        return colors.get(0);
    }

    /** The colour of the segment that starts at entry {@code index}; the list repeats when shorter. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** One colour per segment, in entry order. An empty list keeps the current colours. */
    public void setColors(List<Integer> colors) {
        // Null or empty is ignored here; the library stores the given list as it is.
        if (colors == null || colors.isEmpty()) return;
        this.colors = new ArrayList<>(colors);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Line width in dp, kept between 0.2 and 10. */
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        // Kept in dp; the library converts to pixels, so its getter returns pixels.
        this.lineWidth = Math.max(0.2f, Math.min(10f, lineWidth));
    }

    /** How far the curve's control points reach towards the neighbours, kept between 0.05 and 1. */
    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, cubicIntensity));
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /** Drawn under the line when filling is on; without it the line colour is used, faded. */
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getX());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getX());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getY());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getY());
        return max;
    }

    /** The entry whose x is nearest to {@code x} (the first of equals), or null when there are none. */
    public Entry getEntryNearestX(float x) {
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Entry e : entries) {
            float d = Math.abs(e.getX() - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = e;
            }
        }
        return best;
    }
}
