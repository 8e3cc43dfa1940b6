/*
 * Shows a blocking screen that asks the user to update the app. onCreate registers a back-press
 * callback that finishes the activity and ends the process, so back cannot return to the app.
 * onDestroyView removes that callback. onViewCreated hides the loading indicator and sets up the
 * clicks. onResume hides the bottom navigation again each time the screen comes back. The update
 * button opens this package's Play Store page and shows a toast if nothing can open it. The info
 * text shows the support address in bold, and tapping the text offers email options.
 */
package com.pelvotor.hiiker.modules.nuclearUpdate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentUpdateAppBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showOptionsForEmail
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import kotlin.system.exitProcess

class UpdateAppFragment : BaseFragment() {

    private lateinit var binding: FragmentUpdateAppBinding
    /**
     * The callback is created enabled (true), so it takes over back presses as soon as it is
     * registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
            // finish() alone would leave the process running. exitProcess(0) ends it right away,
            // so no further code in this process runs after it.
            exitProcess(0)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated from the fragment's layoutInflater without the container.
        // Android attaches the returned root itself.
        binding = FragmentUpdateAppBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideLoading()
        clickListeners()
    }

    override fun onResume() {
        super.onResume()
        val bottomNavBar = getTopLevelBottomNavigationView()
        bottomNavBar?.visibility = View.GONE
    }

    private fun clickListeners() {
        binding.buttonUpdate.clickWithDebounce {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // store URL. The catch turns that case into a toast instead of a crash.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, ("https://play.google.com/store/apps/details?id="
                                + context?.packageName).toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                makeToast(getString(R.string.could_not_open_play_store_please_go_to_the_play_store_manually_to_get_the_update))
            }
        }

        binding.textViewInfo.clickWithDebounce {
            showOptionsForEmail("support@mail.example")
        }

        val text = binding.textViewInfo.text
        val spannable = SpannableStringBuilder(text)
        // The info text must contain the address. Otherwise indexOf returns -1 and setSpan
        // receives an invalid range.
        val startIndex = spannable.indexOf("support@mail.example")
        val endIndex = startIndex + "support@mail.example".length
        val montserratBoldTypeFace = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
        // Asks for the bold style on top of the bold font resource, so the span still renders bold
        // if the font does not load.
        val customTypeface = Typeface.create(montserratBoldTypeFace, Typeface.BOLD)
        // INCLUSIVE_INCLUSIVE makes the span grow to cover text inserted at either end of the
        // address.
        spannable.setSpan(CustomTypefaceSpan("", customTypeface!!), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewInfo.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as the lifecycle owner, so the callback only receives back
        // presses while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

    }

    override fun onDestroyView() {
        // Removes the callback when the view is torn down, so it cannot outlive this screen.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }
}
