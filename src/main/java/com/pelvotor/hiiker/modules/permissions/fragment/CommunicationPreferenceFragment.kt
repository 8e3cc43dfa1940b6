/*
 * Shows a communication-preferences screen that hides the top-level bottom navigation bar each
 * time it resumes and offers three exits: back pops the top-level back stack, the recommended
 * button opens the welcome features screen, and the customize button opens the preference
 * customization screen. The binding is set in onCreateView, so onViewCreated can style the image
 * and wire the listeners.
 */
package com.pelvotor.hiiker.modules.permissions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCommunicationPreferencesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment

class CommunicationPreferenceFragment : BaseFragment() {

    lateinit var binding: FragmentCommunicationPreferencesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommunicationPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Hidden on every resume rather than once, so the bar stays hidden when the user returns
        // to this screen; nothing in this fragment shows it again.
        topLevelBottomNavigationView?.visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.cropToPadding = true
        binding.imageView.clipToOutline = true

        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }

        binding.buttonRecommended.clickWithDebounce {
            topLevelNavController?.navigate(R.id.welcomeV2FeaturesFragment)
        }

        binding.buttonCustomize.clickWithDebounce {
            topLevelNavController?.navigate(R.id.customizePreferenceFragment)
        }
    }
}
