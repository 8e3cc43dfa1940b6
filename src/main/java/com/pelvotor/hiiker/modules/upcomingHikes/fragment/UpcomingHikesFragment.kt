/*
 * Shows the user's upcoming planned hikes in a vertical list and opens a tapped hike in the
 * planner overview. On view creation it builds the adapter, then attaches observers to the view
 * model's flow and error LiveData, wires the back controls, and finally asks the view model to
 * load. The fragment passes itself to the adapter as the delegate, and item taps come back through
 * that callback. Both the on-screen back text and system back pop the top-level nav controller,
 * and the bottom navigation bar is hidden whenever the fragment resumes.
 */
package com.pelvotor.hiiker.modules.upcomingHikes.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentUpcomingHikesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.plans.models.PlannedHikes
import com.pelvotor.hiiker.modules.upcomingHikes.adapter.UpcomingHikesAdapter
import com.pelvotor.hiiker.modules.upcomingHikes.adapter.UpcomingHikesDelegate
import com.pelvotor.hiiker.modules.upcomingHikes.viewmodel.UpcomingHikesViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the adapter's delegate callbacks; the adapter receives this fragment only through a
 * WeakReference.
 */
class UpcomingHikesFragment : BaseFragment(), UpcomingHikesDelegate {

    internal lateinit var upcomingHikesAdapter: UpcomingHikesAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    internal lateinit var binding: FragmentUpcomingHikesBinding
    private val upcomingHikesViewModel: UpcomingHikesViewModel by viewModels()

    /**
     * Created enabled, so once registered it takes system back presses for the life of the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUpcomingHikesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter must come before setObservers because the collector reads
        // upcomingHikesAdapter.data, and an uninitialized lateinit property would throw.
        setAdapter()
        setObservers()
        clickListeners()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Requested last, once the adapter and observers exist.
        upcomingHikesViewModel.callGetAllUpcomingHikes()
    }

    private fun setObservers() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and a new
        // collector starts on each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            upcomingHikesViewModel.upcomingHikesFlow.collect { list ->
                // Keep the shimmer while nothing has been loaded yet
                if (list == null && upcomingHikesAdapter.data.isEmpty()) return@collect

                // Once any list has arrived, the shimmer stays hidden. Later empty lists
                // clear the adapter instead of showing the shimmer again.
                binding.shimmerContainer.visibility = View.GONE

                upcomingHikesAdapter.apply {
                    data = list as ArrayList<PlannedHikes>
                    // The whole list is replaced, so every row is rebound.
                    notifyDataSetChanged()
                }
            }
        }

        // Both error streams show a toast, and null values are skipped.
        upcomingHikesViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            throwable?.let { context?.handleAllErrorsToast(it) }
        }

        upcomingHikesViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { context?.handleAllErrorsToast(it.message) }
        }

    }

    override fun onDestroyView() {
        // Removing the callback here keeps back presses from reaching this fragment while its view
        // is gone. It is registered again in onViewCreated, so after returning from the back stack
        // system back is still handled here.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun setAdapter() {
        // A fresh empty adapter is made for each new view, so rows are filled only by what the
        // collector delivers afterwards.
        upcomingHikesAdapter = UpcomingHikesAdapter(arrayListOf(), WeakReference(this))
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewUpcomingHikes.layoutManager = linearLayoutManager
        binding.recyclerViewUpcomingHikes.adapter = upcomingHikesAdapter
    }

    override fun seeAllUpcomingHikesTapped() {
    }

    override fun upcomingHikesItemTapped(position: Int, upcomingHike: PlannedHikes) {
        // Only the hike's id is handed on, under the key "id".
        getTopLevelNavController()?.navigate(R.id.plannerOverviewFragment, bundleOf("id" to upcomingHike.id ))
    }

    /**
     * Runs on every resume, including returns from other screens, so the bar is hidden again each
     * time; this fragment never makes it visible.
     */
    override fun onResume() {
        super.onResume()
        // Hide BottomNavigationView
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

}
