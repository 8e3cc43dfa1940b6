/*
 * Names the single-line profile text fields; each title is the constant's own name.
 */
package com.pelvotor.hiiker.model

enum class ProfilePageLabelTextFieldCellType{
    Name,Username,Website,Gender;

    fun toTitle():String{
        return this.toString()
    }
}
