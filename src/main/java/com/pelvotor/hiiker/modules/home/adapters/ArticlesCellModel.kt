/*
 * One adapter row: its type picks the layout, and articles is read only for Articles rows.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.modules.curatedTrailArticles.cellType.ArticlesCellType

data class ArticlesCellModel (
    var type: ArticlesCellType,
    var articles: GetAllLinkedBlogsQuery.LinkedBlog? = null
)
