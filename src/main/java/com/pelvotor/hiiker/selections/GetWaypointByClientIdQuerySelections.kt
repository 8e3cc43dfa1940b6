/*
 * Describes the fields requested when one waypoint is looked up by client id: the root field takes
 * the clientId variable and nests the waypoint's own fields, its photos with their file
 * attachment, and its owner's public profile. Child lists are declared before their parents and
 * joined through selections(...), ending in __root, the only public member.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Image
import com.pelvotor.hiiker.type.PublicUser
import com.pelvotor.hiiker.type.Waypoint

/**
 * Initializers run in declaration order, so __file must precede __waypointPhotos, which in turn
 * must precede the waypoint list.
 */
public object GetWaypointByClientIdQuerySelections {
  /**
   * Only the url of each photo's file attachment is read.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Per photo, of type Image: id and both timestamps are non-null, while clientId, the image
   * reference and file may be null.
   */
  private val __waypointPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firebaseImageReference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(
        ofType = ISO8601DateTime.type
      )
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(
        ofType = ISO8601DateTime.type
      )
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Attachment.type
    ).selections(__file)
    .build()
  )

  /**
   * The waypoint's owner, of type PublicUser: a non-null user id string and a nullable display
   * name.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = CompiledNotNullType(
        ofType = GraphQLString.type
      )
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Waypoint fields: id, clientId, lonlat, type and both timestamps are non-null. lonlat is a
   * plain string, so any parsing of coordinates happens outside this shape. waypointPhotos may be
   * null but holds no null items.
   */
  private val __waypointByIdOrClientIdPublic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = CompiledNotNullType(
        ofType = GraphQLString.type
      )
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = CompiledNotNullType(
        ofType = GraphQLString.type
      )
    ).build(),
    CompiledField.Builder(
      name = "public",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "waypointPhotos",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = Image.type
        )
      )
    ).selections(__waypointPhotos)
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(
        ofType = GraphQLString.type
      )
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(
        ofType = ISO8601DateTime.type
      )
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(
        ofType = ISO8601DateTime.type
      )
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = PublicUser.type
    ).selections(__user)
    .build()
  )

  /**
   * Unlike the root of the user query, this field is nullable, so null is an allowed result of the
   * lookup. The argument and the variable are both named clientId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waypointByIdOrClientIdPublic",
      type = Waypoint.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "clientId",
        value = CompiledVariable("clientId")
      ).build()
    ))
    .selections(__waypointByIdOrClientIdPublic)
    .build()
  )
}
