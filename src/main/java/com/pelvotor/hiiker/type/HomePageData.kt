/*
 * Holds a single Apollo ObjectType descriptor for the GraphQL type HomePageData.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class HomePageData {
    companion object {
        val type: ObjectType = ObjectType.Builder("HomePageData").build()
    }
}
