/*
 * Shows a list of customizable settings and opens an editing screen for whichever one the user
 * taps. onCreateView builds a SettingsAdapter from CustomizedSettingsBuilder and passes it the
 * fragment as a weakly held SettingsDelegate, so taps come back through settingSelected. After the
 * list is set up, a coroutine on the view lifecycle decides whether to append an Environment row,
 * either at once or after a GraphQL user lookup. settingSelected maps the tapped string back to a
 * CustomizedSettings value and navigates on the top-level nav controller with slide-in options.
 * setAdapter must run before anything that touches customizedSettingsAdapter.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentCustomizeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getSlideInScreenNavOptions
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.builder.CustomizedSettingsBuilder
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.SettingsDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's SettingsDelegate, so the adapter reports each tapped row to
 * settingSelected as the string it displays.
 */
class CustomizeListFragment : BaseFragment(), SettingsDelegate {

    private lateinit var binding: FragmentCustomizeBinding
    /**
     * Visible module-wide; addEnvironmentSettings changes its data list in place, so the rows can
     * grow after the adapter is created.
     */
    internal lateinit var customizedSettingsAdapter: SettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isAnalytical = false
        // Passes false for attachToParent because the fragment framework attaches the returned
        // root itself.
        binding = FragmentCustomizeBinding.inflate(inflater, container, false)
        // clickListeners and setAdapter both read binding, so they must follow the inflate. The
        // coroutine below uses the adapter, so setAdapter has to run before the launch.
        clickListeners()
        setAdapter()
        // Scoped to viewLifecycleOwner so the user lookup is cancelled when the view is destroyed
        // and never touches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // On production the environment setting is only offered to admins
            if(Environments.preference(hApplication) == Environments.Production){
                checkUserType()
            }else{
                addEnvironmentSettings()
            }
        }

        return binding.root
    }

    /**
     * Appends the Environment row's display string to the end of the list and notifies only that
     * position. For example, a list of five rows gets the new row at index 5. Calling this before
     * setAdapter would throw, because the lateinit adapter would be unset.
     */
    internal fun addEnvironmentSettings(){
        customizedSettingsAdapter.data.add(CustomizedSettings.Environment.toPrettyString())
        customizedSettingsAdapter.notifyItemInserted(customizedSettingsAdapter.data.lastIndex)
    }

    private fun setAdapter(){
        // The builder supplies the initial rows. The WeakReference keeps the adapter from holding
        // the fragment strongly.
        customizedSettingsAdapter = SettingsAdapter(CustomizedSettingsBuilder.getCustomizedSettings(), WeakReference(this))
        binding.recyclerViewCustomizedSettings.adapter = customizedSettingsAdapter
    }

    /**
     * Suspends while the query flow is collected. Does nothing when no Firebase user is signed in,
     * because uid is null then.
     */
    private suspend fun checkUserType() {
        FirebaseAuth.getInstance().uid?.let { uid ->
            try {
                val apolloClient = Apollo.apolloClient(requireContext())
                val query = apolloClient.query(GetUserQuery(uid))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                query.toFlow().collect { response ->
                    if (response.hasErrors()) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                        }
                    }else{
                        // Switches to the Main dispatcher because the adapter and its notify calls
                        // must be used on the UI thread.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                            val data = response.data!!
                            // Comparing with true treats a null admin flag the same as false, so
                            // the row is added only for an explicit admin.
                            if(data.user.admin == true){
                                if(!customizedSettingsAdapter.data.contains(CustomizedSettings.Environment.toString())){
                                    addEnvironmentSettings()
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Exceptions thrown while building or collecting the query end up here. The toast
                // is shown only while the fragment is attached, since context is null otherwise.
                context?.let {
                    handleAllErrorsToast(
                        it,
                        e
                    )
                }
            }
        }
    }


    private fun clickListeners(){
        // Pops the top-level back stack. If no controller is found, the tap does nothing.
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController(this)?.popBackStack()
        }
    }

    /**
     * Every branch navigates through a nullable controller, so a tap is ignored when no top-level
     * controller is available.
     */
    override fun settingSelected(setting: String) {
        when(CustomizedSettings.fromString(setting)){
            CustomizedSettings.Measurements ->{
                // Measurements, HikeTime, Temperature, Environment and Language share
                // customizeSettingsFragment. Each tells it which setting to edit through the
                // "settings" argument, which holds that enum's pretty string. For example, the
                // Temperature row opens the shared screen with settings set to Temperature's
                // pretty string.
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeSettingsFragment,
                    bundleOf("settings" to CustomizedSettings.Measurements.toPrettyString()),
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.HikeTime ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeSettingsFragment,
                    bundleOf("settings" to CustomizedSettings.HikeTime.toPrettyString()),
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.Temperature ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeSettingsFragment,
                    bundleOf("settings" to CustomizedSettings.Temperature.toPrettyString()),
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.Environment ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeSettingsFragment,
                    bundleOf("settings" to CustomizedSettings.Environment.toPrettyString()),
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.Language ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeSettingsFragment,
                    bundleOf("settings" to CustomizedSettings.Language.toPrettyString()),
                    getSlideInScreenNavOptions(this)
                )
            }
            // The remaining settings each have their own destination, and each is opened without
            // arguments.
            CustomizedSettings.RecordingLocationInterval ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeRecordingIntervalFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.RecordingLocationMinInterval ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.recordingMinIntervalFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.RecordingLocationService ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.recordingServiceFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.RecordingLocationAccuracy ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.recordingAccuracyFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.AccountPrivacySettings ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeProfilePrivacyFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.OffRouteWarning ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.offRouteNotificationsSettingsFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.MapLocationIcon ->{
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeMapLocationIconSizeFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.MapOrientation -> {
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeMapOrientationFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
            CustomizedSettings.EstimatedHikeTime -> {
                getTopLevelNavController(this)?.navigate(
                    R.id.customizeEstimatedHikeTimeFragment,
                    null,
                    getSlideInScreenNavOptions(this)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView drop its reference once the view is gone.
        // The adapter itself reaches the fragment only through a WeakReference.
        binding.recyclerViewCustomizedSettings.adapter = null
    }
}
