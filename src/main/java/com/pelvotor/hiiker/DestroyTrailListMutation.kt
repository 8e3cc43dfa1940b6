/*
 * Describes the destroyTrailList GraphQL mutation for the Apollo Kotlin runtime, with the input
 * object held in trailList as its only state. When the request is built, serializeVariables writes
 * that input as the $trailList variable, and document() and id() supply the query text and its
 * fixed identifier. The reply's "data" object is read through adapter() into the nested Data
 * classes, whose shape follows the selection set in OPERATION_DOCUMENT. rootField() pairs that
 * root with the compiled selections so the runtime knows which fields were asked for.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.DestroyTrailListMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyTrailListMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyTrailListMutationSelections
import com.pelvotor.hiiker.type.DestroyTrailListInput

/**
 * trailList must be non-null, matching the DestroyTrailListInput! declaration in the document.
 */
data class DestroyTrailListMutation(
  val trailList: DestroyTrailListInput,
) : Mutation<DestroyTrailListMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DestroyTrailListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Adapters.obj wraps the generated response adapter so it reads the whole "data" JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(DestroyTrailListMutation_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
    )
        .selections(DestroyTrailListMutationSelections.__root)
        .build()

  data class Data(
    val destroyTrailList: DestroyTrailList,
  ) : Mutation.Data

  /**
   * Every field here is nullable, so readers must check each one; errors carries per-field
   * messages as a fieldName plus its list of strings.
   */
  data class DestroyTrailList(
    val id: String?,
    val name: String?,
    val createdAt: Any?,
    val trails: List<Trail>?,
    val errors: List<Error>?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
  )

  data class JumboImage(
    val url: String?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    const val OPERATION_ID: String = "76283cece28c85a0e3673917731127706cac63eb40d0dec54c6877953e83ef7e"

    const val OPERATION_NAME: String = "destroyTrailList"

    /**
     * The getter rebuilds the string on each call; ${'$'} emits a literal dollar sign, because a
     * bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation destroyTrailList(${'$'}trailList: DestroyTrailListInput!) { destroyTrailList(input: ${'$'}trailList) { id name createdAt trails { id name jumboImage { url } } errors { fieldName errors } } }"
  }
}
