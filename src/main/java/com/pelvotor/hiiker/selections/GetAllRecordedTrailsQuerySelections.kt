/*
 * Describes the recordings query for one page of recorded trails: the page variable becomes the
 * page argument, and each recording in the non-null list is selected with the fields in
 * __recordings. __recordings comes before __root, so it is initialized before __root reads it.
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

public object GetAllRecordedTrailsQuerySelections {
  /**
   * Of these fields only deleted is non-null, so in this shape every recording carries a boolean
   * deletion flag. Ids, timestamps, titles and metrics may all be null.
   */
  private val __recordings: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * Both the list and its items are notNull, with the same wrapping order as the other paged
   * queries in this package.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordings",
      type = Recording.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build()
        )).selections(__recordings).build()
  )
}
