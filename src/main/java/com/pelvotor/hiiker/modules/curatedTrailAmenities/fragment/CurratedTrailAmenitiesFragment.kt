/*
 * Shows a trail's amenities as a list, with a popular-amenities row at the top and category
 * sections below it, plus a text search that swaps in a separate results list. The view model
 * supplies the trail, the popular amenities, the search results and the errors. Observers feed
 * these either into the shared data list read by the main adapter or into the search adapter. A
 * tap in either list opens the trail overview map, passing the POI id or marker type along with
 * the trail url.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailAmenitiesBinding
import com.pelvotor.hiiker.extensions.countForMarkerType
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.AmenitiesCellModel
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.AmenitiesListAdapter
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.AmenitiesListDelegate
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.CuratedTrailAmenitiesAdapter
import com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter.PopularAmenitiesDelegate
import com.pelvotor.hiiker.modules.curatedTrailAmenities.cellType.AmenitiesCellType
import com.pelvotor.hiiker.modules.curatedTrailAmenities.models.AmenitiesSubList
import com.pelvotor.hiiker.modules.curatedTrailAmenities.viewmodel.CuratedTrailAmenitiesViewModel
import com.pelvotor.hiiker.router.RestorePagePref
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class CurratedTrailAmenitiesFragment : BaseFragment(), AmenitiesListDelegate, PopularAmenitiesDelegate {
    private lateinit var binding: FragmentCurratedTrailAmenitiesBinding

    private lateinit var amenitiesAdapter: CuratedTrailAmenitiesAdapter
    private lateinit var searchAmenitiesAdapter: AmenitiesListAdapter

    val viewModel: CuratedTrailAmenitiesViewModel by viewModels()
    /**
     * Passed to amenitiesAdapter when it is built, so each change here is followed by a notify
     * call on that adapter.
     */
    private val data = arrayListOf<AmenitiesCellModel>()

    /**
     * Enabled from the start; on back it clears the saved restore page before popping the
     * top-level nav stack.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                RestorePagePref.removePageToRestore()
                getTopLevelNavController()?.popBackStack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCurratedTrailAmenitiesBinding.inflate(inflater, container, false)

        // setAdapters must run first because the observers started by setObserver write to both
        // lateinit adapters.
        setAdapters()
        setObserver()
        viewModel.getStateFromArgs(arguments)
        setupViews()
        isAnalytical = true

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewAmenities.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the bottom bar stays hidden whenever this screen is shown.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    private fun setObserver() {
        // Collection is tied to the view lifecycle and ends with the view; null emissions are
        // skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trail.collect { trail ->
                trail?.let { setData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.popularAmenitiesFlow.collect { amenities ->
                amenities?.let { setPopularAmenities(it) }
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            context?.handleAllErrorsToast(error.message)
        }

        viewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            context?.handleAllErrorsToast(throwable)
        }

        // Search starts at three characters; clearing the field restores the category list
        viewModel.searchedText.observe(viewLifecycleOwner) { text ->
            if (text.length >= 3) {
                // Text of one or two characters matches neither branch, so whichever list is shown
                // stays as it is.
                viewModel.callAmenitiesSearch(text)
            } else if (text.isEmpty()) {
                resetData()
            }
        }

        viewModel.poisByString.observe(viewLifecycleOwner) { amenity ->
            val subLists =
                amenity.map {
                    // Falls back to the type when the name is null or empty; if both are null,
                    // toString turns the null into the text "null".
                    val name = if (!it.name.isNullOrEmpty()) it.name else it.type
                    // Uses the generic icon when the type is null or MarkerType.fromString finds
                    // no match.
                    val iconId = it.type?.let { type -> MarkerType.fromString(type) }?.getMarkerIcon() ?: R.drawable.puck_icon_other
                    AmenitiesSubList(name.toString(), iconId, it.id, it)
                }
            searchAmenitiesAdapter.update(subLists)
            // Each result set replaces the adapter on the RecyclerView; resetData later puts the
            // category adapter back.
            binding.recyclerViewAmenities.adapter = searchAmenitiesAdapter
        }
    }

    fun setPopularAmenities(popularAmenities: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>) {
        // The popular cell always sits at index 0. The first emission inserts it; for example,
        // three Amenities cells become four with popular first. Later emissions update that cell
        // in place.
        if (data.isEmpty() || data[0].type != AmenitiesCellType.PopularAmenities) {
            data.add(0, AmenitiesCellModel(AmenitiesCellType.PopularAmenities, popularAmenities))
            amenitiesAdapter.notifyItemInserted(0)
        } else {
            data[0].popularAmenities = popularAmenities
            amenitiesAdapter.notifyItemChanged(0)
        }
        binding.shimmerContainer.visibility = View.GONE
    }

    fun setData(amenities: GetTrailQuery.TrailByUrl) {
        // Keeps only the marker types that this trail has at least one of and makes one sub-list
        // per type. categorizeByMarkerType then groups them into a map, and each entry of that map
        // becomes a titled section.
        val categorizedData =
            AmenitiesSubList.categorizeByMarkerType(
                MarkerType.entries
                    .filter { amenities.countForMarkerType(it) > 0 }
                    .map { amenity -> AmenitiesSubList(amenity.getPrettyDescription(), amenity.getMarkerIcon()) },
            )

        // Drops earlier sections so that a repeated trail emission does not add duplicates; the
        // popular cell has a different type and stays at index 0.
        data.removeIf { it.type == AmenitiesCellType.Amenities }
        data.addAll(
            categorizedData.map { entry ->
                AmenitiesCellModel(
                    AmenitiesCellType.Amenities,
                    amenities = entry.value,
                    title = entry.key.toPrettyString(),
                )
            },
        )

        // A full refresh is used because the removals and appends shift positions by amounts that
        // are not tracked.
        amenitiesAdapter.notifyDataSetChanged()
        binding.shimmerContainer.visibility = View.GONE
    }

    private fun resetData() {
        // Only reattaches the category adapter; its data is left unchanged.
        binding.recyclerViewAmenities.adapter = amenitiesAdapter
    }

    private fun setupViews() {
        binding.editTextSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    // Pushes the text to the view model, which fires the searchedText observer;
                    // empty text resets the list both here and in that observer.
                    viewModel.searchedText.value = s.toString()
                    if (s?.isEmpty() == true) {
                        resetData()
                    }
                }
            },
        )
    }

    private fun setAdapters() {
        // The fragment is passed twice, once for each delegate role, in weak references.
        amenitiesAdapter = CuratedTrailAmenitiesAdapter(requireContext(), data, WeakReference(this), WeakReference(this))
        binding.recyclerViewAmenities.adapter = amenitiesAdapter

        // Starts empty and is filled only by the poisByString observer.
        searchAmenitiesAdapter = AmenitiesListAdapter(requireContext(), mutableListOf(), WeakReference(this))
    }

    override fun amenitiesListAdapterAmenityClicked(item: AmenitiesSubList) {
        // A POI result sends its id and the category of its marker type. A category row sends its
        // display name as "MarkerType". Both throw if trailUrl has no value yet.
        if (item.isPOI) {
            // A null type becomes the text "null" before the lookup; when the lookup gives null,
            // poiType is put into the bundle as null.
            val type = MarkerType.fromString(item.poisByString?.type.toString())

            val args =
                bundleOf(
                    "poiId" to item.poiId,
                    "poiType" to type?.let { MarkerType.categorizeMarkerType(it) },
                    "url" to viewModel.trailUrl.value!!,
                )
            getTopLevelNavController()?.navigate(R.id.curratedTrailOverviewMapFragment, args)
        } else {
            val args =
                bundleOf(
                    "MarkerType" to item.name,
                    "url" to viewModel.trailUrl.value!!,
                )
            getTopLevelNavController()?.navigate(R.id.curratedTrailOverviewMapFragment, args)
        }
    }

    /**
     * Builds the same arguments as the POI branch above, taking the id and type straight from the
     * popular amenity.
     */
    override fun popularAmenitiesAdapterAmenityClicked(item: GetPopularTrailAmenitiesQuery.PoisPopularByTrail) {
        val type = MarkerType.fromString(item.type.toString())

        val args =
            bundleOf(
                "poiId" to item.id,
                "poiType" to type?.let { MarkerType.categorizeMarkerType(it) },
                "url" to viewModel.trailUrl.value!!,
            )
        getTopLevelNavController()?.navigate(R.id.curratedTrailOverviewMapFragment, args)
    }
}
