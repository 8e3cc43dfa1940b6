/*
 * Hosts an Airship preference center for "app_messaging_preferences" in a child container, with a
 * continue button that leads to the welcome features screen and a back handler that pops the
 * top-level back stack. One callback object is reused across view recreations. It is added to the
 * activity's back dispatcher in onViewCreated, with the view lifecycle as owner, and removed
 * explicitly in onDestroyView.
 */
package com.pelvotor.hiiker.modules.permissions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.urbanairship.preferencecenter.ui.PreferenceCenterFragment
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCustomizePreferenceCenterBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment

class CustomizePreferenceFragment : BaseFragment() {

    lateinit var binding: FragmentCustomizePreferenceCenterBinding

    /**
     * Enabled from construction, so once added it handles every back press while its owner is at
     * least started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizePreferenceCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the shared callback before the view is torn down, so that the next
        // onViewCreated adds the same object to the dispatcher from a detached state.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity != null) {
            // Registered with the view as owner on every view creation, so the callback only runs
            // while the view is at least started.
            activity.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }

        // A new preference center fragment replaces whatever the container holds on every view
        // creation, including one the child manager restored, so an earlier child instance is
        // never kept.
        val preferenceCenterFragment = PreferenceCenterFragment.create("app_messaging_preferences")
        childFragmentManager
            .beginTransaction()
            .replace(R.id.airshipPreferenceCenter, preferenceCenterFragment)
            .commit()

        clickListeners()
    }

    private fun clickListeners() {
        binding.buttonContinue.clickWithDebounce {
            topLevelNavController?.navigate(R.id.welcomeV2FeaturesFragment)
        }
    }

}
