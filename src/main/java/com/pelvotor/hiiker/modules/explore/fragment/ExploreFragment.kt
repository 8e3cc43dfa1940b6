/*
 * Drives the explore screen: a map under a search field, a row of filters and a bottom sheet that
 * lists either the trails in view or the results of a typed search. onViewCreated builds the map
 * only while mapView is null, then wires the listeners, the sheet behaviour and the adapters. The
 * first style load starts the first coordinator search. Results from ExploreFragmentViewModel, as
 * LiveData and flows, fill the list and the trail card, and ExploreCoordinator moves the camera
 * and draws on the map. The fragment is the delegate for the adapters, filter, map-style, purchase
 * and list dialogs, and mostly forwards their events to the coordinator or the view model;
 * onDestroyView drops the map and adapters so that a new view builds them again.
 */
package com.pelvotor.hiiker.modules.explore.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.pelvotor.hiiker.GetTrailEncodedPolylineQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.addDataOverlaysToMap
import com.pelvotor.hiiker.common.coordinators.addMyTrailsOverlayToMap
import com.pelvotor.hiiker.common.coordinators.addOfflineMaps
import com.pelvotor.hiiker.common.coordinators.addWeatherOverlayToMap
import com.pelvotor.hiiker.common.coordinators.setMapStyle
import com.pelvotor.hiiker.common.coordinators.toggle3DTerrain
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentExploreBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.configureAttributesAndPlugins
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.attachedContext
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.is3DEnabled
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.saveCenterZoom
import com.pelvotor.hiiker.extensions.screenHeight
import com.pelvotor.hiiker.extensions.showFilters
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toPx
import com.pelvotor.hiiker.extensions.trailDocument
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.FiltersDialogFragmentDelegate
import com.pelvotor.hiiker.modules.explore.adapter.ExploreSearchTypesAdapter
import com.pelvotor.hiiker.modules.explore.adapter.ExploreSearchableTypeAdapterDelegate
import com.pelvotor.hiiker.modules.explore.adapter.FiltersAdapter
import com.pelvotor.hiiker.modules.explore.adapter.FiltersAdapterDelegate
import com.pelvotor.hiiker.modules.explore.adapter.TrailsExploreAdapter
import com.pelvotor.hiiker.modules.explore.adapter.TrailsExploreAdapterDelegate
import com.pelvotor.hiiker.modules.explore.coordinator.ExploreCoordinator
import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.explore.viewModel.ExploreFragmentViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.launch
import com.intuit.sdp.R as SdpR

