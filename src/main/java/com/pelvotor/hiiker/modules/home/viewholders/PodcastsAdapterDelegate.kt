/*
 * Callback contract through which a podcast row reports that a podcast was tapped.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import com.pelvotor.hiiker.GetPodcastsQuery

interface PodcastsAdapterDelegate {
    fun listenToPodcastTapped(podcast: GetPodcastsQuery.Podcast)
}
