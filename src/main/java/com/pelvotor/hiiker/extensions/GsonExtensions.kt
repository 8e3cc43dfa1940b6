package com.pelvotor.hiiker.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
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
