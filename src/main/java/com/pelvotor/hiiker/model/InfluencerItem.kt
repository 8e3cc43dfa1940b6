/*
 * Holds one influencer's profile and builds it from a JSON object. The companion Builder returns
 * null unless "name" is present and is a String. Each other field is copied only when its key
 * holds a String, and otherwise stays null.
 */
package com.pelvotor.hiiker.model

import org.json.JSONObject

data class InfluencerItem (
    var name: String,
    var bio: String?,
    var facebook: String?,
    var website: String?,
    var youtube: String?,
    var instagram: String?
) {

    companion object {
        fun Builder(snapshot: JSONObject): InfluencerItem? {
            // A missing name, or a name stored as another type such as a number, rejects the whole
            // record.
            if (!snapshot.has("name")) return null
            if (snapshot.get("name") !is String) return null
            val name = snapshot.get("name") as String

            // A value that is present but not a String, such as JSONObject.NULL or a number, is
            // treated the same as an absent key.
            var facebook: String? = null
            if (snapshot.has("facebook") && snapshot.get("facebook") is String) {
                facebook = snapshot.get("facebook") as String
            }

            var website: String? = null
            if (snapshot.has("website") && snapshot.get("website") is String) {
                website = snapshot.get("website") as String
            }

            var youtube: String? = null
            if (snapshot.has("youtube") && snapshot.get("youtube") is String) {
                youtube = snapshot.get("youtube") as String
            }

            var bio: String? = null
            if (snapshot.has("bio") && snapshot.get("bio") is String) {
                bio = snapshot.get("bio") as String
            }

            var instagram: String? = null
            if (snapshot.has("instagram") && snapshot.get("instagram") is String) {
                instagram = snapshot.get("instagram") as String
            }

            // The arguments follow the constructor order, so bio comes second, ahead of the social
            // links.
            return InfluencerItem(
                name, bio, facebook, website, youtube, instagram
            )
        }
    }

}
