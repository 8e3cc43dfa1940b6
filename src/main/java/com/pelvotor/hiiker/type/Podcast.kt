/*
 * Holds a single Apollo ObjectType descriptor for the GraphQL type Podcast.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Podcast {
    companion object {
        val type: ObjectType = ObjectType.Builder("Podcast").build()
    }
}
