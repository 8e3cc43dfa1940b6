/*
 * Describes the printMaps query: the page variable is passed as the page argument, and the result
 * is a non-null list of non-null print maps. Each map is selected with the fields in __printMaps,
 * which must be declared before __root because of initialization order.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.PrintMap

public object GetAllPrintMapsQuerySelections {
  /**
   * Here id, createdAt, mapType and status are non-null, while title and pdfUrl are nullable.
   * mapType and status are plain strings, not enum types.
   */
  private val __printMaps: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "pdfUrl",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "mapType",
      type = GraphQLString.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "printMaps",
      type = PrintMap.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build()
        )).selections(__printMaps).build()
  )
}
