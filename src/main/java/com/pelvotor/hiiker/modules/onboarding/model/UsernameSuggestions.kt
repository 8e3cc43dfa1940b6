/*
 * Gson model that holds a list of suggested usernames read from JSON.
 */
package com.pelvotor.hiiker.modules.onboarding.model

import com.google.gson.annotations.SerializedName

class UsernameSuggestions(

    @SerializedName("username_suggestions")
    val usernames: ArrayList<String>

)
