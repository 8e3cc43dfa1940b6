/*
 * Stand-in for CustomEvent of the Airship SDK (com.urbanairship.android:urbanairship-core, not served
 * here): an event with properties, handed to Analytics when tracked.
 */
package com.urbanairship.analytics;

import com.urbanairship.UAirship;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String name;
    private final Map<String, String> properties;

    private CustomEvent(String name, Map<String, String> properties) {
        this.name = name;
        this.properties = properties;
    }

    public void track() {
        UAirship.shared().getAnalytics().addEvent(this);
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }

    public static class Builder {
        private final String name;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(name, new LinkedHashMap<>(properties));
        }
    }
}
