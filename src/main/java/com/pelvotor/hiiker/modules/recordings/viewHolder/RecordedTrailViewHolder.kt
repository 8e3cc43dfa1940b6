/*
 * Binds one recorded-trail list cell and routes its taps to a delegate. onBind restores the
 * checkbox from the cell model's selected flag, loads the thumbnail with Glide, and fills title,
 * date with ID, distance, elevation gain and elapsed time using the user's measurement preference.
 * Taps on any of six views go to clickOnLayout. In checkbox mode a tap flips the selection, writes
 * it back to the model so later rebinds show it, and reports it through onDeleteTapped; otherwise
 * it reports the recording as opened. A long press on the gradient overlay starts selection from
 * outside checkbox mode.
 */
package com.pelvotor.hiiker.modules.recordings.viewHolder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPlannedHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedHikesAdapterDelegate
import com.pelvotor.hiiker.modules.recordings.adapter.RecordedTrailCellViewModel

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

/**
 * The delegate is weakly held, so once it is collected every callback is skipped without error.
 */
class RecordedTrailViewHolder(var delegate: WeakReference<RecordedHikesAdapterDelegate>, val context: Context, itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    fun onBind(hikeRecording: RecordedTrailCellViewModel, showCheckBox: Boolean) {
        val binding = ItemPlannedHikesBinding.bind(itemView)
        // The cell model must carry a recording, or binding throws a NullPointerException.
        val recording = hikeRecording.recording!!
        val isSelected = hikeRecording.selected

        // Both branches set the state and the icon, so a recycled view keeps nothing from its
        // previous item.
        if (isSelected) {
            binding.checkBox.isSelected = true
            binding.checkBox.setImageResource(R.drawable.ic_check_red)
        }
        else {
            binding.checkBox.isSelected = false
            binding.checkBox.setImageResource(R.drawable.ic_check_gray)
        }

        if (showCheckBox) {
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBoxBackground.visibility = View.VISIBLE
        }
        else {
            binding.checkBox.visibility = View.GONE
            binding.checkBoxBackground.visibility = View.GONE
        }

        with(binding) {

            Glide.with(getHApplication()).load(recording.thumbnailUrl).placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mapView)

            // Each of these views gets the same handler, so a tap anywhere on the cell acts the
            // same way.
            mainConstraintLayout.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }


            textViewName.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }

            textViewDate.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }

            mapView.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }

            imageViewGradient.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }

            checkBox.clickWithDebounce {
                clickOnLayout(showCheckBox, this@with, hikeRecording, recording)
            }

            // This only acts outside checkbox mode. It selects this cell first, then tells the
            // delegate about the long tap.
            imageViewGradient.setOnLongClickListener {
                if (showCheckBox.not()) {
                    checkBox.visibility = View.VISIBLE
                    checkBox.isSelected =  true
                    hikeRecording.selected =  true
                    checkBox.setImageResource(R.drawable.ic_check_red)
                    delegate.get()?.onDeleteTapped(recording, absoluteAdapterPosition, true)
                    delegate.get()?.onCellLongTapped(hikeRecording, absoluteAdapterPosition)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }

            textViewName.text = recording.title ?: ""
            // Gives the formatted creation time, then " ID: " and the id, or an empty string when
            // the id is null.
            textViewDate.text = parseDate(recording.createdAt.toString(), "EEE, d MMM yyyy HH:mm:ss") + " ID: " + (recording.id ?: "")


            val preference = MeasurementPref.preference(getHApplication())
            // The delegate's flag is passed for distance but not for elevation; a null distance
            // still leaves the "  •  " separator.
            textViewDistance.text = (recording.distanceMeters?.let {
                preference.meter().smallUnitFormatted(preference,
                    it.toDouble(), convertToBigUnitAfter1000M = true) } ?: "") + "  •  "

            // A null elevation gain sets the text to null, which clears the view.
            textViewElevation.text = recording.elevationGainMeters?.let { preference.meter().smallUnitFormatted(preference, it.toDouble()) }

            // A null duration counts as 0 seconds, and 0 is passed to getTime.
            textViewTime.text = (recording.elapsedSeconds ?: 0).toDouble().roundToInt().getTime() + "  •  "

            // clipToOutline clips drawing to the view's outline shape.
            mapView.cropToPadding = true
            mapView.clipToOutline = true

            imageViewGradient.cropToPadding = true
            imageViewGradient.clipToOutline = true
        }
    }

    private fun clickOnLayout(showCheckBox: Boolean, view: ItemPlannedHikesBinding, item: RecordedTrailCellViewModel, hikeRecording: GetAllRecordedTrailsQuery.Recording) {
        if (showCheckBox) {
            // The checkbox's isSelected is the source of truth here, and the model copies it; e.g.
            // a selected cell becomes unselected with the gray icon.
            view.checkBox.isSelected = view.checkBox.isSelected.not()
            item.selected = view.checkBox.isSelected
            if (item.selected) view.checkBox.setImageResource(R.drawable.ic_check_red)
            else view.checkBox.setImageResource(R.drawable.ic_check_gray)
            delegate.get()?.onDeleteTapped(hikeRecording, absoluteAdapterPosition, item.selected)
        } else {
            // Outside checkbox mode a tap reports the recording itself, not its position.
            delegate.get()?.recordedHikesAdapterRecordedHikeTapped(hikeRecording)
        }
    }
}
