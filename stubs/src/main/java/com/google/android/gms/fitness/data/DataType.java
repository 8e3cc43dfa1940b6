/*
 * Stand-in for DataType of Google Fit (com.google.android.gms:play-services-fitness, not served here):
 * the kinds of fitness data the app writes, each with its field and the group of Google Fit's OAuth
 * scopes it falls under.
 */
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", "body", Field.FIELD_HEIGHT);

    private final String name;
    /** The part of the scope names (fitness.<group>.read/write) that covers this type. */
    public final String scopeGroup;
    final Field field;

    private DataType(String name, String scopeGroup, Field field) {
        this.name = name;
        this.scopeGroup = scopeGroup;
        this.field = field;
    }

    String getName() {
        return name;
    }
}
