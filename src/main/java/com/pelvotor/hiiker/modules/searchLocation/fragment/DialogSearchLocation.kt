/*
 * A full-screen dialog that moves the map to a place in one of two ways: by typing a coordinate in
 * one of four grid systems, or by searching for a place by name. onCreate builds the views in a
 * fixed order, and each step fills a lateinit field that a later step reads. Typed place names
 * wait 500 ms, are fetched off the main thread on the host fragment's view lifecycle scope, and
 * are then posted back to searchAdapter. Picking a result, a recent entry or the go button turns
 * the input into a Point, hands it to the delegate and dismisses the dialog. Both the fragment and
 * the delegate are held weakly, so a missing one makes those calls do nothing.
 */
package com.pelvotor.hiiker.modules.searchLocation.fragment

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogMapFragmentLocationBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.setTabSelection
import com.pelvotor.hiiker.models.SearchLocationResponse
import com.pelvotor.hiiker.modules.base.BaseDialog
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.searchLocation.adapter.RecentlySearchedAdapter
import com.pelvotor.hiiker.modules.searchLocation.adapter.RecentlySearchedMapStylesDelegate
import com.pelvotor.hiiker.modules.searchLocation.adapter.SearchForLocationAdapter
import com.pelvotor.hiiker.modules.searchLocation.adapter.SearchForLocationDelegate
import com.pelvotor.hiiker.modules.searchLocation.adapter.SelectableDropdownMenuAdapter
import com.pelvotor.hiiker.modules.searchLocation.adapter.SelectableDropdownMenuDelegate
import com.pelvotor.hiiker.modules.searchLocation.api.SearchLocationAPI
import com.pelvotor.hiiker.modules.searchLocation.helper.CoordinateValidationHelper
import com.pelvotor.hiiker.modules.searchLocation.helper.LocationRecentSearchesHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Acts as the callback target for all three adapters, each of which gets WeakReference(this)
 * instead of a strong reference.
 */
