/*
 * Binds the stages header: shows the trail name, forwards info taps, and mirrors the alts and
 * spurs toggles to saved preferences before notifying the delegate.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.CellStagesHeaderBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowAltsPref
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowSpursPref

import java.lang.ref.WeakReference

class StagesHeaderViewHolder(
    val context: Context,
    var delegate: WeakReference<StagesHeaderDelegate>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(title: String) {
        // The binding is rebuilt from itemView on each bind.
        val binding = CellStagesHeaderBinding.bind(itemView)

        binding.textViewTrailName.text = title

        // get() returns null once the delegate has been collected, and the call is then skipped.
        binding.imageViewInfo.clickWithDebounce {
            delegate.get()?.onInfoClicked()
        }

        // Toggles start from the stored preferences, so a recycled header shows the saved state.
        binding.toggleAlts.isChecked = ShowAltsPref.showAlts()
        binding.toggleSpurs.isChecked = ShowSpursPref.showSpurs()

        binding.toggleSpurs.clickWithDebounce {
            // Saves first, then notifies, so the stored value is already updated when the delegate
            // runs.
            ShowSpursPref.saveShowSpursState(binding.toggleSpurs.isChecked)
            delegate.get()?.onSpursSettingsChanged()
        }

        binding.toggleAlts.clickWithDebounce {
            ShowAltsPref.saveShowAltsState(binding.toggleAlts.isChecked)
            delegate.get()?.onAltsSettingsChanged()
        }
    }
}
