/*
 * Binds a description row. It fills the title and description text and wires a tap on the show
 * view that switches the description between three lines and unlimited lines. It also hands the
 * description view to a translation helper.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewHolders

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellParkProviderDescriptionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SeeTranslationHelper

import java.lang.ref.WeakReference

class ParkProviderDescriptionViewHolder(val context: Context, itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    fun onBind(description: String?, name: String?, fragment: WeakReference<Fragment>) {

        val binding = CellParkProviderDescriptionBinding.bind(itemView)

        binding.textViewDescription.text = description
        binding.textViewTitle.text = name

        // The click lambda captures this flag, so each bind starts a new toggle in the collapsed
        // state and the first tap expands.
        var isFullDescription = false
        binding.textViewShow.clickWithDebounce {
            if (!isFullDescription) {
                isFullDescription = true
                binding.textViewDescription.maxLines = Integer.MAX_VALUE
                binding.textViewShow.text = context.getString(R.string.show_less)
            } else {
                isFullDescription = false
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = context.getString(R.string.show_more)
            }
        }

        // Each bind creates a new helper. The views go in as weak references with English as the
        // source language, so the helper holds no strong link to this row.
        val seeTranslationHelper = SeeTranslationHelper()
        seeTranslationHelper.setUpTranslationView(
            textViewSeeTranslation = WeakReference(binding.textViewSeeTranslation),
            targetView = WeakReference(binding.textViewDescription),
            fragment = fragment,
            sourceLanguage = "en"
        )

    }
}