class DialogSearchLocation (
    context: Context,
    fragment: WeakReference<Fragment>? = null,
    delegate: WeakReference<DialogGoToLocationDelegate>
):
    BaseDialog(context), SearchForLocationDelegate, SelectableDropdownMenuDelegate, RecentlySearchedMapStylesDelegate {

    /**
     * Only usable once onCreate has inflated it; any access before that throws.
     */
    lateinit var binding: DialogMapFragmentLocationBinding
    private lateinit var popupWindow: PopupWindow
    private lateinit var selectableDropdownMenuAdapter: SelectableDropdownMenuAdapter

    /**
     * Needed for searchLocations to have a coroutine scope; when it is null or cleared, name
     * searches are skipped.
     */
    var fragment: WeakReference<Fragment>? = fragment

    var delegate: WeakReference<DialogGoToLocationDelegate> = delegate
    /**
     * Decides which rules validate the typed text and how toCoordinates reads it. It starts as
     * LatLon and setMapProjection replaces it with the stored preference.
     */
    private var selectedGridRef = GridRef.LatLon

    private lateinit var recentlySearchedLocationsAdapter: RecentlySearchedAdapter
    /**
     * The order here sets the row positions in the popup, and indexOf turns a GridRef into the
     * highlighted row. A GridRef missing from this list would give -1, so no row would be
     * highlighted.
     */
    private val items = listOf(GridRef.LatLon, GridRef.GbGrid, GridRef.IeGrid, GridRef.NzGrid)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMapFragmentLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Initialize your popup menu
        popupWindow = createPopupWindow(items)

        // createPopupWindow must run first, because setMapProjection writes to
        // selectableDropdownMenuAdapter, which is only created there.
        setSearchListener()
        setMapProjection()
        setTabs()
        setSearchAdapter()
        clickListeners()
    }

    private fun setMapProjection() {
        // The stored preference is applied in one pass to the label, the hint and input type, the
        // recent list, the working selection and the highlighted popup row.
        binding.editTextMapProjection.setText(GridRef.preference(hApplication).toPrettyString())
        setViewsPerGridRef(GridRef.preference(hApplication))
        selectedGridRef = GridRef.preference(hApplication)
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(GridRef.preference(hApplication))
        selectableDropdownMenuAdapter.notifyDataSetChanged()
    }

    /**
     * Each branch sets a title, an example hint and an input type for its grid. The call at the
     * end rebuilds the recent list, so switching grids also switches which recent searches are
     * shown.
     */
    private fun setViewsPerGridRef(grid: GridRef) {
        when (grid) {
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

            GridRef.LatLon -> {
                binding.titleTextView.text = context.getString(R.string.enter_latitude_and_longitude)
                binding.editTextCoordinates.hint = "53.0681 -4.076"
                binding.editTextCoordinates.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
        setRecentSearchesAdapter(grid)
    }

    private fun setRecentSearchesAdapter(grid: GridRef) {
        // Recent searches are fetched per grid, so a fresh adapter replaces the old one each time
        // instead of updating its data.
        recentlySearchedLocationsAdapter = RecentlySearchedAdapter(LocationRecentSearchesHelper.getRecentLocationSearches(grid), WeakReference(this))
        binding.recyclerViewRecentSearches.adapter = recentlySearchedLocationsAdapter
    }

    private fun clickListeners() {
        // Dismisses even when the delegate is gone and no help is opened.
        binding.imageViewInfo.clickWithDebounce {
            delegate.get()?.openHelpBlogGoToLocation()
            dismiss()
        }
        binding.editTextMapProjection.clickWithDebounce {
            // Show the popup menu below our anchor view
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.showAsDropDown(binding.editTextMapProjection, 20, 10)
        }
    }

    private fun createPopupWindow(items: List<GridRef>): PopupWindow {
        // Inflate the popup layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.layout_popup_menu, null)

        // Initialize the RecyclerView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu)
        
        // Creating the adapter here also fills the selectableDropdownMenuAdapter field, which
        // setMapProjection and itemSelected both rely on.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        // Initialize and set the adapter
        selectableDropdownMenuAdapter = SelectableDropdownMenuAdapter(items, WeakReference(this))
        recyclerView.adapter = selectableDropdownMenuAdapter

        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return popupWindow
    }

    private fun setSearchListener() {
        // Posting to the main looper lets the delayed runnable read the EditText and start the
        // search from the UI thread.
        val handler = Handler(Looper.getMainLooper())
        val delay: Long = 500 // Delay in milliseconds

        binding.editTextLocation.addTextChangedListener(object : TextWatcher {
            // Holds the latest text and is shared between onTextChanged and the runnable it posts.
            private var searchFor = ""

            // This is a debounce. If "Sno" and then "Snow" are typed within 500 ms, each keystroke
            // cancels the pending runnable, so a single search for "Snow" runs 500 ms after the
            // last key. This handler belongs to this listener only, so clearing all its callbacks
            // affects nothing else.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Remove previous callbacks to reset the timer on each keystroke
                handler.removeCallbacksAndMessages(null)

                // Extract the search string from the text field
                searchFor = s.toString()

                if (searchFor.isNotEmpty()) {
                    binding.imageViewClear.visibility = View.VISIBLE
                } else {
                    binding.imageViewClear.visibility = View.GONE
                }

                // Schedule a new search action after the delay
                handler.postDelayed({
                    if (searchFor.isNotEmpty()) {
                        // Check if searchFor is still relevant (user hasn't typed new characters)
                        if (searchFor == binding.editTextLocation.text.toString()) {
                            searchLocations(searchFor)
                        }
                    }
                }, delay)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // Setting empty text goes back through onTextChanged, which hides this button and
        // schedules nothing. The old results are then dropped.
        binding.imageViewClear.clickWithDebounce {
            binding.editTextLocation.setText("")
            binding.editTextLocation.clearFocus()
            searchAdapter.data.clear()
            searchAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created in setSearchAdapter. The clear button and the location tab also empty it.
     */
    lateinit var searchAdapter: SearchForLocationAdapter
    /**
     * Requires the fragment to still exist and to have a view, because its viewLifecycleOwner
     * supplies the scope. The request runs synchronously with execute on Dispatchers.Default, and
     * each UI update starts a new Main coroutine on that same scope.
     */
    fun searchLocations(search: String) {
        fragment?.get()?.let {
            it.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                try {
                    val response = SearchLocationAPI.create(hApplication).searchLocations(search = search).execute()
                    // A successful response with a body replaces the results. An error status or
                    // an empty body shows a toast built from the error body instead.
                    if (response.isSuccessful && response.body() != null) {
                        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                            searchAdapter.setData(response.body()!!)
                            searchAdapter.notifyDataSetChanged()
                        }
                    } else {
                        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                            handleAllErrorsToast(context, response.errorBody().toString())
                        }
                    }
                } catch (e: Exception) {
                    // A failure while building the client or making the call is shown as a toast
                    // on the main thread, not rethrown.
                    fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                        handleAllErrorsToast(context, e)
                    }
                }
            }
        }
    }

    /**
     * The list starts empty, and results arrive later through setData.
     */
    private fun setSearchAdapter() {
        val list = ArrayList<SearchLocationResponse>()
        searchAdapter = SearchForLocationAdapter(context, list, WeakReference(this))
        binding.recyclerViewSearch.adapter = searchAdapter
    }

    private fun setTabs() {
        binding.searchGpsTab.textViewTabName.text = context.getString(R.string.search_gps)
        binding.searchLocationTab.textViewTabName.text = context.getString(R.string.search_location)

        // The dialog opens on the GPS tab, using the same call that the GPS tab's click handler
        // makes.
        binding.searchGpsTab.setTabSelection(binding.searchLocationTab)

        binding.searchGpsTab.textViewTabName.clickWithDebounce {
            // Taps on a tab that is already selected are ignored, so the layouts are not switched
            // twice.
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
                // Entering the location tab clears old results and hides the go button, which is
                // shown only on the GPS tab.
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
     * Steps run in order: validate, convert, notify the delegate, save to recents under the
     * current grid, dismiss. If validation or conversion throws, a toast shows the error, nothing
     * is saved and the dialog stays open with the text kept.
     */
    private fun searchForCoordinates() {
        try {
           val toBeValidated =  binding.editTextCoordinates.text.toString()
            CoordinateValidationHelper.validate(selectedGridRef, toBeValidated)
            val coordinates = selectedGridRef.toCoordinates(toBeValidated)
            // If the delegate is gone, the search is still saved and the dialog still dismisses.
            delegate.get()?.dialogGoToLocation(coordinates)
            LocationRecentSearchesHelper.saveRecentMapStyleSearch(toBeValidated, selectedGridRef)
            dismiss()
        } catch (e: Throwable) {
            handleAllErrorsToast(context, e)
        }
    }

    /**
     * The lat and lon strings are parsed to Double, and fromLngLat takes longitude first. A null
     * or non-numeric value throws here, because nothing in this method catches it.
     */
    override fun onLocationSelected(searchResponse: SearchLocationResponse) {
        delegate.get()?.dialogGoToLocation(
            Point.fromLngLat(
                searchResponse.lon!!.toDouble(),
                searchResponse.lat!!.toDouble()
            )
        )
        dismiss()
    }

    /**
     * A choice from the dropdown updates the selection, the views and recent list, the label and
     * the highlighted row, then closes the popup. Nothing here writes the choice back to the
     * GridRef preference.
     */
    override fun itemSelected(gridRef: GridRef) {
        selectedGridRef = gridRef
        setViewsPerGridRef(gridRef)
        binding.editTextMapProjection.text = gridRef.toPrettyString()
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        selectableDropdownMenuAdapter.notifyDataSetChanged()
        popupWindow.dismiss()
    }

    /**
     * A recent entry takes the same path as the go button, so it is validated again under the grid
     * selected now and saved again.
     */
    override fun recentlySearchedMapStylesAdapterItemClicked(searchString: String) {
        binding.editTextCoordinates.setText(searchString)
        searchForCoordinates()
    }

    /**
     * Clearing fragment means that searches still in progress find no scope and post no UI
     * updates. Removing the adapters detaches them from the RecyclerViews.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fragment = null
        binding.recyclerViewSearch.adapter = null
        binding.recyclerViewRecentSearches.adapter = null
    }
}
