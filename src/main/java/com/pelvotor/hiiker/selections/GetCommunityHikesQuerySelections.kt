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
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.ShareablePublicResource
import com.pelvotor.hiiker.type.User

// @generated
object GetCommunityHikesQuerySelections {
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
        ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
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

  private val __nearbyShareablePublicResource: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
        ).build(),
    CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "elevationGainMeters",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "distanceMeters",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "durationSeconds",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "type",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "user",
          type = User.type
        ).selections(
          selections = __user
        ).build(),
    CompiledField.Builder(
          name = "createdAt",
          type = ISO8601DateTime.type
        ).build(),
    CompiledField.Builder(
          name = "obfuscatedSlug",
          type = GraphQLString.type
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "nearbyShareablePublicResource",
          type = ShareablePublicResource.type.notNull().list().notNull()
        ).selections(
          selections = __nearbyShareablePublicResource
        ).build()
  )
}
