/*
 * Stand-in for AttributeEditor of the Airship SDK (com.urbanairship.android:urbanairship-core, not
 * served here): collects attribute changes for the contact. No Airship server is reached, so they
 * are only collected, and apply() sends them nowhere.
 */
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeEditor {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public AttributeEditor setAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public void apply() {
    }
}
