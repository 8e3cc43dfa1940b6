/*
 * Defines a GraphQL mutation that sends one CopyCuratedTrailToPtv2PlannedTrailInput and reads back
 * the planned trail that results. The Apollo runtime sends the operation using document() or id().
 * It writes the variables through serializeVariables() and parses the reply through adapter() into
 * the nested Data classes. rootField() joins the schema's Mutation type with the generated
 * selections, which must stay in step with OPERATION_DOCUMENT and with these classes. Each nested
 * data class mirrors one level of the selection and holds no other state.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SaveCuratedTrailAsPlanMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.SaveCuratedTrailAsPlanMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.SaveCuratedTrailAsPlanMutationSelections
import com.pelvotor.hiiker.type.CopyCuratedTrailToPtv2PlannedTrailInput
import org.intellij.lang.annotations.Language

data class SaveCuratedTrailAsPlanMutation(
  val input: CopyCuratedTrailToPtv2PlannedTrailInput,
) : Mutation<SaveCuratedTrailAsPlanMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The generated variables adapter is given this whole instance, and its input property fills the
   * $input variable declared in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      : Unit = SaveCuratedTrailAsPlanMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() turns the generated Data adapter into one that reads the top-level response object.
   */
  override fun adapter(): Adapter<Data> = SaveCuratedTrailAsPlanMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(SaveCuratedTrailAsPlanMutationSelections.__root).build()

  /**
   * Every field here is nullable, so callers must handle each one being absent. createdAt,
   * updatedAt, elevationDataMappedAt and geojsonFeatureCollection are typed Any? because no Kotlin
   * type is mapped for those scalars.
   */
  public data class CopyCuratedTrailToPtv2PlannedTrail(
    public val id: String?,
    public val title: String?,
    public val clientId: String?,
    public val createdAt: Any?,
    public val updatedAt: Any?,
    public val thumbnailUrl: String?,
    public val distanceMeters: Int?,
    public val elevationDataMappedAt: Any?,
    public val elevationGainMeters: Int?,
    public val errors: List<Error>?,
    public val startAddress: StartAddress?,
    public val geojsonFeatureCollection: Any?,
    public val calculatedDurationMinutes: Int?,
    public val shareableUrl: String?,
    public val trail: Trail?,
    public val originalPlannedTrail: OriginalPlannedTrail?,
  )

  /**
   * The mutation result itself is non-null, unlike each of its fields.
   */
  public data class Data(
    public val copyCuratedTrailToPtv2PlannedTrail: CopyCuratedTrailToPtv2PlannedTrail,
  ) : Mutation.Data

  public data class Error(
    public val errors: List<String>,
    public val fieldName: String,
  )

  public data class JumboImage(
    public val url: String?,
  )

  public data class OriginalPlannedTrail(
    public val id: String?,
    public val thumbnailUrl: String?,
    public val title: String?,
    public val startAddress: StartAddress1?,
  )

  public data class StartAddress(
    public val regionCountry: String?,
  )

  /**
   * StartAddress1 has the same shape as StartAddress but is a separate type because it is selected
   * under originalPlannedTrail.
   */
  public data class StartAddress1(
    public val regionCountry: String?,
  )

  /**
   * In this selection only id is non-null.
   */
  public data class Trail(
    public val id: String,
    public val name: String?,
    public val shortAddress: String?,
    public val jumboImage: JumboImage?,
  )

  public companion object {
    public const val OPERATION_ID: String = "223c847ba07d956a4dce0bdf79c6a95803976df34dc88e65e425749524a27498"

    public const val OPERATION_NAME: String = "SaveCuratedTrailAsPlan"

    /**
     * The getter rebuilds the string on each read. \$input escapes Kotlin string templates, so the
     * text keeps the literal GraphQL variable $input.
     */
    public @get:Language("GraphQL") val OPERATION_DOCUMENT: String
      get() = "mutation SaveCuratedTrailAsPlan(\$input: CopyCuratedTrailToPtv2PlannedTrailInput!) { copyCuratedTrailToPtv2PlannedTrail(input: \$input) { id title clientId createdAt updatedAt thumbnailUrl distanceMeters elevationDataMappedAt elevationGainMeters errors { errors fieldName } startAddress { regionCountry } geojsonFeatureCollection calculatedDurationMinutes shareableUrl trail { id name shortAddress jumboImage { url } } originalPlannedTrail { id thumbnailUrl title startAddress { regionCountry } } } }"
  }
}
