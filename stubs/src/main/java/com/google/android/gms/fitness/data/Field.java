/*
 * Stand-in for Field of Google Fit (com.google.android.gms:play-services-fitness, not served here):
 * a value a data point holds, by name.
 */
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_HEIGHT = new Field("height");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
