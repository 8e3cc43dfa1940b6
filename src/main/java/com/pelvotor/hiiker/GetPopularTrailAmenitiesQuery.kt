/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that fetches the popular points of
 * interest for one trail. The runtime takes the operation id, document and name from the companion
 * constants. It writes the single id variable through the variables adapter and parses the
 * response through adapter() into Data, a list of PoisPopularByTrail entries. rootField() supplies
 * the selection tree, rooted at the schema's Query type, that the parsing follows.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GetPopularTrailAmenitiesQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPopularTrailAmenitiesQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPopularTrailAmenitiesQuerySelections

data class GetPopularTrailAmenitiesQuery(
  val id: Int,
) : Query<GetPopularTrailAmenitiesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPopularTrailAmenitiesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(GetPopularTrailAmenitiesQuery_ResponseAdapter.Data, false)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetPopularTrailAmenitiesQuerySelections.__root).build()

  data class Data(
    val poisPopularByTrail: List<PoisPopularByTrail>,
  ) : Query.Data

  data class PoisPopularByTrail(
    val name: String?,
    val id: String,
    val type: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "6b97c6487e3a8bac278c08a18f14b7c1ca003efeee5a65f40bc7ac7d0edb1137"

    /**
     * The document declares $id as Int!, which matches the non-null id property, and passes it as
     * trailId; the ${'$'} form stops the raw string from reading $ as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String =
        """
        query GetPopularTrailAmenities(${'$'}id: Int!) { poisPopularByTrail(trailId: ${'$'}id) { name id type } }
        """.trimIndent()

    const val OPERATION_NAME: String = "GetPopularTrailAmenities"
  }
}
