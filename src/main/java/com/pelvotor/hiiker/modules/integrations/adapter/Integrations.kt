/*
 * Holds one integration row's name, logo resource id, description and toggle state.
 */
package com.pelvotor.hiiker.modules.integrations.adapter

data class Integrations(
    var name: String,
    var logo: Int,
    var checked: Boolean,
    var description: String
)
