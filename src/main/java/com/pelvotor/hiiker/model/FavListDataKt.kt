/*
 * Cell-list helpers: true when any cell has a section polyline, and finding the first cell
 * matching a snippet.
 */
@file:JvmName("FavListDataKt")

package com.pelvotor.hiiker.model

fun List<FavListCellData>.allItemsHavePolylineData(): Boolean = this.any { it.data?.sectionPolyline != null }
fun List<FavListCellData>.getElementBySnippet(snippet: String): FavListCellData? = this.find { it.data?.snippet == snippet }
