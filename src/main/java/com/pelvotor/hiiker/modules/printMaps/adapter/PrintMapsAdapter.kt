/*
 * Shows print maps in a RecyclerView, each row with title, status and creation time, a style label
 * and preview image chosen from the map type, and either a download icon or a checkbox. The
 * adapter keeps the selection-mode flags and passes them into every bind, and a long press
 * switches checkbox mode on and rebinds all rows. Row taps and the download icon go to the
 * delegate's downloadPrintMap, while each checkbox change goes to deletePrintMap, so the host
 * tracks the selection. updateData appends further maps to the list in place.
 */
package com.pelvotor.hiiker.modules.printMaps.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvotor.hiiker.GetAllPrintMapsQuery
import com.pelvotor.hiiker.databinding.ItemPrintMapsBinding
import com.pelvotor.hiiker.extensions.capitalized
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum

import java.lang.ref.WeakReference

/**
 * The delegate is held weakly and every call goes through get()?, so callbacks do nothing once the
 * host is gone.
 */
class PrintMapsAdapter(var data: ArrayList<GetAllPrintMapsQuery.PrintMap>, var delegate: WeakReference<PrintMapsAdapterDelegate>) : RecyclerView.Adapter<PrintMapsAdapter.PrintMapsViewHolder>() {
    /**
     * Rows at these positions are ticked after each bind; this adapter only reads the list, so the
     * host must keep it in step with data positions.
     */
    var selectedPositions = arrayListOf<Int>()
    /**
     * Read on every bind to pick checkbox or download icon; the long press sets it true and
     * nothing here sets it back.
     */
    var showCheckBox = false
    /**
     * Both flags are read only at bind time, so a change shows only after the caller rebinds the
     * rows.
     */
    var selectAll = false
    var deselectAll = false

    class PrintMapsViewHolder(binding: ItemPrintMapsBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemPrintMapsBinding = binding
        var mainLayout: ConstraintLayout = view.mainConstraintLayout
        var checkBox: CheckBox = view.checkBox

        fun onBind(
            printMap: GetAllPrintMapsQuery.PrintMap,
            delegate: WeakReference<PrintMapsAdapterDelegate>,
            selectAll: Boolean,
            showCheckBox: Boolean,
            deselectAll: Boolean,
        ) {
            // Clips the preview to the view's outline so a shaped background trims the image.
            view.imageViewMap.clipToOutline = true
            view.imageViewMap.cropToPadding = true
            view.textViewTitle.text = printMap.title
            view.textViewDateSize.text = printMap.status.capitalized() + " \u2022 " + parseDate(printMap.createdAt.toString(), "hh:mm a dd MMMM yyyy")
            // A mapType outside these six cases leaves the label and image from whatever row this
            // holder showed before.
            when (printMap.mapType) {
                "standard-print-map" -> {
                    view.textViewStyle.text = "Standard"
                    Glide.with(hApplication).load(MapStyleV3Enum.Standard.imageRes).into(view.imageViewMap)
                }

                "parks-print-map" -> {
                    view.textViewStyle.text = "Parks"
                    Glide.with(hApplication).load(MapStyleV3Enum.Parks.imageRes).into(view.imageViewMap)
                }

                "national-print-map" -> {
                    view.textViewStyle.text = "National+"
                    Glide.with(hApplication).load(MapStyleV3Enum.NationalMaps.imageRes).into(view.imageViewMap)
                }

                "satellite-print-map" -> {
                    view.textViewStyle.text = "Satellite"
                    Glide.with(hApplication).load(MapStyleV3Enum.Satellite.imageRes).into(view.imageViewMap)
                }

                "historical-print-map" -> {
                    view.textViewStyle.text = "Historic+"
                    Glide.with(hApplication).load(MapStyleV3Enum.HistoricMaps.imageRes).into(view.imageViewMap)
                }

                "hiking-print-map" -> {
                    view.textViewStyle.text = "Hiking+"
                    Glide.with(hApplication).load(MapStyleV3Enum.HikingMaps.imageRes).into(view.imageViewMap)
                }
            }
            // absoluteAdapterPosition is read at tap time rather than bind time, so it follows
            // later inserts, and it is -1 (NO_POSITION) if the holder is no longer bound.
            view.imageViewDownload.clickWithDebounce {
                delegate.get()?.downloadPrintMap(absoluteAdapterPosition, printMap)
            }
            view.root.clickWithDebounce {
                delegate.get()?.downloadPrintMap(absoluteAdapterPosition, printMap)
            }
            // The showCheckBox block below overrides the visibility set here and in the next
            // block, so only isChecked survives from them; e.g. selectAll true with showCheckBox
            // false leaves a ticked box hidden behind the download icon.
            if (selectAll) {
                view.checkBox.visibility = View.VISIBLE
                view.imageViewDownload.visibility = View.GONE
                view.checkBox.isChecked = true
            } else {
                view.checkBox.isChecked = false
                view.imageViewDownload.visibility = View.VISIBLE
            }
            // deselectAll clears the box here, leaving it unchecked.
            if (deselectAll) {
                view.checkBox.visibility = View.VISIBLE
                view.imageViewDownload.visibility = View.GONE
                view.checkBox.isChecked = false
            }
            if (showCheckBox) {
                view.checkBox.visibility = View.VISIBLE
                view.imageViewDownload.visibility = View.GONE
            } else {
                view.imageViewDownload.visibility = View.VISIBLE
                view.checkBox.visibility = View.GONE
            }
            // selectAll and showCheckBox are captured now, so a later tap acts on the mode as of
            // this bind.
            view.mainConstraintLayout.clickWithDebounce { handleRowClick(selectAll, showCheckBox, this, delegate, printMap) }
            // Attached after all the isChecked writes above so they are not reported for this map;
            // each later toggle, from a tap, long press or onBindViewHolder, is.
            view.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> handleCheckChanged(delegate, printMap, this, buttonView, isChecked) }
        }

