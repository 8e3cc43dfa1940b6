package com.pelvotor.hiiker.modules.parkProvider.models

/**
 * One of a park provider's links (its companyLinks JSON is a list of these): the title shown and
 * the page it opens.
 */
data class Links(
    val title: String,
    val url: String
)
