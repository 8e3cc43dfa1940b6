/*
 * Describes, as Apollo compiled selections, the response of the updateReview mutation: a Review
 * with its ids, body, rating, timestamps, photos, likes and author. The leaf lists __photos,
 * __likes and __avatar come first, __user embeds __avatar, __updateReview embeds the rest, and
 * __root embeds __updateReview. This order follows property initialization, so moving a list below
 * the list that uses it would hand a null to the builder.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime

public object UpdateReviewMutationSelections {
  /**
   * __photos and __avatar both select the id and url of an Attachment, but they are separate
   * lists, one for each place the type appears.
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
   * This is the review's author, with the avatar nested one level deeper.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = com.pelvotor.hiiker.type.Attachment.type
    )
    .selections(__avatar)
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
   * Here id is nullable while userId and trailId are non-null integers. The photos and likes
   * fields are nullable lists of non-null entries, so a null list and an empty list are distinct
   * results.
   */
  private val __updateReview: List<CompiledSelection> = listOf(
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
      type = com.pelvotor.hiiker.type.Attachment.type.notNull().list()
    )
    .selections(__photos)
    .build(),
    CompiledField.Builder(
      name = "firebaseReviewId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "likes",
      type = com.pelvotor.hiiker.type.Like.type.notNull().list()
    )
    .selections(__likes)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = com.pelvotor.hiiker.type.User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * Unlike the other update mutations, this root type lacks notNull, so the whole result may be
   * null. Its input argument reads the operation variable review.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateReview",
      type = com.pelvotor.hiiker.type.Review.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("review")
      ).build()
    ))
    .selections(__updateReview)
    .build()
  )
}
