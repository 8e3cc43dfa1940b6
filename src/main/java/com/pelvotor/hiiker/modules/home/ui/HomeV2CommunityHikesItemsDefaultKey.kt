package com.pelvotor.hiiker.modules.home.ui

/** Default content type for list items: always null. */
object HomeV2CommunityHikesItemsDefaultKey : (Any?) -> Any? {
    /**
     * Null for every item puts all items in one content type for reuse.
     */
    override fun invoke(item: Any?): Any? = null
}
