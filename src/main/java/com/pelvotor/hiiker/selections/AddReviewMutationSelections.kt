/*
 * Describes, as Apollo compiled selections, the createReview mutation and the shape of the review
 * it returns: scalar review fields plus nested photos, likes and the author with their avatar.
 * Each nested field list is a private property that a parent field passes to selections(), so the
 * tree is built bottom-up from __photos, __likes and __avatar through __user and __createReview to
 * the public __root.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.User

public object AddReviewMutationSelections {
  /**
   * Declaration order matters: each list must come before any list that references it, since
   * object properties are initialised top to bottom and a later one would still be null when read.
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

  private val __likes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userId", 
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same id and url fields as __photos, kept as a separate list for the user's avatar.
   */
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
   * avatar is a nullable Attachment, so a user with no avatar still fits this shape.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar", 
      type = Attachment.type
    ).selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Unlike the other ids here, the review id is nullable; photos and likes are nullable lists of
   * non-null items, and user may be null.
   */
  private val __createReview: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "userId", 
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trailId", 
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "body", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rating", 
      type = GraphQLInt.type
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
      name = "photos", 
      type = Attachment.type.notNull().list()
    ).selections(__photos)
    .build(),
    CompiledField.Builder(
      name = "firebaseReviewId", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "likes", 
      type = Like.type.notNull().list()
    ).selections(__likes)
    .build(),
    CompiledField.Builder(
      name = "user", 
      type = User.type
    ).selections(__user)
    .build()
  )

  /**
   * The field argument is named input but takes the operation variable review, so the mutation's
   * variable must be called review.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createReview", 
      type = Review.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("review")
      ).build()))
    .selections(__createReview)
    .build()
  )
}
