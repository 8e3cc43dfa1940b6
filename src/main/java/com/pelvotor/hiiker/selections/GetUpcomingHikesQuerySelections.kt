/*
 * Describes, as a tree of Apollo compiled selections, which fields the GetUpcomingHikes query
 * reads, so the normalized cache can store and read its response field by field. __root names the
 * top field ptv2PlannedTrailsUpcoming. That field nests __ptv2PlannedTrailsUpcoming, which in turn
 * nests __errors. Object properties initialise in declaration order, so the private lists must
 * stay above __root: a list declared below the one that uses it would still be null when that one
 * is built.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

/**
 * Field tree of the GetUpcomingHikes document, read by the normalized cache.
 */
object GetUpcomingHikesQuerySelections {
  /**
   * Sub-selection of each Error entry. errors is typed [String!]! and fieldName is String!, so
   * neither may be null in a response.
   */
  private val __errors: List<CompiledSelection> = listOf(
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
   * Fields read for each planned trail in the list. Every scalar here is nullable, including id.
   * errors is the only nested object, typed [Error!], so the list itself may be null but none of
   * its entries may be.
   */
  private val __ptv2PlannedTrailsUpcoming: List<CompiledSelection> = listOf(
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
          name = "errors",
          type = Error.type.notNull().list()
      )
      .selections(__errors).build(),
      CompiledField.Builder(
          name = "calculatedDurationMinutes",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "plannedToHikeOn",
          type = ISO8601DateTime.type
      ).build()
  )

  /**
   * The root field takes no arguments and is typed [Ptv2PlannedTrail!]!, so a response always
   * holds a list, possibly empty, with no null entries.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ptv2PlannedTrailsUpcoming",
          type = Ptv2PlannedTrail.type.notNull().list().notNull()
      )
      .selections(__ptv2PlannedTrailsUpcoming).build()
  )
}
