/*
 * Shows the home screen's Articles tab as a paged list of linked blog posts, with pull-to-refresh
 * and an offline placeholder. Setup builds an adapter whose first cell is a header. It then
 * subscribes to the view model's article flow and error streams, and wires refresh and scroll
 * paging. Each emitted page is appended after the cells already shown. Scrolling to the end raises
 * viewModel.offset and requests the next page. Refresh clears the view model's articles, rebuilds
 * the adapter and restarts at offset 1.
 */
package com.pelvotor.hiiker.modules.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentHomeV2ArticlesBinding
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailArticles.cellType.ArticlesCellType
import com.pelvotor.hiiker.modules.home.adapters.ArticlesAdapter
import com.pelvotor.hiiker.modules.home.adapters.ArticlesAdapterDelegate
import com.pelvotor.hiiker.modules.home.adapters.ArticlesCellModel
import com.pelvotor.hiiker.modules.home.enums.HomeTabs
import com.pelvotor.hiiker.modules.home.viewModels.HomeArticlesFragmentViewModel
import com.pelvotor.hiiker.modules.home.viewModels.HomeV2ParentTabViewModel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Serves as the adapter's delegate for taps; the adapter receives it through a WeakReference.
 */
class HomeV2ArticlesFragment : BaseFragment(), ArticlesAdapterDelegate {

     lateinit var binding: FragmentHomeV2ArticlesBinding
     lateinit var articlesAdapter: ArticlesAdapter
     lateinit var linearLayoutManager: LinearLayoutManager
     private val viewModel: HomeArticlesFragmentViewModel by viewModels()
    /**
     * Scoped to the activity, so the parent tab screen sees the same instance and the homeTab
     * value written here.
     */
    private val homeV2ParentTabViewModel : HomeV2ParentTabViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeV2ArticlesBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = true

        homeV2ParentTabViewModel.homeTab.value = HomeTabs.Articles

        // Order matters: the observers and the scroll listener use the lateinit articlesAdapter
        // and linearLayoutManager, so setUpRecyclerView must run first.
        setUpRecyclerView()
        setObserver()
        setSwipeToRefresh()
        setPagination()
    }

    //region SetObserver
    private fun setObserver() {
        // Collection is cancelled with the view's lifecycle; null or empty emissions are ignored,
        // leaving the shimmer and progress views as they are.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.articlesFlow.collect { articles ->
                if (!articles.isNullOrEmpty()) {
                    binding.swipeLayout.visibility = View.VISIBLE
                    binding.noInternetLayout.root.visibility = View.GONE
                    binding.shimmerLayout.visibility = View.GONE
                    binding.scrollProgress.visibility = View.GONE
                    // Appends after existing cells, e.g. header plus a page of 10 gives 11 items,
                    // then a second page of 10 gives 21.
                    articles.map {
                        articlesAdapter.data.add(
                            ArticlesCellModel(
                                ArticlesCellType.Articles, it
                            )
                        )
                    }
                    articlesAdapter.notifyDataSetChanged()
                }
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            // A size of 1 means only the header cell is present, so nothing was loaded yet;
            // offline, the list is swapped for the no-internet layout, otherwise a toast is shown
            // and loaded articles stay visible.
            if (articlesAdapter.data.size <= 1 && !PermissionHelper.checkNetworkAvailable()) {
                binding.shimmerLayout.visibility = View.GONE
                binding.swipeLayout.visibility = View.GONE
                binding.noInternetLayout.root.visibility = View.VISIBLE
            } else {
                binding.noInternetLayout.root.visibility = View.GONE
                context?.handleAllErrorsToast(it)
            }
        }
        // The first page is requested only after the flow collector and both LiveData observers
        // are attached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.callArticles()
        }
    }
    //endregion

    //region Set Swipe To Refresh for Tab
    private fun setSwipeToRefresh() {
        binding.swipeLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once; the shimmer layout takes over as the loading
            // indicator until the flow delivers articles.
            binding.swipeLayout.isRefreshing = false
            binding.swipeLayout.visibility = View.GONE
            viewModel.clearArticles()
            // A fresh adapter holding only the header replaces the old list, so new results are
            // not appended to stale ones.
            setUpRecyclerView()
            viewModel.offset = 1
            binding.shimmerLayout.visibility = View.VISIBLE
            viewModel.callArticles()
        }
    }
    //endregion

    //region Add Pagination

    /**
     * Loads the next page once the list has been scrolled to its last item.
     */
    private fun setPagination() {
        binding.recyclerViewArticles.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // This constant is 1, the same value as RecyclerView.SCROLL_STATE_DRAGGING, so
                // only a finger drag arms paging; flings and programmatic scrolls alone do not.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    viewModel.isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                viewModel.currentItems = linearLayoutManager.childCount
                viewModel.totalItems = linearLayoutManager.itemCount
                viewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()

                // Fires when the last item is on screen, e.g. 11 items, 6 visible children, first
                // visible at 5: 6 + 5 = 11; checkScroll in the view model can also block it.
                if (viewModel.isScrolling && (viewModel.currentItems + viewModel.scrollOutItems)
                    == viewModel.totalItems && viewModel.checkScroll
                ) {
                    // Clearing the flag limits each drag to one page request even though
                    // onScrolled keeps firing.
                    viewModel.isScrolling = false
                    viewModel.offset += 1
                    binding.scrollProgress.visibility = View.VISIBLE
                    viewModel.callArticles()
                }

            }
        })
    }

    //endregion

    //region Set Up RecyclerView
    private fun setUpRecyclerView() {
        // WeakReference keeps the adapter from holding the fragment strongly.
        articlesAdapter =
            ArticlesAdapter(requireContext(), arrayListOf(), WeakReference(this))
        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.recyclerViewArticles.apply {
            layoutManager = linearLayoutManager
            adapter = articlesAdapter
        }
        // The header always sits at index 0, which is why the error handler treats a size of 1 as
        // empty.
        articlesAdapter.data.add(
            0,
            ArticlesCellModel(
                type = ArticlesCellType.TopTextView,
            )
        )
    }
    //endregion

    //region Article Adapter Delegate
    override fun articlesAdapterArticleTapped(article: GetAllLinkedBlogsQuery.LinkedBlog) {
        // A null URL opens nothing, but the review score below is still updated.
        article.url?.let {
            // Open WebView
            showWebView(it)
        }
        ReviewAppPref().incrementScore(2, activity)
    }
    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the RecyclerView is detached from the adapter and
        // layout manager that the fragment's fields still reference.
        binding.recyclerViewArticles.adapter = null
        binding.recyclerViewArticles.layoutManager = null
    }

}
