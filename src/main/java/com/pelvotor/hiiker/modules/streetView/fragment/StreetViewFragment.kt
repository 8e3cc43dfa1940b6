/*
 * Shows a Street View panorama at a latitude and longitude read from the fragment arguments, with
 * a back control. The fragment forwards its create, resume, pause, low-memory, save-state and
 * destroy calls to the panorama view, which relies on them to run. The on-screen back label and
 * the system back press both call setBack, which pops the top-level nav controller. The bottom
 * navigation is hidden on every resume.
 */
package com.pelvotor.hiiker.modules.streetView.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.maps.model.LatLng
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentStreetViewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment

class StreetViewFragment : BaseFragment() {

    lateinit var binding: FragmentStreetViewBinding
    /**
     * Enabled from construction, so once added in onCreate it takes back presses until it is
     * removed in onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = setBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentStreetViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is set in onCreateView before this runs; passing the saved state lets the
        // panorama restore what onSaveInstanceState stored.
        binding.streetViewPanorama.onCreate(savedInstanceState)

        // Set up methods and views
        clickListeners()
        setStreetView()
    }

    private fun setStreetView() {
        // These are null only when the fragment has no arguments bundle; a missing key gives 0.0
        // from getDouble, so the panorama would be placed at 0,0.
        val lat = arguments?.getDouble("lat")
        val lon = arguments?.getDouble("lon")

        // Set up Street View
        binding.streetViewPanorama.getStreetViewPanoramaAsync { streetViewPanorama ->
            // Set the position to the specified latitude and longitude
            streetViewPanorama.setPosition(LatLng(lat!!, lon!!))

            // Check if Street View data is available at the location
            streetViewPanorama.setOnStreetViewPanoramaChangeListener { location ->
                if (location == null) {
                    // Street View data not available
                    this@StreetViewFragment.makeToast(getString(R.string.street_view_not_available))
                }
            }
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    // Override lifecycle methods to delegate them to the StreetViewPanorama
    override fun onResume() {
        super.onResume()
        binding.streetViewPanorama.onResume()

        // Set here rather than once in onViewCreated, so it is applied again each time the
        // fragment returns to the foreground.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onPause() {
        // This check avoids an UninitializedPropertyAccessException when this callback runs before
        // onCreateView has assigned the lateinit binding.
        if (::binding.isInitialized) {
            binding.streetViewPanorama.onPause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            binding.streetViewPanorama.onDestroy()
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::binding.isInitialized) {
            binding.streetViewPanorama.onLowMemory()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::binding.isInitialized) {
            binding.streetViewPanorama.onSaveInstanceState(outState)
        }
    }


    // Handle back press event to navigate back
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner lets the dispatcher drop the callback when
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    // Lifecycle cleanup
    override fun onDestroyView() {
        // Removing the callback when the view goes stops back presses from reaching a fragment
        // that has no view.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }
}
