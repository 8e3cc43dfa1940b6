/*
 * Describes, as Apollo compiled selections, the response to the mutation that syncs a state
 * resolver. __root passes the syncStateResolver variable as input and selects a StateResolver
 * holding lists of waypoint groups and waypoints. Groups nest only their waypoints' clientIds,
 * while full waypoints nest their photos, each photo's file URL and the owning user. The private
 * lists form a tree referenced leaf-first, so each must be declared before the list that uses it,
 * since object properties initialize in textual order.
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
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Image
import com.pelvotor.hiiker.type.PublicUser
import com.pelvotor.hiiker.type.StateResolver
import com.pelvotor.hiiker.type.Waypoint
import com.pelvotor.hiiker.type.WaypointGroup

object SyncStateResolverMutationSelections {
  /**
   * Inside a group, waypoints are reduced to their clientId. The full waypoint data arrives
   * through the separate waypoint list in __syncStateResolver.
   */
  private val __waypoints: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Every group field is non-null except the waypoints list, which may be null but whose entries
   * may not.
   */
  private val __waypointGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type.notNull()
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
      name = "waypoints",
      type = Waypoint.type.notNull().list()
    ).selections(SyncStateResolverMutationSelections.__waypoints).build()
  )

  /**
   * The attachment's url is nullable, and the file itself is nullable in __waypointPhotos, so a
   * photo can lack a URL at two levels.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only id, createdAt and updatedAt are non-null for a photo; clientId and the image reference
   * may be absent.
   */
  private val __waypointPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Attachment.type
    ).selections(SyncStateResolverMutationSelections.__file).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Eleven fields in all. lonlat is a single non-null string, while title, public, waypointPhotos,
   * description and user are the nullable ones.
   */
  private val __waypoint: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "public",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "waypointPhotos",
      type = Image.type.notNull().list()
    ).selections(SyncStateResolverMutationSelections.__waypointPhotos).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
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
      name = "user",
      type = PublicUser.type
    ).selections(SyncStateResolverMutationSelections.__user).build()
  )

  /**
   * Both lists are nullable with non-null entries, so a response may omit either one entirely.
   */
  private val __syncStateResolver: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waypointGroup",
      type = WaypointGroup.type.notNull().list()
    ).selections(SyncStateResolverMutationSelections.__waypointGroup).build(),
    CompiledField.Builder(
      name = "waypoint",
      type = Waypoint.type.notNull().list()
    ).selections(SyncStateResolverMutationSelections.__waypoint).build()
  )

  /**
   * Here the input argument reads a variable named syncStateResolver, so the operation has to
   * declare a variable under that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "syncStateResolver",
      type = StateResolver.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("syncStateResolver")
      ).build()
    )).selections(SyncStateResolverMutationSelections.__syncStateResolver).build()
  )
}