class ExploreFragment : BaseMapFragment(), FiltersAdapterDelegate, FiltersDialogFragmentDelegate,
    OnMapClickListener, TrailsExploreAdapterDelegate, ViewTreeObserver.OnGlobalLayoutListener,
    DialogFragmentMapStylesDelegate, DialogPurchasePackageDelegate, FavTrailsDialogFragmentDelegate,
    ExploreSearchableTypeAdapterDelegate {

    /**
     * Scoped to this fragment, so the search text and the filter options survive a view being
     * destroyed and rebuilt, until clearViewModel is called in onDestroyView.
     */
    internal val viewModel: ExploreFragmentViewModel by viewModels()

    private lateinit var filtersAdapter: FiltersAdapter
    /**
     * Shares trailListRecyclerView with exploreSearchableTypesAdapter: the search field swaps in
     * the searchable adapter on focus, and updateTrailsList puts this one back whenever trail
     * results arrive.
     */
    private var trailsExploreAdapter: TrailsExploreAdapter? = null
    lateinit var exploreSearchableTypesAdapter: ExploreSearchTypesAdapter

    /**
     * Assigned in onViewCreated only after setupMapView has returned, and set back to null in
     * onDestroyView, so every use goes through a safe call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Written by the sheet state callback, setRoundedEdgesForBottomSheet and collapseBottomSheet:
     * true only after the sheet reached STATE_EXPANDED, and false after collapse, drag or
     * half-expand.
     */
    var bottomSheetExpanded = false
    /**
     * Holds the style-loaded subscription so that its own callback can cancel it and the first
     * search runs only once.
     */
    private var styleLoadedCancelable: Cancelable? = null

    lateinit var coordinator: ExploreCoordinator

    lateinit var binding: FragmentExploreBinding

    /**
     * Enabled from the start; it pops the top-level nav controller and forgets Explore as the page
     * to restore, so leaving by back does not reopen this screen later.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
            RestorePagePref.removePageToRestore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentExploreBinding.inflate(inflater)
        // Hands the card layout to the base map fragment before the view is returned.
        trailCardLayout = binding.layoutTrailCard
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bottomSheetBehavior is assigned, so listeners set up inside it that use the
        // behaviour through a safe call act on whatever value the field holds when they fire.
        setupMapView()
        setButtons()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.trailListBottomSheet)
        binding.trailListBottomSheet.scrollTo(0, 0)
        // Posted so that topLayoutCardView has been measured; setBottomSheetDrag reads its height
        // as the expanded offset, and that height would be 0 before layout.
        binding.topLayoutCardView.post {
            setBottomSheetDrag()
        }
        setAdapters()
        setFilters()
        handleTouchOnSuggestedTextView()
        // Records Explore as the page to restore; the back callback removes it again.
        RestorePagePref.addPageToRestore(RouterPages.EXPLORE)
    }

    private fun setupMapView() {
        // Only builds a map when none exists; onDestroyView nulls mapView, so each new view
        // hierarchy gets a fresh map, the coordinator and the observers.
        if (mapView == null) {
            legendMarginTop = SdpR.dimen._105sdp
            mapView = initializeMapViewWithRestoreCenter(binding.buttonsLayout)
            // Inserted at index 0 so that the map is drawn below every other child of the root.
            binding.root.addView(mapView, 0)

            // Scale up margins for weather overlay icon
            if (isWeatherOverlayActive) {
                // With the weather overlay on, scale bar and compass move down from 105sdp to
                // 140sdp to make room; mapStylesWeatherOverlaySelected makes the same choice when
                // the overlay is toggled later.
                scaleBarMarginTop = SdpR.dimen._140sdp
                compassMarginTop = SdpR.dimen._140sdp
            } else {
                scaleBarMarginTop = SdpR.dimen._105sdp
                compassMarginTop = SdpR.dimen._105sdp
            }
            mapView?.configureAttributesAndPlugins(
                WeakReference(requireActivity()),
                scaleBarMarginTop = scaleBarMarginTop,
                compassMarginTop = compassMarginTop
            )
            // The coordinator holds the map, the fragment and the location button through weak
            // references and shares this fragment's view model.
            coordinator = ExploreCoordinator(
                WeakReference(mapView!!),
                WeakReference(this),
                viewModel,
                WeakReference(binding.userLocationButton)
            )

            mapView?.mapboxMap?.let {
                it.addOnMapClickListener(this)
            }

            // Observers are registered against viewLifecycleOwner, so they are set up only when a
            // new map and view are being built.
            setObservers()

            styleLoadedCancelable =
                mapView?.mapboxMap?.subscribeStyleLoaded {
                    coordinator.search()
                    styleLoadedCancelable?.cancel()
                }
            // Every camera change persists the centre and zoom; initializeMapViewWithRestoreCenter
            // reads this back the next time a map is built.
            mapView?.mapboxMap?.subscribeCameraChanged {
                mapView?.mapboxMap?.saveCenterZoom(hApplication)
            }
            setClickListeners()
            hideTrailCard()
        }
    }

    private fun setClickListeners() {
        // Gaining focus expands the sheet, swaps the list to searchable results and searches the
        // current text (or "*"); losing focus collapses the sheet and hides the keyboard. In both
        // cases the header background is then brought in line with the sheet state.
        binding.trailsTextSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Open the BottomSheet
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

                // Set the Adapter
                binding.trailListRecyclerView.adapter = exploreSearchableTypesAdapter
                searchTrailsOrRegion()
            } else {
                // Close the BottomSheet when the EditText loses focus
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                hideKeyboard()
            }
            setTopLayoutCardViewBackground()
        }
        binding.buttonMapStyles.root.clickWithDebounce {
            showMapStyles(
                WeakReference(this),
                OfflineDownloadsType.customRegion,
                is3DEnabled = mapView?.is3DEnabled() == true
            )
        }

        binding.imageViewInfo.clickWithDebounce {
            showWebView("https://support.trailapp.example/article/searching-for-a-trail/")
        }

        binding.trailsTextSearch.addTextChangedListener(object : TextWatcher {
            // Every edit expands the sheet, shows the clear icon only while there is text, stores
            // the text in the view model and runs the search, so results follow each keystroke.
            override fun afterTextChanged(s: Editable?) {
                // Open the BottomSheet
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                if (s.isNullOrEmpty()) {
                    // The EditText is empty so no icon should be displayed
                    binding.imageViewClear.visibility = View.GONE
                } else {
                    // The EditText has text so display the Icon
                    binding.imageViewClear.visibility = View.VISIBLE
                }
                viewModel.textToSearch.value = s.toString()
                searchTrailsOrRegion()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                setTopLayoutCardViewBackground()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        binding.imageViewClear.clickWithDebounce {
            // setText("") fires the text watcher, which expands the sheet and searches an empty
            // string; the clearFocus and collapse that follow override that expansion.
            binding.trailsTextSearch.setText("")
            binding.trailsTextSearch.clearFocus()
            collapseBottomSheet()
            hideKeyboard()
        }

        binding.trailsTextSearch.clickWithDebounce {
            coordinator.search()
        }
    }


    private fun setButtons() {
        binding.buttonMapStyles.textViewName.text = getString(R.string.maps)
        binding.buttonMapStyles.imageViewIcon.setImageResource(R.drawable.icon_map_styles)
    }

    private fun setAdapters() {
        trailsExploreAdapter = TrailsExploreAdapter(
            context = requireContext(),
            data = arrayListOf(),
            delegate = WeakReference(this)
        )
        binding.trailListRecyclerView.adapter = trailsExploreAdapter
        // Kept in a local so that the scroll listener below can ask which item is first fully
        // visible.
        val layoutManager = LinearLayoutManager(
            attachedContext
        )
        binding.trailListRecyclerView.layoutManager = layoutManager

        // While expanded, the sheet may be dragged only when item 0 is fully visible, so scrolling
        // up through the list does not pull the sheet down early. For example, with item 3 at the
        // top isDraggable becomes false. In any other state dragging stays allowed.
        binding.trailListRecyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            // Check if the bottomSheetBehavior is not null and expanded, then only check the scroll state
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.isDraggable =
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            } else {
                bottomSheetBehavior?.isDraggable = true
            }
        }

        // Starts empty; it is only attached to the list once the search field gains focus.
        exploreSearchableTypesAdapter = ExploreSearchTypesAdapter(
            requireContext(),
            arrayListOf(), WeakReference(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is dispatched only while the fragment
        // is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun handleTouchOnSuggestedTextView() {
        // When the sheet is expanded, a touch on the label enables dragging for that gesture and
        // turns it off again on ACTION_UP, so the label works as a drag handle while the list's
        // own scroll rule applies otherwise.
        binding.textViewSuggested.setOnTouchListener { _, event ->
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior?.isDraggable = true
                if (event.action == MotionEvent.ACTION_UP) {
                    bottomSheetBehavior?.isDraggable = false
                }
            }
            false // Return false to allow other listeners to handle this touch event
        }
    }


    private fun setBottomSheetHeight() {
        // Registered on each onStart; onGlobalLayout removes itself after its first run, so the
        // sizing happens once per start.
        binding.topLayoutCardView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun setBottomSheetDrag() {
        // BottomSheetBehavior.from returns the behaviour attached to the view's layout params, the
        // same instance kept in bottomSheetBehavior.
        val sheetBehavior: BottomSheetBehavior<NestedScrollView> =
            BottomSheetBehavior.from(binding.trailListBottomSheet)
        // With fit-to-contents off, the sheet gets a separate half-expanded state, and
        // expandedOffset sets how high the expanded sheet may rise.
        sheetBehavior.isFitToContents = false
        // Expanded sheet stops right under the search card instead of covering it.
        sheetBehavior.expandedOffset = binding.topLayoutCardView.height
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Full expansion turns the sheet and the header card into one dark block;
                    // collapsing makes the card transparent again, drops focus from the search
                    // field and hides the keyboard.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheetExpanded = true
                        binding.trailListBottomSheet.setBackgroundResource(R.drawable.background_black_sheet)
                        context?.getColor(R.color.sheet_black)?.let {
                            binding.topLayoutCardView.setCardBackgroundColor(
                                it
                            )
                        }
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetExpanded = false
                        context?.getColor(android.R.color.transparent)?.let {
                            binding.topLayoutCardView.setCardBackgroundColor(
                                it
                            )
                        }
                        binding.trailsTextSearch.clearFocus()
                        hideKeyboard()
                    }

                    // Mid-drag and half-expanded states keep the rounded sheet and the transparent
                    // header, because the sheet no longer reaches the card.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        setRoundedEdgesForBottomSheet()
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        setRoundedEdgesForBottomSheet()
                        hideKeyboard()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun setRoundedEdgesForBottomSheet() {
        bottomSheetExpanded = false
        binding.trailListBottomSheet.setBackgroundResource(R.drawable.background_black_top_rounded_corners)
        binding.topLayoutCardView.setCardBackgroundColor(resources.getColor(android.R.color.transparent, null))
    }

    fun collapseBottomSheet() {
        // Resets the sheet's look by hand, because the state callback may not run when the sheet
        // is already collapsed.
        bottomSheetExpanded = false
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.trailListBottomSheet.setBackgroundResource(R.drawable.background_black_top_rounded_corners)
        binding.topLayoutCardView.setCardBackgroundColor(resources.getColor(android.R.color.transparent, null))
        hideKeyboard()
        // Every collapse reruns the coordinator search, so callers such as onResume, the clear
        // button, showTrailCard and the polygon observer all refresh the trail list as a side
        // effect.
        coordinator.search()
    }

    override fun onGlobalLayout() {
        // The list's height is the screen height minus the bottom edge of the search card. For
        // example, a 2000px screen with the card at y=100 and 200px tall gives a bottom of 300 and
        // maxHeight 1700; the list then gets 1600px and the sheet's maxHeight is 1700. Without an
        // activity the list height falls back to 0.
        val screenHeight = activity?.let { DisplayMetrics().screenHeight(it) }
        val location = IntArray(2)
        binding.topLayoutCardView.getLocationOnScreen(location)
        val topLayoutCardViewBottom = location[1] + binding.topLayoutCardView.height
        val maxHeight = screenHeight?.minus(topLayoutCardViewBottom)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight?.minus(100) ?: 0
        )
        // 30 is converted with toPx on each side except the bottom.
        layoutParams.setMargins(30.toPx(), 30.toPx(), 30.toPx(), 0)
        binding.trailListRecyclerView.layoutParams = layoutParams
        if (maxHeight != null) {
            bottomSheetBehavior?.maxHeight = maxHeight
        }
        // Removed after one pass so that later layouts do not resize the list again.
        binding.topLayoutCardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun setTopLayoutCardViewBackground() {
        // Expanded shows a solid dark header and sheet; every other state shows a transparent
        // header with the rounded sheet drawable. Both bottom-sheet callbacks and the focus
        // listener call this so that the look matches the state.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            context?.let {
                binding.topLayoutCardView.setCardBackgroundColor(it.getColor(R.color.background_base_dark))
            }
            context?.let {
                binding.trailListBottomSheet.setBackgroundColor(
                    ContextCompat.getColor(it, R.color.background_base_dark))
            }
        } else {
            binding.topLayoutCardView.setCardBackgroundColor(Color.TRANSPARENT)
            binding.trailListBottomSheet.setBackgroundResource(R.drawable.background_black_top_rounded_corners)
        }
    }

    private fun setObservers() {
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            // The error and throwable observers both end the loading state before showing a toast.
            context?.handleAllErrorsToast(it.message)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it)
        }
        viewModel.trail.observe(viewLifecycleOwner) {
            // A trail's polyline result, asked for from a map tap or a list tap, opens the trail
            // card.
            showTrailCard(it!!)
            hideLoading()
        }
        viewModel.weatherData.observe(viewLifecycleOwner) {
            if (it != null) {
                setWeatherData(it)
            }
        }
        // Each collector runs in viewLifecycleOwner's scope, so it is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchFlow.collect(SearchableDocumentsCollector(this@ExploreFragment))

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trailDocumentsFlow.collect { trails ->
                if (trails != null) {
                    updateTrailsList(trails)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A resolved region point moves the camera to it.
            viewModel.regionFlow.collect(ZoomToPointCollector(this@ExploreFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.boundingPolylineFlow.collect(CountryPolygonCollector(this@ExploreFragment))
        }

        // A non-null bounds value ends the region or country lookup: loading and keyboard are
        // dismissed, the sheet collapses and the camera fits the bounds.
        viewModel.polygonBounds.observe(viewLifecycleOwner) { bounds ->
            if (bounds != null) {
                hideLoading()
                hideKeyboard()
                collapseBottomSheet()
                setTopLayoutCardViewBackground()
                coordinator.zoomToBounds(bounds)
            }
        }
    }

    fun updateTrailsList(trailDocuments: List<TrailDocument>) {
        // Re-attaches the trail adapter, since the search field may have swapped in the searchable
        // adapter.
        binding.trailListRecyclerView.adapter = trailsExploreAdapter
        trailsExploreAdapter?.updateData(trailDocuments as ArrayList<TrailDocument>)
        // Exactly 250 results show the popular-trails label; any other count is prefixed to the
        // trails-in-area string, for example 37 gives "37" followed by that string.
        binding.textViewSuggested.text = if (trailDocuments.size == 250) getString(R.string._250_popular_trails_in_this_area) else
            trailDocuments.size.toString() + getString(R.string.trails_in_this_area)
        hideLoading()
    }



    private fun searchTrailsOrRegion() {
        // A null stored text searches "*", which is the case when the field gains focus before any
        // typing.
        val textToSearch = viewModel.textToSearch.value ?: "*"
        viewModel.callTextSearch(textToSearch)
    }

    private fun setFilters() {
        filtersAdapter = FiltersAdapter(requireContext(), WeakReference(this))
        binding.recyclerViewFilters.adapter = filtersAdapter
    }

    override fun onMapClick(point: Point): Boolean {
        // Any tap first hides the trail card and clears the drawn polyline.
        hideTrailCard()

        mapView?.mapboxMap?.let { mapboxMap ->
            mapboxMap.pixelForCoordinate(point)?.let { coordinate ->
                val screenBox = ScreenBox(
                    ScreenCoordinate(
                        coordinate.x - tapAreaSize / 2f,
                        coordinate.y - tapAreaSize / 2f
                    ),
                    ScreenCoordinate(
                        coordinate.x + tapAreaSize / 2f,
                        coordinate.y + tapAreaSize / 2f
                    )
                )
                val renderedQueryGeometry = RenderedQueryGeometry(screenBox)

                mapView?.mapboxMap?.let { currentMapboxMap ->
                    // Get the style's layer IDs, without the excluded ones
                    val filteredLayerIds =
                        mapView?.mapboxMap?.style?.styleLayers?.filterNot { excludedIds.contains(it.id) }
                            ?.map { it.id }
                            ?: emptyList()

                    // Query rendered features only on the specified layers
                    currentMapboxMap.queryRenderedFeatures(
                        renderedQueryGeometry,
                        RenderedQueryOptions(filteredLayerIds, null)
                    ) { result ->
                        if (result.value?.isNotEmpty() == true) {
                            result.value?.let { features ->
                                val queriedFeature = features.first().queriedFeature
                                // On the cluster source, a feature that decodes to a trail
                                // document loads that trail's polyline; one that does not is
                                // passed to the coordinator as a cluster tap.
                                if (queriedFeature.source == "cluster_layer_source_id") {
                                    val trailDocument = queriedFeature.feature.trailDocument()
                                    if (trailDocument != null) {
                                        viewLifecycleOwner.lifecycleScope.launch {
                                            showLoading()
                                            viewModel.callTrailPolyline(trailDocument.id)
                                        }
                                    } else {
                                        coordinator.clusterTapped(point)
                                    }
                                }
                                // Runs for the first feature on any source, including the cluster
                                // source handled above.
                                handleQueriedFeatures(queriedFeature, coordinator)
                            }
                        }
                    }
                }

                // True consumes the click once the pixel conversion worked, even though the
                // feature query answers later; false is returned only without a map or a pixel.
                return true
            }
        }

        return false
    }

    private fun showTrailCard(trail: GetTrailEncodedPolylineQuery.Trail) {
        hideKeyboard()
        hideLoading()
        // Collapsing the sheet also starts a search, so the list refreshes behind the card.
        collapseBottomSheet()
        setTopLayoutCardViewBackground()
        binding.layoutTrailCard.root.visibility = View.VISIBLE
        Glide.with(requireContext())
            .load(trail.jumboImage?.url)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.layoutTrailCard.imageView)

        // Tapping the card hides it and opens the curated trail page at a link built from country,
        // region and trail slugs.
        binding.layoutTrailCard.root.clickWithDebounce {
            hideTrailCard()
            val url = generateTrailLink(
                trail.countrySlug!!,
                trail.regionSlug!!,
                trail.slug!!
            )
            hideLoading()
            openCuratedTrailPage(url)
        }

        binding.layoutTrailCard.textViewTrailName.text = trail.name
        binding.layoutTrailCard.textViewRating.text = trail.averageRating!!.toString()
        val measurementPref = MeasurementPref.preference(hApplication)
        // Distance and elevation are formatted with the user's measurement preference; the
        // estimated time comes from distance and elevation as minutes and is shown after "Est ".
        binding.layoutTrailCard.textViewTrailCardDistance.text =
            measurementPref.meter().smallUnitFormatted(measurementPref, trail.trailDistance!!.toDouble(), true)
        val estimatedTime =
            TrailTimeHelper.getHikeTimeFromDistanceAndElevation(
                trail.trailDistance!!.toDouble(),
                trail.totalElevation!!
            )
        binding.layoutTrailCard.textViewTrailCardTime.text =
            "Est ${estimatedTime.formattedTimeFromMinutes()}"
        binding.layoutTrailCard.textViewTrailCardElevation.text =
            measurementPref.meter().smallUnitFormatted(measurementPref, trail.totalElevation!!)
        binding.layoutTrailCard.textViewAddress.text = trail.shortAddress
    }

    private fun hideTrailCard() {
        binding.layoutTrailCard.root.visibility = View.GONE
        coordinator.clearPolyline()
    }

    override fun filterDialogChanged(filter: Filter, filterSelectedOptions: FilterSelectedOptions) {
        // Replaces the whole options object, then searches again with the new filters.
        viewModel.filterSelectedOptions = filterSelectedOptions
        coordinator.search()
    }

    override fun filterAdapterTapped(filter: Filter) {
        if (filter == Filter.RESET) {
            // RESET clears the existing options in place and searches again; any other filter
            // opens its dialog, which reports back through filterDialogChanged.
            viewModel.filterSelectedOptions.reset()
            coordinator.search()
            makeToast(getString(R.string.filters_cleared))
        } else {
            showFilters(filter, viewModel.filterSelectedOptions, WeakReference(this))
        }
    }

    override fun trailsExploreAdapterTrailTapped(trail: TrailDocument) {
        showLoading()
        // The polyline result reaches the viewModel.trail observer, which opens the card and ends
        // loading.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.callTrailPolyline(trail.id)
        }
        // Each list tap adds 2 to the review prompt score.
        ReviewAppPref().incrementScore(2, activity)
    }

    override fun trailsExploreAdapterFavTrailTapped(trail: TrailDocument) {
        showTrailsList(trail.id, WeakReference(this))
    }

    override fun onStart() {
        super.onStart()
        getSupportActionBar()?.hide()
        getTopLevelBottomNavigationView()?.visibility = View.VISIBLE
        // Registers the one-shot layout listener that sizes the list and sets the sheet's
        // maxHeight.
        setBottomSheetHeight()
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.VISIBLE
        binding.trailListBottomSheet.scrollTo(0, 0)
        // Each resume resets the sheet to collapsed at the top, which also reruns the search
        // through collapseBottomSheet.
        collapseBottomSheet()
    }

    override fun onDestroyView() {
        // Releases the behaviour and the adapters tied to the old view, clears the view model,
        // detaches the map and nulls it so the next onViewCreated builds a new one; super runs
        // last.
        bottomSheetBehavior = null
        binding.recyclerViewFilters.adapter = null
        binding.trailListRecyclerView.adapter = null
        viewModel.clearViewModel()
        (mapView?.parent as? ViewGroup)?.removeView(mapView)
        mapView = null
        super.onDestroyView()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    override fun exploreSearchTapped(trail: SearchableDocument, type: String?) {
        showLoading()
        hideTrailCard()
        // Tracking uses slug, else id, else an empty string, with "unknown" for a missing type.
        MixpanelHelper.trackSearchResultTapped((trail.slug ?: trail.id ?: ""), type ?: "unknown", trail.name ?: "")
        // Dispatch is by exact type string; any other value, null included, shows a please-update
        // toast and leaves the loading indicator as it is.
        when (type) {
            "Trail" -> {
                openCuratedTrail(trail)
            }

            "Region" -> {
                openRegion(trail)
            }

            "Country" -> {
                openCountry(trail)
            }

            "POI" -> {
                zoomToPOI(trail)
            }

            "Park" -> {
                openPark(trail)
            }

            "ParkProvider" -> {
                openParkProvider(trail)
            }

            else -> {
                makeToast(getString(R.string.please_update_to_handle_for_this_type_of_search))
            }
        }
    }

    private fun zoomToPOI(document: SearchableDocument) {
        // location is read as [latitude, longitude] while Point.fromLngLat takes longitude first;
        // [51.5, -0.1] becomes longitude -0.1, latitude 51.5.
        val location = document.location!!
        val poiPoint =  Point.fromLngLat(location[1], location[0])
        hideKeyboard()
        collapseBottomSheet()
        setTopLayoutCardViewBackground()
        coordinator.zoomToPOI(poiPoint)
        hideLoading()
    }

    private fun openParkProvider(document: SearchableDocument) {
        hideLoading()
        // Park and park provider pages are opened by slug through the top-level nav controller.
        getTopLevelNavController()?.navigate(
            R.id.parkProviderFragment,
            bundleOf(
                "slug" to document.slug,
            )
        )
    }

    private fun openPark(document: SearchableDocument) {
        hideLoading()
        getTopLevelNavController()?.navigate(
            R.id.parkOverviewFragment,
            bundleOf(
                "slug" to document.slug,
            )
        )
    }

    private fun openRegion(document: SearchableDocument) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The id is first resolved through getTrailId; a null result does nothing, otherwise
            // the polygon request runs and its result reaches the flows or polygonBounds observer.
            viewModel.getTrailId(document.id)?.let { viewModel.callRegionPolygon(it) }
        }
    }

    private fun openCountry(document: SearchableDocument) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getTrailId(document.id)?.let { viewModel.callCountryPolygon(it) }
        }
    }

    private fun openCuratedTrail(trail: SearchableDocument) {
        // Keeps the part after the first underscore, so "trail_123" gives "123".
        val id = trail.id!!.split("_")[1]
        hideLoading()
        openCuratedTrailPage(null, id)
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        coordinator.setMapStyle(mapStyle)
    }

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {
        coordinator.toggle3DTerrain(enable)
    }

    override fun mapStylesNewAreaDownloaded() {
        coordinator.addOfflineMaps()
    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        coordinator.addWeatherOverlayToMap(overlayUrl, shouldAdd)
        // Overlay on moves scale bar and compass to 140sdp, off returns them to 105sdp, and the
        // legend is shown or hidden to match, as in setupMapView.
        val scaleTopMargin = if (shouldAdd) SdpR.dimen._140sdp else SdpR.dimen._105sdp
        val compassTopMargin = if (shouldAdd) SdpR.dimen._140sdp else SdpR.dimen._105sdp
        toggleLegend(binding.buttonsLayout,
            shouldAdd,
            mapView,
            scaleTopMargin,
            compassTopMargin)
    }

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        coordinator.addMyTrailsOverlayToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
        coordinator.addDataOverlaysToMap(overlayUrl, shouldAdd, overlay)
    }

    override fun mapStylesUpdatePOIs() {
        coordinator.updateOrAddPOILayer(hApplication)
    }


    override fun itemRemovedFromList(position: Int) {
    }
}
