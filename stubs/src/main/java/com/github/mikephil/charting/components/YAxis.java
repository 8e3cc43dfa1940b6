// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a vertical axis of a chart, on its left or right side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
