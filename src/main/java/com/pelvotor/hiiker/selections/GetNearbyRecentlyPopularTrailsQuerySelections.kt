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

// @generated
object GetNearbyRecentlyPopularTrailsQuerySelections {
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
        ).build()
  )

  private val __trailsNearbyRecentlyPopular: List<CompiledSelection> = listOf(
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
          name = "createdAt",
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
          name = "jumboImage",
          type = Attachment.type
        ).selections(
          selections = __jumboImage
        ).build(),
    CompiledField.Builder(
          name = "durationMinutes",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "staticMapImage",
          type = GraphQLString.type
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "trailsNearbyRecentlyPopular",
          type = Trail.type.notNull().list().notNull()
        ).selections(
          selections = __trailsNearbyRecentlyPopular
        ).build()
  )
}
