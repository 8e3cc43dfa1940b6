/*
 * Describes, as Apollo compiled selections, the response of a text search over recordings. __root
 * asks for a non-null list of non-null Recording objects matching the operation's search variable.
 * Each recording carries identity, timestamps, title, thumbnail, elapsed time, distance, elevation
 * gain, a slug, a deleted flag and nested errors. __errors feeds __recordingsTextSearch, which
 * feeds __root, and all three are built once as the object initializes.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Recording

object SearchRecordedTrailsQuerySelections {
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
   * deleted is the only non-null scalar among these twelve fields. Every recording in the result
   * therefore states whether it is deleted, while any of the other fields may be null.
   */
  private val __recordingsTextSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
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
      name = "deleted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "elapsedSeconds",
      type = GraphQLInt.type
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
      name = "obfuscatedSlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(SearchRecordedTrailsQuerySelections.__errors).build()
  )

  /**
   * The argument string takes the variable search, so the operation must declare a variable under
   * that exact name. The outer notNull means the field always yields a list, possibly empty,
   * rather than null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingsTextSearch",
      type = Recording.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "string",
        value = CompiledVariable("search")
      ).build()
    )).selections(SearchRecordedTrailsQuerySelections.__recordingsTextSearch).build()
  )
}
