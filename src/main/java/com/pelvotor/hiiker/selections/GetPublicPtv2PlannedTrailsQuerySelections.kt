/*
 * Describes the query that lists the public planned trails of one user, one page at a time, as
 * compiled GraphQL fields that the Apollo runtime walks over response data. __root holds a single
 * ptv2PlannedTrailsPublic field. It takes the firebaseUserId and page variables and nests a
 * summary selection with no images, addresses or linked objects; the only nested object is the
 * errors list.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

/**
 * Object properties initialize in declaration order, so errors must stay above
 * ptv2PlannedTrailsPublic, which nests it.
 */
internal object GetPublicPtv2PlannedTrailsQuerySelections {
  /**
   * Each Error gives a non-null fieldName and a [String!]! list of messages, which may be empty
   * but not null.
   */
  private val errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Summary fields for each listed trail. All scalars are nullable, and errors is a nullable list
   * of non-null Error items using the selection above.
   */
  private val ptv2PlannedTrailsPublic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "plannedToHikeOn",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(errors)
    .build(),
    CompiledField.Builder(
      name = "calculatedDurationMinutes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "obfuscatedSlug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The result is [Ptv2PlannedTrail!]!: the list and each element are non-null, though the list
   * can be empty. firebaseUserId and page are both resolved from operation variables of the same
   * names, so a query must declare both.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ptv2PlannedTrailsPublic",
      type = Ptv2PlannedTrail.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "firebaseUserId",
          value = CompiledVariable("firebaseUserId")
        ).build(),
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build()))
    .selections(ptv2PlannedTrailsPublic)
    .build()
  )
}
