/*
 * Wraps a result map from string keys to lists of strings.
 */
package com.pelvotor.hiiker.model

data class HiikerDefault(
    val result: HashMap<String, ArrayList<String>>,
)
