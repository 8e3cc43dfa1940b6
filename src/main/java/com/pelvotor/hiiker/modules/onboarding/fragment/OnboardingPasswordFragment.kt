/*
 * Takes a password and validates it together with the email stored in the activity-scoped
 * OnboardingParentViewModel, then asks this page's own OnboardingPasswordViewModel to sign in. The
 * page reacts to that view model only through its loginSuccess and error LiveData, and passes a
 * true loginSuccess to the delegate. The delegate is found in onViewCreated before the listeners
 * and observers are set. Two eye icons switch the field between plain and masked text; each hides
 * itself and shows the other.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.pelvotor.hiiker.databinding.FragmentOnboardingPasswordBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.EmailPasswordValidatorHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingPasswordViewModel
import java.lang.ref.WeakReference

/**
 * Onboarding sign-up by email, second step: a password for the email the parent holds. The
 * account is created (or linked to the guest account) and the parent is told once signed in.
 */
class OnboardingPasswordFragment : BaseFragment() {

    lateinit var binding: FragmentOnboardingPasswordBinding
    lateinit var delegate: WeakReference<OnboardingPasswordFragmentDelegate>
    /**
     * activityViewModels returns the instance shared with the parent and the other pages, so the
     * email saved by the email step can be read here. viewModels is scoped to this fragment alone.
     */
    private val onboardingParentViewModel: OnboardingParentViewModel by activityViewModels()
    private val viewModel: OnboardingPasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDelegate()
        clickListeners()
        setObservers()
    }

    private fun setDelegate() {
        // This page sits in the onboarding parent's nav host, two levels below the parent.
        val fragment = requireParentFragment().parentFragment as OnboardingPasswordFragmentDelegate
        delegate = WeakReference(fragment)
    }

    private fun setObservers() {
        // A false value is ignored, so only a successful sign-in moves onboarding on.
        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            if (it) {
                delegate.get()?.emailPasswordSignedIn()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            delegate.get()?.backPressedPassword()
        }

        binding.buttonNext.clickWithDebounce {
            val email = onboardingParentViewModel.email
            val password = binding.editTextPassword.text.toString().trim()
            try {
                // An exception from validation or from starting the sign-in lands in the catch
                // below and its message is shown. That includes the NullPointerException from
                // email!! when the parent holds no email.
                EmailPasswordValidatorHelper.validateSignIn(requireContext(), email, password)
                viewModel.signInWithFirebase(email!!, password, requireActivity())
            } catch (e: Exception) {
                context?.handleAllErrorsToast(e.message)
            }
        }

        binding.imageViewSeePassword.clickWithDebounce {
            binding.editTextPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            // Puts the cursor back at the end of the text after the transformation changes.
            binding.editTextPassword.setSelection(binding.editTextPassword.text!!.length)
            // INVISIBLE, not GONE, keeps each icon's space in the layout, so swapping them does
            // not shift the other views.
            binding.imageViewHidePassword.visibility = View.VISIBLE
            binding.imageViewSeePassword.visibility = View.INVISIBLE
        }

        binding.imageViewHidePassword.clickWithDebounce {
            binding.editTextPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.editTextPassword.setSelection(binding.editTextPassword.text!!.length)
            binding.imageViewHidePassword.visibility = View.INVISIBLE
            binding.imageViewSeePassword.visibility = View.VISIBLE
        }
    }
}
