/*
 * Binds the waypoint description cell: it shows or hides the text, shows a show more/less toggle
 * when the laid-out text runs past two lines, and links a translation view to the description. The
 * expanded state lives in a holder field that the toggle flips.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellWaypointDetailDescriptionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import java.lang.ref.WeakReference

class WaypointDetailsDescriptionViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    var isDescriptionExpanded = false

    fun onBind(description: String?, fragment: WeakReference<Fragment>) {
        val binding = CellWaypointDetailDescriptionBinding.bind(itemView)

        // A null or empty description hides the text view entirely.
        if (!description.isNullOrEmpty()) {
            binding.textViewDescription.visibility = View.VISIBLE
        } else {
            binding.textViewDescription.visibility = View.GONE
        }
        binding.textViewDescription.text = description

        // lineCount is only valid after layout, so the check is posted to run once the text view
        // has been measured.
        binding.textViewDescription.post(Runnable {
            if (binding.textViewDescription.lineCount > 2)
                binding.textViewShow.visibility = View.VISIBLE
            else
                binding.textViewShow.visibility = View.GONE
        })

        binding.textViewShow.clickWithDebounce {
            // Expanding lifts the line limit; collapsing caps it at three lines and swaps the
            // label back.
            if (!isDescriptionExpanded) {
                isDescriptionExpanded = true
                binding.textViewDescription.maxLines = Int.MAX_VALUE
                binding.textViewShow.text = context.getString(R.string.show_less)
            } else {
                isDescriptionExpanded = false
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = context.getString(R.string.show_more)
            }
        }

        // Links the see-translation view to the description text, using the given fragment.
        SeeTranslationHelper().setUpTranslationView(
            textViewSeeTranslation = WeakReference(binding.textViewSeeTranslation),
            targetView = WeakReference(binding.textViewDescription),
            fragment = fragment,
            sourceLanguage = "en" // default is English
        )
    }
}
