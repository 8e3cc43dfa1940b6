/*
 * Holds a CrystalRangeSeekbar and its two label TextViews in one mutable model, along with four
 * integer bounds that all start at zero.
 */
package com.pelvotor.hiiker.model.ClassModel

import android.widget.TextView
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar

data class RangeSeekBarModel(
        var minTextView:TextView,
        var maxTextView: TextView,
        var seekbar: CrystalRangeSeekbar
){
    var min=0
    var max=0
    var fixedMin=0
    var fixedMax =0
    fun toMetric(){

    }
}
