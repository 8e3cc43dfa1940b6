/*
 * Describes, as Apollo compiled selections, the podcasts query: a page argument fed from the page
 * variable and five fields picked on each Podcast, with __podcasts declared first because __root
 * reads it during initialization.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Podcast

object GetPodcastsQuerySelections {
  /**
   * Only id is non-null; title, durationSeconds, link and image may each be null.
   */
  private val __podcasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "durationSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Marks both the list and each Podcast element non-null, while the page argument passes the
   * operation's page variable through unchanged.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "podcasts",
      type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(Podcast.type)))
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build()
    )).selections(__podcasts).build()
  )
}
