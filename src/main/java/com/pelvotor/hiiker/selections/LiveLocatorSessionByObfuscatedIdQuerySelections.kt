package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.LiveLocatorSession
import com.pelvotor.hiiker.type.User

public object LiveLocatorSessionByObfuscatedIdQuerySelections {
  /**
   * The avatar Attachment and its url are both nullable, so a user may have no avatar, or an
   * avatar with no url.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * id and isPublic are non-null, while displayName, avatar and firebaseUserId may be absent.
   */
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
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The start and end addresses each select only id, in two separate but identical lists.
   */
  private val __startAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __endAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * colour appears twice with the same non-null type. GraphQL merges identical selections of one
   * field, so the response holds a single colour key. user is non-null while both addresses are
   * nullable, so a session may come back without a start or end address.
   */
  private val __liveLocatorSessionByObfuscatedId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentLonlat",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colour",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hikeTimeSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "geojson",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(__startAddress).build(),
    CompiledField.Builder(
      name = "endAddress",
      type = Address.type
    ).selections(__endAddress).build(),
    CompiledField.Builder(
      name = "colour",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveLocatorSessionByObfuscatedId",
      type = LiveLocatorSession.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "obfuscatedId",
          value = CompiledVariable("obfuscatedId")
        ).build()
    )).selections(__liveLocatorSessionByObfuscatedId).build()
  )
}
