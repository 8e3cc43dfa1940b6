/*
 * Binds one planned-trail row: thumbnail, title, creation date with id, distance, elevation gain
 * and estimated time, plus a selection checkbox that shows only in selection mode. Taps on the
 * row's views all go to clickOnLayout. In selection mode it toggles the item's selected flag and
 * reports the change to the delegate; otherwise it reports a plain tap on the plan. A long press
 * on the gradient overlay, outside selection mode, marks the item selected and notifies the
 * delegate twice. The model's selected flag is state shared between this holder and the adapter.
 */
package com.pelvotor.hiiker.modules.plans.viewHolder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPlannedHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.plans.adapter.PlannedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.plans.adapter.PlannedTrailCellModel
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly, so every callback goes through get() and is silently skipped once
 * the delegate has been collected.
 */
class PlannedTrailViewHolder(
    var delegate: WeakReference<PlannedHikesAdapterDelegate>,
    val context: Context,
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    fun onBind(item: PlannedTrailCellModel, showCheckBox: Boolean) {
        val view = ItemPlannedHikesBinding.bind(itemView)
        // Binding throws if the cell model carries no plan.
        val plannedHike = item.plan!!

        // The checkbox state is taken from the model on every bind, so a recycled holder never
        // keeps the previous row's selection.
        if (item.selected) {
            view.checkBox.isSelected = true
            view.checkBox.setImageResource(R.drawable.ic_check_red)
        } else {
            view.checkBox.isSelected = false
            view.checkBox.setImageResource(R.drawable.ic_check_gray)
        }


        // Outside selection mode both views are GONE rather than INVISIBLE, so they take no layout
        // space.
        if (showCheckBox == true) {
            view.checkBox.visibility = View.VISIBLE
            view.checkBoxBackground.visibility = View.VISIBLE
        } else {
            view.checkBox.visibility = View.GONE
            view.checkBoxBackground.visibility = View.GONE
        }

        // Loads through the application context, so the request is not tied to this row's
        // lifecycle; the placeholder shows until the thumbnail arrives.
        Glide.with(hApplication)
            .load(plannedHike.thumbnailUrl)
            .placeholder(R.drawable.ic_placeholder_image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(view.mapView)


        // absoluteAdapterPosition is read inside each lambda when the click fires, not at bind
        // time, so it reflects the row's current position.
        view.mainConstraintLayout.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.textViewName.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.textViewDate.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.mapView.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.imageViewGradient.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.checkBox.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        // A long press outside selection mode selects this plan and enters selection mode
        view.imageViewGradient.setOnLongClickListener {
            if (showCheckBox == false) {
                view.checkBox.visibility = View.VISIBLE
                view.checkBox.isSelected = true
                view.checkBox.setImageResource(R.drawable.ic_check_red)
                item.selected = true

                // The selection is reported first and the long tap second, so the delegate sees
                // this plan as selected before it gets the long-tap notice.
                delegate.get()?.deletePlannedHikeTapped(plannedHike, absoluteAdapterPosition, true)
                delegate.get()?.onCellLongTappedPlannedHikesAdapter(item, absoluteAdapterPosition)
            }

            // Returning true consumes the long press, so no click is delivered after it.
            true
        }

        view.checkBox.clickWithDebounce {
            clickOnLayout(showCheckBox, view, plannedHike, item, absoluteAdapterPosition)
        }

        view.textViewName.text = plannedHike.title.orEmpty()

        // The date is parsed from the string form of createdAt, and the plan id is appended after
        // it.
        val formattedDate = "${parseDate(dateString = plannedHike.createdAt.toString(), format = "EEE, d MMM yyyy HH:mm:ss")} ID: ${plannedHike.id}"
        view.textViewDate.text = formattedDate

        val measurement = MeasurementPref.preference(hApplication)

        // distanceMeters and elevationGainMeters must be non-null or binding throws; the user's
        // measurement preference turns both into display strings.
        val distance = measurement.meter()
            .smallUnitFormatted(measurement, plannedHike.distanceMeters!!.toDouble(), true)

        view.textViewDistance.text = "${distance}  •  "

        val elevation = measurement.meter()
            .smallUnitFormatted(measurement, plannedHike.elevationGainMeters!!.toDouble())

        view.textViewElevation.text = elevation

        // The estimate depends only on distance and elevation gain, and formattedTimeFromMinutes
        // formats the result.
        val time = TrailTimeHelper.getHikeTimeFromDistanceAndElevation(plannedHike.distanceMeters!!.toDouble(), plannedHike.elevationGainMeters!!.toDouble())

        view.textViewTime.text = "Est ${time.formattedTimeFromMinutes()}  •  "

        // With clipToOutline the image is clipped to the view's outline, such as rounded corners
        // from its background.
        view.mapView.cropToPadding = true
        view.mapView.clipToOutline = true

        view.imageViewGradient.cropToPadding = true
        view.imageViewGradient.clipToOutline = true
    }


    /**
     * For example, tapping an unselected row in selection mode flips the checkbox to selected,
     * sets item.selected to true, shows the red icon and sends true to the delegate; tapping again
     * sends false.
     */
    private fun clickOnLayout(showCheckbox: Boolean, view: ItemPlannedHikesBinding, plannedHike: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail, item: PlannedTrailCellModel, absoluteAdapterPosition: Int) {
        if (showCheckbox == true) {
            view.checkBox.isSelected = !view.checkBox.isSelected
            item.selected = view.checkBox.isSelected

            if (item.selected == true)
                view.checkBox.setImageResource(R.drawable.ic_check_red)
            else
                view.checkBox.setImageResource(R.drawable.ic_check_gray)

            delegate.get()?.deletePlannedHikeTapped(plannedHike, absoluteAdapterPosition, item.selected)
        } else {
            delegate.get()?.plannedHikesAdapterPlanTapped(plannedHike)
        }
    }
}
