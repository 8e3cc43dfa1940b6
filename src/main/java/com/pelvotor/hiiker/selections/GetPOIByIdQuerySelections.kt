/*
 * Describes, as nested Apollo CompiledSelection lists, the fields fetched for a single point of
 * interest chosen by id and type. __photos is attached inside __poi, and __poi sits under the
 * public __root. Each list is declared before the list that uses it, since object properties
 * initialize in order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Poi

public object GetPOIByIdQuerySelections {
  /**
   * Per-photo sub-selection. It asks only for lgUrl, which is nullable.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only id is non-null here. lonlat is a nullable list of non-null floats, so the list may be
   * absent but never holds null entries. photos is likewise a nullable list of non-null Attachment
   * objects.
   */
  private val __poi: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = GraphQLFloat.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "serpData",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    ).selections(__photos).build()
  )

  /**
   * The poi field has no notNull(), so the response may hold null for it. Its id and type
   * arguments each map to a variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "poi",
      type = Poi.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type")
      ).build()
    )).selections(__poi).build()
  )
}
