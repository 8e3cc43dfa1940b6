package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.cacheInfo
import com.apollographql.apollo3.exception.ApolloException

/**
 * The text the overview's requests look for in a cached response's exception, and log when a
 * response is set aside.
 */
const val FETCH_FROM_CACHE = "fetch from cache"

/**
 * Raised when a recording was deleted from the overview: the recordings list and the user's
 * totals are stale until they are loaded again.
 */
var REFRESH_RECORDINGS_LIST = false
/**
 * Both flags are top-level vars: they live only as long as the process and start false after a
 * restart.
 */
var REFRESH_USER = false

/**
 * What went wrong behind a response: the cache miss, or the network failure a cached answer stands
 * in for; null when neither.
 */
val <D : Operation.Data> ApolloResponse<D>.exception: ApolloException?
    get() = cacheInfo?.cacheMissException ?: cacheInfo?.networkException
