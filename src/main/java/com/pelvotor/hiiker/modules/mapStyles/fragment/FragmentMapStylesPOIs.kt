/*
 * Shows a searchable list of marker types that the user ticks to choose which points of interest
 * the map displays, saving each choice in POIsToDisplayPref. When the view is created, the list is
 * built from MarkerType.toPOIsList(), with each entry marked checked if the saved selection
 * contains it. Ticks and clear-all clicks write to the preference, update the adapter and then
 * call mapStylesUpdatePOIs on the delegate held by the activity-scoped MapStylesViewModel. Touches
 * on the scroll view are reduced to one up or down signal per gesture for scrollDirectionListener.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentMapStylesPoisBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStylePOIsAdapterDelegate
import com.pelvotor.hiiker.modules.mapStyles.adapter.MapStylesPOIsAdapter
import com.pelvotor.hiiker.modules.mapStyles.adapter.POIsData
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentMapStylesPOIs : BaseFragment(), MapStylePOIsAdapterDelegate {

    /**
     * Scoped to the activity, so the delegate read in getDelegate is whatever another screen
     * stored there, and may be null.
     */
    private val viewModel: MapStylesViewModel by activityViewModels()

    /**
     * Holds the last direction that passed the 10 px threshold in the current gesture and is reset
     * to NONE when the finger lifts.
     */
    private var lastScrollDirection = ScrollDirection.NONE
    private var searchJob: Job? = null

    lateinit var binding: FragmentMapStylesPoisBinding
    lateinit var adapter: MapStylesPOIsAdapter
    /**
     * Set by the owner and cleared in onDestroyView, so it must be set again after the view is
     * recreated.
     */
    var scrollDirectionListener: OnScrollDirectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapStylesPoisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        clickListeners()
        setScrollListener()

    }

    private fun setScrollListener() {
        val gestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // distanceY is the previous Y minus the current Y, so a finger moving 12 px up
                // gives 12 and becomes UP. A move of 5 px changes nothing, so a slow drift keeps
                // the earlier direction.
                if (distanceY > 10) {
                    lastScrollDirection = ScrollDirection.UP
                } else if (distanceY < -10) {
                    lastScrollDirection = ScrollDirection.DOWN
                }
                return true
            }
        })

        binding.nestedScrollView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)

            // The listener fires only once per gesture, at lift or cancel, never on each move
            // event.
            if (event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_CANCEL) {
                when (lastScrollDirection) {
                    ScrollDirection.UP -> scrollDirectionListener?.onScrollUp()
                    ScrollDirection.DOWN -> scrollDirectionListener?.onScrollDown()
                    else -> Unit
                }
                lastScrollDirection = ScrollDirection.NONE
            }
            // Returning false leaves the event unconsumed, so the NestedScrollView still scrolls
            // normally.
            false
        }
    }

    private fun setAdapter() {
        val listPOIs = MarkerType.toPOIsList()
        val listPrefPOIs = POIsToDisplayPref.getSelectedPOIs(getHApplication())
        val finalList = listPOIs.map { POIsData(it, listPrefPOIs.contains(it)) }
        // The adapter property outlives the view, so a recreated view reuses the existing adapter
        // and only refreshes its rows.
        if (!::adapter.isInitialized) {
            // Passed as a WeakReference, so the adapter does not keep this fragment alive;
            // poiToggled is reached through this reference.
            adapter = MapStylesPOIsAdapter(requireContext(), finalList.toMutableList(), WeakReference(this))
        } else {
            adapter.updateList(finalList)
        }
        binding.recyclerViewPois.adapter = adapter
    }

    private fun clickListeners() {
        binding.imageViewSearch.clickWithDebounce {
            viewLifecycleOwner.lifecycleScope.launch {
                val animationOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
                val animationSearch = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_to_left)
                binding.editTextSearch.startAnimation(animationSearch)
                binding.textViewTitle.startAnimation(animationOut)
                binding.editTextSearch.visibility = View.VISIBLE
                binding.textViewTitle.visibility = View.INVISIBLE
                binding.imageViewSearch.visibility = View.INVISIBLE
                binding.editTextSearch.requestFocus()
                val imm = context?.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                if (imm is android.view.inputmethod.InputMethodManager) {
                    imm.showSoftInput(binding.editTextSearch, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        binding.editTextSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) {
                searchJob?.cancel()
                // Each keystroke cancels the pending job, so only text left unchanged for 300 ms
                // is filtered. Typing "ab" within 100 ms filters "ab" once and never "a".
                searchJob = lifecycleScope.launch {
                    delay(300) // Debounce 300ms
                    adapter.filter(s?.toString())
                }
            }
        })

        binding.textViewClearAll.clickWithDebounce {
            clearAll()
        }

        binding.textViewClearAllTop.clickWithDebounce {
            clearAll()
        }
    }

    private fun clearAll() {
        POIsToDisplayPref.removeAllSelectedPOIs(getHApplication())
        val listPOIs = MarkerType.toPOIsList()
        // Reads the preference again after removal instead of assuming every entry is unchecked,
        // so the rows match what was actually stored.
        val listPrefPOIs = POIsToDisplayPref.getSelectedPOIs(getHApplication())
        val finalList = listPOIs.map { POIsData(it, listPrefPOIs.contains(it)) }
        adapter.updateList(finalList)
        // Tells the delegate to redraw map POIs; this call does nothing if no delegate is set or
        // it has been collected.
        getDelegate()?.get()?.mapStylesUpdatePOIs()
    }

    override fun poiToggled(poi: MarkerType, isChecked: Boolean) {
        if (isChecked) {
            // Stored under the enum's toString() value, which is the same key removeSelectedPOI
            // receives below.
            POIsToDisplayPref.addSelectedPOI(poi.toString(), getHApplication())
        } else {
            POIsToDisplayPref.removeSelectedPOI(poi.toString())
        }
        // Updates only the toggled row, so any active search filter stays in place.
        adapter.updatePoi(poi, isChecked)
        getDelegate()?.get()?.mapStylesUpdatePOIs()
    }

    private fun getDelegate(): WeakReference<DialogFragmentMapStylesDelegate>? {
        return viewModel.delegate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the RecyclerView does not keep a reference to it after the view
        // is destroyed.
        binding.recyclerViewPois.adapter = null
        binding.editTextSearch.removeTextChangedListener(null)
        scrollDirectionListener = null
    }
}
