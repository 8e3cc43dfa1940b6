// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// turns the touches on a LineChart into value selections and gesture callbacks.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Turns touches on a LineChart into highlight changes and gesture callbacks: the GestureDetector
 * reports taps, long presses and flings, while onTouch itself tracks press, sideways drag and
 * release. Unlike the library, where this class is abstract and generic over the chart type, it is
 * concrete here and serves only LineChart.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /** The last gesture seen, handed to onChartGestureStart/End. */
    public enum ChartGesture {
        NONE,
        DRAG,
        SINGLE_TAP,
        DOUBLE_TAP,
        LONG_PRESS,
        FLING
    }

    private final LineChart chart;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private float downX;
    private float downY;
    private boolean dragging;

    public ChartTouchListener(LineChart chart) {
        this.chart = chart;
        this.gestureDetector = new GestureDetector(chart.getContext(), this);
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (chart.getData() == null) return false;
        gestureDetector.onTouchEvent(event);
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastGesture = ChartGesture.NONE;
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (listener != null) listener.onChartGestureStart(event, lastGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && chart.isDragEnabled()
                        && Math.abs(event.getX() - downX) > touchSlop
                        && Math.abs(event.getX() - downX) >= Math.abs(event.getY() - downY)) {
                    // A sideways drag belongs to the chart: the highlight follows the finger and the
                    // parents (scroll views, sheets) may not take the gesture over.
                    dragging = true;
                    lastGesture = ChartGesture.DRAG;
                    disallowParentIntercept(true);
                }
                if (dragging) chart.highlightTouch(event.getX(), false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                disallowParentIntercept(false);
                if (listener != null) listener.onChartGestureEnd(event, lastGesture);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartSingleTapped(e);
        // A tap selects the nearest value; a tap on the value already selected clears it.
        chart.highlightTouch(e.getX(), true);
        return true;
    }

    /**
     * Only reports the double tap, whereas the library's line chart listener also zooms in here
     * when double-tap zoom is on.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) listener.onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = chart.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }
}
