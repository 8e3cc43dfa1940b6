/*
 * Lists the multiline profile text fields, titled by their constant names.
 */
package com.pelvotor.hiiker.model

enum class ProfilePageMultilineTextFieldCellType{
    Bio;

    fun toTitle():String{
        return this.toString()
    }

}
