/*
 * Collects the onboarding username, either typed by the user or picked from generated suggestions.
 * On view creation it registers a back-press callback, looks up its grandparent
 * OnboardingParentFragment as a weakly held delegate, and restores any name already stored in the
 * shared activity-scoped view model. It then styles the "HAILEY" text and wires the click
 * listeners and observers. Generating reads the country and full name from the shared view model,
 * and the userNames and error LiveData switch the UI between the loading animation and the
 * suggestion list.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieDrawable
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingUserNameBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.onboarding.adapter.SuggestionsAdapterDelegate
import com.pelvotor.hiiker.modules.onboarding.adapter.UsernamesAdapter
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingUserNameViewModel
import java.lang.ref.WeakReference

class OnboardingUserNameFragment : BaseFragment(), SuggestionsAdapterDelegate {

    /**
     * Scoped to the activity, so userName, country and fullName are shared with the other
     * onboarding screens.
     */
    private val onboardingParentViewModel: OnboardingParentViewModel by activityViewModels()
    private val viewModel: OnboardingUserNameViewModel by viewModels()
    lateinit var binding: FragmentOnboardingUserNameBinding
    private lateinit var suggestionsAdapter: UsernamesAdapter
    /**
     * Set by attachDelegate in onViewCreated before any listener can fire; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var delegate: WeakReference<OnboardingUserNameFragmentDelegate>

    /**
     * Clearing the stored name means setUsernameIfSet will not refill the field when the user
     * comes back to this screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onboardingParentViewModel.userName = null
            delegate.get()?.onBackPressedUsername()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingUserNameBinding.inflate(inflater, container, false)
        // Touching the property forces the lazy viewModels() delegate to create the view model
        // here rather than on first click.
        viewModel.activeAiModel
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the callback before the view goes away, so a later back press neither clears
        // the name nor calls the delegate.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle as owner, so it is added again whenever the view is
        // recreated and dropped by the dispatcher when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Must run before clickListeners so the delegate exists when Next is tapped.
        attachDelegate()
        setUsernameIfSet()
        setSpans()
        clickListeners()
        setObservers()
    }

    private fun setObservers() {
        viewModel.userNames.observe(viewLifecycleOwner) {
            // An empty result leaves the current loading or suggestion views as they are.
            if (it.isNotEmpty()) {
                setAdapter(it)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Null errors are ignored; a message hides the loading views but keeps any list
            // already shown.
            it?.let {
                makeToast(this, it)
                binding.lottieAnimation.isVisible = false
                binding.textViewGenerating.isVisible = false
                binding.textViewSuggested.isVisible = false

            }
        }
    }

    private fun setUsernameIfSet() {
        onboardingParentViewModel.userName?.let {
            binding.editTextUserName.setText(it)
        }
    }

    private fun attachDelegate() {
        (requireParentFragment().parentFragment as OnboardingParentFragment).also {
            delegate = WeakReference(it)
        }
    }

    private fun clickListeners() {
        binding.buttonNext.clickWithDebounce {
            // Whitespace-only input is rejected, but the untrimmed text is what gets passed to the
            // delegate.
            if (binding.editTextUserName.text.trim().isNotEmpty()) {
                delegate.get()?.onUserNameEntered(
                    binding.editTextUserName.text.toString()
                )
            } else
                makeToast(this, getString(R.string.please_add_a_username))


        }
        binding.buttonGenerateUserName.clickWithDebounce {
            binding.textViewSuggested.isVisible = false
            binding.lottieAnimation.isVisible = true
            binding.lottieAnimation.loop(true)
            binding.lottieAnimation.repeatMode = LottieDrawable.RESTART
            binding.lottieAnimation.playAnimation()
            binding.textViewGenerating.isVisible = true
            // Both the country and its name must be present for the non-null assertions below; the
            // typed text is sent trimmed as the email argument.
            if (onboardingParentViewModel.country != null && onboardingParentViewModel.country?.name != null) {
                viewModel.generateUserName(
                    firstName = onboardingParentViewModel.fullName ?: "",
                    country = onboardingParentViewModel.country!!.name!!,
                    email = binding.editTextUserName.text.trim().toString()
                )
            } else {
                makeToast(this, getString(R.string.please_select_a_country))
            }

        }
    }

    /**
     * Builds a new adapter for each result and hands it a weak reference to this fragment, which
     * acts as its SuggestionsAdapterDelegate.
     */
    private fun setAdapter(usernames: ArrayList<String>) {
        val context = requireContext()
        val weakSelf = WeakReference(this)
        suggestionsAdapter = UsernamesAdapter(context, usernames, weakSelf)
        binding.recyclerViewSuggestions.adapter = suggestionsAdapter

        binding.textViewHailey.isVisible = false
        binding.lottieAnimation.isVisible = false
        binding.textViewGenerating.isVisible = false
        binding.textViewSuggested.isVisible = true

    }

    private fun setSpans() {
        val spannableString = SpannableStringBuilder(binding.textViewHailey.text)
        val context = requireContext()

        val colorPurple = ContextCompat.getColor(context, R.color.purple)
        // indexOf gives -1 when "HAILEY" is missing, and setSpan then throws; for "Ask HAILEY",
        // start is 4 and end is 10.
        var start = binding.textViewHailey.text.indexOf("HAILEY")
        var end = start + "HAILEY".length
        spannableString.setSpan(
            ForegroundColorSpan(colorPurple),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val boldTypeface = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold),
            Typeface.BOLD
        )

        // Apply the custom typeface to the letters "AI" of "HAILEY"
        spannableString.setSpan(
            CustomTypefaceSpan("", boldTypeface),
            start + 1,  // Start of "A"
            start + 3,  // End of "I"
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )


        binding.textViewHailey.text = spannableString

        val spannableStringSuggested = SpannableStringBuilder(binding.textViewSuggested.text)
        // Only the bold typeface is applied to this label, with no purple colour span.
        val start2 = binding.textViewSuggested.text.indexOf("HAILEY")

        spannableStringSuggested.setSpan(
            CustomTypefaceSpan("", boldTypeface),
            start2 + 1,  // Start of "A"
            start2 + 3,  // End of "I"
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.textViewSuggested.text = spannableStringSuggested

    }

    /**
     * Called by the adapter when a suggestion is tapped, replacing whatever is in the field.
     */
    override fun onUserNameSelected(userName: String) {
        binding.editTextUserName.setText(userName)
    }
}
