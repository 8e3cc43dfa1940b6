/*
 * Describes, as Apollo compiled selections, the response shape of a text search over
 * Ptv2PlannedTrail records. __root selects a non-null list of non-null trails. Each trail carries
 * identity, timestamps, a thumbnail URL, distance, elevation gain, calculated duration and nested
 * validation errors. __errors and __ptv2PlannedTrailsTextSearch are private pieces pulled in by
 * reference, so they must be declared above __root to be initialized in time.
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

object SearchPtv2PlannedTrailsQuerySelections {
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
   * Every one of these ten fields is nullable, and errors is a nullable list of non-null Error
   * objects. A trail may therefore come back with any subset of them filled.
   */
  private val __ptv2PlannedTrailsTextSearch: List<CompiledSelection> = listOf(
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
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(SearchPtv2PlannedTrailsQuerySelections.__errors).build(),
    CompiledField.Builder(
      name = "calculatedDurationMinutes",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The schema argument is called string but reads the operation variable named search. Apollo's
   * normalized cache keys a field by its resolved arguments, so each distinct search text is
   * stored as a separate list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ptv2PlannedTrailsTextSearch",
      type = Ptv2PlannedTrail.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "string",
        value = CompiledVariable("search")
      ).build()
    )).selections(SearchPtv2PlannedTrailsQuerySelections.__ptv2PlannedTrailsTextSearch).build()
  )
}
