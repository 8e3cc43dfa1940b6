/*
 * Describes, as Apollo compiled selections, the fields the copyWaypoint mutation requests and the
 * nested shape of its result. The private lists build that shape from the leaves up. __file nests
 * under each photo's file field, and __waypointPhotos nests under the waypoint's waypointPhotos
 * field. __copyWaypoint nests under the single root field in __root, the only public member.
 * Properties of a Kotlin object initialize in textual order, so each list must stay declared above
 * the list that nests it.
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
import com.pelvotor.hiiker.type.Waypoint

object CopyWaypointMutationSelections {
  /**
   * Sub-selection for an Attachment: only its url, which is declared nullable.
   */
  private val __file = listOf(
    CompiledField.Builder(
      name = "url", 
      type = GraphQLString.type
    ).build()
  )

  /**
   * id, createdAt and updatedAt are declared non-null, while clientId, firebaseImageReference and
   * file may come back null.
   */
  private val __waypointPhotos = listOf(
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
    ).selections(__file)
    .build()
  )

  /**
   * waypointPhotos is typed as a nullable list whose Image entries may not be null. id, clientId,
   * lonlat, type and both timestamps are declared non-null, and the rest are nullable.
   */
  private val __copyWaypoint = listOf(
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
    ).selections(__waypointPhotos)
    .build(), 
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
    ).build()
  )

  /**
   * The root field's input argument is bound to the operation variable named copyWaypoint, not one
   * named input, so renaming that variable means changing this string too.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "copyWaypoint", 
      type = Waypoint.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("copyWaypoint")
      ).build()
    )).selections(__copyWaypoint)
    .build()
  )
}
