/*
 * Shows the customization settings in a RecyclerView and sends each tapped entry to its own screen
 * on the top-level nav controller. onCreateView inflates the binding, wires the back button and
 * builds the adapter. It then launches a coroutine that adds an Environment entry at the end of
 * the list. The entry is added at once when the stored environment is not Production. In
 * Production it is added only after the user query reports the signed-in user as admin. The
 * adapter reports taps back through settingSelected, and the coroutine and the query both append
 * to the adapter's own data list.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentCustomizeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.builder.CustomizedSettingsBuilder
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.SettingsDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class CustomizeFragment : BaseFragment(), SettingsDelegate {

    private lateinit var binding: FragmentCustomizeBinding
    lateinit var customizedSettingsAdapter: SettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizeBinding.inflate(inflater, container, false)
        clickListeners()
        // This must run before the coroutine below, because addEnvironmentSettings reads the
        // lateinit adapter and would throw if it were unset.
        setAdapter()
        // The coroutine is bound to the view lifecycle, so the query flow stops collecting when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (Environments.preference(hApplication) == Environments.Production) {
                checkUserType()
            } else {
                addEnvironmentSettings()
            }
        }
        return binding.root
    }

    // Appends the Environment entry to the end of the settings list
    fun addEnvironmentSettings() {
        customizedSettingsAdapter.data.add(CustomizedSettings.Environment.toString())
        // After the add, lastIndex is the new row's position. For example, 12 entries grow to 13
        // and only row 12 is reported as inserted.
        customizedSettingsAdapter.notifyItemInserted(customizedSettingsAdapter.data.lastIndex)
    }

    private fun setAdapter() {
        // The adapter holds this fragment only through a WeakReference, as its SettingsDelegate.
        customizedSettingsAdapter = SettingsAdapter(requireContext(), CustomizedSettingsBuilder.getCustomizedSettings(), WeakReference(this))
        binding.recyclerViewCustomizedSettings.adapter = customizedSettingsAdapter
    }

    private suspend fun checkUserType() {
        // With no signed-in user the method returns quietly, so Production never shows the
        // Environment entry.
        val uid = FirebaseAuth.getInstance().uid ?: return

        try {
            val apollo = Apollo.apolloClient(requireContext())

            // CacheAndNetwork can emit a cached response and then a network one, so the collect
            // block may run twice for one query.
            val call = apollo.query(GetUserQuery(uid)).fetchPolicy(FetchPolicy.CacheAndNetwork)
            call.toFlow().collect { value ->
                val emission: ApolloResponse<GetUserQuery.Data> = value
                // A response that carries errors is skipped, and the coroutine launched for it
                // does nothing.
                if (emission.hasErrors()) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    }
                    return@collect
                }

                // Changes to the adapter and its notifications are made on the main thread.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // The check `== true` treats a null admin flag the same as false.
                    if (emission.data!!.user.admin == true) {
                        // This guard stops a second emission from adding a duplicate Environment
                        // row.
                        if (!customizedSettingsAdapter.data.contains(CustomizedSettings.Environment.toString())) {
                            addEnvironmentSettings()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures from building the client or collecting the flow end here. `context?` skips
            // the toast if the fragment is already detached.
            context?.handleAllErrorsToast(e)
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }

    override fun settingSelected(setting: String) {
        // The matched setting opens its own destination. If topLevelNavController is null, a tap
        // does nothing.
        when(CustomizedSettings.fromString(setting)) {
            CustomizedSettings.Measurements -> {
                topLevelNavController?.navigate(R.id.measurementsFragment)
            }
            CustomizedSettings.MapProjection -> {
                topLevelNavController?.navigate(R.id.projectionGridFragment)
            }
            CustomizedSettings.HikeTime -> {
                topLevelNavController?.navigate(R.id.hikeTimeFragment)
            }
            CustomizedSettings.Temperature -> {
                topLevelNavController?.navigate(R.id.temperatureFragment)
            }
            CustomizedSettings.Environment -> {
                topLevelNavController?.navigate(R.id.environmentFragment)
            }
            CustomizedSettings.RecordingLocationInterval -> {
                topLevelNavController?.navigate(R.id.customizeRecordingIntervalFragment)
            }
            CustomizedSettings.RecordingLocationMinInterval -> {
                topLevelNavController?.navigate(R.id.recordingMinIntervalFragment)
            }
            CustomizedSettings.RecordingLocationService -> {
                topLevelNavController?.navigate(R.id.recordingServiceFragment)
            }
            CustomizedSettings.RecordingLocationAccuracy -> {
                topLevelNavController?.navigate(R.id.recordingAccuracyFragment)
            }
            CustomizedSettings.AccountPrivacySettings -> {
                topLevelNavController?.navigate(R.id.customizeProfilePrivacyFragment)
            }
            CustomizedSettings.OffRouteWarning -> {
                topLevelNavController?.navigate(R.id.offRouteNotificationsSettingsFragment)
            }
            CustomizedSettings.Language -> {
                topLevelNavController?.navigate(R.id.customizeLanguageFragment)
            }
            CustomizedSettings.CrossHairs -> {
                topLevelNavController?.navigate(R.id.customizeCrossHairsFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter here lets the RecyclerView drop it when the view goes away, while
        // the fragment itself lives on.
        binding.recyclerViewCustomizedSettings.adapter = null
    }
}
