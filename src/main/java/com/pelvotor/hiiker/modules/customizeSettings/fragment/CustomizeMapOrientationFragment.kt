/*
 * Shows a single toggle that controls whether the map is oriented to north. The toggle is set from
 * MapOrientationPref once the view is created, and every change after that is written back. On
 * resume the top-level bottom navigation view is hidden. Both the back arrow and the system back
 * button pop the top-level nav controller.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.databinding.FragmentCustomizeMapOrientationBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MapOrientationPref

class CustomizeMapOrientationFragment : BaseFragment() {
    private lateinit var binding: FragmentCustomizeMapOrientationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizeMapOrientationBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The callback is removed together with the view, so back presses are not routed here
        // while the fragment has no view.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // onResume runs again when the fragment returns with a new view but onCreate does not, so
        // registering here restores the callback that onDestroyView removed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The checked state is set before clickListeners attaches the change listener, so this
        // first sync does not write the preference.
        binding.toggleOrientation.isChecked = MapOrientationPref.isMapOrientationNorth()
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
        // Runs on every checked change, including programmatic ones made after this point, and
        // saves isChecked as the north orientation flag.
        binding.toggleOrientation.setOnCheckedChangeListener { _, isChecked ->
            MapOrientationPref.setMapOrientationToNorth(isChecked)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  Back-Button OnBackPressedCallback
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }
}
