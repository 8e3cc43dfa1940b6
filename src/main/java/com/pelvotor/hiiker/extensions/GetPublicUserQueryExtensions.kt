/*
 * Copies a public user's review into the featured-reviews query types, rebuilding each nested
 * object from the source's fields.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetFeaturedReviewsQuery
import com.pelvotor.hiiker.GetPublicUserQuery

/**
 * A public user's review in the featured reviews' shape, so the same review cells show both.
 */
fun GetPublicUserQuery.Review.toFeaturedReview(): GetFeaturedReviewsQuery.ReviewsFeatured {
    // A null trail, photo list or user stays null rather than becoming empty.
    return GetFeaturedReviewsQuery.ReviewsFeatured(
        id = id,
        body = body,
        rating = rating,
        trail = trail?.let {
            // The jumbo image keeps only its url, and the static map image passes through as it
            // is.
            GetFeaturedReviewsQuery.Trail(
                id = it.id,
                name = it.name,
                jumboImage = it.jumboImage?.let { image -> GetFeaturedReviewsQuery.JumboImage(image.url) },
                staticMapImage = it.staticMapImage
            )
        },
        photos = photos?.map { GetFeaturedReviewsQuery.Photo(it.url) },
        user = user?.let {
            // A null avatar stays null; otherwise only its url is kept.
            GetFeaturedReviewsQuery.User(
                displayName = it.displayName,
                firebaseUserId = it.firebaseUserId,
                isPublic = it.isPublic,
                avatar = it.avatar?.let { avatar -> GetFeaturedReviewsQuery.Avatar(avatar.url) }
            )
        }
    )
}
