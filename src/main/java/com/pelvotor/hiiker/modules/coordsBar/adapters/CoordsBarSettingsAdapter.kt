/*
 * Backs the coords bar settings list, where each row's CoordsBarSettingsModel type picks both the
 * layout and the view holder class. getItemViewType turns the row's cell type into an Int.
 * onCreateViewHolder turns that Int back into a type, inflates type.toLayout() and builds the
 * matching holder. onBindViewHolder switches on the same row type to cast the holder and give it
 * its inputs. The two delegates and the fragment are kept as WeakReferences and passed on to the
 * holders unchanged.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.coordsBar.cellType.CoordsBarSettingCellType
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarCrossHairViewHolderDelegate
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarCrossHairsViewHolder
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarLocationIconViewHolder
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarMapCoordinateSystemViewHolder
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarSlotsSelectionDelegate
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarTopBarDemoViewHolder
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.MiniCoordsBarSlotsSelectionViewHolder

import java.lang.ref.WeakReference

class CoordsBarSettingsAdapter(private val context: Context, var data: ArrayList<CoordsBarSettingsModel>, var slotsSelectionDelegate: WeakReference<CoordsBarSlotsSelectionDelegate>,
                               var croosHairdelegate: WeakReference<CoordsBarCrossHairViewHolderDelegate>,
                               var fragment: WeakReference<Fragment>):
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Relies on fromInt returning the same type whose toInt value getItemViewType produced;
    // otherwise the inflated layout and holder class would not match the row.
    val type : CoordsBarSettingCellType = CoordsBarSettingCellType.fromInt(viewType)
    val v: View = LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
    // There is no else branch, so this when compiles only while it covers every
    // CoordsBarSettingCellType value, and the when in onBindViewHolder must be extended in step.
    return when (type) {
      CoordsBarSettingCellType.TopDemoCoordsBarCell -> CoordsBarTopBarDemoViewHolder(context, v)
      CoordsBarSettingCellType.SlotsSelectionCell -> MiniCoordsBarSlotsSelectionViewHolder(context, v)
      CoordsBarSettingCellType.MapCoordinateSystemCell -> CoordsBarMapCoordinateSystemViewHolder(context, v)
      CoordsBarSettingCellType.CrosshairsCell -> CoordsBarCrossHairsViewHolder(context, v)
      CoordsBarSettingCellType.MapLocationIconCell -> CoordsBarLocationIconViewHolder(context, v)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return data[position].type.toInt()
  }

  override fun getItemCount(): Int {
    return data.count()
  }

  /**
   * Each cast assumes the holder came from onCreateViewHolder for this position's type, which
   * holds while data is not changed without notifying the adapter.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val type : CoordsBarSettingCellType = data[position].type

    when (type) {
      // Both point and bearing are force-unwrapped, so a demo row must be built with both values
      // or binding throws.
      CoordsBarSettingCellType.TopDemoCoordsBarCell -> {
        (holder as CoordsBarTopBarDemoViewHolder).onBind(data[position].point!!, data[position].bearing!!, fragment)
      }
      CoordsBarSettingCellType.SlotsSelectionCell -> {
        (holder as MiniCoordsBarSlotsSelectionViewHolder).onBind(slotsSelectionDelegate)
      }
      CoordsBarSettingCellType.MapCoordinateSystemCell -> {
        (holder as CoordsBarMapCoordinateSystemViewHolder).onBind()
      }
      CoordsBarSettingCellType.CrosshairsCell -> {
        (holder as CoordsBarCrossHairsViewHolder).onBind(croosHairdelegate)
      }
      CoordsBarSettingCellType.MapLocationIconCell -> {
        (holder as CoordsBarLocationIconViewHolder).onBind()
      }
    }
  }
}
