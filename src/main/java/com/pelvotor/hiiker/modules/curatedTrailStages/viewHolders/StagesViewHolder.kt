/*
 * Binds one trail-path row in a RecyclerView list of stages, alternates and spurs. onBind fills
 * the addresses, static map image, title-cased name, elevation, distance and estimated time, then
 * wires each click to the delegate behind a WeakReference. setBackgroundColor sorts the row by
 * words in its raw name and hands alt and spur rows to the check methods. Those methods read the
 * saved show-alts or show-spurs preference and either show the full card or collapse it to a
 * single hidden label.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemStageBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getApplication
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowAltsPref
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowSpursPref
import com.pelvotor.hiiker.modules.curatedTrailStages.adapter.StagesAdapterDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import java.lang.ref.WeakReference
import java.util.Locale

class StagesViewHolder(var delegate: WeakReference<StagesAdapterDelegate>, val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind(
        item: GetTrailQuery.Path,
        context: Context,
        delegate: WeakReference<StagesAdapterDelegate>,
        isFirstPosition: Boolean,
        isLastPosition: Boolean
    ) {
        with(ItemStageBinding.bind(itemView)) {

            // Clips the map image to its view outline and crops the drawable to the padding area,
            // so the image stays inside the card's shape.
            imageViewMap.clipToOutline = true
            imageViewMap.cropToPadding = true

            // Only the last row shows the end-of-trail address. Both branches set visibility
            // explicitly because recycled views keep the state of their previous binding.
            if (isLastPosition)
                textViewEndTrailAddress.visibility = View.VISIBLE
            else
                textViewEndTrailAddress.visibility = View.GONE

            // On the first row the start address is shown in the end-address slot; the start
            // label is hidden after setBackgroundColor below.
            if (isFirstPosition) {
                textViewEndAddress.text = item.startAddress?.regionCountry
            } else {
                textViewEndAddress.text = item.endAddress?.regionCountry
            }

            // A null URL leaves the placeholder drawable in place.
            Glide.with(context)
                .load(item.staticMapImage?.url)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageViewMap)

            val pref = MeasurementPref.preference(context.getApplication())
            // The decorative name is preferred for display, but every alt, spur or stage check
            // below reads the raw name. Only the first character changes, so "stage 3" becomes
            // "Stage 3".
            var name = item.decorativeName ?: item.name
            name = name?.replaceFirstChar {
                if (it.isLowerCase())
                    it.titlecase(
                        Locale.getDefault()
                    )
                else
                    it.toString()
            }
            textViewStageName.text = name
            // This must run after the name is set, because the spur and alt branches prefix the
            // text already in textViewStageName.
            setBackgroundColor(context, item, this)
            if (isFirstPosition)
                textViewStartAddress.visibility = View.GONE

            // Elevation gain and trail distance are required here; a null value makes the !! throw
            // while binding.
            textViewElevation.text = pref.meter().smallUnitFormatted(pref, item.elevationGain!!)
            textViewDistance.text =
                pref.meter().smallUnitFormatted(pref, item.trailDistanceMeters!!, true)
            // The helper's result is formatted as minutes, with "Est " in front.
            textViewTime.text = "Est " + TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                item.trailDistanceMeters!!,
                item.elevationGain!!
            ).formattedTimeFromMinutes()


            // The map, name, card and view-map link all open the same stage. If the delegate has
            // been collected, get() returns null and the click does nothing.
            imageViewMap.clickWithDebounce { delegate.get()?.onStageClicked(item) }
            textViewStageName.clickWithDebounce { delegate.get()?.onStageClicked(item) }
            cardLayout.clickWithDebounce { delegate.get()?.onStageClicked(item) }
            textViewViewMap.clickWithDebounce { delegate.get()?.onStageClicked(item) }

            textViewCreatePlan.clickWithDebounce { delegate.get()?.createdPlanClicked(item) }

            imageViewMenu.clickWithDebounce { delegate.get()?.menuClicked(item) }

            textViewStartAddress.text = item.startAddress?.regionCountry
            textViewStartAddressAltSpur.text = item.startAddress?.regionCountry
            textViewEndAddressAltSpur.text = item.endAddress?.regionCountry

            // Label shown in place of alts/spurs that are currently hidden
            textViewHidden.text =
                item.name?.replaceFirstChar {
                    if (it.isLowerCase())
                        it.titlecase(
                            Locale.ROOT
                        )
                    else
                        it.toString()
                } + " - (HIDDEN)"

            textViewEndTrailAddress.text = "End of trail at ${item.endAddress?.regionCountry}"

            // Tapping the hidden label saves the matching preference as shown and asks the
            // delegate to refresh. Here "alt" is checked before "spur", the reverse of the order
            // in setBackgroundColor.
            textViewHidden.clickWithDebounce {
                if (item.name?.contains("alt", ignoreCase = true) == true) {
                    ShowAltsPref.saveShowAltsState(true)
                    delegate.get()?.onAltsEnabled()
                } else if (item.name?.contains("spur", ignoreCase = true) == true) {
                    ShowSpursPref.saveShowSpursState(true)
                    delegate.get()?.onSpursEnabled()
                }
            }
        }
    }


    /**
     * Despite its name, this sets visibility and a colored prefix rather than a background. The
     * checks run in the order stage, spur, alt, so a name containing both "stage" and "spur" is
     * treated as a stage.
     */
    private fun setBackgroundColor(context: Context, item: GetTrailQuery.Path, view: ItemStageBinding) {
        with(view) {
            if (item.name?.contains("stage", ignoreCase = true) == true) {
                addressesForAltSpurLayout.visibility = View.GONE
                textViewEndAddress.visibility = View.VISIBLE
                // For stage names this sets the start address back to VISIBLE; onBind hides it again
                // afterwards for the first position.
                textViewStartAddress.visibility = View.VISIBLE
                cardLayout.visibility = View.VISIBLE
                textViewHidden.visibility = View.GONE
            } else if (item.name?.contains("spur", ignoreCase = true) == true) {
                // The prefix is added to the current text, which is why onBind sets the name
                // before calling this method.
                textViewStageName.text = "SPUR \u2022 ${textViewStageName.text}"

                val spannableString = SpannableStringBuilder(textViewStageName.text)
                val spurColor = ContextCompat.getColor(context, R.color.spurs_color)

                // The prefix was just prepended, so startIndex is 0. endIndex is 0 + 7, the length
                // of "SPUR", a space, the bullet and a space, so only the prefix is colored.
                val startIndex = textViewStageName.text.indexOf("SPUR \u2022 ")
                val endIndex = startIndex + "SPUR \u2022 ".length

                spannableString.setSpan(
                    ForegroundColorSpan(spurColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                textViewStageName.text = spannableString

                // The hidden label takes the spur color so it matches the row's prefix while
                // collapsed.
                textViewHidden.setTextColor(root.context.getColor(R.color.spurs_color))
                checkShowSpursSettings(view)
            } else if (item.name?.contains("alt", ignoreCase = true) == true) {
                textViewStageName.text = "ALT \u2022 ${textViewStageName.text}"

                val spannableString = SpannableStringBuilder(textViewStageName.text)
                val spurColor = ContextCompat.getColor(context, R.color.alts_color)

                // The same reasoning as for spurs gives startIndex 0 and endIndex 6, the length of
                // "ALT • ".
                val startIndex = textViewStageName.text.indexOf("ALT \u2022 ")
                val endIndex = startIndex + "ALT \u2022 ".length

                spannableString.setSpan(
                    ForegroundColorSpan(spurColor),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                textViewStageName.text = spannableString

                textViewHidden.setTextColor(root.context.getColor(R.color.alts_color))
                checkShowAltsSettings(view)
            }
        }
    }

    /**
     * When alts are shown, the full card and the alt address block are visible. Otherwise only the
     * hidden label remains, and tapping it turns alts back on through onBind's click handler.
     */
    private fun checkShowAltsSettings(view: ItemStageBinding) {
        with(view) {
            if (ShowAltsPref.showAlts()) {
                cardLayout.visibility = View.VISIBLE
                addressesForAltSpurLayout.visibility = View.VISIBLE
                textViewHidden.visibility = View.GONE
            } else {
                cardLayout.visibility = View.GONE
                addressesForAltSpurLayout.visibility = View.GONE
                textViewHidden.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This mirrors checkShowAltsSettings but reads the spur preference, so alts and spurs can be
     * shown or hidden separately.
     */
    private fun checkShowSpursSettings(view: ItemStageBinding) {
        with(view) {
            if (ShowSpursPref.showSpurs()) {
                cardLayout.visibility = View.VISIBLE
                addressesForAltSpurLayout.visibility = View.VISIBLE
                textViewHidden.visibility = View.GONE
            } else {
                cardLayout.visibility = View.GONE
                addressesForAltSpurLayout.visibility = View.GONE
                textViewHidden.visibility = View.VISIBLE
            }
        }
    }
}
