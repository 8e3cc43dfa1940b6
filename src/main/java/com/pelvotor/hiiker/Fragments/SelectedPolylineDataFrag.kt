/*
 * Shows a small summary panel with distance, elevation, time and trail-count labels, and hides it
 * when its view is created. showCellData fills the panel from one FavMapListStandardCellData and
 * hides the count. showTrails sums a list of trails in the user's unit system and shows the count.
 * Each method stores what it displayed. onActivityResult may ask the delegate to refresh its
 * selection, then redraws whatever was stored, which also makes the panel visible again.
 */
package com.pelvotor.hiiker.Fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.common.core.data.UserDefaultsRepository
import app.common.core.databinding.SelectedPolylineDataBinding
import app.common.core.fragments.CloseButtonListener
import app.common.core.fragments.CogButtonListener
import app.common.core.fragments.InfoButtonListener
import app.common.core.fragments.SelectedPolylineDelegate
import app.common.core.utils.ActivityUtils
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.model.trail.Trail
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class SelectedPolylineDataFrag : Fragment() {

    /**
     * Set in onViewCreated; getBinding, and so every show or hide call, throws before then.
     */
    private lateinit var binding: SelectedPolylineDataBinding

    /**
     * Both may be set at once. onActivityResult redraws trails first and cellData second, so the
     * cell data's texts end up on the shared labels and the trail count is hidden.
     */
    private var trails: ArrayList<Trail>? = null
    private var cellData: FavMapListStandardCellData? = null
    /**
     * Never assigned here, so onActivityResult reads it only when it has been set.
     */
    private lateinit var delegate: WeakReference<SelectedPolylineDelegate>

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_selected_polyline_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val newBinding = SelectedPolylineDataBinding.bind(view)
        binding = newBinding
        newBinding.closeButton.setOnClickListener(CloseButtonListener(this))
        newBinding.hikeTimeCogButton.setOnClickListener(CogButtonListener(this))
        newBinding.hikeTimeInfoButton.setOnClickListener(InfoButtonListener(this))


        hideInfo()
        // The panel is drawn at 80% opacity.
        getBinding().root.alpha = 0.8f
    }

    fun hideInfo() {
        getBinding().root.visibility = View.GONE
    }

    fun showCellData(cellData: FavMapListStandardCellData) {
        getBinding().root.visibility = View.VISIBLE
        this.cellData = cellData
        // show the cell data.
        (getBinding().distanceLabel.text) = "Distance: ${cellData.toDistanceString(requireActivity().application)}"
        (getBinding().elevationGain.text) = "Elevation: ${cellData.toElevationGainString(requireActivity().application)}"
        (getBinding().hikeTimeLabel.text) = "Time: ${cellData.toEstimatedWalkingTime(requireActivity().application)}"
        (getBinding().noOfTrails.visibility) = View.GONE
    }

    fun getBinding(): SelectedPolylineDataBinding {
        return binding
    }

    fun showTrails(trails: ArrayList<Trail>) {
        getBinding().root.visibility = View.VISIBLE
        this.trails = trails
        // Load the sum features for the trails.
        val ctx = requireActivity()
        // usesMetric picks the unit for both lines, and totals are rounded to the nearest whole
        // number, so a summed distance of 12.6 in metric shows as 13 followed by METRIC_UNIT.km.
        val repo = UserDefaultsRepository(ctx.application)
        (getBinding().distanceLabel.text) = "Distance: ${if(repo.usesMetric()) {"${Trail.totalDistanceofTrails(trails).roundToInt()}${METRIC_UNIT.km}"} else {"${Trail.totalDistanceofTrails(trails).roundToInt()}${IMPERIAL_UNIT.miles}"}}"
        (getBinding().elevationGain.text) = "Elevation: ${if(repo.usesMetric()) {"${Trail.totalElevationOfTrails(trails).roundToInt()}${METRIC_UNIT.meters}"} else { "${Trail.totalElevationOfTrails(trails).roundToInt()}${IMPERIAL_UNIT.feet}"}}"
        (getBinding().hikeTimeLabel.text) = "Time: ${ActivityUtils.formatDuration(Trail.totalHikeTime(trails, requireActivity().application))}"
        (getBinding().noOfTrails.text) = "No. of Trails: ${trails.size}"
        (getBinding().noOfTrails.visibility) = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        System.out.print(requestCode)
        // The isInitialized check avoids UninitializedPropertyAccessException when no delegate was
        // set, and get() yields null once the delegate has been collected, in which case nothing
        // is refreshed.
        if(resultCode == 987234 && ::delegate.isInitialized) {
            delegate.get()?.refreshSelection()
        }

        if(this.trails != null) {
            this.showTrails(this.trails!!)
        }

        if(this.cellData != null) {
            this.showCellData(this.cellData!!)
        }
    }
}
