/*
 * Binds a settings cell with a crosshairs on/off switch, a three-column grid of six crosshair
 * icons, a list of five colours and a reset button. Both adapters are built once, in init. Each
 * onBind re-reads the enabled flag from CrossHairsPref and redraws both lists. Picking a colour
 * calls back through a weakly held delegate that refreshes both adapters, so the icon grid redraws
 * with the colours. Reset forwards to a weakly held CoordsBarCrossHairViewHolderDelegate.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellCoordsBarCrosshairBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarCrossHairIconAdapter
import com.pelvotor.hiiker.modules.coordsBar.adapters.CrossHairIconColorAdapter
import com.pelvotor.hiiker.modules.coordsBar.adapters.CrossHairIconColorDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.CrossHairsPref
import java.lang.ref.WeakReference

class CoordsBarCrossHairsViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = CellCoordsBarCrosshairBinding.bind(itemView)

    private lateinit var crossHairIconAdapter: CoordsBarCrossHairIconAdapter
    private lateinit var crossHairIconColorAdapter: CrossHairIconColorAdapter
    /**
     * Kept as a field because the colour adapter gets only a WeakReference to it. Without this
     * strong reference the object could be collected and colour picks would stop refreshing the
     * lists.
     */
    private lateinit var colorDelegate: CrossHairIconColorDelegate

    /**
     * Runs before any onBind, so the lateinit adapters that onBind touches are already set.
     */
    init {
        setupAdapters()
    }

    fun onBind(delegate: WeakReference<CoordsBarCrossHairViewHolderDelegate>) {
        // Set before the listener below is replaced. On a rebind the previous listener may fire
        // here and save the value that was just read, which leaves the preference as it was.
        binding.toggleCrosshairs.isChecked = CrossHairsPref.areCrossHairsEnabled()
        // Both lists redraw on every bind, not only after a colour pick.
        crossHairIconColorAdapter.notifyDataSetChanged()
        crossHairIconAdapter.notifyDataSetChanged()

        binding.toggleCrosshairs.setOnCheckedChangeListener { _, isChecked ->
            CrossHairsPref.saveCrossHairsEnabled(isChecked)
        }

        binding.buttonReset.clickWithDebounce {
            // get() returns null once the owner has been collected, and the click then does
            // nothing.
            delegate.get()?.resetToDefault()
        }
    }

    private fun setupAdapters(){
        val crossHairList = arrayListOf(
            R.drawable.ic_crosshair_one, R.drawable.ic_crosshair_two, R.drawable.ic_crosshair_three,
            R.drawable.ic_crosshair_four, R.drawable.ic_crosshair_five, R.drawable.ic_crosshair_six)

        crossHairIconAdapter = CoordsBarCrossHairIconAdapter(context, crossHairList)

        // Three columns for six icons gives two rows of three.
        binding.recyclerViewCrosshairs.layoutManager = GridLayoutManager(context,3,RecyclerView.VERTICAL, false)
        binding.recyclerViewCrosshairs.adapter = crossHairIconAdapter


        val crossHairColorList = arrayListOf(
            R.color.background_card_grey, R.color.red, R.color.orange, R.color.block_yellow, R.color.purple_gradient_start)

        // A colour pick refreshes the colour list and the icon grid together.
        colorDelegate = object : CrossHairIconColorDelegate {
            override fun selectCrossHairIconColor() {
                crossHairIconColorAdapter.notifyDataSetChanged()
                crossHairIconAdapter.notifyDataSetChanged()
            }
        }

        crossHairIconColorAdapter = CrossHairIconColorAdapter(context, crossHairColorList, WeakReference(colorDelegate))
        binding.recyclerViewColors.adapter = crossHairIconColorAdapter
    }
}
