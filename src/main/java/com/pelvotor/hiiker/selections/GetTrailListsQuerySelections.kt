/*
 * Describes, as Apollo compiled selections, a query for trail lists that passes the firebaseUserId
 * variable as an argument. The selections nest three levels. __root selects trailLists with
 * __trailLists, each list selects its trails with __trails, and each trail selects its jumboImage
 * with __jumboImage. Each nested list is declared above the one that uses it, because object
 * properties are initialized in textual order.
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
import com.pelvotor.hiiker.type.TrailList

object GetTrailListsQuerySelections {
  /**
   * Only the image url is requested from the Attachment object.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Per-trail summary fields. id is the only non-null one, so every other field, including the
   * jumboImage object, may be absent from a response.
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
          name = "slug",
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
      ).selections(__jumboImage)
      .build(),
      CompiledField.Builder(
          name = "durationMinutes",
          type = GraphQLInt.type
      ).build()
  )

  /**
   * Here id is nullable, unlike Trail.id. The trails field is a nullable list of non-null Trail,
   * so the list itself may be null but no entry in it may be.
   */
  private val __trailLists: List<CompiledSelection> = listOf(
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
   * trailLists is a non-null list of non-null TrailList, so neither the list nor any element may
   * be null, though the list may be empty. The firebaseUserId argument takes its value from the
   * operation variable of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "trailLists",
          type = TrailList.type.notNull().list().notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "firebaseUserId",
                  value = CompiledVariable("firebaseUserId")
              ).build()))
      .selections(__trailLists).build()
  )
}
