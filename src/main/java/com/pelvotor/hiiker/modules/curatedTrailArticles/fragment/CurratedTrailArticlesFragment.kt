/*
 * Shows a trail's linked blog articles in a vertical list and opens a tapped article in a web
 * view. When the view is created, it reads the "url" argument into the view model, requests the
 * trail with cache-and-network fetching, then observes the trail, error and throwable streams, and
 * each of these hides the shimmer. Each trail emission rebuilds the adapter from scratch and
 * toggles the empty-state text. A back callback, added in onCreate and again on each resume,
 * clears the page to restore before popping the top-level navigation stack.
 */
package com.pelvotor.hiiker.modules.curatedTrailArticles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.gson.Gson
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailArticlesBinding
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailArticles.cellType.ArticlesCellType
import com.pelvotor.hiiker.modules.curatedTrailArticles.viewmodel.CuratedTrailArticlesViewModel
import com.pelvotor.hiiker.modules.home.adapters.ArticlesAdapter
import com.pelvotor.hiiker.modules.home.adapters.ArticlesAdapterDelegate
import com.pelvotor.hiiker.modules.home.adapters.ArticlesCellModel
import com.pelvotor.hiiker.router.RestorePagePref

import java.lang.ref.WeakReference

class CurratedTrailArticlesFragment : BaseFragment(), ArticlesAdapterDelegate {

    private var _binding: FragmentCurratedTrailArticlesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    val viewModel : CuratedTrailArticlesViewModel by viewModels()

    private lateinit var articlesAdapter : ArticlesAdapter

    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentCurratedTrailArticlesBinding.inflate(inflater)
        // Observers attach after the request starts; because these are LiveData, a value set in
        // between is still delivered when observation begins.
        callApi()
        setObserver()
        isAnalytical = true

        return binding.root
    }

    /**
     * Enabled from creation, so while registered it replaces the default back handling for this
     * screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            RestorePagePref.removePageToRestore()
            getTopLevelNavController()?.popBackStack()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher consults it only
        // while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this,onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Detaches the callback until onResume adds it again.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Must run before _binding is cleared, because binding throws once it is null.
        binding.recyclerViewArticles.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Hides the top-level bottom navigation while this screen is shown.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this,onBackPressedCallback)
    }

    private fun callApi() {
        // Throws if the arguments bundle or its "url" entry is missing.
        viewModel.trailUrl.value = requireArguments().getString("url")!!
        viewModel.callTrailArticles(viewModel.trailUrl.value.toString(), FetchPolicy.CacheAndNetwork)
    }

    private fun setObserver(){
        // Each emission, including a null trail, replaces the whole list.
        viewModel.trailArticles.observe(viewLifecycleOwner, Observer {
            binding.shimmerLayout.visibility = View.GONE
            setAdapter(it)
        })
        // A failed load ends the shimmer and is told, as the trail's other tabs do.
        viewModel.error.observe(viewLifecycleOwner) {
            binding.shimmerLayout.visibility = View.GONE
            context?.handleAllErrorsToast(it)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            binding.shimmerLayout.visibility = View.GONE
            context?.handleAllErrorsToast(it)
        }
    }

    private fun setAdapter(it: GetTrailQuery.TrailByUrl?) {

        // Trail blogs are converted to the shared linked blog type through a JSON round trip
        val articles = it?.linkedBlogs?.map { blog ->
            Gson().fromJson(Gson().toJson(blog), GetAllLinkedBlogsQuery.LinkedBlog::class.java)
        }?.map {
            // Each converted blog becomes one Articles row; no TopTextView header row is added
            // here.
            ArticlesCellModel(
                type = ArticlesCellType.Articles,
                articles = it
            )
        } ?: arrayListOf<ArticlesCellModel>()

        // The fragment is passed weakly as the tap delegate, so the adapter keeps no strong
        // reference to it.
        articlesAdapter = ArticlesAdapter(
            requireContext(),
            articles as ArrayList<ArticlesCellModel>,
            WeakReference(this)
        )

        linearLayoutManager =  LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)

        binding.recyclerViewArticles.layoutManager = linearLayoutManager
        binding.recyclerViewArticles.adapter = articlesAdapter

        // For example, a trail with 3 linked blogs gives 3 rows and hides the text, while a null
        // trail or a missing blog list gives 0 rows and shows it.
        if (articles.isEmpty()) {
            binding.textViewNoBlogs.visibility = View.VISIBLE
        } else {
            binding.textViewNoBlogs.visibility = View.GONE
        }
    }

    override fun articlesAdapterArticleTapped(article: GetAllLinkedBlogsQuery.LinkedBlog) {
        val url = article.url
        // A null url is passed on as an empty string, so the web view is still opened.
        showWebView(url ?: "")
    }
}
