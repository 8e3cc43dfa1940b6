/*
 * Reads and writes the JSON response of the popular-trail-amenities query. Data.fromJson takes the
 * "poisPopularByTrail" array and builds each entry through PoisPopularByTrail.fromJson, and toJson
 * emits the same keys in the same fixed order. Both adapters are objects that hold no mutable
 * state between calls.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery

public object GetPopularTrailAmenitiesQuery_ResponseAdapter {
    public object PoisPopularByTrail : Adapter<GetPopularTrailAmenitiesQuery.PoisPopularByTrail> {
        /**
         * Here name is index 0 and id is index 1, the reverse of the POIs-by-string adapter. The
         * when branches below therefore map 0 to the nullable name and 1 to the required id.
         */
        public val RESPONSE_NAMES: List<String> = listOf("name", "id", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPopularTrailAmenitiesQuery.PoisPopularByTrail {
            var name: String? = null
            var id_: String? = null
            var type: String? = null
            // The loop ends on the first selectName result outside 0..2, and any field not seen by
            // then remains null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id_ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> type = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only id is checked with !!, so a response that has id but no name or type still
            // builds an entry with nulls in those fields.
            return GetPopularTrailAmenitiesQuery.PoisPopularByTrail(
                    name = name,
                    id = id_!!,
                    type = type
                )
        }

        /**
         * Every key is written even when its value is null, in the order name, id, type, which
         * matches RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPopularTrailAmenitiesQuery.PoisPopularByTrail) {
            writer.name("name")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    public object Data : Adapter<GetPopularTrailAmenitiesQuery.Data> {
        public val RESPONSE_NAMES: List<String> = listOf("poisPopularByTrail")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPopularTrailAmenitiesQuery.Data {
            var poisPopularByTrail: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Elements are decoded by the PoisPopularByTrail adapter above. An empty array
                    // gives an empty list rather than null, so the !! below passes.
                    0 -> poisPopularByTrail = Adapters._list_2(Adapters._obj(PoisPopularByTrail)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing poisPopularByTrail key leaves the variable null, so !! throws.
            return GetPopularTrailAmenitiesQuery.Data(
                    poisPopularByTrail = poisPopularByTrail!!
                )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPopularTrailAmenitiesQuery.Data) {
            writer.name("poisPopularByTrail")
            Adapters._list_2(Adapters._obj(PoisPopularByTrail)).toJson(writer, customScalarAdapters, value.poisPopularByTrail)
        }
    }
}
