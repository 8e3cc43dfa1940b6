/*
 * Describes, as nested lists of Apollo CompiledSelection values, what the nearby-trails query asks
 * for: each field, its GraphQL type and nullability, and the arguments sent. The lists are built
 * bottom-up. __jumboImage is attached inside __nearbyTrails through selections(), and that list is
 * attached under the one root field in __root, the only public member. Object properties
 * initialize from top to bottom, so each child list is declared above the list that uses it.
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
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Trail

public object GetNearbyTrailsQuerySelections {
  /**
   * Sub-selection for a trail's jumboImage object. It asks only for url, which is nullable.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields requested for each trail. Only id, countryId, createdAt and updatedAt are wrapped in
   * notNull(), so any other field may come back null. jumboImage is the only object-typed field
   * and carries its own sub-selection.
   */
  private val __nearbyTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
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
      name = "mobileStaticMapImage",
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
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "keywords",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage).build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The type reads inside-out: Trail.notNull(), then list(), then notNull(). So both the list and
   * every trail in it are non-null. The lat and lng arguments take their values from the variables
   * userLat and userLon. Argument and variable names differ, so a rename on either side must keep
   * this mapping.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nearbyTrails",
      type = Trail.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "lat",
        value = CompiledVariable("userLat")
      ).build(),
      CompiledArgument.Builder(
        name = "lng",
        value = CompiledVariable("userLon")
      ).build()
    )).selections(__nearbyTrails).build()
  )
}
