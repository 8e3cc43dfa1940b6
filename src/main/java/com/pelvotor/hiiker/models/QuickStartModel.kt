/*
 * Holds an immutable icon integer and a title for one quick-start entry.
 */
package com.pelvotor.hiiker.models

data class QuickStartModel(val icon: Int, val title: String)
