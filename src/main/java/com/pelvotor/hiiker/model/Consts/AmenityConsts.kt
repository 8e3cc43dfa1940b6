/*
 * Holds the string keys for amenity records in a companion object, used as AmenityConsts.NAME
 * without an instance. Unlike AccomConsts there is no list of all keys, so each key has to be
 * named directly. "lat" and "lon" are separate keys here, with no single geometry key.
 */
package com.pelvotor.hiiker.model.Consts

class AmenityConsts {
    companion object{
        val NAME  = "name"
        val ID  = "id"
        val LAT  = "lat"
        val LON  = "lon"
        val MARKER_SYMBOL  = "marker-symbol"
        val MARKER_COLOR  = "marker-color"
        val MARKER_SIZE  = "marker-size"
        val TYPE = "type"
        val NODES  = "nodes"
        val AMENITY = "amenity"
        val  EMAIL = "email"
        val WEBSITE = "website"
        val PHONE = "phone"
        val BUILDING = "building"
        val WIKIPEDIA = "wikipedia"
        val WIKIDATA = "wikidata"
        val SHOP = "shop"
        val TOURISIM = "tourisim"
        val OPERATOR = "operator"
        val FOOD = "food"
        val IS_IN = "is_in"
        val PLACE = "place"
        val PROMINENCE = "prominence"
        val ELE = "ele"
        val RAILWAY = "railway"
        val WATERWAY = "waterway"
        val ABANDONED_STATION = "abandoned_station"
    }
}
