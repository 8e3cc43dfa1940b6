package com.pelvotor.hiiker.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.helpers.GeoJsonDeserializer
import com.pelvotor.hiiker.helpers.NullableTypAdapterFactory

var gson: Gson = GsonBuilder()
    .registerTypeAdapterFactory(NullableTypAdapterFactory())
    .create()

/**
 * Converts by writing this to JSON and reading it back as O, so only fields Gson serialises
 * survive.
 */
inline fun <I, reified O> I.convert(): O =
    gson.fromJson<O>(gson.toJson(this), object : TypeToken<O>() {}.type)

/**
 * Numbers in the resulting map come back as Double, as Gson reads untyped JSON numbers that way.
 */
fun <T> T.serializeToMap(): Map<String, Any> =
    gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any>>() {}.type)

// The plain form the GeoJSON feature classes call it in.
@JvmName("serializeToMapOf")
fun <T> serializeToMap(value: T): Map<String, Any> = value.serializeToMap()

/**
 * A Gson that reads GeoJson through GeoJsonDeserializer, which picks each feature's geometry and
 * properties class.
 */
fun GsonBuilder.registerGeoJson(): Gson =
    this.registerTypeAdapter(GeoJson::class.java, GeoJsonDeserializer()).create()
