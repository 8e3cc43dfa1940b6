/*
 * Describes a GraphQL query that fetches one park provider by slug, together with its photos,
 * logo, map image, trails and parks. serializeVariables writes the slug as the only variable, and
 * adapter() reads the JSON reply into the nested Data classes. rootField gives the same selection
 * tree, starting at the schema's Query type. The nested classes follow the query text field for
 * field, so any change to the query must also be made in the selections and in both adapters.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetParkProviderBySlugQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetParkProviderBySlugQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetParkProviderBySlugQuerySelections

data class GetParkProviderBySlugQuery(
  val slug: String,
) : Query<GetParkProviderBySlugQuery.Data> {
  /**
   * The id is a constant, so it is the same for every instance whatever the slug.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
    )
    .selections(GetParkProviderBySlugQuerySelections.__root)
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetParkProviderBySlugQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the object adapter so that it can be returned as an Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> = GetParkProviderBySlugQuery_ResponseAdapter.Data.obj()

  data class Data(
    val parkProviderBySlug: ParkProviderBySlug,
  ) : Query.Data

  /**
   * createdAt, updatedAt and companyLinks are typed Any, so callers must check the runtime type
   * before using them.
   */
  data class ParkProviderBySlug(
    val id: String,
    val name: String?,
    val obfuscatedId: String?,
    val shortDescription: String?,
    val description: String?,
    val website: String?,
    val promotedLinks: List<String>?,
    val createdAt: Any,
    val updatedAt: Any,
    val slug: String?,
    val companyLinks: Any?,
    val photos: List<Photo>?,
    val logoImage: LogoImage?,
    val staticMapImage: StaticMapImage?,
    val trails: List<Trail>?,
    val parks: List<Park>?,
  )

  /**
   * Photo and Photo1 have the same shape but are distinct types, because each sits at a different
   * path in the reply.
   */
  data class Photo(
    val lgUrl: String?,
  )

  data class LogoImage(
    val lgUrl: String?,
  )

  data class StaticMapImage(
    val lgUrl: String?,
  )

  /**
   * Here staticMapImage is a plain String, unlike the provider's StaticMapImage object.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
    val mobileStaticMapImage: String?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val staticMapImage: String?,
    val slug: String?,
    val countrySlug: String?,
    val regionSlug: String?,
  )

  data class JumboImage(
    val url: String?,
  )

  data class Park(
    val id: String,
    val name: String?,
    val bounds: String?,
    val parkType: String?,
    val location: String?,
    val prettyAddress: String?,
    val obfuscatedId: String?,
    val slug: String?,
    val trailsCount: Int?,
    val photos: List<Photo1>?,
    val staticMapImage: StaticMapImage1?,
  )

  data class Photo1(
    val lgUrl: String?,
  )

  data class StaticMapImage1(
    val lgUrl: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "35ed8165a6399531b99e61893cec9765f1babd6a7baa5d11616ac670d79175a7"

    val OPERATION_DOCUMENT: String
      get() = "query GetParkProviderBySlug(\$slug: String!) { parkProviderBySlug(slug: \$slug) { id name obfuscatedId shortDescription description website promotedLinks createdAt updatedAt slug companyLinks photos { lgUrl } logoImage { lgUrl } staticMapImage { lgUrl } trails { id name jumboImage { url } mobileStaticMapImage trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress staticMapImage slug countrySlug regionSlug } parks { id name bounds parkType location prettyAddress obfuscatedId slug trailsCount photos { lgUrl } staticMapImage { lgUrl } } } }"

    // This must match the operation name written in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "GetParkProviderBySlug"
  }
}
