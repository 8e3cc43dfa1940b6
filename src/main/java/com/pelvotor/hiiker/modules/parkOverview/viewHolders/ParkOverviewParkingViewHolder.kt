/*
 * Fills the parking cell with the space count, the opening times and the entry fee text as given.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellParkOverviewParkingBinding

class ParkOverviewParkingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(
        parkingSpaces: Int,
        openingTime: String?,
        entryFee: String
    ) {
        val viewBinding = CellParkOverviewParkingBinding.bind(itemView)

        // For example, 40 gives "40 total spaces".
        viewBinding.textViewParkingSpace.text =
            "$parkingSpaces total spaces"

        // A null or empty opening time falls back to "Open 24/7". A value such as "9-5" shows as
        // "Opening times 9-5".
        if (!openingTime.isNullOrEmpty()) {
            viewBinding.textViewOpeningTimes.text =
                "Opening times $openingTime"
        } else {
            viewBinding.textViewOpeningTimes.text =
                "Open 24/7"
        }
        viewBinding.textViewEntryFee.text = entryFee
    }
}
