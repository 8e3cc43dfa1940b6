/*
 * Shows a public user's completed trails in a list. On view creation it passes the fragment
 * arguments to the view model, then observes the view model's completed-trail, error and throwable
 * streams. A shimmer placeholder is replaced either by a filled adapter or by an empty-state
 * message, and errors go to handleAllErrorsToast. The adapter calls back through the
 * CompletedTrailsDelegate methods to open a trail page or show the trail-list picker. While
 * resumed, the bottom navigation is hidden and system back pops the top-level navigation stack.
 */
package com.pelvotor.hiiker.modules.completedTrails.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.databinding.FragmentCompletedTrailsBinding
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.completedTrails.adapter.CompletedTrailsDelegate
import com.pelvotor.hiiker.modules.completedTrails.adapter.PublicCompletedTrailsAdapter
import com.pelvotor.hiiker.modules.completedTrails.viewmodel.CompletedTrailsViewModel
import java.lang.ref.WeakReference

class CompletedTrailsFragment : BaseFragment(), CompletedTrailsDelegate,FavTrailsDialogFragmentDelegate {
    lateinit var binding: FragmentCompletedTrailsBinding
    private val publicCompletedTrailsViewModel: CompletedTrailsViewModel by viewModels()

    /**
     * Enabled from construction, so while it is registered it takes every back press and pops the
     * top-level controller rather than this fragment's own stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompletedTrailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // Added without a lifecycle owner, so it stays active until the explicit remove() in
        // onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the view model's state from the navigation arguments before the observers below
        // are attached.
        publicCompletedTrailsViewModel.getStateFromArgs(arguments)

        clickListeners()
        setObservers()
        viewOnMapListener()
    }

    private fun clickListeners() {
        binding.textViewBack.setOnClickListener { getTopLevelNavController()?.popBackStack() }
    }

    private fun setObservers() {
        publicCompletedTrailsViewModel.completedTrails.observe(viewLifecycleOwner) {
            // A null list and an empty list both lead to the empty-state views. A non-empty list
            // is mapped to its trail objects, and the !! throws if any element is null.
            if (it.isNullOrEmpty() == false) {
                val list = it.map { it!!.trail }
                setTrailsData(list)
            } else {
                showEmptyViews()
            }
        }
        publicCompletedTrailsViewModel.error.observe(viewLifecycleOwner) {
            it?.let { error ->
                context?.let {
                    handleAllErrorsToast(it, error.message)
                }
            }
        }

        publicCompletedTrailsViewModel.throwable.observe(viewLifecycleOwner) {
            it?.let { throwable ->
                context?.let {
                    // toString() turns a missing message into the text "null" instead of passing
                    // null on.
                    handleAllErrorsToast(it, throwable.message.toString())
                }
            }
        }
    }

    private fun showEmptyViews() {
        binding.shimmerLayout.visibility = View.GONE
        binding.textViewNoItems.visibility = View.VISIBLE
    }

    private fun setTrailsData(trails: List<GetPublicUserQuery.Trail>) {
        // A new adapter is built on each emission. The fragment is wrapped in a WeakReference, so
        // the adapter holds no strong reference back to it.
        val adapter = PublicCompletedTrailsAdapter(requireContext(), trails, WeakReference(this))
        binding.recyclerViewTrails.adapter = adapter
        binding.shimmerLayout.visibility = View.GONE
        binding.textViewNoItems.visibility = View.GONE
    }

    override fun completedTrailAdapterRowClicked(trail: GetPublicUserQuery.Trail) {
        // All three slugs must be non-null, or the !! throws a NullPointerException before any
        // link is built.
        val completedTrailLink =
            generateTrailLink(trail.countrySlug!!, trail.regionSlug!!, trail.slug!!)
        openCuratedTrailPage(completedTrailLink)
    }

    override fun completedAdapterAddToListClicked(trail: GetPublicUserQuery.Trail) {
        // The fragment is passed along weakly, in the same way as in the adapter.
        showTrailsList(
            trail.id, WeakReference(this)
        )
    }

    private fun viewOnMapListener() {
    }

    override fun itemRemovedFromList(position: Int) {

    }

}
