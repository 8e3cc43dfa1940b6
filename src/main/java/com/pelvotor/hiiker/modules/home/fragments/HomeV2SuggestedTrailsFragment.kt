/*
 * Shows nearby, recently popular trails in a home tab. The first onCreateView inflates the
 * binding, fills the location-denied panel, builds the adapter and asks the view model for trails.
 * onViewCreated marks this tab on the activity-wide parent view model and observes trailsList and
 * error, which choose between the shimmer, no-internet, location-denied and list views. Adapter
 * row taps open a trail page or the add-to-list sheet. Purchase-dialog callbacks open web views or
 * the purchase page. The binding exists from onCreateView until onDestroyView clears it.
 */
package com.pelvotor.hiiker.modules.home.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentHomeV2SuggestedTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.home.adapters.NearbyPopularTrailsAdapter
import com.pelvotor.hiiker.modules.home.adapters.NearbyPopularTrailsDelegate
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.viewModels.HomeNearbyPopularTrailsViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import com.pelvotor.hiiker.modules.home.viewholders.SalesBannerViewHolderDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeV2SuggestedTrailsFragment() : BaseFragment(), FavTrailsDialogFragmentDelegate,
    DialogPurchasePackageDelegate , SalesBannerViewHolderDelegate , NearbyPopularTrailsDelegate {

    /**
     * Set in onCreateView and nulled in onDestroyView; binding reads it with !!, so any access
     * outside that window throws.
     */
    private var _binding: FragmentHomeV2SuggestedTrailsBinding? = null


    private val binding get() = _binding!!
    private val viewModel: HomeNearbyPopularTrailsViewModel by viewModels()
    /**
     * Scoped to the activity, so the homeTab value written here is seen by the parent tab host.
     */
    private val homeV2ParentTabViewModel: HomeV2ParentTabViewModel by activityViewModels()
    private lateinit var homeTrailsAdapter: NearbyPopularTrailsAdapter



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflation, view setup and the first load happen together, only when no binding is held;
        // after onDestroyView they all run again for the new view.
        if (_binding == null) {
            _binding = FragmentHomeV2SuggestedTrailsBinding.inflate(inflater)
            setLocationDeniedViews()

            setupViews()
            getData()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAnalytical = true
        homeV2ParentTabViewModel.homeTab.value = HomeTabs.SuggestedTrails
        setObservers()
    }

    private fun setLocationDeniedViews(){
        binding.locationDeniedLayout.apply {
            textViewTitle.text = getString(R.string.enable_location)
            textViewSubTitle.text = getString(R.string.we_need_to_have_you_location_in_order_to_suggest_nearby_trails)
            button.text = getText(R.string.enable_location)

            // Opens the system details screen for this app's package, where the user can grant the
            // location permission.
            button.clickWithDebounce {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                startActivity(intent)

                // reload the trails a few seconds after opening the app settings
                viewLifecycleOwner.lifecycleScope.launch {
                    // The coroutine runs in the view's lifecycle scope, so it is cancelled if the
                    // view is destroyed within these 7000 ms and no reload happens.
                    delay(7000)
                    getData()
                }
            }
        }
    }

    /**
     * Only starts the request; the result comes back through the trailsList and error LiveData
     * observed in setObservers.
     */
    fun getData(){
        viewModel.getNearByRecentlyPopularTrails()
    }

    private fun setupViews(){
        // Starts empty and is filled by the trailsList observer; the fragment is passed weakly as
        // the delegate for row and add-to-list taps.
        homeTrailsAdapter = NearbyPopularTrailsAdapter(
            requireContext(),
            mutableListOf(),
            WeakReference(this))
        binding.recyclerViewTrails.adapter = homeTrailsAdapter

    }

    private fun setObservers(){

        // A null or empty list changes nothing, so the shimmer or any earlier list stays on
        // screen.
        viewModel.trailsList.observe(viewLifecycleOwner){ trailsList ->
            if (trailsList?.isNotEmpty() == true) {
                binding.noInternetLayout.root.isGone = true
                binding.shimmerLayout.isGone = true
                binding.recyclerViewTrails.isVisible = true
                homeTrailsAdapter.data = trailsList
                // The whole list is redrawn, since the adapter's data is replaced rather than
                // patched.
                homeTrailsAdapter.notifyDataSetChanged()

                // Trails can only arrive once location works, so the location-denied panel is
                // hidden here.
                binding.locationDeniedLayout.root.isGone = true
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // The no-internet panel replaces the shimmer only when nothing has been shown yet and
            // there is no network; otherwise a non-null error's message is shown as a toast.
            if ((homeTrailsAdapter.data.isEmpty()) && (!PermissionHelper.checkNetworkAvailable())) {
                binding.shimmerLayout.isGone = true
                binding.noInternetLayout.root.isVisible = true

            } else {
                binding.noInternetLayout.root.isGone = true
                it?.let { error ->
                    context?.handleAllErrorsToast(error.message)
                }
            }
        }
    }
    override fun dialogPurchasePackageShowPrivacy() {
        View@showWebView("https://trails.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        View@showWebView("https://trails.example/terms-of-service")
    }

    /**
     * A successful purchase needs no action on this screen.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {

    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with promoCodeRedeemed set, after a promo code is accepted in
        // the dialog.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    /**
     * This screen keeps no user trail list, so removals need no handling.
     */
    override fun itemRemovedFromList(position: Int) {
    }

    override fun onPurchaseButtonClicked() {
        showPurchasePage(WeakReference(this))
    }

    override fun nearbyPopularTrailAdapterRowClicked(trail: GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular) {
        // A trail missing its country, region or trail slug has no page to open, so the tap
        // is ignored.
        val trailLink = generateTrailLink(
            trail.countrySlug ?: return,
            trail.regionSlug ?: return,
            trail.slug ?: return,
        )
        // The link is built from the country, region and trail slugs, in that order.
        View@openCuratedTrailPage(trailLink)
    }

    override fun nearbyPopularAdapterAddToListClicked(trail: GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular) {
        // Passes the trail's id to the sheet that adds it to the user's lists.
        View@showTrailsList(trail.id, WeakReference(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the recycler view no longer
        // references it; binding then throws until the next onCreateView.
        binding.recyclerViewTrails.adapter = null
        _binding = null
    }

}
