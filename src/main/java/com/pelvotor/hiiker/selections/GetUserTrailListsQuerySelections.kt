/*
 * Describes the result shape of the userTrailLists query as Apollo compiled fields. The query
 * returns every trail list with its id, name and creation time, plus a detailed record for each
 * trail it contains. The root field takes no arguments, and the nested lists are declared before
 * __root so they are already built when it references them.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.TrailList

public object GetUserTrailListsQuerySelections {
  /**
   * Only the url of a trail's jumbo image is selected.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The trail record selects 26 fields. Only id, countryId, createdAt and updatedAt are non-null,
   * so any of the others may come back null. jumboImage is the one nested object and takes its
   * fields from __jumboImage. Each name string is the key matched against the response, so it has
   * to follow the schema's spelling exactly, as elavationPerKm does.
   */
  private val __trails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countrySlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "regionSlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "impressionsCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "currentDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countryId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elavationPerKm",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "keywords",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfDays",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage)
    .build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * trails is [Trail!]: a list may be missing, but any list that is present has no null trails. A
   * list's id, name and createdAt may all be null.
   */
  private val __userTrailLists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "trails",
      type = Trail.type.notNull().list()
    ).selections(__trails)
    .build()
  )

  /**
   * userTrailLists is [TrailList!]!, so the result is always a list, empty when there are no
   * lists, and never contains null. No argument is passed, so the query has no variables at this
   * level.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userTrailLists",
      type = TrailList.type.notNull().list().notNull()
    ).selections(__userTrailLists)
    .build()
  )
}
