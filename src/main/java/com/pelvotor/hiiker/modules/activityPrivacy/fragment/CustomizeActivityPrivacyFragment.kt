/*
 * Shows two switches that make recordings and planned trails private, and keeps them in step with
 * the server. Once the view exists it attaches observers, asks for the user, then sets the switch
 * listeners; the user result checks each switch whose item is not public. For a signed-in,
 * non-anonymous user a switch change sends its inverse to the view model, and a refused update
 * puts the switch back from saved preferences; anyone else is sent to the welcome screen instead.
 * A back callback and the back text both pop the top-level navigation controller.
 */
package com.pelvotor.hiiker.modules.activityPrivacy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.databinding.FragmentCustomizeActivityPrivacyBinding
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.modules.activityPrivacy.viewmodel.ActivityPrivacySettingsViewModel
import com.pelvotor.hiiker.modules.base.BaseFragment
import java.lang.ref.WeakReference

class CustomizeActivityPrivacyFragment : BaseFragment() {
    private lateinit var binding: FragmentCustomizeActivityPrivacyBinding
    private val activityPrivacySettingsViewModel: ActivityPrivacySettingsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = FragmentCustomizeActivityPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this,onBackPressedCallback)
    }
    /**
     * Enabled from creation, so while registered it takes back presses from the activity and pops
     * the top-level controller.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }
    override fun onDestroyView() {
        // Remove callback explicitly
        onBackPressedCallback.remove()
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // onCreate does not run again when only the view is recreated, so this re-adds the
        // callback that onDestroyView removed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
        clickListeners()
        getUserData()
        setToggles()
    }

    private fun getUserData(){
        activityPrivacySettingsViewModel.getUser()
    }

    private fun setObservers(){
      // Only ever checks a switch and never unchecks it, so a public item keeps whatever state the
      // layout gives its switch.
      activityPrivacySettingsViewModel.user.observe(viewLifecycleOwner) {user->
          if(!user.recordingsPublic){
              binding.toggleRecordings.isChecked = true
          }
          if(!user.ptv2PlannedTrailsPublic){
              binding.togglePlans.isChecked = true
          }
      }
      activityPrivacySettingsViewModel.plansPrivacyUpdated.observe(viewLifecycleOwner){updated->
          // A change the server did not take puts the toggle back to the value last saved.
          if(!updated){
              binding.togglePlans.isChecked = !ActivityPrivacyPref.arePlansPublic()
          }
          // Runs whether the update was taken or not, so loading ends in both cases.
          hideLoading()
      }
      activityPrivacySettingsViewModel.recordingsPrivacyUpdated.observe(viewLifecycleOwner){updated->
          if(!updated){
              binding.toggleRecordings.isChecked = !ActivityPrivacyPref.areRecordingsPublic()
          }
          hideLoading()
      }
      // Error values and throwables go to the same toast, and with no context attached nothing is
      // shown.
      activityPrivacySettingsViewModel.error.observe(viewLifecycleOwner){
          context?.handleAllErrorsToast(it)
      }
      activityPrivacySettingsViewModel.throwable.observe(viewLifecycleOwner){
          context?.handleAllErrorsToast(it)
      }
    }

    private fun clickListeners(){
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun setToggles() {
        val user = FirebaseAuth.getInstance().currentUser
        // An anonymous Firebase account counts as signed out here.
        val isLoggedIn = user != null && !user.isAnonymous
        if(isLoggedIn){
            // A checked toggle means private, so the sent value is the inverse: checked true sends
            // public false, which the view model saves once the server takes it.
            binding.toggleRecordings.setOnCheckedChangeListener { _, isChecked ->
                activityPrivacySettingsViewModel.updateRecordingsPrivacy(!isChecked)
            }
            binding.togglePlans.setOnCheckedChangeListener { _, isChecked ->
                activityPrivacySettingsViewModel.updatePlansPrivacy(!isChecked)
            }

        } else {
            // Guests cannot change privacy: the switch is forced back off and the welcome screen
            // opens on its access-settings page.
            binding.toggleRecordings.setOnCheckedChangeListener { _, isChecked ->
                binding.toggleRecordings.isChecked = false
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                    WeakReference(this), null, WelcomePages.AccessSettings
                )
            }
            binding.togglePlans.setOnCheckedChangeListener { _, isChecked ->
                binding.togglePlans.isChecked = false
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                    WeakReference(this), null, WelcomePages.AccessSettings
                )
            }

        }
    }

}
