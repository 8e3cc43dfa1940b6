package com.pelvotor.hiiker.modules.onboarding.adapter

/**
 * Row-tap callback from UsernamesAdapter with the suggested username.
 */
interface SuggestionsAdapterDelegate {
    /**
     * userName is the suggestion exactly as shown in the tapped row.
     */
    fun onUserNameSelected(userName: String)
}
