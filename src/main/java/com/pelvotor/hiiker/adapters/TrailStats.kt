/*
 * One stat row; isTime marks a time estimate that gets a help link.
 */
package com.pelvotor.hiiker.adapters

data class TrailStats(var title: String, var stat: String, var isTime : Boolean = false)
