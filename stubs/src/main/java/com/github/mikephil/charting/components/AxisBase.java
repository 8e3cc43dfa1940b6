// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// an axis of a chart: its labels and grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {

    private int gridColor = Color.GRAY;
    private boolean drawLabels = true;

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Hides or shows the value labels; the axis line and grid stay. */
    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }
}
