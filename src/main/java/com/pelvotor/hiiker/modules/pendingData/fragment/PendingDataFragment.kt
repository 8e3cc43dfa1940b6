/*
 * Sets three labels and makes two rows that push the plan-data and recording-data destinations
 * onto the top-level nav controller with slide-in options. Back, from the label or the system
 * button, pops that controller. The bottom navigation is hidden on every resume. The back callback
 * is added in onCreate and again in each onResume, with the fragment as its lifecycle owner, and
 * is removed in onDestroyView.
 */
package com.pelvotor.hiiker.modules.pendingData.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentPendingDataBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSlideInScreenNavOptions
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment

/**
 * The settings' Data screen: opens the plans and the recordings stored on the device, each on its
 * own page.
 */
class PendingDataFragment : BaseFragment() {
    private lateinit var binding: FragmentPendingDataBinding
    /**
     * Created enabled, so while it is registered it takes system back presses instead of the
     * default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPendingDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitle.text = getString(R.string.data)
        binding.textViewPlanData.text = getString(R.string.local_plan_data)
        binding.textViewRecordingData.text = getString(R.string.local_recording_data)
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
        binding.planDataLayout.clickWithDebounce {
            // If there is no top-level controller, the tap does nothing.
            getTopLevelNavController()?.navigate(R.id.planDataFragment, null, getSlideInScreenNavOptions())
        }
        binding.recordingDataLayout.clickWithDebounce {
            getTopLevelNavController()?.navigate(R.id.recordingDataFragment, null, getSlideInScreenNavOptions())
        }
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // Adds the callback back after onDestroyView removed it, for example when this page's view
        // is rebuilt on returning from a pushed page. Because the owner is the fragment, not its
        // view, the dispatcher drops the callback when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback stops it from catching back presses while this page has no view.
        onBackPressedCallback.remove()
    }
}
