/*
 * Shows the user's recent activity as a vertical list, with a shimmer placeholder until the view
 * model delivers a result, and sends taps on items to other screens through a navigator helper.
 * onViewCreated builds the adapter, then starts collecting the view model's flow, then asks the
 * view model to load. Error and throwable LiveData are shown as toasts. System back and the back
 * text view both pop the top-level nav controller, and the bottom navigation bar is hidden while
 * this screen is resumed.
 */
package com.pelvotor.hiiker.modules.recentActivity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.databinding.FragmentRecentActivityBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.helpers.RecentActivityNavigatorHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.recentActivity.adapter.RecentActivityAdapter
import com.pelvotor.hiiker.modules.recentActivity.adapter.RecentActivityDelegate
import com.pelvotor.hiiker.modules.recentActivity.viewmodel.RecentActivityViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentActivityFragment : BaseFragment(), RecentActivityDelegate {

    private val recentActivityViewModel: RecentActivityViewModel by viewModels()

    private lateinit var binding: FragmentRecentActivityBinding
    private lateinit var recentActivityAdapter: RecentActivityAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecentActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setAdapter must come before setObservers, because the collector writes into the lateinit
        // adapter and would throw if it were not yet set.
        setAdapter()
        setObservers()
        recentActivityViewModel.getRecentActivity()
        clickListeners()

    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            recentActivityViewModel.recentActivityFlow.collect { recentActivityList ->
                if (recentActivityList != null) {
                    binding.shimmerContainer.visibility = View.GONE
                    if (recentActivityList.isNotEmpty()) {
                        // The cast only succeeds when the view model emits an ArrayList; any other
                        // List type throws here.
                        recentActivityAdapter.data = recentActivityList as ArrayList<GetRecentActivityQuery.ActivityItem>
                        recentActivityAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        recentActivityViewModel.error.observe(viewLifecycleOwner) { error ->
            context?.let { it.handleAllErrorsToast(error?.message) }
        }

        recentActivityViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            context?.let { it.handleAllErrorsToast(throwable) }
        }
    }

    /**
     * Enabled from construction, so it takes back presses whenever it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against this fragment as lifecycle owner; onDestroyView removes it and
        // onResume adds it again when the fragment comes back.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView after the view has been torn down.
        binding.recyclerViewRecentActivity.adapter = null
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun setAdapter() {

        recentActivityAdapter =
            RecentActivityAdapter(requireContext(), ArrayList(), WeakReference(this))
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewRecentActivity.layoutManager = linearLayoutManager
        binding.recyclerViewRecentActivity.adapter = recentActivityAdapter
    }



    override fun seeAllRecentActivityTapped() {

    }

    override fun recentActivityClicked(recentActivity: GetRecentActivityQuery.ActivityItem) {
        // Called by the adapter for a tapped item; the helper picks the destination from the item
        // and navigates from this fragment.
        RecentActivityNavigatorHelper.navigateToRecentActivityFragments(
            recentActivity,
            this@RecentActivityFragment
        )
    }



    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Nothing in this fragment makes the bottom navigation visible again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE

    }


}
