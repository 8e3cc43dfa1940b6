// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: told when the
// thumbs of a RangeSeekBar move, and when the user starts and stops dragging one.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
