package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetPodcastsQuery
import com.pelvotor.hiiker.modules.home.cellType.PodcastsCellType

/**
 * podcast is read only for PodcastsCell rows; the TopTextCell header leaves it null.
 */
data class PodcastsModel(
    var cellType: PodcastsCellType,
    var podcast: GetPodcastsQuery.Podcast? = null
)
