package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The articles tab, one page at a time: each call emits the page that offset names, which the
 * screen appends to what it shows.
 */
class HomeArticlesFragmentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until a page arrives and after clearArticles.
     */
    private val _articlesFlow = MutableStateFlow<List<GetAllLinkedBlogsQuery.LinkedBlog>?>(null)
    val articlesFlow: StateFlow<List<GetAllLinkedBlogsQuery.LinkedBlog>?> = _articlesFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    // The page to load next, from 1.
    var offset = 1

    /**
     * These are not read or written in this class. Holding them here keeps the screen's scroll
     * state across configuration changes.
     */
    var isScrolling = false
    var currentItems = 0
    var totalItems = 0
    var scrollOutItems = 0

    // True while the last page came back with articles, so scrolling to the end may load another.
    var checkScroll = false

    fun callArticles() {
        viewModelScope.launch {
            try {
                // NetworkFirst answers once (the cache only when the network fails), so a page is
                // never appended twice.
                Apollo.apolloClient(getApplication())
                    .query(GetAllLinkedBlogsQuery(offset))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // An error leaves checkScroll and the shown page as they were.
                            error.value = response.errors?.first()
                        } else {
                            val articles = response.data?.linkedBlogs
                            checkScroll = !articles.isNullOrEmpty()
                            // A StateFlow skips a value equal to the one it holds, so an identical
                            // page arriving again right after is not emitted twice.
                            _articlesFlow.emit(articles)
                        }
                    }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    fun clearArticles() {
        // This clears what the flow holds but leaves offset at its current page.
        _articlesFlow.value = null
        checkScroll = false
    }
}
