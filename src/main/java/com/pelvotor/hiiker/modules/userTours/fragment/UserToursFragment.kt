/*
 * Shows a list of tours from UserToursViewModel and hides the top-level bottom navigation while
 * visible. onViewCreated registers back handling, the observers and the click listeners, then
 * requests the tours from cache and network. Each non-null list that arrives hides the shimmer and
 * installs a new ToursAdapter. Swipe-to-refresh and removal from a trail list clear the list, show
 * the shimmer and reload network-first. Taps in the adapter open a trail page or the trail-list
 * dialog, and both call back into this fragment.
 */
package com.pelvotor.hiiker.modules.userTours.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.databinding.FragmentUserToursBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.userTours.adapter.TourAdapterDelegate
import com.pelvotor.hiiker.modules.userTours.adapter.ToursAdapter
import com.pelvotor.hiiker.modules.userTours.viewmodels.UserToursViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The adapter and the trail-list dialog get this fragment only through a WeakReference, as their
 * delegate.
 */
class UserToursFragment : BaseFragment(),TourAdapterDelegate,FavTrailsDialogFragmentDelegate {
    lateinit var binding: FragmentUserToursBinding
    lateinit var adapter: ToursAdapter

    private val viewModel: UserToursViewModel by viewModels()

    /**
     * It is enabled from creation, and it pops the top-level nav controller rather than this
     * fragment's own.
     */
    private val onBackPressedCallback = object  : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            getTopLevelNavController (this@UserToursFragment)?.popBackStack()

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
      binding = FragmentUserToursBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only when the view is first made.
        this@UserToursFragment.getTopLevelBottomNavigationView()?.visibility = View.GONE


    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the view lifecycle owner ties the callback to the view. onDestroyView also
        // removes it, so a back press is not handled here while the view is gone.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,onBackPressedCallback)
        setObservers()
        clickListeners()
        // With CacheAndNetwork, a cached list and then a network list can both arrive, and each
        // one rebuilds the adapter.
        viewModel.getUserTours(FetchPolicy.CacheAndNetwork)

    }
    private fun setObservers(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops with the view's lifecycle scope. A null value is skipped, so the
            // shimmer stays on until a list arrives.
            viewModel.tours.collect { response->
                response?.let { list ->
                    binding.shimmerContainer.visibility = View.GONE
                    adapter = ToursAdapter(requireContext(),list,
                        WeakReference(this@UserToursFragment)
                    )
                    binding.recyclerViewTours.adapter = adapter
                }
            }
        }
        // A context check skips the toast when the fragment is detached. Here only the message is
        // passed, while the throwable observer below passes the whole object.
        viewModel.error.observe(viewLifecycleOwner,{
            it?.let {
                context?.let {context->
                    context.handleAllErrorsToast(it.message)

                }
            }
        })
        viewModel.throwable.observe ( viewLifecycleOwner,{
            it?.let {
                context?.let {context->
                    context.handleAllErrorsToast(it)

                }
            }
        })

    }
    private fun clickListeners(){
        binding.textViewBack.clickWithDebounce{
            getTopLevelNavController(this@UserToursFragment)
            ?.popBackStack()

        }
        binding.swipeLayout.setOnRefreshListener {
            // The spinner is stopped at once, and the shimmer shown by refreshData serves as the
            // progress cue instead.
            binding.swipeLayout.isRefreshing = false
            refreshData()
        }

    }
    private fun refreshData() {
        binding.shimmerContainer.visibility = View.VISIBLE
        // Detaching the adapter hides the old list during the reload. NetworkFirst asks the server
        // before the cache.
        binding.recyclerViewTours.adapter = null
        viewModel.getUserTours(FetchPolicy.NetworkFirst)

    }

    /**
     * A tap on a tour without all of its country, region and trail slugs is ignored.
     */
    override fun tourAdapterTrailTapped(trail: GetUserQuery.Tour) {
        // Each `?: return` leaves the whole method, so no link is built or opened.
        val link =generateTrailLink(
            trail.countrySlug ?: return,
            trail.regionSlug ?: return,
            trail.slug ?: return, application = hApplication,
        )
        this@UserToursFragment.openCuratedTrailPage(url = link)

    }

    override fun tourAdapterFavTrailTapped(trail: GetUserQuery.Tour) {

        // Passing this fragment as the delegate lets the dialog call itemRemovedFromList.
        this@UserToursFragment.showTrailsList(
            trailId = trail.id,
            delegate = WeakReference(this@UserToursFragment)
        )
    }

    /**
     * The position is ignored, and the whole list is reloaded instead.
     */
    override fun itemRemovedFromList(position: Int) {
        refreshData()
    }
}
