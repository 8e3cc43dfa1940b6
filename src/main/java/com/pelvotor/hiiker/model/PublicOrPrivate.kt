/*
 * Maps a privacy flag to a visibility value: true gives PRIVATE, false gives PUBLIC.
 */
package com.pelvotor.hiiker.model

enum class PublicOrPrivate {
    PRIVATE, PUBLIC;

    companion object {
        fun boolToPublicOrPrivate(isPrivate:Boolean): PublicOrPrivate {
            return if(isPrivate)  {
                PRIVATE
            } else{
                PUBLIC
            }
        }
    }
}
