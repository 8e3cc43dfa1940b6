// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: one thumb of a
// RangeSeekBar, its value and the text of the indicator shown above it.
package com.jaygoo.widget

class SeekBar internal constructor() {

    /** The thumb's value, inside the bar's range. */
    var progress: Float = 0f
        internal set

    internal var indicatorText: String? = null
        private set

    /** The indicator shows this text (instead of the formatted value) until it is set again. */
    fun setIndicatorText(text: String?) {
        indicatorText = text
    }
}
