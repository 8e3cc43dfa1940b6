/*
 * Lists, as nested CompiledSelection trees, the fields the GetSharedPlan query reads from a
 * planned trail looked up by slug. __root is the one public entry: the ptv2PlannedTrailBySlug
 * field, whose "slug" argument is bound to the operation's "slug" variable and whose sub-selection
 * is __ptv2PlannedTrailBySlug. That list points at the smaller lists for the owner, errors, start
 * address and images, and images points at __file, so the tree runs three object levels deep from
 * the plan. Each list is declared above the ones that use it, because object properties are set in
 * textual order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Image
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Ptv2PlannedTrail
import com.pelvotor.hiiker.type.PublicUser

/**
 * Field tree of the GetSharedPlan document, read by the normalized cache.
 */
object GetSharedPlanQuerySelections {
  /**
   * The plan's owner; firebaseUserId and isPublic are both non-null here.
   */
  private val __publicUser: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "firebaseUserId",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "isPublic",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * Each error pairs a non-null fieldName with a non-null list of non-null message strings, the
   * type [String!]!. The error list on the plan is itself nullable.
   */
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
   * Every part of the start address is a nullable string.
   */
  private val __startAddress: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "region",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "city",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "cityDistrict",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "country",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      ).build()
  )

  /**
   * The attachment behind an image: a non-null id and a nullable url.
   */
  private val __file: List<CompiledSelection> = listOf(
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
   * Each image's id plus its file attachment, whose id and url come from __file: images, then
   * file, then url.
   */
  private val __images: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "file",
          type = Attachment.type
      )
      .selections(__file).build()
  )

  /**
   * Only nested objects get sub-selections; geojsonFeatureCollection is a JSON scalar and comes
   * back whole. Every scalar of the plan, id included, is nullable. distanceMeters,
   * elevationGainMeters and calculatedDurationMinutes are Ints.
   */
  private val __ptv2PlannedTrailBySlug: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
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
          name = "createdAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "updatedAt",
          type = ISO8601DateTime.type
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
          name = "bodyLocale",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "description",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "elevationDataMappedAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "elevationGainMeters",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "publicUser",
          type = PublicUser.type
      )
      .selections(__publicUser).build(),
      CompiledField.Builder(
          name = "errors",
          type = Error.type.notNull().list()
      )
      .selections(__errors).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      )
      .selections(__startAddress).build(),
      CompiledField.Builder(
          name = "images",
          type = Image.type.notNull().list()
      )
      .selections(__images).build(),
      CompiledField.Builder(
          name = "geojsonFeatureCollection",
          type = JSON.type
      ).build(),
      CompiledField.Builder(
          name = "calculatedDurationMinutes",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "shareableUrl",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Unlike the review root in GetReviewById, this field is non-null. Under GraphQL's null rules, a
   * null plan therefore leaves the whole data null rather than just this field.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ptv2PlannedTrailBySlug",
          type = Ptv2PlannedTrail.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "slug",
                  value = CompiledVariable("slug")
              ).build()))
      .selections(__ptv2PlannedTrailBySlug).build()
  )
}
