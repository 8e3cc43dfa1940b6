/*
 * Shows a single switch that turns the map crosshairs on or off, reads its starting state from
 * CrossHairsPref, and writes every change straight back to it. System back and the on-screen back
 * text both pop the top-level navigation stack. The bottom navigation bar is hidden whenever the
 * screen resumes.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.databinding.FragmentCustomizeCrosshairsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.CrossHairsPref

class CustomizeCrossHairsFragment : BaseFragment() {

    private lateinit var binding: FragmentCustomizeCrosshairsBinding
    /**
     * Created enabled, so while it is registered it intercepts system back in place of the default
     * handling.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                topLevelNavController?.popBackStack()
            }
        }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentCustomizeCrosshairsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }


    /**
     * Unregisters the back handler along with the view, and onResume registers it again when the
     * screen comes back.
     */
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        topLevelBottomNavigationView?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value is applied before setToggles attaches its listener, so this initial
        // state is not written back to the preference.
        binding.toggleCrosshairs.isChecked = CrossHairsPref.areCrossHairsEnabled()
        clickListeners()
        setToggles()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }

    private fun setToggles() {
        binding.toggleCrosshairs.setOnCheckedChangeListener { _, checked ->
            CrossHairsPref.saveCrossHairsEnabled(checked)

        }
    }
}
