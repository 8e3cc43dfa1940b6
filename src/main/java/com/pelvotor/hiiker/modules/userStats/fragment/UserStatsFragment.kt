/*
 * Shows a screen of recording statistics taken from UserDataViewModel's user data, turned into
 * seven MyStats rows in a RecyclerView. The fragment owns statsList, and MyStatsAdapter shares the
 * same list. Each user emission rebuilds that list in place and then notifies the adapter. Rows
 * tied to a recording call back through StatsAdapterDelegate to open that recording's overview.
 * The back press and the back button both pop the top-level nav stack, and the bottom navigation
 * is hidden while the screen is resumed.
 */
package com.pelvotor.hiiker.modules.userStats.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentUserStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.time
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.userStats.adapter.MyStatsAdapter
import com.pelvotor.hiiker.modules.userStats.adapter.StatsAdapterDelegate
import com.pelvotor.hiiker.modules.userStats.models.MyStats
import com.pelvotor.hiiker.modules.userStats.viewmodel.UserDataViewModel
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class UserStatsFragment : BaseFragment(), StatsAdapterDelegate {

    // === functional variables ===
    private lateinit var binding: FragmentUserStatsBinding
    private lateinit var myStatsAdapter: MyStatsAdapter
    /**
     * The adapter receives this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private val statsList: ArrayList<MyStats> = arrayListOf()

    // === view models ===
    private val userDataViewModel by viewModels<UserDataViewModel>()

    // === preferences ===
    val measurementPref = MeasurementPref.preference(hApplication)

    // ================================================================
    // On Create View
    // ================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserStatsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onDestroyView removes the callback, and onCreate does not run again when only the view
        // is recreated, so adding it on each resume is what registers it again.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Nothing in this class sets the bottom navigation visible again.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    // ================================================================
    // On Create
    // ================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters because getData's observer calls myStatsAdapter, which is lateinit and
        // would throw if setAdapter had not run first.
        setAdapter()
        clickListeners()
        getData()
    }

    // ================================================================
    // Get Data
    // ================================================================

    private fun getData() {
        // With CacheAndNetwork the observer below can fire more than once, for example once for
        // cached data and once for network data.
        userDataViewModel.getUser(FetchPolicy.CacheAndNetwork)

        userDataViewModel.user.observe(viewLifecycleOwner) {
            // Clearing first means each emission leaves exactly seven rows instead of adding to
            // the earlier ones.
            statsList.clear()

            statsList.add(MyStats(getString(R.string.total_recordings_colon), it.recordingsCount.toString()))
            // When a value is null, a fixed literal string is shown in place of one formatted
            // through measurementPref.
            statsList.add(MyStats(getString(R.string.total_distance_recorded), it.recordingsTotalDistanceMeters?.let {
                this.measurementPref.meter().smallUnitFormatted(this.measurementPref, it.toDouble(), true)
            } ?: "0 km"))
            statsList.add(MyStats(getString(R.string.total_combined_hike_time), it.recordingsTotalDurationSeconds?.let {
                // Seconds are rounded to an Int before the time extension formats them, so 59.6
                // becomes 60.
                it.toDouble().roundToInt().time
            } ?: "0 secs"))
            statsList.add(MyStats(getString(R.string.highest_elevation_recorded), it.highestElevationRecording?.maxElevation?.let {
                this.measurementPref.meter().smallUnitFormatted(this.measurementPref, it, true)
            } ?: "0 m", true, it.highestElevationRecording?.title ?: "", it.highestElevationRecording?.id ?: ""))
            statsList.add(MyStats(getString(R.string.longest_recording_by_distance), it.longestDistanceMetersRecording?.distanceMeters?.let {
                this.measurementPref.meter().smallUnitFormatted(this.measurementPref, it.toDouble(), true)
            } ?: "0 m", true, it.longestDistanceMetersRecording?.title ?: "", it.longestDistanceMetersRecording?.id ?: ""))
            statsList.add(MyStats(getString(R.string.highest_total_elevation_recorded_colon), it.highestElevationGainMetersRecording?.elevationGainMeters?.let {
                this.measurementPref.meter().smallUnitFormatted(this.measurementPref, it.toDouble(), true)
            } ?: "0 m", true, it.highestElevationGainMetersRecording?.title ?: "", it.highestElevationGainMetersRecording?.id ?: ""))
            statsList.add(MyStats(getString(R.string.longest_recording_by_duration), it.longestDurationSecondsRecording?.elapsedSeconds?.let {
                it.toDouble().roundToInt().time
            } ?: "0 secs", true, it.longestDurationSecondsRecording?.title ?: "", it.longestDurationSecondsRecording?.id ?: ""))

            // The whole list is refreshed at once because every row was rebuilt.
            myStatsAdapter.notifyDataSetChanged()
        }

        userDataViewModel.error.observe(viewLifecycleOwner) {
            // Toasts are skipped once the fragment has no context, for example after it is
            // detached.
            context?.let { ctx ->
                handleAllErrorsToast(
                    ctx,
                    it.message
                )
            }
        }

        userDataViewModel.throwable.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                handleAllErrorsToast(
                    ctx,
                    it
                )
            }
        }
    }

    // ================================================================
    // On Create / On Destroy View
    // ================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The callback is removed together with the view and is added again in onResume.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // The adapter is detached so the RecyclerView does not keep holding it after the view is
        // gone.
        binding.recyclerViewStats.adapter = null
    }

    // ================================================================
    // Click Listeners
    // ================================================================

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }

    // ================================================================
    // Adapter
    // ================================================================

    private fun setAdapter() {
        // The fragment is passed weakly, so the adapter's delegate reference does not keep the
        // fragment alive.
        myStatsAdapter = MyStatsAdapter(
            statsList,
            WeakReference(this)
        )
        binding.recyclerViewStats.adapter = myStatsAdapter
    }

    override fun statsAdapterOpenTrail(trailId: String) {
        // The recording id is passed under the key "id" to the recording overview destination.
        topLevelNavController?.navigate(R.id.recordingOverviewFragment, bundleOf("id" to trailId))
    }

    // ================================================================
    // On Back Pressed Callback
    // ================================================================

    private val onBackPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        // This callback is created enabled and only pops the top-level back stack, the same as the
        // back button.
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
        }
    }
}
