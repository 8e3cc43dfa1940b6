/*
 * Describes the selection set of the createOfflineDownload mutation. The single root field passes
 * the operation variable input as its input argument and reads back three fields of the created
 * OfflineDownload.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.OfflineDownload

object CreateOfflineDownloadMutationSelections {
  /**
   * id and downloadedArea are declared non-null, and mapboxStyleJsonSlug may be null. This list
   * must stay above __root, which nests it and is initialized after it.
   */
  private val __createOfflineDownload = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "downloadedArea", 
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "mapboxStyleJsonSlug", 
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOfflineDownload", 
      type = OfflineDownload.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("input")
      ).build()
    )).selections(__createOfflineDownload)
    .build()
  )
}
