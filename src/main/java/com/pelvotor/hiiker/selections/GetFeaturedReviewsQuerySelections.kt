package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

// @generated
object GetFeaturedReviewsQuerySelections {
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
        ).build()
  )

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
          name = "jumboImage",
          type = Attachment.type
        ).selections(
          selections = __jumboImage
        ).build(),
    CompiledField.Builder(
          name = "staticMapImage",
          type = GraphQLString.type
        ).build()
  )

  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
        ).build()
  )

  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
        ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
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
        ).selections(
          selections = __avatar
        ).build()
  )

  private val __reviewsFeatured: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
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
          name = "trail",
          type = Trail.type
        ).selections(
          selections = __trail
        ).build(),
    CompiledField.Builder(
          name = "photos",
          type = Attachment.type.notNull().list()
        ).selections(
          selections = __photos
        ).build(),
    CompiledField.Builder(
          name = "user",
          type = User.type
        ).selections(
          selections = __user
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "reviewsFeatured",
          type = Review.type.notNull().list().notNull()
        ).selections(
          selections = __reviewsFeatured
        ).build()
  )
}
