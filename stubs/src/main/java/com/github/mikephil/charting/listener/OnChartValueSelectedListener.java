// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// told when a value of the chart is selected by touch, or the selection is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
