/*
 * Fills the park details cell with the park's type, name and main region name. It underlines the
 * region text and forwards address taps to a weakly held delegate.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.databinding.CellParkOverviewDetailsBinding
import java.lang.ref.WeakReference

class ParkOverviewNameAddressViewHolder(itemView: View, val context: Context) :
    RecyclerView.ViewHolder(itemView) {

    fun onBind(
        park: GetParkBySlugQuery.ParkBySlug,
        delegate: WeakReference<ParkOverviewNameAddressDelegate>
    ) {
        val viewBinding = CellParkOverviewDetailsBinding.bind(itemView)

        viewBinding.textViewType.text = park.parkType
        viewBinding.textViewName.text = park.name
        // A missing region becomes an empty string, which keeps the span range below valid. A
        // 13-character region name is underlined from index 0 to 13.
        var name = park.mainRegion?.name
        if (name == null) {
            name = ""
        }
        // The tap passes location and name with non-null assertions, so both must be set on the
        // park when the address is tapped.
        viewBinding.textViewAddress.setOnClickListener {
            delegate.get()
                ?.parkOverviewDetailsDelegateAddressTapped(park.location!!, park.name!!)
        }
        viewBinding.textViewAddress.text = name

        val sb = SpannableStringBuilder(viewBinding.textViewAddress.text)

        val uSpan = UnderlineSpan()

        sb.setSpan(uSpan, 0, name.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        viewBinding.textViewAddress.text = sb
    }
}
