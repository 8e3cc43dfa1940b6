/*
 * Exposes the GraphQL object type named UpdateAccommodationPayload through its companion object.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class UpdateAccommodationPayload {
    companion object {
        val type = ObjectType.Builder("UpdateAccommodationPayload").build()
    }
}
