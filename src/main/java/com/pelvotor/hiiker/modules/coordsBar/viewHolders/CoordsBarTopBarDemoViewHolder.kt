/*
 * Binds a preview cell for the coordinate bar by passing its bar view, a point, a bearing and a
 * fragment to CoordsBarHelper.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.databinding.CellCoordsBarDemoViewBinding
import com.pelvotor.hiiker.modules.coordsBar.helper.CoordsBarHelper
import java.lang.ref.WeakReference

class CoordsBarTopBarDemoViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Every bind makes a new view binding and a new helper. The fragment is wrapped again in a
     * fresh WeakReference, so a fragment that has already been collected is passed on as an empty
     * reference.
     */
    fun onBind(point: Point, bearing: Double, fragment: WeakReference<Fragment>) {
        val binding = CellCoordsBarDemoViewBinding.bind(itemView)

        // No map view is passed, so the preview depends only on the given point and bearing.
        CoordsBarHelper().setUpCoordsBar(
                binding = WeakReference(binding.coordsBar),
                mapView = null,
                fragment = WeakReference(fragment.get()),
                point = point,
                bearing = bearing
        )
    }
}
