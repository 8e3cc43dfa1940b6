// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// told about the touch gestures made on a chart.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

    /** A finger went down on the chart. */
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** The last finger left the chart (or the gesture was cancelled). */
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** The chart was zoomed (only while scaling is enabled). */
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /** The zoomed chart was dragged sideways (only while scaling is enabled). */
    void onChartTranslate(MotionEvent me, float dX, float dY);
}
