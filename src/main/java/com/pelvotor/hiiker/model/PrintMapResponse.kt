/*
 * Turns the server's relative default print map path into a full URL.
 */
package com.pelvotor.hiiker.model

data class PrintMapResponse(val default_print_map: String) {
    fun toUrl(): String {
        return "https://maps.example" + default_print_map
    }
}
