package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Country
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Polygon

// @generated
object GetCountryPolygonQuerySelections {
  private val __polygon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "boundingPolygon",
          type = GraphQLString.type
        ).build()
  )

  private val __country: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build(),
    CompiledField.Builder(
          name = "boundingBox",
          type = GraphQLFloat.type.notNull().list()
        ).build(),
    CompiledField.Builder(
          name = "polygon",
          type = Polygon.type
        ).selections(
          selections = __polygon
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "country",
          type = Country.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(
            name = "id",
            value = CompiledVariable("id")
          ).build()
        )).selections(
          selections = __country
        ).build()
  )
}
