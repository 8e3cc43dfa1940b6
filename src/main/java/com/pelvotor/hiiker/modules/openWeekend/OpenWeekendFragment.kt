/*
 * Shows a screen that bolds set phrases in its two text views and leaves by popping the top-level
 * navigation back stack. Both the continue button and the system back press lead to that pop. On
 * view creation it stores false for the should-show flag, applies the spans and wires the button.
 * The back callback is added in onCreate and removed in onDestroyView. While resumed, the screen
 * hides the bottom navigation bar and the support action bar.
 */
package com.pelvotor.hiiker.modules.openWeekend

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.sharedPrefs.ShowOpenWeekendPref
import com.pelvotor.hiiker.databinding.FragmentOpenWeekendBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment

class OpenWeekendFragment : BaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, and is null outside that
     * span.
     */
    private var _binding: FragmentOpenWeekendBinding? = null

    /**
     * Passing true enables the callback, so while it is registered it takes back presses before
     * the activity's default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, because it force-unwraps the
     * nullable field.
     */
    private val binding: FragmentOpenWeekendBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOpenWeekendBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the stored flag is false once this screen has been
        // displayed.
        ShowOpenWeekendPref.saveShouldShowOpenWeekend(false)

        setSpans()
        clickListeners()
    }

    private fun clickListeners() = with(binding) {
        buttonContinue.clickWithDebounce {
            setBack()
        }
    }

    private fun setBack() {
        // Does nothing when no top-level controller is found, because of the safe call.
        getTopLevelNavController()?.popBackStack()
    }

    private fun setSpans() = with(binding) {
        val proPlusString = "HiiKER PRO+"
        val freeString = "FREE"
        val fontMontserratBold = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold),
            Typeface.BOLD
        )

        // Uses a fresh plain-text copy of the view's text, so any styling the view already had is
        // dropped.
        var spannableString = SpannableString(textViewFreeDates.text.toString())
        // Takes only the first match, and the match is case-sensitive. The text must contain the
        // phrase, because a missing phrase gives -1 as the start index.
        var startIndex = textViewFreeDates.text.indexOf(proPlusString)
        var endIndex = textViewFreeDates.text.indexOf(proPlusString) + proPlusString.length

        spannableString.setSpan(
            CustomTypefaceSpan("", fontMontserratBold),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        startIndex = textViewFreeDates.text.indexOf(freeString)
        // For example, if "FREE" starts at index 20, the span covers indices 20 to 24, end
        // exclusive.
        endIndex = textViewFreeDates.text.indexOf(freeString) + freeString.length

        spannableString.setSpan(
            CustomTypefaceSpan("", fontMontserratBold),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textViewFreeDates.text = spannableString

        // Bold the first nine characters of the features text
        spannableString = SpannableString(textViewFeatures.text.toString())
        startIndex = 0
        // The features text must be at least nine characters long for this span range to be valid.
        endIndex = 9

        spannableString.setSpan(
            CustomTypefaceSpan("", fontMontserratBold),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textViewFeatures.text = spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as the lifecycle owner keeps the callback active only
        // while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removing the callback lets back presses reach other handlers once the view is gone.
        onBackPressedCallback.remove()

        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Nothing in this fragment shows the bottom navigation bar or the action bar again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }
}
