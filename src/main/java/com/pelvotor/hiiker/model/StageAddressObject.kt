/*
 * Holds one stage's address as seventeen nullable text fields, any of which may be absent.
 */
package com.pelvotor.hiiker.model

/**
 * As a data class, equality, hashCode, copy and toString all use every field.
 */
data class StageAddressObject(
    val locality: String?,
    val city_district: String?,
    val city: String?,
    val county: String?,
    val state_district: String?,
    val state: String?,
    val country: String?,
    val country_code: String?,
    val hamlet: String?,
    val village: String?,
    val neighbourhood: String?,
    val region: String?,
    val post_code: String?,
    val suburb : String?,
    val address29: String?,
    val path: String?,
    val town: String?
) {
}
