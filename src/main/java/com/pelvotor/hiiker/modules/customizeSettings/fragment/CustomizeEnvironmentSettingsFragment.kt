/*
 * Lets the user pick a backend environment from a list and then wipes the signed-in session so the
 * choice can take effect. onViewCreated fills a UnitsAdapter with one cell per Environments entry
 * and marks the stored preference as selected. Tapping the first row opens a URL dialog whose
 * result is saved under "base_url". Tapping any other row, or saving a URL, shows a logout dialog.
 * Confirming logout clears caches, tokens and offline map data, then routes to the welcome page.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.common.TileStore
import com.mapbox.maps.OfflineManager
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.api.HiikerWebAPI
import com.pelvotor.hiiker.databinding.FragmentEnvironmentSettingsBinding
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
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
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Serves as the delegate for the adapter and for both dialogs, and each of them gets the fragment
 * only through a WeakReference.
 */
class CustomizeEnvironmentSettingsFragment: BaseFragment(), UnitsAdapterDelegate,
    DialogDevelopmentUrlDelegate, DialogDiscardDelegate {

    private lateinit var binding: FragmentEnvironmentSettingsBinding
    private lateinit var environmentAdapter: UnitsAdapter
    private lateinit var dialogLogout: DialogDiscard
    private val tileStore: TileStore by lazy {
        // Created on first use and kept for this fragment.
        TileStore.create()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnvironmentSettingsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clickListeners()
        setAdapter()
    }

    private fun clickListeners() {
        binding.textViewBack.setOnClickListener {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        // Builds one cell per entry, in declaration order, and reads the stored preference again
        // for each entry. For example, if the second entry is stored, the result is [(first,
        // false), (second, true), …].
        return Environments.entries.map {
            UnitsAdapterCellData(
                it.name,
                it == Environments.preference(requireActivity().application)
            )
        }.toCollection(ArrayList())
    }

    private fun setAdapter() {
        environmentAdapter = UnitsAdapter(requireContext(), createCells(), WeakReference(this))
        binding.recyclerViewEnvironment.adapter = environmentAdapter
    }

    /**
     * Row 0 is the only row that asks for a custom URL. Every other position goes straight to the
     * logout prompt.
     */
    override fun unitsAdapter(itemClicked: String, position: Int) {

        if (position == 0) {
            DialogDevelopmentUrl(requireContext(), WeakReference(this))
                .show()
        } else {
            showLogoutDialog()
        }

        // The clicked name is stored before either dialog is answered, so the selection changes
        // even if the user dismisses the dialog. The cells are then rebuilt and every row is
        // redrawn, which moves the selected mark.
        Environments.setPreference(requireActivity().application, itemClicked)
        environmentAdapter.setData(createCells())
        environmentAdapter.notifyDataSetChanged()
    }

    private fun showLogoutDialog() {
        // The dialog is passed this fragment as its delegate, and onDiscardClicked below is that
        // delegate's callback.
        dialogLogout = DialogDiscard(
            context = requireContext(),
            text = getString(R.string.please_log_out_and_login_and_restart_app_to_change_environments),
            buttonText = getString(R.string.logout),
            WeakReference(this)
        )
        if (!dialogLogout.isShowing) {
            dialogLogout.show()
        }
    }

    override fun setDevelopmentUrl(url: String) {
        // The custom URL is kept apart from the environment name that unitsAdapter already stored.
        hApplication.sharedPreferences.edit().putString("base_url", url).apply()
        showLogoutDialog()
    }

    override fun onDiscardClicked() {
        // User clicked Logout.
        viewLifecycleOwner.lifecycleScope.launch {
            // The Apollo cache clear and waypoint deletion run in a coroutine tied to the view
            // lifecycle. The steps after this block run at once, without waiting for it to finish.
            val apolloClient = Apollo.apolloClient(requireContext())
            apolloClient.apolloStore.clearAll()

            // Delete all waypoints
            WaypointsSyncService.deleteAllWaypoints()
        }
        HiikerWebAPI.setHiikerWebAPI(null)
        Purchases.sharedInstance.invalidateCustomerInfoCache()
        FirebaseAuth.getInstance().signOut()

        // The default app is deleted only after signOut, and only when at least one Firebase app
        // is registered.
        val apps = FirebaseApp.getApps(requireContext())
        if(apps.isNotEmpty()) {
            val firebaseApp = FirebaseApp.getInstance("[DEFAULT]")
            firebaseApp.delete()
        }

        // Writing null through putString removes these keys from SharedPreferences.
        hApplication.sharedPreferences.edit().putString("AuthTokenPref", null).apply()
        hApplication.sharedPreferences.edit().putString("AppCheckTokenPref", null).apply()

        // Delete all offline packs
        OfflineManager().getAllStylePacks {
            // This callback runs asynchronously. A failed result is skipped, and each listed style
            // pack is removed by its style URI.
            if (it.isValue) {
                it.value?.forEach { stylePack ->
                    OfflineManager().removeStylePack(stylePack.styleURI)
                }
            }
        }
        // Delete all offline map tile regions
        tileStore.getAllTileRegions {
            // The null-or-empty check comes first, so the !! below cannot fail.
            if (it.isValue && !it.value.isNullOrEmpty()) {
                it.value!!.forEach { region ->
                    tileStore.removeTileRegion(region.id)
                }
            }
        }

        // Reset the review flag
        hApplication.sharedPreferences.edit().putInt("ReviewAppPref", 0).apply()

        // The welcome page URL goes in as the intent data, with ACTION_VIEW, so Router can route
        // it to MainActivity.
        val intent = Intent(hApplication, MainActivity::class.java).apply {
            data = Uri.parse(RouterPages.WELCOME.toPageUrl())
            action = Intent.ACTION_VIEW
        }
        Router.route(intent, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the RecyclerView's link to the adapter is cleared. If the view is created again,
        // setAdapter builds a new adapter.
        binding.recyclerViewEnvironment.adapter = null
    }
}
