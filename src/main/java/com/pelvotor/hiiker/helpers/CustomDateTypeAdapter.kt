/*
 * Gson adapter that writes dates as US-locale text with a month abbreviation, day, year and
 * 24-hour time, and reads the same pattern back.
 */
package com.pelvotor.hiiker.helpers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomDateTypeAdapter : TypeAdapter<Date>() {

    /**
     * Locale.US fixes English month names, so text written here parses back whatever the device
     * locale is.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US)

    override fun write(out: JsonWriter, value: Date) {
        out.value(dateFormat.format(value))
    }

    override fun read(input: JsonReader): Date? {
        return try {
            dateFormat.parse(input.nextString())
        } catch (e: ParseException) {
            null
        }
    }
}
