/*
 * Shows the option list for one customizable setting, chosen by the fragment arguments, and
 * applies whichever option the user taps. onViewCreated loads state from the arguments into the
 * view model and then builds a UnitsAdapter over viewModel.adapterList. The adapter reports taps
 * back through unitsAdapter, which branches on viewModel.currentSetting. Most settings save the
 * preference and redraw the list; the language setting first asks for confirmation and then
 * recreates the activity. Changing the environment leads to a logout dialog whose discard callback
 * clears local caches, signs out and routes to the welcome page.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.OfflineManager
import com.revenuecat.purchases.Purchases
import com.urbanairship.UAirship
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.api.HiikerWebAPI
import com.pelvotor.hiiker.databinding.FragmentCustomizeSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsYellow
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.customizeSettings.viewmodel.CustomizeSettingsViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogDevelopmentUrl
import com.pelvotor.hiiker.modules.dialogs.DialogDevelopmentUrlDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages
import com.yariksoffice.lingver.Lingver
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch

class CustomizeSettingsFragment : BaseFragment(), UnitsAdapterDelegate, DialogDiscardDelegate, DialogDevelopmentUrlDelegate {

    private lateinit var binding:FragmentCustomizeSettingsBinding
    /**
     * Scoped to this fragment, so currentSetting, adapterList, dialogLogout and tileStore outlive
     * view recreation while the fragment stays alive.
     */
    private val viewModel: CustomizeSettingsViewModel by viewModels()
    /**
     * Assigned in setAdapter; the tap callbacks that use it only arrive from this adapter, so it
     * is set by the time they run.
     */
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding  = FragmentCustomizeSettingsBinding.inflate(inflater)
        return  binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments. getStateFromArgs
        // must run before the title and adapter are set, because both read the state it fills in.
        val bundle = requireArguments()
        viewModel.getStateFromArgs(bundle)
        binding.textViewTitle.text = viewModel.title
        setAdapter()

        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {

            val topLevelNavController = getTopLevelNavController()
            // If no top-level controller is found, the safe call does nothing and the screen stays
            // open.
            topLevelNavController?.popBackStack()
        }
    }

    private fun setAdapter() {

        // The adapter holds the fragment through a WeakReference as its delegate rather than
        // keeping a strong reference to it.
        unitsAdapter = UnitsAdapter(viewModel.adapterList, WeakReference(this))
        binding.recyclerViewUnits.adapter = unitsAdapter
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun unitsAdapter(itemClicked: String, position: Int) {
        // For Measurements, HikeTime and Temperature, position indexes straight into the enum
        // entries. The adapter rows must therefore follow entries order, and a position past the
        // end throws IndexOutOfBoundsException.
        when(viewModel.currentSetting) {

            CustomizedSettings.Language -> {
               // Language resolves the tapped row from its text rather than from its position.
               val preference = LanguagePreference.fromString(itemClicked, hApplication)
                DialogAlertOptionsYellow(
                    requireContext(),
                    getString(R.string.are_you_sure_you_want_to_change_app_language_to) + preference.prettyString(hApplication) + "?",
                    getString(R.string.yes), getString(R.string.cancel),
                    object : DialogAlertOptionsDelegate {
                        override fun positiveClicked() {

                            LanguagePreference.setPreference(preference, hApplication)
                            viewModel.syncSettingsToServer()

                            // Update Urban Airship locale
                            val locale: Locale =
                                if (preference == LanguagePreference.English) {

                                    // For English, a device locale that is already English with a
                                    // country is kept. For example, en-GB stays en-GB, while a
                                    // device set to fr-FR falls back to preference.locale.
                                    val defaultLocale = resources.configuration.locales[0]
                                    if (defaultLocale.language == "en" && defaultLocale.country.isNotEmpty()) {
                                        defaultLocale
                                    } else {
                                       preference.locale
                                    }
                                } else {
                                    preference.locale
                                }

                            // The same locale goes to Urban Airship, Lingver and the JVM default
                            // before the recreate below, so the rebuilt activity starts with the
                            // new locale.
                            UAirship.shared().setLocaleOverride(locale)

                            // Update Lingver
                            Lingver.getInstance().setLocale(requireContext(), locale)

                            // Update the default locale
                            Locale.setDefault(locale)

                            // This runs last; recreating earlier would rebuild the screen before
                            // the locale updates above are applied.
                            requireActivity().recreate()
                        }

                        override fun negativeClicked() {

                        }
                    }).show()
            }

            CustomizedSettings.Measurements -> {

                val pref = MeasurementPref.entries[position]
                MeasurementPref.setPreference(requireActivity().application, pref)
                // After saving, the view model rebuilds its list and the adapter receives the
                // whole new list. That is why a full notifyDataSetChanged is used instead of a
                // per-item update.
                viewModel.setAdapterList()
                unitsAdapter.setData(viewModel.adapterList)
                unitsAdapter.notifyDataSetChanged()
            }

            CustomizedSettings.HikeTime -> {

                val time = HikeTime.entries[position]
                HikeTime.setPreference(time)
                viewModel.setAdapterList()
                unitsAdapter.setData(viewModel.adapterList)
                unitsAdapter.notifyDataSetChanged()
            }

            CustomizedSettings.Temperature -> {

                val pref = TemperaturePreference.entries[position]
                TemperaturePreference.setPreference(pref, hApplication)
                viewModel.setAdapterList()
                unitsAdapter.setData(viewModel.adapterList)
                unitsAdapter.notifyDataSetChanged()
            }

            CustomizedSettings.Environment -> {

                // Row 0 opens the URL dialog, whose setDevelopmentUrl callback then shows the
                // logout dialog; any other row shows the logout dialog at once.
                if (position == 0)
                    DialogDevelopmentUrl(requireContext(), WeakReference(this)).show()
                else
                    showLogoutDialog()

                // The environment is stored immediately, whichever dialog is shown and before the
                // user answers it.
                Environments.setPreference(requireActivity().application, itemClicked)
                viewModel.setAdapterList()
                unitsAdapter.setData(viewModel.adapterList)
                unitsAdapter.notifyDataSetChanged()
            }

            else -> {

            }
        }
    }

    private fun showLogoutDialog() {

        // A new dialog is built on each call and kept on the view model, replacing any earlier
        // reference.
        viewModel.dialogLogout = DialogDiscard(requireContext(),
            getString(R.string.please_log_out_and_login_and_restart_app_to_change_environments),
            getString(R.string.logout),
            WeakReference(this))

        if (!viewModel.dialogLogout.isShowing)
            viewModel.dialogLogout.show()
    }

    override fun setDevelopmentUrl(url: String) {

        val existingPrefs = hApplication.sharedPreferences
        val updatedEmail = existingPrefs.edit()
        // The chosen URL is written under base_url; apply saves asynchronously, and the logout
        // dialog follows right away.
        updatedEmail.putString("base_url", url)
        updatedEmail.apply()

        showLogoutDialog()
    }

    @SuppressLint("RestrictedApi")
    override fun onDiscardClicked() {

        // Clear the local Apollo cache
        viewLifecycleOwner.lifecycleScope.launch {
            val apolloClient = Apollo.apolloClient(requireContext())
            apolloClient.apolloStore.clearAll()

            // Delete all waypoints
            WaypointsSyncService.deleteAllWaypoints()
        }
        // Clears the stored web API instance so it is not reused after logout.
        HiikerWebAPI.setHiikerWebAPI(null)

        Purchases.sharedInstance.invalidateCustomerInfoCache()
        FirebaseAuth.getInstance().signOut()
        // The guard skips fetching and deleting the default app when no Firebase app has been
        // initialized.
        if (FirebaseApp.getApps(requireContext()).isNotEmpty()) {
            FirebaseApp.getInstance("[DEFAULT]").delete()
        }

        val existingPrefs = hApplication.sharedPreferences
        val updatedPreference = existingPrefs.edit()
        // Putting null for a key removes it in SharedPreferences, so the stored auth token is
        // dropped.
        updatedPreference.putString("AuthTokenPref", null)
        updatedPreference.apply()

        // Remove downloaded offline style packs
        OfflineManager().getAllStylePacks {
            if (it.isValue) {
                it.value?.let { stylePacks ->
                    for (stylePack in stylePacks) {
                        OfflineManager().removeStylePack(stylePack.styleURI)
                    }
                }
            }
        }

        // Remove TileStore cached tiles
        viewModel.tileStore.getAllTileRegions { result ->
            if (result.isValue) {
                val tileRegions = result.value

                // A null or empty region list leaves nothing to remove.
                if (!tileRegions.isNullOrEmpty()) {
                    for (tileRegion in tileRegions) {
                        viewModel.tileStore.removeTileRegion(tileRegion.id)
                    }
                }
            }
        }

        // Reset Review App Pref
        val prefs = hApplication.sharedPreferences
        val updatedEditor = prefs.edit()
        // The review counter restarts from 0 for the next session.
        updatedEditor.putInt("ReviewAppPref", 0)
        updatedEditor.apply()

        // The welcome page URL is set as the intent data with ACTION_VIEW, and Router decides how
        // to open it from requireActivity().
        val intent = Intent(hApplication, MainActivity::class.java)
        intent.setData(Uri.parse(RouterPages.WELCOME.toPageUrl()))
        intent.setAction(Intent.ACTION_VIEW)
        Router.route(intent, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter when the view goes lets the RecyclerView and adapter be released
        // while the fragment itself may stay on the back stack.
        binding.recyclerViewUnits.adapter = null
    }
}
