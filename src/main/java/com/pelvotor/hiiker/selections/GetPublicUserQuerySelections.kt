/*
 * Builds the field tree the public-user query asks for as Apollo CompiledField values, from __root
 * down through the nested private lists. Each scalar field carries its GraphQL type, and each
 * object field carries the selection list of its children, so the tree mirrors the response: a
 * public user with avatar, country, counts, completed trails, photos and reviews. The lists are
 * built once, when the object is first accessed. Child lists sit above the parents that use them
 * because object properties are initialized top to bottom.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.CompletedTrail
import com.pelvotor.hiiker.type.Country
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.PublicUser
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

internal object GetPublicUserQuerySelections {
  /**
   * Only the large avatar URL, lgUrl, is requested here; the review author's avatar in
   * reviewUserAvatarSelections asks for url instead.
   */
  private val avatarSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "lgUrl", type = GraphQLString.type)
          .build()
  )

  private val countrySelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "name", type = GraphQLString.type)
          .build()
  )

  /**
   * The completed trail's jumbo image asks for a non-null id plus url and metadata.
   * jumboImage1Selections is a separate, smaller set for the same Attachment type under a review's
   * trail, so editing one leaves the other unchanged.
   */
  private val jumboImageSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type.notNull())
          .build(),
          CompiledField.Builder(name = "url", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "metadata", type = GraphQLString.type)
          .build()
  )

  /**
   * Card data for each completed trail: slugs, jumbo image, static map, distance, elevation,
   * rating average and count, duration text and short address. Only id is declared non-null, so
   * every other value may arrive as null.
   */
  private val trailSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type.notNull())
          .build(),
          CompiledField.Builder(name = "name", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "slug", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "countrySlug", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "regionSlug", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "jumboImage", type = Attachment.type)
          .selections(jumboImageSelections)
          .build(),
          CompiledField.Builder(name = "mobileStaticMapImage", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "trailDistance", type = GraphQLInt.type)
          .build(),
          CompiledField.Builder(name = "totalElevation", type = GraphQLFloat.type)
          .build(),
          CompiledField.Builder(name = "difficulty", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "averageRating", type = GraphQLFloat.type)
          .build(),
          CompiledField.Builder(name = "numberOfRatings", type = GraphQLInt.type)
          .build(),
          CompiledField.Builder(name = "durationString", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "shortAddress", type = GraphQLString.type)
          .build()
  )

  /**
   * Here the trail is typed non-null, unlike the trail inside reviewsSelections, which is
   * nullable.
   */
  private val completedTrailsSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type.notNull())
          .build(),
          CompiledField.Builder(name = "trail", type = Trail.type.notNull())
          .selections(trailSelections)
          .build()
  )

  private val photosSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type.notNull())
          .build(),
          CompiledField.Builder(name = "lgUrl", type = GraphQLString.type)
          .build()
  )

  private val jumboImage1Selections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "url", type = GraphQLString.type)
          .build()
  )

  /**
   * A reduced trail shape for reviews, with a url-only jumbo image and staticMapImage rather than
   * the mobileStaticMapImage used for completed trails.
   */
  private val reviewTrailSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type.notNull())
          .build(),
          CompiledField.Builder(name = "name", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "jumboImage", type = Attachment.type)
          .selections(jumboImage1Selections)
          .build(),
          CompiledField.Builder(name = "staticMapImage", type = GraphQLString.type)
          .build()
  )

  private val reviewPhotosSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "url", type = GraphQLString.type)
          .build()
  )

  private val reviewUserAvatarSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "url", type = GraphQLString.type)
          .build()
  )

  /**
   * In this shape isPublic is the only non-null field. The author's firebaseUserId is nullable
   * here but non-null on the root public user.
   */
  private val reviewUserSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "displayName", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "firebaseUserId", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "isPublic", type = GraphQLBoolean.type.notNull())
          .build(),
          CompiledField.Builder(name = "avatar", type = Attachment.type)
          .selections(reviewUserAvatarSelections)
          .build()
  )

  /**
   * The review id is nullable, unlike the ids in the other selections. notNull().list() on photos
   * means the list itself may be null but none of its entries may be.
   */
  private val reviewsSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type)
          .build(),
          CompiledField.Builder(name = "body", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "rating", type = GraphQLInt.type)
          .build(),
          CompiledField.Builder(name = "trail", type = Trail.type)
          .selections(reviewTrailSelections)
          .build(),
          CompiledField.Builder(name = "photos", type = Attachment.type.notNull().list())
          .selections(reviewPhotosSelections)
          .build(),
          CompiledField.Builder(name = "user", type = User.type)
          .selections(reviewUserSelections)
          .build()
  )

  /**
   * userCurrentlyPro, firebaseUserId and the three counts are declared non-null. completedTrails,
   * photos and reviews are nullable lists of non-null items.
   */
  private val publicUserSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "displayName", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "avatar", type = Attachment.type)
          .selections(avatarSelections)
          .build(),
          CompiledField.Builder(name = "country", type = Country.type)
          .selections(countrySelections)
          .build(),
          CompiledField.Builder(name = "userCurrentlyPro", type = GraphQLBoolean.type.notNull())
          .build(),
          CompiledField.Builder(name = "firebaseUserId", type = GraphQLString.type.notNull())
          .build(),
          CompiledField.Builder(name = "completedTrails", type = CompletedTrail.type.notNull().list())
          .selections(completedTrailsSelections)
          .build(),
          CompiledField.Builder(name = "plannedTrailsCount", type = GraphQLInt.type.notNull())
          .build(),
          CompiledField.Builder(name = "recordingsCount", type = GraphQLInt.type.notNull())
          .build(),
          CompiledField.Builder(name = "trailListsCount", type = GraphQLInt.type.notNull())
          .build(),
          CompiledField.Builder(name = "photos", type = Attachment.type.notNull().list())
          .selections(photosSelections)
          .build(),
          CompiledField.Builder(name = "reviews", type = Review.type.notNull().list())
          .selections(reviewsSelections)
          .build()
  )

  /**
   * This is the only entry point into the tree. publicUser fills its firebaseUserId argument from
   * the operation variable named id, so callers pass the user key as id.
   */
  val __root: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "publicUser", type = PublicUser.type.notNull())
          .arguments(listOf(
            CompiledArgument.Builder(name = "firebaseUserId", value = CompiledVariable("id"))
            .build()))
          .selections(publicUserSelections)
          .build()
  )
}
