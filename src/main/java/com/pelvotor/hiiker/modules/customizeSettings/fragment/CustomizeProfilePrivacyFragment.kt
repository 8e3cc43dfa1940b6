/*
 * Shows the profile and activity privacy settings screen and sends the user's changes to
 * ActivityPrivacySettingsViewModel. When the view is created it colours the warning word red,
 * observes the loaded user, and asks the view model for that user. The observer reflects a private
 * profile onto the toggle. A debounced button asks for confirmation through DialogDiscard and then
 * makes all plans and recordings private. The toggle only reaches the view model for a signed-in,
 * non-anonymous Firebase user; anyone else is sent to the welcome flow. Both the system back
 * action and the back text pop the top-level nav controller.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCustomizeProfilePrivacyBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.viewmodel.ActivityPrivacySettingsViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import java.lang.ref.WeakReference

class CustomizeProfilePrivacyFragment : BaseFragment()
{
    private lateinit var binding: FragmentCustomizeProfilePrivacyBinding
    private val activityPrivacySettingsViewModel: ActivityPrivacySettingsViewModel by viewModels()
    // The dialog holds its delegate weakly, so the fragment keeps it while the dialog is up.
    private var activitiesPrivacyDelegate: DialogDiscardDelegate? = null

    // ---------(Life Cycle)--------- \\
    // ---------(onCreateView)--------- \\
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Passing false leaves attaching the inflated layout to the fragment framework; binding is
        // only valid from here until the view is destroyed.
        binding = FragmentCustomizeProfilePrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    // ---------(onCreate)--------- \\
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        addBackPressedCallback()
    }

    // ---------(addBackPressedCallback)--------- \\
    private fun addBackPressedCallback()
    {
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    // ---------(removeBackPressedCallback)--------- \\
    private fun removeBackPressedCallback()
    {
        onBackPressedCallback.remove()
    }

    /**
     * Enabled from construction, so back pops the top-level nav controller instead of running the
     * activity's default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true)
    {
        override fun handleOnBackPressed()
        {
            getTopLevelNavController()?.popBackStack()
        }
    }

    // ---------(onDestroyView)--------- \\
    override fun onDestroyView()
    {
        // The callback is detached along with the view, so no back press reaches a fragment that
        // has no view.
        removeBackPressedCallback()
        super.onDestroyView()
    }
    

    // ---------(onResume)--------- \\
    override fun onResume()
    {
        super.onResume()
        // Hidden on every resume; nothing in this fragment shows the bottom navigation again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // Re-registers the callback after onDestroyView removed it, for when the fragment returns
        // from the back stack with a new view but without a new onCreate.
        addBackPressedCallback()
    }
    

    // ---------(onViewCreated)--------- \\
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setTextSpan() // set text span
        setObservers() // set observers
        clickListeners() // set click listeners
        getUserData() // get user data
        setToggles() // set toggle listeners
    }

    // ---------(setTextSpan)--------- \\
    private fun setTextSpan()
    {

        // create a spannableString for our text span
        val spannableString : SpannableStringBuilder = SpannableStringBuilder(binding.textViewActivitySubText.text)

        // change the font colour of a certain part of a string
        val foregroundRed = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))
        val textToChangeColour = getString(R.string.warning_colon)
        // The subtext must contain the warning string, because indexOf returns -1 when it is
        // missing. For example, a match at index 10 with a length of 8 colours the range 10 to 18,
        // where the end is exclusive.
        val warningStartIndex = binding.textViewActivitySubText.text.indexOf(textToChangeColour)
        val warningEndIndex = warningStartIndex + textToChangeColour.length
        // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take on the red
        // colour as well.
        spannableString.setSpan(foregroundRed, warningStartIndex, warningEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // set span to textview
        binding.textViewActivitySubText.text = spannableString
    }

    // ---------(getUserData)--------- \\
    private fun getUserData()
    {
        activityPrivacySettingsViewModel.getUser()
    }

    // ---------(setObservers)--------- \\
    private fun setObservers()
    {
        // A checked toggle means private, so only a private user changes the toggle here. If the
        // toggle listener is already attached, this assignment also fires it.
        activityPrivacySettingsViewModel.user.observe(viewLifecycleOwner) { user : GetUserQuery.User ->

            // if the user is private, set the toggle to private
            if (!user.isPublic)
            {
                binding.toggleAccount.isChecked = true
            }
        }

        // profile updated
        activityPrivacySettingsViewModel.profilePrivacyUpdated.observe(viewLifecycleOwner) { _ : Boolean ->
            hideLoading()
        }

    }

    
    // ---------(clickListeners)--------- \\
    private fun clickListeners()
    {

        // back
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }

        // activities set to private button
        binding.buttonActivitiesPrivacy.clickWithDebounce {

            // create the dialog
            val dialogDiscard = DialogDiscard(requireContext(),
                getString(R.string.are_you_sure_you_want_to_set_all_your_activities_to_private),
                getString(R.string.yes),
                WeakReference(object : DialogDiscardDelegate
                {
                    // Runs only after the user confirms. Passing false marks both plans and
                    // recordings as not public. The toast is shown at once and does not wait for
                    // either update to finish.
                    override fun onDiscardClicked() {

                        // set all plans to private
                        activityPrivacySettingsViewModel.updatePlansPrivacy(false)

                        // and recordings
                        activityPrivacySettingsViewModel.updateRecordingsPrivacy(false)

                        // show toast
                        makeToast(getString(R.string.recordings_and_plans_set_to_private))

                    }
                }.also { activitiesPrivacyDelegate = it }))

            // show dialog
            dialogDiscard.show()



        }
    }

    // ---------(setToggles)--------- \\
    private fun setToggles()
    {
        // if the user is logged in, let them change setting else, send them to welcome page

        val auth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser
        // Anonymous Firebase sessions count as logged out, so only real accounts can change their
        // privacy.
        if(currentUser != null && !currentUser.isAnonymous)
        {

            // listeners
            binding.toggleAccount.setOnCheckedChangeListener { _, isChecked ->
                activityPrivacySettingsViewModel.updateProfilePrivacy(!isChecked)
            }
            
        } else {

            // listeners
            binding.toggleAccount.setOnCheckedChangeListener { _, _ ->

                binding.toggleAccount.isChecked = false

                // Inside the lambda, this is the fragment, which is passed weakly to the
                // navigation helper.
                WeakReference(this).let {
                    // Opens the welcome flow on its access-settings page, after the toggle has
                    // been reset to unchecked.
                    NavigateToWelcomeHelper.navigateToWelcomeFromFragment(it, null, WelcomePages.AccessSettings)
                }
            }

        }

    }

}
