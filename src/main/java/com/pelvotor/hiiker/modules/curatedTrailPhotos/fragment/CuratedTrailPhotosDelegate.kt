/*
 * Declares the callback a host implements to show trail photos full screen.
 */
package com.pelvotor.hiiker.modules.curatedTrailPhotos.fragment

import com.pelvotor.hiiker.GetTrailQuery

interface CuratedTrailPhotosDelegate {
    fun openFullViewPhotos(sortedUrls: List<GetTrailQuery.Photo>)
}
