/*
 * Converts the JSON response of the copy-waypoint mutation to and from the CopyWaypointMutation
 * model classes. Data reads the single copyWaypoint object through CopyWaypoint, which reads each
 * waypointPhotos element through WaypointPhoto, which reads its optional file through File. Data
 * flows down this chain when reading and back up it when writing. Each fromJson collects fields
 * into local nullables in whatever order the keys arrive, then builds the model and uses !! on the
 * fields the model requires. Each toJson writes name/value pairs in the fixed RESPONSE_NAMES
 * order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CopyWaypointMutation
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CopyWaypointMutation_ResponseAdapter {
  /**
   * Neither method here begins or ends a JSON object, so the reader or writer must already be
   * positioned inside the response object when they are called.
   */
  object Data : Adapter<CopyWaypointMutation.Data> {
    /**
     * Each name's position is the number its when branch in fromJson matches on, so reordering
     * this list means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "copyWaypoint"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyWaypointMutation.Data {
      var copyWaypoint: CopyWaypointMutation.CopyWaypoint? = null
      // The loop runs until selectName returns something other than 0, and a repeated copyWaypoint
      // key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj() wrapper begins and ends the nested JSON object around CopyWaypoint.fromJson,
          // which only reads the fields inside it.
          0 -> copyWaypoint = CopyWaypoint.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If copyWaypoint never appeared, the !! throws NullPointerException instead of building
      // Data.
      return CopyWaypointMutation.Data(
        copyWaypoint = copyWaypoint!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CopyWaypointMutation.Data) {
      writer.name("copyWaypoint")
      CopyWaypoint.obj().toJson(writer, customScalarAdapters, value.copyWaypoint)
    }
  }

  object CopyWaypoint : Adapter<CopyWaypointMutation.CopyWaypoint> {
    /**
     * Position fixes the branch index: for example, "lonlat" is fourth in the list, so selectName
     * returns 3 and branch 3 reads it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "clientId",
      "lonlat",
      "public",
      "waypointPhotos",
      "description",
      "type",
      "createdAt",
      "updatedAt"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyWaypointMutation.CopyWaypoint {
      // Every field starts as null so that a missing key is still null after the loop; only the
      // ones read with StringAdapter or AnyAdapter are later forced with !!.
      var id: String? = null
      var title: String? = null
      var clientId: String? = null
      var lonlat: String? = null
      var `public`: Boolean? = null
      var waypointPhotos: List<CopyWaypointMutation.WaypointPhoto>? = null
      var description: String? = null
      var type: String? = null
      // createdAt and updatedAt are typed Any because AnyAdapter keeps whatever JSON value
      // arrives, so their Kotlin type depends on what the response contains.
      var createdAt: Any? = null
      var updatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lonlat = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> `public` = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads from the outside in: nullable() turns a JSON null into a null list,
          // list() reads the array element by element, and obj() opens each element before
          // WaypointPhoto reads it. An empty array gives an empty list.
          5 -> waypointPhotos = WaypointPhoto.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing required keys surface here as NullPointerException from !!; for example, a
      // response without clientId fails even if every other field is present, while title, public,
      // waypointPhotos and description may stay null.
      return CopyWaypointMutation.CopyWaypoint(
        id = id!!,
        title = title,
        clientId = clientId!!,
        lonlat = lonlat!!,
        `public` = `public`,
        waypointPhotos = waypointPhotos,
        description = description,
        type = type!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order, although fromJson itself does
     * not depend on key order.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CopyWaypointMutation.CopyWaypoint) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("clientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("lonlat")
      StringAdapter.toJson(writer, customScalarAdapters, value.lonlat)

      // The Kotlin property is back-quoted because public is a keyword, but the JSON key is plain
      // public.
      writer.name("public")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.`public`)

      writer.name("waypointPhotos")
      // This mirrors the read chain in fromJson, so a null list is written as JSON null rather
      // than left out.
      WaypointPhoto.obj().list().nullable().toJson(writer, customScalarAdapters, value.waypointPhotos)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  object WaypointPhoto : Adapter<CopyWaypointMutation.WaypointPhoto> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "clientId",
      "firebaseImageReference",
      "createdAt",
      "updatedAt",
      "file"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyWaypointMutation.WaypointPhoto {
      var id: String? = null
      var clientId: String? = null
      var firebaseImageReference: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var file: CopyWaypointMutation.File? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firebaseImageReference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null for file; otherwise obj() enters the nested object so
          // File can read its url.
          5 -> file = File.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, createdAt and updatedAt are forced with !!; clientId, firebaseImageReference and
      // file may stay null when absent.
      return CopyWaypointMutation.WaypointPhoto(
        id = id!!,
        clientId = clientId,
        firebaseImageReference = firebaseImageReference,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        file = file
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CopyWaypointMutation.WaypointPhoto) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("firebaseImageReference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseImageReference)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("file")
      File.obj().nullable().toJson(writer, customScalarAdapters, value.file)
    }
  }

  object File : Adapter<CopyWaypointMutation.File> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    /**
     * An absent url and a null url both give a File whose url is null, since the variable starts
     * as null and nothing forces it.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CopyWaypointMutation.File {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CopyWaypointMutation.File(
        url = url
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CopyWaypointMutation.File) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
