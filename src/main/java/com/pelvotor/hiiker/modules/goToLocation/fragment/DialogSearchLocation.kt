/*
 * Shows a full-screen dialog that moves the map to a place, either from coordinates typed in one
 * of four grid systems or from a place-name search against a remote API. onCreate inflates the
 * binding, builds the grid popup, and then wires the name search, tabs and click listeners.
 * Building the popup creates the dropdown adapter that setMapProjection needs, so that step must
 * come first. Both paths end by passing a Point to the delegate's dialogGoToLocation and
 * dismissing the dialog. selectedGridRef is the shared state that decides how coordinate text is
 * validated, converted and stored in recent searches.
 */
package com.pelvotor.hiiker.modules.goToLocation.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogMapFragmentLocationBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.setTabSelection
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.goToLocation.adapter.RecentlySearchedAdapter
import com.pelvotor.hiiker.modules.goToLocation.adapter.RecentlySearchedMapStylesDelegate
import com.pelvotor.hiiker.modules.goToLocation.adapter.SearchForLocationAdapter
import com.pelvotor.hiiker.modules.goToLocation.adapter.SearchForLocationDelegate
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuAdapter
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuDelegate
import com.pelvotor.hiiker.modules.goToLocation.api.SearchLocationAPI
import com.pelvotor.hiiker.modules.goToLocation.helper.CoordinateValidationHelper
import com.pelvotor.hiiker.modules.goToLocation.helper.LocationRecentSearchesHelper
import com.pelvotor.hiiker.modules.goToLocation.models.SearchLocationResponse
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Host fragment and delegate are held weakly, so the dialog does not keep them alive. Every call
 * through them goes through get()?, so a cleared reference turns that step into a no-op.
 */
