/*
 * Binds the trail description cell. Literal backslash-n sequences in the description become line
 * breaks, and a show-more control toggles between a three-line view and the full text.
 * SeeTranslationHelper attaches a see-translation control.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellTrailOverviewDescriptionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import java.lang.ref.WeakReference

class OverviewDescriptionViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(description: String?, fragment: WeakReference<Fragment>) {
        val cellBinding = CellTrailOverviewDescriptionBinding.bind(itemView)
        
        // The expanded flag is captured by the click listener below and starts as false on each
        // bind.
        var show = false
        // Replaces the two-character sequence backslash plus n with a real newline; a null
        // description stays null.
        val correctedDescription = description?.replace("\\n","\n")
        cellBinding.textViewDescription.text = correctedDescription
        cellBinding.textViewShow.clickWithDebounce {
            if (!show) {
                show = true
                cellBinding.textViewDescription.maxLines = Int.MAX_VALUE
                cellBinding.textViewShow.text = context.getString(R.string.show_less)
            } else {
                show = false
                // Collapsing restores the three-line limit that expanding lifted with
                // Int.MAX_VALUE.
                cellBinding.textViewDescription.maxLines = 3
                cellBinding.textViewShow.text = context.getString(R.string.show_more)
            }
        }
        
        // TranslationSetup
        val seeTranslationHelper = SeeTranslationHelper()
        seeTranslationHelper.setUpTranslationView(WeakReference(cellBinding.textViewSeeTranslation), WeakReference(cellBinding.textViewDescription), fragment, "en")
        
    }
}
