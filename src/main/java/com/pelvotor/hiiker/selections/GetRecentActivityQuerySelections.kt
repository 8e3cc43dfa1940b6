/*
 * Describes the recent-activity query as one root field, activityItems, whose entries are expanded
 * by activityItemsSelections. That list is declared first because object properties are
 * initialized in order, and __root reads it.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.ActivityItem
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime

internal object GetRecentActivityQuerySelections {
  /**
   * Only createdAt, an ISO8601DateTime, is non-null. Every other item value, id included, may be
   * null when read.
   */
  private val activityItemsSelections: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "id", type = GraphQLID.type)
          .build(),
          CompiledField.Builder(name = "action", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "thumbnailUrl", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "title", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "trackableType", type = GraphQLString.type)
          .build(),
          CompiledField.Builder(name = "trackableId", type = GraphQLInt.type)
          .build(),
          CompiledField.Builder(name = "createdAt", type = ISO8601DateTime.type.notNull())
          .build(),
          CompiledField.Builder(name = "belongsToCurrentUser", type = GraphQLBoolean.type)
          .build(),
          CompiledField.Builder(name = "obfuscatedSlug", type = GraphQLString.type)
          .build()
  )

  /**
   * Read the type chain from the inside out: non-null items, in a list that is itself non-null.
   * This root field takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
          CompiledField.Builder(name = "activityItems", type = ActivityItem.type.notNull().list().notNull())
          .selections(activityItemsSelections)
          .build()
  )
}
