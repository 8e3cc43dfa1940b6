/*
 * Describes what the LiveLocatorSessionsCurrentViewed query reads: a root list of sessions, each
 * with its own fields, a nested user and, inside that user, an avatar holding one url. The four
 * lists nest as __root, then __liveLocatorSessionsCurrentViewed, then __user, then __avatar. They
 * are declared innermost first, because each one is read when the next is initialised.
 */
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
import com.pelvotor.hiiker.type.LiveLocatorSession
import com.pelvotor.hiiker.type.User

/**
 * Field tree of the LiveLocatorSessionsCurrentViewed document, read by the normalized cache.
 */
object LiveLocatorSessionsCurrentViewedQuerySelections {
  /**
   * The avatar attachment is reduced to its nullable url.
   */
  private val __avatar: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * isPublic is the only non-null field of the session's user. avatar is a nullable Attachment, so
   * a user without an avatar has null here rather than an object.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "displayName",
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
          name = "firebaseUserId",
          type = GraphQLString.type
      ).build()
  )

  private val __liveLocatorSessionsCurrentViewed: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "durationMinutes",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "obfuscatedId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
      )
      .selections(__user).build(),
      CompiledField.Builder(
          name = "createdAt",
          type = ISO8601DateTime.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "platform",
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
          name = "colour",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "endTime",
          type = ISO8601DateTime.type
      ).build()
  )

  /**
   * The root field has no arguments and is typed [LiveLocatorSession!]. The whole list may be
   * null, but every entry that is present must be a session.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "liveLocatorSessionsCurrentViewed",
          type = LiveLocatorSession.type.notNull().list()
      )
      .selections(__liveLocatorSessionsCurrentViewed).build()
  )
}
