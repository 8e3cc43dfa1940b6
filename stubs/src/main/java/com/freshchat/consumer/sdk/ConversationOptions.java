/*
 * Stand-in for ConversationOptions of the Freshchat SDK (com.github.freshdesk:freshchat-android, not
 * served here): which conversations Freshchat.showConversations would list (by tag) and under what title.
 */
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

public class ConversationOptions {
    private List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = new ArrayList<>(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }
}