        // In selection mode a row tap toggles its checkbox, otherwise it downloads the map
        private fun handleRowClick(
            selectAll: Boolean,
            showCheckBox: Boolean,
            holder: PrintMapsViewHolder,
            delegate: WeakReference<PrintMapsAdapterDelegate>,
            map: GetAllPrintMapsQuery.PrintMap,
        ) {
            // Flipping the box fires the checked listener, which reports the new state through
            // deletePrintMap.
            if (selectAll || showCheckBox) {
                holder.checkBox.isChecked = !holder.checkBox.isChecked
            } else {
                delegate.get()?.downloadPrintMap(holder.absoluteAdapterPosition, map)
            }
        }

        private fun handleCheckChanged(
            delegate: WeakReference<PrintMapsAdapterDelegate>,
            map: GetAllPrintMapsQuery.PrintMap,
            holder: PrintMapsViewHolder,
            buttonView: CompoundButton,
            isChecked: Boolean,
        ) {
            // Ticking and unticking both land here, with delete carrying isChecked, so false means
            // the row was unticked.
            delegate.get()?.deletePrintMap(map, isChecked, holder.absoluteAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrintMapsViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemPrintMapsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrintMapsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(holder: PrintMapsViewHolder, position: Int) {
        holder.onBind(this.data[position], delegate, selectAll, showCheckBox, deselectAll)
        // Ticking the box fires the listener set in onBind, reporting this map with delete true;
        // returning true consumes the press so no click follows it.
        holder.mainLayout.setOnLongClickListener { _ ->
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.isChecked = true
            showCheckBox = true
            // The full rebind re-runs onBind with isChecked cleared unless selectAll or
            // selectedPositions keeps it; ticking the box above has recorded this row in
            // selectedPositions through the delegate's deletePrintMap.
            notifyDataSetChanged()
            return@setOnLongClickListener true
        }
        // Runs after onBind, so it overrides the unticked state set there, and because the
        // listener is already attached this tick also reports the map through deletePrintMap.
        if (selectedPositions.contains(position)) {
            holder.checkBox.isChecked = true
        }
    }

    /**
     * Dropping the listeners keeps the next onBind's isChecked writes from reporting the previous
     * map through its old listener.
     */
    override fun onViewRecycled(holder: PrintMapsViewHolder) {
        super.onViewRecycled(holder)
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.mainLayout.setOnLongClickListener(null)
    }

    /**
     * Appends to the same list passed into the constructor and announces only the new range: with
     * 10 rows and 5 new maps it notifies 5 inserts from position 10.
     */
    fun updateData(maps: ArrayList<GetAllPrintMapsQuery.PrintMap>) {
        val previousSize = data.size
        data.addAll(maps)
        notifyItemRangeInserted(previousSize, maps.size)
    }
}
