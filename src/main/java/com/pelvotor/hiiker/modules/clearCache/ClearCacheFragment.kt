/*
 * Shows a Compose cache-clearing screen and, after the user confirms in a dialog, wipes several
 * app caches before returning to the previous screen. Back presses and the screen's back action
 * both pop the top-level nav controller. Clearing runs on a background dispatcher inside the view
 * lifecycle scope, then hops to the main thread for in-memory and navigation work. Any failure
 * along the way stops the remaining steps and is shown as a toast instead.
 */
package com.pelvotor.hiiker.modules.clearCache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.bumptech.glide.Glide
import com.mapbox.maps.MapboxMap
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.clearCache.ui.ClearCacheScreen
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearCacheFragment: BaseFragment() {

    /**
     * Enabled from creation, so it takes every back press while registered and replaces the
     * activity's default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController(this@ClearCacheFragment)?.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Tied to the fragment lifecycle, so the dispatcher also drops it when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removed explicitly so back presses stop reaching this fragment once its view is gone.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ClearCacheScreen(
                    onBack = { getTopLevelNavController(this@ClearCacheFragment)?.popBackStack() },
                    onClear = { showConfirmDialog() },
                )
            }
        }
    }

    private fun showConfirmDialog() {
        val message = getString(R.string.are_you_sure_you_want_to_clear_the_cache_this_will_clear_all_app_data_except_offline_maps_for_offline_functionality_you_may_need_to_reload_certain_pages_while_you_have_a_stable_connection_not_recommended_if_you_are_offline)
        val positiveButtonTitle = getString(R.string.continue_)
        val negativeButtonTitle = getString(R.string.cancel)
        // Only the positive button triggers clearing; cancel simply dismisses.
        val dialog = DialogAlertOptions(requireContext(), message, positiveButtonTitle, negativeButtonTitle, object : DialogAlertOptionsDelegate {
            override fun positiveClicked() {
                clearCache()
            }

            override fun negativeClicked() {}
        })

        dialog.show()
    }

    private fun clearCache() {
        // viewLifecycleOwner throws when there is no view, so the launch is skipped in that case.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                // Glide requires disk-cache clearing off the main thread, hence the Default
                // dispatcher.
                Glide.get(requireContext()).clearDiskCache()
                Apollo.apolloClient(requireContext()).apolloStore.clearAll()
                Purchases.sharedInstance.invalidateCustomerInfoCache()
                // listFiles returns null when the folder is missing, which makes this a no-op;
                // only the folder's contents are deleted, not the folder itself.
                File(requireContext().filesDir, "trail-zips").listFiles()?.forEach { it.deleteRecursively() }


                // The view may have been destroyed during the slow work above, so it is checked
                // again before touching viewLifecycleOwner.
                if (view == null) return@launch
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    context?.let {
                        // Glide requires memory clearing on the main thread.
                        Glide.get(it).clearMemory()
                    }
                    getTopLevelNavController(this@ClearCacheFragment)?.popBackStack()
                }
                MapboxMap.clearData {  }
            } catch (e: Throwable) {
                if (view == null) return@launch
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    context?.let {
                        it.handleAllErrorsToast(e)
                    }
                }
            }
        }
    }
}
