/*
 * Reads an email address, trims it, and checks that it is not empty and matches Android's
 * EMAIL_ADDRESS pattern; only then does it pass the address to the delegate. The back label and
 * the system back button both go to the delegate's backPressedEmail. The delegate is looked up
 * again each time the view is created, and the back callback is tied to the view's lifecycle and
 * also removed in onDestroyView.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingEmailBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import java.lang.ref.WeakReference

/**
 * Onboarding sign-up by email, first step: the address, handed to the onboarding parent, which
 * then opens the password page.
 */
class OnboardingEmailFragment : BaseFragment() {

    lateinit var binding: FragmentOnboardingEmailBinding
    lateinit var delegate: WeakReference<OnboardingEmailFragmentDelegate>

    /**
     * Created enabled, so while it is registered it takes system back presses instead of the
     * default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            delegate.get()?.backPressedEmail()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view's lifecycle owner, so the dispatcher drops it when the view is
        // destroyed. If the fragment has no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setDelegate()
        clickListeners()
    }

    private fun setDelegate() {
        // This page sits in the onboarding parent's nav host, two levels below the parent.
        val fragment = requireParentFragment().parentFragment as OnboardingEmailFragmentDelegate
        // Held weakly so the page does not keep its grandparent alive. The grandparent must
        // implement OnboardingEmailFragmentDelegate, or the cast above throws.
        delegate = WeakReference(fragment)
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            delegate.get()?.backPressedEmail()
        }
        binding.buttonNext.clickWithDebounce {
            val email = binding.editTextEmail.text.toString().trim()
            // The empty check comes before the pattern check so that a blank field gets its own
            // message; for example, "  " trims to "" and stops here.
            if (email.isEmpty()) {
                context?.handleAllErrorsToast(getString(R.string.please_enter_your_email))
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                context?.handleAllErrorsToast(getString(R.string.please_enter_a_valid_email))
            } else {
                delegate.get()?.emailAdded(email)
            }
        }
    }
}
