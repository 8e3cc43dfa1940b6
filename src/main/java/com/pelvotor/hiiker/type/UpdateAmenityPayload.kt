/*
 * Exposes the GraphQL object type named UpdateAmenityPayload through its companion object.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class UpdateAmenityPayload {
    companion object {
        val type = ObjectType.Builder("UpdateAmenityPayload").build()
    }
}
