/*
 * Shows the four stored coordinate bar slots as labels. A tap on a label reports that slot's
 * number, 1 to 4, and its stored value to a delegate.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellCoordsBarSlotsSelectionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CoordsBarSlotPref
import java.lang.ref.WeakReference

class MiniCoordsBarSlotsSelectionViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

    fun onBind(delegate: WeakReference<CoordsBarSlotsSelectionDelegate>) {
        val binding = CellCoordsBarSlotsSelectionBinding.bind(itemView)

        // The labels are filled once for each bind from the stored slot values.
        binding.textViewSlotOne.text = CoordsBarSlotPref().slotOne.toPrettyString(context)
        binding.textViewSlotTwo.text = CoordsBarSlotPref().slotTwo.toPrettyString(context)
        binding.textViewSlotThree.text = CoordsBarSlotPref().slotThree.toPrettyString(context)
        binding.textViewSlotFour.text = CoordsBarSlotPref().slotFour.toPrettyString(context)

        // The slot value is read again when the label is tapped, so a value stored after binding
        // reaches the delegate even while the label still shows the older text. If the delegate
        // has been collected, the tap does nothing.
        binding.textViewSlotOne.clickWithDebounce {
            delegate.get()?.selectSlot(1, CoordsBarSlotPref().slotOne)
        }
        binding.textViewSlotTwo.clickWithDebounce {
            delegate.get()?.selectSlot(2, CoordsBarSlotPref().slotTwo)
        }
        binding.textViewSlotThree.clickWithDebounce {
            delegate.get()?.selectSlot(3, CoordsBarSlotPref().slotThree)
        }
        binding.textViewSlotFour.clickWithDebounce {
            delegate.get()?.selectSlot(4, CoordsBarSlotPref().slotFour)
        }
    }
}
