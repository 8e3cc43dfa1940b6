/*
 * Shows a park provider's page. Arguments are handed to the view model, which emits a list of
 * cells for a recycler adapter and a provider object used for the header and logo images. The
 * fragment implements each adapter delegate itself, so taps on images, sites, trails and links
 * come back here and become navigation, a full-screen viewer, a web view or a trail-list dialog.
 * Both the on-screen back control and the system back button pop the top-level nav controller. In
 * onViewCreated the adapter is built before observers start and the arguments go to the view model
 * last.
 */
package com.pelvotor.hiiker.modules.parkProvider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.databinding.FragmentParkProviderBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderAdapter
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderSitesDelegate
import com.pelvotor.hiiker.modules.parkProvider.adapters.ParkProviderTrailsDelegate
import com.pelvotor.hiiker.modules.parkProvider.models.Links
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderLinksDelegate
import com.pelvotor.hiiker.modules.parkProvider.viewModel.ParkProviderViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ParkProviderFragment : BaseFragment(), OverviewImagesAdapterDelegate, ParkProviderLinksDelegate,
    ParkProviderSitesDelegate, ParkProviderTrailsDelegate, FavTrailsDialogFragmentDelegate {

    /**
     * Assigned in onCreateView. Touching it before then throws.
     */
    internal lateinit var binding: FragmentParkProviderBinding
    /**
     * Assigned in setAdapter. The cell collector writes into it, so setAdapter must run before
     * setObservers.
     */
    internal lateinit var parkProviderAdapter: ParkProviderAdapter
    internal val parkProviderViewModel: ParkProviderViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentParkProviderBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setBack() {
        topLevelNavController?.popBackStack()
    }


    /**
     * Enabled from construction. It is registered against the view lifecycle in onViewCreated and
     * also removed explicitly in onDestroyView, so the fragment never stacks duplicate callbacks
     * across view recreations.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAnalytical = true
    }

    /**
     * Runs on every resume, so the bottom navigation and action bar are hidden again after
     * returning from another screen. Nothing in this class shows them again.
     */
    override fun onResume() {
        super.onResume()
        topLevelBottomNavigationView?.visibility = View.GONE
        supportActionBar?.hide()
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setAdapter()
        setObservers()
        clickListeners()
        // Runs after the adapter and collectors exist, so the first data the view model emits has
        // somewhere to go.
        parkProviderViewModel.getStateFromArgs(arguments)
    }

    private fun setObservers() {
        parkProviderViewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }

        parkProviderViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it?.message)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            parkProviderViewModel.parkProviderDataCells.collectLatest { parkProviderCellModelList ->
                if (parkProviderCellModelList.isNotEmpty()) {
                    parkProviderAdapter.data = parkProviderCellModelList
                    parkProviderAdapter.notifyDataSetChanged()
                    binding.mainLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.visibility = View.GONE
                    // Records a viewed activity on each non-empty emission, not just the first
                    // one.
                    HiikerActivityHelper.createHiikerActivity(parkProviderViewModel.parkProviderId.toString(), HiikerActivityAction.viewed, HiikerActivityItem.parkProvider)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            parkProviderViewModel.parkProvider.collectLatest { parkProvider ->
                parkProvider?.let {
                    // Only the first photo's large URL becomes the background. With no photos,
                    // imageViewBg keeps its current content.
                    if (!it.photos.isNullOrEmpty()) {
                        val lgUrl = it.photos?.first()?.lgUrl
                        Glide.with(requireContext()).load(lgUrl)
                            .placeholder(R.drawable.ic_placeholder_image)
                            .into(binding.imageViewBg)
                    }

                    val logoImage = it.logoImage
                    // Loaded even when logoImage is null, in which case a null URL is passed to
                    // Glide.
                    Glide.with(requireContext()).load(logoImage?.lgUrl).into(binding.imageViewLogo)
                }
            }
        }
    }


    private fun setAdapter() {
        // The same fragment is passed five times, once for each delegate role. Each copy is
        // wrapped in a WeakReference, so the adapter does not keep the fragment alive.
        parkProviderAdapter = ParkProviderAdapter(requireContext(), arrayListOf(), WeakReference(this), WeakReference(this), WeakReference(this), WeakReference(this), WeakReference(this))
        binding.recyclerViewProvider.adapter = parkProviderAdapter
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce { setBack() }
    }

    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        val photosArrayList = parkProviderViewModel.parkProvider.value?.photos
        var photos  = photosArrayList?.map { it.lgUrl!! } ?: emptyList()

        // Position is treated as one-based for photos. For example, with photos [a,b,c,d] and
        // position 2, selectedIndex is 1.
        val selectedIndex = position - 1
        // Rotates the list so the tapped photo comes first. Continuing the example, [b,c,d] + [a]
        // gives [b,c,d,a].
        val unselectedUrls = photos.subList(selectedIndex, photos.size) + photos.subList(0, selectedIndex)

        displayImageFullScreen(ArrayList(unselectedUrls))
    }

    private fun displayImageFullScreen(sortedUrls: ArrayList<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedUrls)
    }


    override fun imagesAdapterViewMapTapped() {
        // Opens the same map screen as parkProviderSitesSeeAll, keyed by the provider slug.
        topLevelNavController?.navigate(R.id.parkProviderMapFragment, bundleOf("slug" to parkProviderViewModel.parkProviderSlug))
    }

    override fun parkProviderSitesDelegateSiteTapped(park: GetParkProviderBySlugQuery.Park) {
        // The site's own slug, not the provider's, selects the park overview.
        topLevelNavController?.navigate(R.id.parkOverviewFragment, Bundle().apply {
            putString("slug", park.slug)
        })
    }

    override fun parkProviderSitesSeeAll() {
        topLevelNavController?.navigate(R.id.parkProviderMapFragment, Bundle().apply {
            putString("slug", parkProviderViewModel.parkProviderSlug)
        })
    }

    override fun parkProviderTrailsDelegateTrailTapped(trail: GetParkProviderBySlugQuery.Trail) {
        // Builds the trail link from the country, region and trail slugs, in that order.
        openCuratedTrailPage(generateTrailLink(trail.countrySlug!!, trail.regionSlug!!, trail.slug!!))
    }

    override fun parkProviderTrailsDelegateTrailLikeTapped(trail: GetParkProviderBySlugQuery.Trail) {
        // The fragment passes itself as the FavTrailsDialogFragmentDelegate, so list changes
        // report back to itemRemovedFromList.
        showTrailsList(trail.id, WeakReference(this))
    }

    override fun parkProviderLinksDelegateLinkTapped(item: Links) {
        showWebView(item.url)
    }

    /**
     * Left empty, so nothing on this page changes after the trail-list dialog removes an item.
     */
    override fun itemRemovedFromList(position: Int) {
    }

}
