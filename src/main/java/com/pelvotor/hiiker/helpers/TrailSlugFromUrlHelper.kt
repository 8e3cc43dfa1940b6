package com.pelvotor.hiiker.helpers

/**
 * A utility class for extracting the trail slug from a list of URI path segments.
 *
 * The trail slug is expected to be the fourth segment of the URI path. This class
 * provides a single static method to retrieve the trail slug if it exists.
 */
class TrailSlugFromUrlHelper {
    companion object {
        /**
         * Parses the given URI path segments to extract the trail slug, if present.
         *
         * The trail slug is expected to be the fourth segment in the URI path.
         *
         * @param pathSegments A list of path segments of a URI.
         * @return The extracted trail slug, or `null` if there are fewer than four segments.
         */
        fun getTrailSlugFromUrl(pathSegments: List<String>): String? {
            // Index 3 is the fourth segment. For example, ["a","b","c","slug"] gives "slug". Any
            // extra segments after it are ignored.
            return if (pathSegments.size >= 4) {
                pathSegments[3]
            } else {
                null
            }
        }
    }
}
