/*
 * Describes the query that lists one user's public recordings, one page at a time, as compiled
 * GraphQL fields that the Apollo runtime walks over response data. __root holds a single
 * recordingsPublic field. It takes the firebaseUserId and page variables and nests a per-recording
 * summary; the only nested object is the errors list.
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

/**
 * Declaration order matters here, because errors must be initialized before recordingsPublic nests
 * it.
 */
internal object GetPublicRecordedTrailsQuerySelections {
  /**
   * Each Error gives a non-null fieldName and a [String!]! message list; an empty list is still a
   * valid value.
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
   * Summary fields for each recording. deleted is the only field declared non-null (Boolean!).
   * Every other scalar, id included, may be null, and errors is a nullable list of non-null items.
   */
  private val recordingsPublic: List<CompiledSelection> = listOf(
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
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(errors)
    .build(),
    CompiledField.Builder(
      name = "obfuscatedSlug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The result is [Recording!]!, so the list and its elements are non-null but the list may be
   * empty. Both arguments are bound to operation variables named firebaseUserId and page, and a
   * caller must supply both names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingsPublic",
      type = Recording.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "firebaseUserId",
          value = CompiledVariable("firebaseUserId")
        ).build(),
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build()))
    .selections(recordingsPublic)
    .build()
  )
}
