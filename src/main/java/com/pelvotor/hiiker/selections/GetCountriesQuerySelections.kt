package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Country
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString

// @generated
object GetCountriesQuerySelections {
  private val __countries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
        ).build(),
    CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "countries",
          type = Country.type.notNull().list().notNull()
        ).selections(
          selections = __countries
        ).build()
  )
}
