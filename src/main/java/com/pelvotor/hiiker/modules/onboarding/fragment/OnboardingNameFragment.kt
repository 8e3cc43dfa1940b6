/*
 * Reads a first and a last name, trims both, and shows a message for the first one that is empty;
 * otherwise it sends both to the delegate joined by one space. setDelegate runs in onViewCreated
 * before the click listener is attached, so the lateinit delegate is set before any tap can read
 * it.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingNameBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import java.lang.ref.WeakReference

/**
 * Onboarding page 3: first and last name, handed to the onboarding parent as one full name.
 */
class OnboardingNameFragment : BaseFragment() {

    lateinit var binding: FragmentOnboardingNameBinding
    lateinit var delegate: WeakReference<OnboardingNameFragmentDelegate>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDelegate()
        clickListeners()
    }

    private fun setDelegate() {
        // This page sits in the onboarding parent's nav host, two levels below the parent.
        val fragment = requireParentFragment().parentFragment as OnboardingNameFragmentDelegate
        // Held weakly so the page does not keep its grandparent alive; the grandparent must
        // implement OnboardingNameFragmentDelegate, or the cast throws.
        delegate = WeakReference(fragment)
    }

    private fun clickListeners() {
        binding.buttonNext.clickWithDebounce {
            val firstName = binding.editTextFirstName.text.toString().trim()
            val lastName = binding.editTextLastName.text.toString().trim()
            // The first name is checked first, so when both fields are empty only the first-name
            // message appears.
            if (firstName.isEmpty()) {
                context?.handleAllErrorsToast(getString(R.string.please_enter_your_first_name))
            } else if (lastName.isEmpty()) {
                context?.handleAllErrorsToast(getString(R.string.please_enter_your_last_name))
            } else {
                // Only outer spaces are trimmed: "  Ann " and " van Lee" become "Ann van Lee".
                delegate.get()?.onNameEntered("$firstName $lastName")
            }
        }
    }
}
