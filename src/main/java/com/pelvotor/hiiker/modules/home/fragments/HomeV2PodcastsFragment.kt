/*
 * Shows a paged, vertical list of podcasts in a home tab and opens a podcast's link when it is
 * tapped. When the view is created, it marks Podcasts as the current tab in the activity-scoped
 * parent view model, sets up the list, starts observing, adds the scroll listener and then asks
 * for the first page. The paging counters live in PodcastsViewModel, so the scroll listener and
 * the fetch share that state. Each non-empty list from podcastsFlow is passed to the adapter and
 * hides the shimmer and the bottom progress bar.
 */
package com.pelvotor.hiiker.modules.home.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetPodcastsQuery
import com.pelvotor.hiiker.databinding.FragmentHomeV2PodcastsBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.home.adapters.PodcastsAdapter
import com.pelvotor.hiiker.modules.home.adapters.PodcastsModel
import com.pelvotor.hiiker.modules.home.cellType.PodcastsCellType
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import com.pelvotor.hiiker.modules.home.viewModels.PodcastsViewModel
import com.pelvotor.hiiker.modules.home.viewholders.PodcastsAdapterDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class HomeV2PodcastsFragment : BaseFragment(), PodcastsAdapterDelegate {

    private lateinit var binding: FragmentHomeV2PodcastsBinding

    val podcastsViewModel: PodcastsViewModel by viewModels()
    private val homeV2ParentTabViewModel: HomeV2ParentTabViewModel by activityViewModels()

    private lateinit var podcastsAdapter: PodcastsAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeV2PodcastsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeV2ParentTabViewModel.homeTab.value = HomeTabs.Podcasts
        // setAdapter must run before setPagination, because the scroll listener reads the lateinit
        // linearLayoutManager. setObservers runs before the first fetch so that its result and any
        // error are caught.
        setAdapter()
        setObservers()
        setPagination()
        podcastsViewModel.callGetPodcasts()
    }

    private fun setPagination() {
        with(binding) {
            recyclerViewPodcasts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // isScrolling turns on only when the user starts a drag, so onScrolled calls
                    // from layout changes alone cannot load a page.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        podcastsViewModel.isScrolling = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    podcastsViewModel.currentItems = linearLayoutManager.childCount
                    podcastsViewModel.totalItems = linearLayoutManager.itemCount
                    podcastsViewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                    // Asks for the next page once the last item is on screen. For example, 5
                    // visible children starting at position 15 of 20 items gives 5 + 15 = 20.
                    // checkScroll must also be true.
                    if (podcastsViewModel.isScrolling && (podcastsViewModel.currentItems + podcastsViewModel.scrollOutItems == podcastsViewModel.totalItems) && podcastsViewModel.checkScroll) {
                        // Clearing isScrolling first stops later onScrolled calls in the same drag
                        // from asking for the page again until a new drag begins.
                        podcastsViewModel.isScrolling = false
                        podcastsViewModel.page = podcastsViewModel.page + 1
                        binding.scrollProgress.visibility = View.VISIBLE
                        podcastsViewModel.callGetPodcasts()
                    }
                }
            }
            )
        }
    }

    private fun setAdapter() {
        // The fragment is passed as the adapter's delegate through a WeakReference, so taps on a
        // cell come back to listenToPodcastTapped.
        podcastsAdapter = PodcastsAdapter(requireContext(), arrayListOf(), WeakReference(this))
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewPodcasts.layoutManager = linearLayoutManager
        binding.recyclerViewPodcasts.adapter = podcastsAdapter
    }

    private fun setObservers() {
        // Any error will show a toast
        podcastsViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }
        podcastsViewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
        // Flow to get results (Podcasts)
        viewLifecycleOwner.lifecycleScope.launch {
            podcastsViewModel.podcastsFlow.collect { list ->
                list?.let { vlist ->
                    if (vlist.isNotEmpty()) {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.scrollProgress.visibility = View.GONE
                        // Each podcast is wrapped as a PodcastsCell model before it goes to the
                        // adapter.
                        podcastsAdapter.updateData(vlist.map { PodcastsModel(PodcastsCellType.PodcastsCell, it) } as ArrayList<PodcastsModel>)
                    }
                }
            }
        }
    }

    override fun listenToPodcastTapped(podcast: GetPodcastsQuery.Podcast) {
        // Uses an ACTION_VIEW intent on the podcast's link, so the system picks an app that can
        // open that URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(podcast.link)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and layout manager removes the RecyclerView's references to them
        // once the view is gone.
        binding.recyclerViewPodcasts.adapter = null
        binding.recyclerViewPodcasts.layoutManager = null
    }
}
