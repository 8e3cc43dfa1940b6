/*
 * Converts the JSON response of SaveCuratedTrailAsPlanMutation to and from the mutation's Kotlin
 * data classes, with one adapter object per class. Data is the entry point. It reads the single
 * copyCuratedTrailToPtv2PlannedTrail object, whose adapter hands its nested fields to Error,
 * StartAddress, Trail and OriginalPlannedTrail, which in turn reach JumboImage and StartAddress1.
 * Every fromJson follows one pattern: locals start as null, reader.selectName maps each incoming
 * key to its index in RESPONSE_NAMES, the matching branch fills one local, and the object is built
 * once the loop exits. Every toJson writes the same keys in RESPONSE_NAMES order and passes
 * customScalarAdapters through unchanged.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation

// Response adapters used by SaveCuratedTrailAsPlanMutation.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object SaveCuratedTrailAsPlanMutation_ResponseAdapter {
  // OriginalPlannedTrail
  object OriginalPlannedTrail : Adapter<SaveCuratedTrailAsPlanMutation.OriginalPlannedTrail> {
    /**
     * All four fields are nullable, so a key that never appears leaves its local null, which gives
     * the same result as an explicit JSON null. Keys may arrive in any order because selectName
     * matches by name. A repeated key simply overwrites the earlier value.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.OriginalPlannedTrail {
      var _id: String? = null
      var _thumbnailUrl: String? = null
      var _title: String? = null
      var _startAddress: SaveCuratedTrailAsPlanMutation.StartAddress1? = null
      while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, for example 3 for
        // "startAddress". Any index outside 0 to 3 falls to the else branch and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps StartAddress1 so the nested JSON object is opened and closed around its
          // fromJson. nullable() turns a JSON null here into null instead of passing it to
          // StartAddress1.
          3 -> _startAddress = StartAddress1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.OriginalPlannedTrail(
        id = _id,
        thumbnailUrl = _thumbnailUrl,
        title = _title,
        startAddress = _startAddress
      )
    }

    /**
     * Writes only the name/value pairs; the enclosing braces come from the obj() wrapper its
     * callers use. Null properties are still written under their key rather than skipped.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.OriginalPlannedTrail,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("startAddress")
      StartAddress1.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
    }

    /**
     * The position of each name is the branch number in fromJson, so reordering or inserting an
     * entry here must be matched there, or values land in the wrong property.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "id",
      "thumbnailUrl",
      "title",
      "startAddress",
    )
  }

  // JumboImage
  object JumboImage : Adapter<SaveCuratedTrailAsPlanMutation.JumboImage> {
    /**
     * A single-field version of the same loop: url stays null when the key is missing or null.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.JumboImage(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.JumboImage,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "url",
    )
  }

  // CopyCuratedTrailToPtv2PlannedTrail
  object CopyCuratedTrailToPtv2PlannedTrail : Adapter<SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail> {
    /**
     * Reads sixteen nullable fields through the same index dispatch as RESPONSE_NAMES below, and
     * none of them is required. A response holding just {"id":"a"} therefore builds an instance
     * with every other property null.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail {
      var _id: String? = null
      var _title: String? = null
      var _clientId: String? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _thumbnailUrl: String? = null
      var _distanceMeters: Int? = null
      var _elevationDataMappedAt: Any? = null
      var _elevationGainMeters: Int? = null
      var _errors: List<SaveCuratedTrailAsPlanMutation.Error>? = null
      var _startAddress: SaveCuratedTrailAsPlanMutation.StartAddress? = null
      var _geojsonFeatureCollection: Any? = null
      var _calculatedDurationMinutes: Int? = null
      var _shareableUrl: String? = null
      var _trail: SaveCuratedTrailAsPlanMutation.Trail? = null
      var _originalPlannedTrail: SaveCuratedTrailAsPlanMutation.OriginalPlannedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt, updatedAt, elevationDataMappedAt and geojsonFeatureCollection are read with
          // NullableAnyAdapter. They keep whatever untyped value it returns and are not parsed
          // into a date or geometry type here.
          3 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elevationDataMappedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // errors is a nullable JSON array, and each element is read as an object by Error. The
          // list itself may be null, but every element must carry both keys Error requires.
          9 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Uses StartAddress, while OriginalPlannedTrail's startAddress uses StartAddress1. The
          // two adapters parse the same single field but build different classes, and the local's
          // declared type ties this branch to StartAddress.
          10 -> _startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _geojsonFeatureCollection = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> _calculatedDurationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _shareableUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          // Nested adapters are reached only through these branches, so OriginalPlannedTrail and
          // its StartAddress1 are parsed only when the key is present and not null.
          15 -> _originalPlannedTrail = OriginalPlannedTrail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail(
        id = _id,
        title = _title,
        clientId = _clientId,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        thumbnailUrl = _thumbnailUrl,
        distanceMeters = _distanceMeters,
        elevationDataMappedAt = _elevationDataMappedAt,
        elevationGainMeters = _elevationGainMeters,
        errors = _errors,
        startAddress = _startAddress,
        geojsonFeatureCollection = _geojsonFeatureCollection,
        calculatedDurationMinutes = _calculatedDurationMinutes,
        shareableUrl = _shareableUrl,
        trail = _trail,
        originalPlannedTrail = _originalPlannedTrail
      )
    }

    /**
     * Emits all sixteen keys in RESPONSE_NAMES order, so the output key order is fixed no matter
     * what order they were read in. Null values are written out rather than omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)

      writer.name("elevationDataMappedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.elevationDataMappedAt)

      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)

      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)

      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)

      writer.name("geojsonFeatureCollection")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.geojsonFeatureCollection)

      writer.name("calculatedDurationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)

      writer.name("shareableUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareableUrl)

      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)

      writer.name("originalPlannedTrail")
      OriginalPlannedTrail.obj().nullable().toJson(writer, customScalarAdapters, value.originalPlannedTrail)
    }

    /**
     * Sixteen entries matching branches 0 to 15 of fromJson; for example, "errors" at index 9
     * selects the Error list branch.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>(
      "id",
      "title",
      "clientId",
      "createdAt",
      "updatedAt",
      "thumbnailUrl",
      "distanceMeters",
      "elevationDataMappedAt",
      "elevationGainMeters",
      "errors",
      "startAddress",
      "geojsonFeatureCollection",
      "calculatedDurationMinutes",
      "shareableUrl",
      "trail",
      "originalPlannedTrail",
    )
  }

  // Data
  object Data : Adapter<SaveCuratedTrailAsPlanMutation.Data> {
    /**
     * Root adapter for the mutation's data object. Its one field is required: if the key never
     * appears, the local stays null and the !! below throws NullPointerException instead of
     * returning a partial Data.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.Data {
      var _copyCuratedTrailToPtv2PlannedTrail: SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the nested object fields, this has no nullable() wrapper, which matches the
          // non-null property it fills.
          0 -> _copyCuratedTrailToPtv2PlannedTrail = CopyCuratedTrailToPtv2PlannedTrail.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.Data(
        copyCuratedTrailToPtv2PlannedTrail = _copyCuratedTrailToPtv2PlannedTrail!!
      )
    }

    /**
     * Writes the single key. The nested object's braces come from obj(), while Data's own braces
     * are left to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.Data,
    ) {
      writer.name("copyCuratedTrailToPtv2PlannedTrail")
      CopyCuratedTrailToPtv2PlannedTrail.obj().toJson(writer, customScalarAdapters, value.copyCuratedTrailToPtv2PlannedTrail)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "copyCuratedTrailToPtv2PlannedTrail",
    )
  }

  // Error
  object Error : Adapter<SaveCuratedTrailAsPlanMutation.Error> {
    /**
     * Both fields are required. errors and fieldName are read with the non-null StringAdapter, and
     * the !! in the constructor call throws NullPointerException when either key is absent from
     * the object.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.Error {
      var _errors: List<String>? = null
      var _fieldName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and hands each element to StringAdapter, so ["too
          // short","required"] becomes a two-element List<String>.
          0 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.Error(
        errors = _errors!!,
        fieldName = _fieldName!!
      )
    }

    /**
     * Mirrors fromJson with the same non-null adapters. Since the constructor enforced both
     * fields, no null handling is needed when writing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.Error,
    ) {
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)

      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "errors",
      "fieldName",
    )
  }

  // StartAddress1
  object StartAddress1 : Adapter<SaveCuratedTrailAsPlanMutation.StartAddress1> {
    /**
     * The same one-field read as StartAddress below. A missing or null regionCountry gives an
     * instance whose regionCountry is null, not a null StartAddress1.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.StartAddress1 {
      var _regionCountry: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.StartAddress1(
        regionCountry = _regionCountry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.StartAddress1,
    ) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "regionCountry",
    )
  }

  // StartAddress
  object StartAddress : Adapter<SaveCuratedTrailAsPlanMutation.StartAddress> {
    /**
     * Used by CopyCuratedTrailToPtv2PlannedTrail. It parses the same way as StartAddress1 but
     * builds a SaveCuratedTrailAsPlanMutation.StartAddress.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.StartAddress {
      var _regionCountry: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.StartAddress(
        regionCountry = _regionCountry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.StartAddress,
    ) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "regionCountry",
    )
  }

  // Trail
  object Trail : Adapter<SaveCuratedTrailAsPlanMutation.Trail> {
    /**
     * Only id is required. It is read with the non-null StringAdapter and unwrapped with !!, so a
     * trail object without an id throws NullPointerException. name, shortAddress and jumboImage
     * default to null.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SaveCuratedTrailAsPlanMutation.Trail {
      var _id: String? = null
      var _name: String? = null
      var _shortAddress: String? = null
      var _jumboImage: SaveCuratedTrailAsPlanMutation.JumboImage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // jumboImage is a nested object with a single url field, parsed through JumboImage only
          // when present and not null.
          3 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SaveCuratedTrailAsPlanMutation.Trail(
        id = _id!!,
        name = _name,
        shortAddress = _shortAddress,
        jumboImage = _jumboImage
      )
    }

    /**
     * Output order is id, name, shortAddress, jumboImage, the same order as RESPONSE_NAMES and the
     * fromJson branch numbers.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SaveCuratedTrailAsPlanMutation.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)

      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
    }

    val RESPONSE_NAMES: List<String> = listOf<String>(
      "id",
      "name",
      "shortAddress",
      "jumboImage",
    )
  }
}
