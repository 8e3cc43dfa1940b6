/*
 * Describes a query that fetches one trail by the id variable, with its location slugs, distance,
 * rating and elevation figures, a cover image and its line geometry. The trail list nests the
 * jumboImage and lineString lists through selections(), and __root wraps the trail list with the
 * id argument. Child lists are declared first because the object's properties initialize in
 * declaration order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.LineString
import com.pelvotor.hiiker.type.Trail

public object GetTrailEncodedPolylineQuerySelections {
  /**
   * Cover image for this query: a required id and a nullable url. It is kept apart from the
   * same-named list in the shared-recording selections, so changes here touch only this query.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Line geometry of the trail. The LineString object itself is nullable, but when present it must
   * carry an id. encodedPolyline is a nullable string.
   */
  private val __lineString: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "encodedPolyline",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Trail fields for this query. id is the only required field. averageRating, totalElevation and
   * maxElevation are GraphQLFloat, while trailDistance and numberOfRatings are GraphQLInt, so the
   * parsed values differ in numeric kind.
   */
  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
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
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage)
    .build(),
    CompiledField.Builder(
      name = "lineString",
      type = LineString.type
    ).selections(__lineString)
    .build()
  )

  /**
   * The root trail field is notNull(), so a response must include the trail. Its id argument is
   * taken from the operation variable id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trail",
      type = Trail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    ))
    .selections(__trail)
    .build()
  )
}
