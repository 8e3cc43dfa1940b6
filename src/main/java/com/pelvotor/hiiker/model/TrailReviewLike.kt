/*
 * Pairs a user string with a key, one like record.
 */
package com.pelvotor.hiiker.model

data class TrailReviewLike(val user: String, val key:String)
