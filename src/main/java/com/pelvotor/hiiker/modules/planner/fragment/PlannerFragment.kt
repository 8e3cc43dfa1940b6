package com.pelvotor.hiiker.modules.planner.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.toDistanceMeters
import com.pelvotor.hiiker.extensions.toDuration
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.extensions.toElevationLoss
import com.pelvotor.hiiker.extensions.toMinutes
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A simple [Fragment] subclass.
 */
@AndroidEntryPoint
class PlannerFragment : Fragment(R.layout.fragment_planner), PlannerController.PlannerControllerListener {
	
	val colors = listOf(
		"#7239ea",
		"#f1416c",
		"#3f4254",
		"#B4FFB4",
		"#f7f894",
		"#79e5ff"
	)
	
	private val TAG = this::class.java.simpleName

private val controller=PlannerController()

/**
 * A null coordinate is ignored, so the controller only ever receives a non-null string.
 */
fun toDistancePin(coordinate: String?){
	if(coordinate!=null){
		controller.toDistance(string= coordinate)
	}
}
	fun setBottomStats(featureCollection: FeatureCollection) {
		// Stats are computed off the main thread, then shown on the main thread
		lifecycleScope.launch(Dispatchers.IO) {
			val time = featureCollection
				.toDuration(hApplication)
				.toMinutes()
				.formattedTimeFromMinutes()
			
			// Distance passes true as the last argument while ascent and descent pass false, so
			// the two kinds of value are formatted differently by the same formatter.
			val distance =
				MeasurementPref.preference(hApplication).meter()
					.smallUnitFormatted(measurementPref,featureCollection.toDistanceMeters(),true)
			
			val ascent =
				MeasurementPref.preference(hApplication).meter()
					.smallUnitFormatted(measurementPref,featureCollection.toElevationGain(),false)
			
			val descent =
				MeasurementPref.preference(hApplication).meter()
					.smallUnitFormatted(measurementPref,featureCollection.toElevationLoss(),false)
			
			// Views are touched only on the main thread; the IO block only computes strings, so
			// every binding write stays inside this switch.
			withContext(Dispatchers.Main) {
				binding.textViewTime.text="Est $time"
				binding.textViewDistance.text=distance
				binding.textViewUp.text =ascent
				binding.textViewDown.text =descent
			}
		}
	}
}
