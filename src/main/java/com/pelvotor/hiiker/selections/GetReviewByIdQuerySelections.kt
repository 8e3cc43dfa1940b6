/*
 * Describes every field the GetReviewById query selects as nested CompiledSelection lists, each
 * field carrying its GraphQL type and nullability. Each private list is the sub-selection of one
 * object field and is attached with .selections(...). __root is the public entry point: a single
 * "review" field whose "id" argument comes from the operation variable of that name. Properties of
 * an object initialize in textual order, so every list sits above the list that uses it; a parent
 * placed above its child would read a null child during initialization. notNull() and list() wrap
 * types from the inside out, so Like.type.notNull().list() is a nullable list of non-null likes.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

/**
 * Field tree of the GetReviewById document, read by the normalized cache.
 */
object GetReviewByIdQuerySelections {
  /**
   * Each photo's non-null id and nullable url; __avatar and __jumboImage below have the same
   * shape.
   */
  private val __photos: List<CompiledSelection> = listOf(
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
   * Fields of the user on each like. The review author's "user" uses the larger __user1; the
   * suffix only tells the two same-named fields apart.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "firebaseUserId",
          type = GraphQLString.type
      ).build()
  )

  /**
   * userId is a non-null Int, while the nested user object may be null.
   */
  private val __likes: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "userId",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      )
      .selections(__user).build()
  )

  private val __avatar: List<CompiledSelection> = listOf(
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
   * The review author: isPublic and id are non-null, the rest may be null, and the avatar nests
   * one level further.
   */
  private val __user1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "displayName",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "firebaseUserId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "isPublic",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "avatar",
          type = Attachment.type
      )
      .selections(__avatar).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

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
   * The reviewed trail's id, name, slug fields and short address, plus its jumbo image's id and
   * url.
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
          name = "countrySlug",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "regionSlug",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "shortAddress",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "jumboImage",
          type = Attachment.type
      )
      .selections(__jumboImage).build()
  )

  /**
   * Unlike the other objects here, the recording's id is nullable.
   */
  private val __recording: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "obfuscatedId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "obfuscatedSlug",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Of the review's own scalars, only userId and createdAt are non-null. photos and likes are
   * nullable lists of non-null items, and user, trail and recording are nullable objects.
   */
  private val __review: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "rating",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "body",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "userId",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "createdAt",
          type = ISO8601DateTime.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "bodyLocale",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "photos",
          type = Attachment.type.notNull().list()
      )
      .selections(__photos).build(),
      CompiledField.Builder(
          name = "firebaseReviewId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "likes",
          type = Like.type.notNull().list()
      )
      .selections(__likes).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      )
      .selections(__user1).build(),
      CompiledField.Builder(
          name = "trail",
          type = Trail.type
      )
      .selections(__trail).build(),
      CompiledField.Builder(
          name = "recording",
          type = Recording.type
      )
      .selections(__recording).build()
  )

  /**
   * The only public member; the review itself is nullable, so a review that isn't found can come
   * back as null.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "review",
          type = Review.type
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "id",
                  value = CompiledVariable("id")
              ).build()))
      .selections(__review).build()
  )
}