class DialogSearchLocation(
    context: Context,
    var fragment: WeakReference<BaseMapFragment>? = null,
    var delegate: WeakReference<DialogGoToLocationDelegate>
) : BaseDialog(context), SearchForLocationDelegate, SelectableDropdownMenuDelegate, RecentlySearchedMapStylesDelegate {

    internal lateinit var binding: DialogMapFragmentLocationBinding
    private lateinit var popupWindow: PopupWindow
    private lateinit var selectableDropdownMenuAdapter: SelectableDropdownMenuAdapter
    internal lateinit var searchAdapter: SearchForLocationAdapter
    private lateinit var recentlySearchedLocationsAdapter: RecentlySearchedAdapter

    /**
     * Starts as LatLon but is replaced by the stored preference in setMapProjection and by popup
     * picks in itemSelected. searchForCoordinates reads it.
     */
    private var selectedGridRef: GridRef = GridRef.LatLon
    /**
     * The order of this list fixes the popup row order, and selectedPosition is computed with
     * indexOf on it, so LatLon is row 0 and NzGrid row 3.
     */
    private val items = listOf(
        GridRef.LatLon,
        GridRef.GbGrid,
        GridRef.IeGrid,
        GridRef.NzGrid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAnalytical = true
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMapFragmentLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before setMapProjection, which reads selectableDropdownMenuAdapter, a lateinit
        // field assigned inside createPopupWindow.
        popupWindow = createPopupWindow(items)
        setSearchListener()
        setMapProjection()
        setTabs()
        setSearchAdapter()
        clickListeners()
    }

    private fun setMapProjection() {
        // Applies the saved grid preference to the label, the input views, the selected state and
        // the popup highlight, so the dialog opens in the user's chosen system.
        binding.editTextMapProjection.text = GridRef.preference(hApplication).toLocalizedString()
        setViewsPerGridRef(GridRef.preference(hApplication))
        selectedGridRef = GridRef.preference(hApplication)
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(GridRef.preference(hApplication))
        selectableDropdownMenuAdapter.notifyDataSetChanged()
    }

    /**
     * Switches the title, example hint and keyboard type to match the grid, then rebuilds the
     * recent-searches list so it shows only entries stored for that grid.
     */
    private fun setViewsPerGridRef(grid: GridRef) {
        when(grid) {
            GridRef.LatLon -> {
                binding.titleTextView.text = context.getString(R.string.enter_latitude_and_longitude)
                binding.editTextCoordinates.hint = "53.0681 -4.076"
                binding.editTextCoordinates.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            GridRef.GbGrid -> {
                binding.titleTextView.text = context.getString(R.string.enter_british_grid_ref)
                binding.editTextCoordinates.hint = "NN 166 712"
                binding.editTextCoordinates.inputType = InputType.TYPE_CLASS_TEXT
            }
            GridRef.IeGrid -> {
                binding.titleTextView.text = context.getString(R.string.enter_irish_grid_ref)
                binding.editTextCoordinates.hint = "V 80317 84437"
                binding.editTextCoordinates.inputType = InputType.TYPE_CLASS_TEXT
            }
            GridRef.NzGrid -> {
                binding.titleTextView.text = context.getString(R.string.enter_nz_grid_ref)
                binding.editTextCoordinates.hint = "2279285 5730778"
                binding.editTextCoordinates.inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        setRecentSearchesAdapter(grid)
    }

    private fun setRecentSearchesAdapter(grid: GridRef) {
        // A fresh adapter is built on each grid change instead of updating data in place.
        recentlySearchedLocationsAdapter = RecentlySearchedAdapter(
            data = LocationRecentSearchesHelper.getRecentLocationSearches(grid),
            delegate = WeakReference(this))
        binding.recyclerViewRecentSearches.adapter = recentlySearchedLocationsAdapter
    }

    private fun clickListeners() {
        binding.imageViewInfo.clickWithDebounce {
            // The help button asks the delegate to open the help content, then closes this dialog.
            delegate.get()?.openHelpBlogGoToLocation()
            dismiss()
        }

        binding.editTextMapProjection.clickWithDebounce{
            // Outside-touchable plus focusable lets a tap outside the popup close it. The popup is
            // shown below the projection field, shifted by 20 and 10 pixels.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.showAsDropDown(binding.editTextMapProjection, 20, 10)
        }
    }

    private fun createPopupWindow(items: List<GridRef>): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // passed to PopupWindow below.
        val popupView = inflater.inflate(R.layout.layout_popup_menu, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu)!!
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                RecyclerView.VERTICAL
            )
        )
        // The adapter's delegate is this dialog, so a tapped row comes back through itemSelected.
        selectableDropdownMenuAdapter = SelectableDropdownMenuAdapter(data = items, delegate = WeakReference(this))
        recyclerView.adapter = selectableDropdownMenuAdapter

        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setSearchListener() {
        // Debounces the name search. Each text change cancels whatever is pending on this handler
        // and posts a new check 1000 ms later. For example, typing "Snow" quickly posts four
        // callbacks, three are removed, and one search for "Snow" runs a second after the last
        // key.
        val handler = Handler(Looper.getMainLooper())
        binding.editTextLocation.addTextChangedListener(object : TextWatcher {
            // The posted lambda reads this field when it runs, not when it was posted, so it
            // always sees the latest text.
            private var searchFor = ""
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Remove all previous callbacks.
                handler.removeCallbacksAndMessages(null)
                searchFor = s.toString()
                if (searchFor.isNotEmpty()) {
                    binding.imageViewClear.visibility = View.VISIBLE
                } else {
                    binding.imageViewClear.visibility = View.GONE
                }
                handler.postDelayed({
                    // Search only for non-empty text
                    if (searchFor.isNotEmpty()) {
                        // Check if the user is still typing the same search term
                        if (searchFor == binding.editTextLocation.text.toString()) {
                            searchLocations(searchFor)
                        }
                    }
                }, 1000) // 1 seconds after user stops typing
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        binding.imageViewClear.clickWithDebounce {
            // Setting empty text fires onTextChanged, which hides this clear icon and cancels any
            // pending search. The old results are then emptied by hand.
            binding.editTextLocation.setText("")
            binding.editTextLocation.clearFocus()
            searchAdapter.data.clear()
            searchAdapter.notifyDataSetChanged()
        }
    }

    fun searchLocations(search: String) {
        // Runs the blocking execute() off the main thread, in the host fragment's view lifecycle
        // scope. If the fragment reference is null or cleared, no request is made. Every adapter
        // update and toast switches back to Main.
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            try {
                val response = SearchLocationAPI.create(hApplication)
                    .searchLocations(query = search)
                    .execute()
                // A non-success HTTP status shows a not-found toast.
                if (!response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        handleAllErrorsToast(
                            context,
                            context.getString(R.string.unable_to_find_location_by_this_name)
                        )
                    }
                } else {
                    if (response.body() != null) {
                        withContext(Dispatchers.Main) {
                            // The response list replaces the adapter's data outright rather than
                            // being appended.
                            searchAdapter.data = response.body()!!
                            searchAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // A successful response with no body is reported as no results.
                        withContext(Dispatchers.Main) {
                            handleAllErrorsToast(
                                context, context.getString(R.string.no_results_found)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Network or parsing exceptions are shown as a toast built from the exception.
                withContext(Dispatchers.Main) {
                    handleAllErrorsToast(context, e)
                }
            }
        }
    }

    private fun setSearchAdapter() {
        // Starts with an empty mutable list, so the clear() calls in the tab and clear-button
        // handlers have something to act on.
        val locationItems = arrayListOf<SearchLocationResponse>()
        searchAdapter = SearchForLocationAdapter(context, locationItems, WeakReference(this))
        binding.recyclerViewSearch.adapter = searchAdapter
    }

    private fun setTabs() {
        binding.searchGpsTab.textViewTabName.text = context.getString(R.string.search_gps)
        binding.searchLocationTab.textViewTabName.text = context.getString(R.string.search_location)

        // The GPS tab starts selected. As the click handlers show, the receiver is the tab being
        // selected and the argument is the other tab.
        binding.searchGpsTab.setTabSelection(binding.searchLocationTab)

        binding.searchGpsTab.textViewTabName.clickWithDebounce {
            // The isSelected check makes a tap on the already active tab do nothing.
            if (!binding.searchGpsTab.textViewTabName.isSelected) {
                binding.searchGpsTab.setTabSelection(binding.searchLocationTab)
                binding.gpsLayout.visibility = View.VISIBLE
                binding.locationLayout.visibility = View.GONE
                binding.goToLocationButton.visibility = View.VISIBLE
                binding.viewLocation.visibility = View.VISIBLE
            }
        }

        binding.searchLocationTab.textViewTabName.clickWithDebounce {
            if (!binding.searchLocationTab.textViewTabName.isSelected) {
                binding.searchLocationTab.setTabSelection(binding.searchGpsTab)
                // Entering the location tab drops results from an earlier name search.
                searchAdapter.data.clear()
                searchAdapter.notifyDataSetChanged()
                binding.gpsLayout.visibility = View.GONE
                binding.locationLayout.visibility = View.VISIBLE
                binding.goToLocationButton.visibility = View.GONE
                binding.viewLocation.visibility = View.GONE
            }
        }

        binding.buttonClose.clickWithDebounce {
            dismiss()
        }

        binding.goToLocationButton.clickWithDebounce {
            searchForCoordinates()
        }
    }

    /**
     * Steps run in order: validate, convert, notify the delegate, save to recent searches,
     * dismiss. If validate or toCoordinates throws, nothing is saved, the dialog stays open and
     * the error is toasted.
     */
    private fun searchForCoordinates() {
        try {
            val coordinates = binding.editTextCoordinates.text.toString()
            CoordinateValidationHelper.validate(selectedGridRef, coordinates)
            val point = selectedGridRef.toCoordinates(coordinates)
            delegate.get()?.dialogGoToLocation(point)
            // The entry is stored under the active grid, so it appears only in that grid's recent
            // list.
            LocationRecentSearchesHelper.saveRecentMapStyleSearch(coordinates, selectedGridRef)
            dismiss()
        } catch (e: Throwable) {
            handleAllErrorsToast(context, e)
        }
    }

    override fun onLocationSelected(searchResponse: SearchLocationResponse) {
        delegate.get()?.dialogGoToLocation(
            point = Point.fromLngLat(
                searchResponse.lon!!.toDouble(),
                searchResponse.lat!!.toDouble()
            )
        )
        dismiss()
    }

    /**
     * Callback from the popup. It updates the grid state, the input views, the recent list, the
     * label and the highlighted row, then closes the popup. Text already in the coordinates field
     * is kept.
     */
    override fun itemSelected(gridRef: GridRef) {
        selectedGridRef = gridRef
        setViewsPerGridRef(selectedGridRef)
        binding.editTextMapProjection.text = gridRef.toLocalizedString()
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        selectableDropdownMenuAdapter.notifyDataSetChanged()
        popupWindow.dismiss()
    }

    /**
     * Tapping a recent entry fills the field and runs the same path as the Go button, so the entry
     * is validated and saved again.
     */
    override fun recentlySearchedMapStylesAdapterItemClicked(searchString: String) {
        binding.editTextCoordinates.setText(searchString)
        searchForCoordinates()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing fragment makes later searchLocations calls no-ops. Detaching the adapters
        // releases the recycler views' hold on them.
        fragment = null
        binding.recyclerViewSearch.adapter = null
        binding.recyclerViewRecentSearches.adapter = null
    }
}
