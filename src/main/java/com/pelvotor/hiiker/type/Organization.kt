/*
 * Holds a single Apollo ObjectType descriptor for the GraphQL type Organization.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Organization {
    companion object {
        val type: ObjectType = ObjectType.Builder("Organization").build()
    }
}
