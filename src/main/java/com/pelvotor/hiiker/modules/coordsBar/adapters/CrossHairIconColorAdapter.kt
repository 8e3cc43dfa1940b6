/*
 * Shows crosshair icon colour choices, one per colour resource id in data. Each swatch is tinted
 * with its colour, and its selection marker is shown when that id equals the colour saved in
 * CrossHairsIconPref. Tapping a swatch saves its colour and tells the weakly held delegate, which
 * is left to refresh the list.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemCrosshairColorBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CrossHairsIconPref

import java.lang.ref.WeakReference

class CrossHairIconColorAdapter(private val context: Context,
                                 var data: ArrayList<Int>,
                                 var delegate: WeakReference<CrossHairIconColorDelegate>)
  : RecyclerView.Adapter<CrossHairIconColorAdapter.ItemCrossHairIconColorViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCrossHairIconColorViewHolder {
    return ItemCrossHairIconColorViewHolder(
      ItemCrosshairColorBinding.inflate(
        LayoutInflater.from(
          parent.context
        ),
        parent,
        false
      )
    )
  }

  override fun onBindViewHolder(holder: ItemCrossHairIconColorViewHolder, position: Int) {
    holder.onBind(
      context,
      data[position],
      delegate
    )
  }

  override fun getItemCount(): Int {
    return data.count()
  }

  class ItemCrossHairIconColorViewHolder(binding: ItemCrosshairColorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var view = binding
    var image = binding.imageViewColor

    fun onBind(context: Context, color: Int, delegate: WeakReference<CrossHairIconColorDelegate>) {
      // clipToOutline clips the image to the view's outline, for example a rounded background
      // shape.
      view.imageViewColor.apply {
        cropToPadding = true
        clipToOutline = true
      }

      view.imageViewSelection.apply {
        cropToPadding = true
        clipToOutline = true
      }

      // The colour is a resource id, resolved here with ContextCompat.getColor; SRC_IN keeps the
      // image's own shape but paints it in that colour.
      view.imageViewColor.setColorFilter(ContextCompat.getColor(context, color),
        PorterDuff.Mode.SRC_IN)

      // This reads the preference again on every bind and compares raw resource ids, so after a
      // save the marker moves only when rows are bound again.
      if (CrossHairsIconPref().getCrossHairIconColor() == color) {
        view.imageViewSelection.visibility = View.VISIBLE
      } else {
        // INVISIBLE keeps the marker's space in the layout, whereas GONE would remove it.
        view.imageViewSelection.visibility = View.INVISIBLE
      }

      view.imageViewColor.apply {
        // The save happens even if the delegate has already been released; in that case get()
        // returns null and no one is notified.
        clickWithDebounce {
          CrossHairsIconPref().saveCrossHairIconColor(color)
          delegate.get()?.selectCrossHairIconColor()
        }
      }
    }
  }
}
