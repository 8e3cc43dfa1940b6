/*
 * Holds the string keys for accommodation records in one companion object, so callers use them as
 * AccomConsts.NAME and the like without creating an instance. Each key is also gathered into one
 * list, so code can loop over every known key instead of naming each one. Several keys, such as
 * "name", "type", "website" and the three marker keys, have the same text as keys in
 * AmenityConsts.
 */
package com.pelvotor.hiiker.model.Consts

class AccomConsts {
    companion object{
        val WEBSITE = "website"
        val FORMATTED_ADDRESS  = "formatted_address"
        val TYPE = "type"
        val SCOPE = "scope"
        val URL = "url"
        val MARKER_SYMBOL = "marker-symbol"
        val MARKER_COLOR = "marker-color"
        val GEOMETRY = "geometry"
        val PHOTO = "photo"
        val VICINITY = "vicinity"
        val MARKER_SIZE = "marker-size"
        val PLACE_ID = "place_id"
        val INTERNATIONAL_PHONE_NUMBER = "international_phone_number"
        val PLUS_CODE = "plus_code"
        val NAME = "name"
        val ADDRESS_COMPONENT = "address_component"
        val UTC_OFFSET = "utc_offset"

        /**
         * Lists all 17 keys above in the order they are declared, one entry each; a key added
         * above must also be added here, or loops over this list will skip it; as an ArrayList it
         * can be changed at runtime by any caller.
         */
        val KEYS_ARRAY = arrayListOf<String>(
            WEBSITE,
            FORMATTED_ADDRESS,
            TYPE,
            SCOPE,
            URL,
            MARKER_SYMBOL,
            MARKER_COLOR,
            GEOMETRY,
            PHOTO,
            VICINITY,
            MARKER_SIZE,
            PLACE_ID,
            INTERNATIONAL_PHONE_NUMBER,
            PLUS_CODE,
            NAME,
            ADDRESS_COMPONENT,
            UTC_OFFSET
        )
    }


}
