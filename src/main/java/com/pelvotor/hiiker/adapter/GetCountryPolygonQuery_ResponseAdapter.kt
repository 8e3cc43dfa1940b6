/*
 * Converts the JSON response of GetCountryPolygonQuery into its Kotlin model and back. Data reads
 * the required country object through Country, which reads an optional numeric boundingBox array
 * and passes an optional polygon object to Polygon. Each adapter matches field names by their
 * index in its RESPONSE_NAMES. Only the id fields and country itself are required.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetCountryPolygonQuery

public object GetCountryPolygonQuery_ResponseAdapter {
  public object Polygon : Adapter<GetCountryPolygonQuery.Polygon> {
    /**
     * The when branches in fromJson use these positions, so the list and the branch numbers must
     * change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "boundingPolygon"
    )

    /**
     * boundingPolygon is kept as an opaque string, and only id must be present. {"id":"p1"} yields
     * a Polygon with a null boundingPolygon, while a missing id throws at the !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCountryPolygonQuery.Polygon {
      var id: String? = null
      var boundingPolygon: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> boundingPolygon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCountryPolygonQuery.Polygon(
        id = id!!,
        boundingPolygon = boundingPolygon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCountryPolygonQuery.Polygon) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("boundingPolygon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boundingPolygon)
    }
  }

  public object Country : Adapter<GetCountryPolygonQuery.Country> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "boundingBox",
      "polygon"
    )

    /**
     * Only id is required here. name, boundingBox and polygon each stay null when their key is
     * absent or holds JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCountryPolygonQuery.Country {
      var id: String? = null
      var name: String? = null
      var boundingBox: List<Double>? = null
      var polygon: GetCountryPolygonQuery.Polygon? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The array itself may be null, but its elements go through DoubleAdapter and must be
          // numbers. For example, [1.5, 2.0] reads as listOf(1.5, 2.0), and a JSON null reads as a
          // null list.
          2 -> boundingBox = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // A present polygon object must carry its own id, or the Polygon reader throws and this
          // Country fails with it.
          3 -> polygon = Polygon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCountryPolygonQuery.Country(
        id = id!!,
        name = name,
        boundingBox = boundingBox,
        polygon = polygon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCountryPolygonQuery.Country) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("boundingBox")
      // Uses the same list and nullable wrappers as fromJson, so the output keeps the shape it was
      // read in.
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.boundingBox)
      writer.name("polygon")
      Polygon.obj().nullable().toJson(writer, customScalarAdapters, value.polygon)
    }
  }

  public object Data : Adapter<GetCountryPolygonQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "country"
    )

    /**
     * country is wrapped in obj() but not nullable(), so unlike the nested fields it must be a
     * JSON object. A null value is rejected, and a missing key throws at the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCountryPolygonQuery.Data {
      var country: GetCountryPolygonQuery.Country? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> country = Country.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCountryPolygonQuery.Data(
        country = country!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCountryPolygonQuery.Data) {
      writer.name("country")
      Country.obj().toJson(writer, customScalarAdapters, value.country)
    }
  }
}
