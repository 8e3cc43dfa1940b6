/*
 * Callback for a tapped linked blog, held by ArticlesAdapter through a WeakReference.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetAllLinkedBlogsQuery

interface ArticlesAdapterDelegate {
    fun articlesAdapterArticleTapped(article: GetAllLinkedBlogsQuery.LinkedBlog)
}
