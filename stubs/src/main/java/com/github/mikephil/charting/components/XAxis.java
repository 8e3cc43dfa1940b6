// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the horizontal axis of a chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels of the x axis are drawn. */
    public enum XAxisPosition {
        /**
         * Two of the library's five positions.
         */
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
