/*
 * Stand-in for DataPoint of Google Fit (com.google.android.gms:play-services-fitness, not served here):
 * values of a data source's fields over an interval of time.
 */
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final long startTimeNanos;
    private final long endTimeNanos;
    private final Map<Field, Float> values;

    private DataPoint(Builder builder) {
        dataSource = builder.dataSource;
        startTimeNanos = builder.startTimeNanos;
        endTimeNanos = builder.endTimeNanos;
        values = new LinkedHashMap<>(builder.values);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    DataSource getDataSource() {
        return dataSource;
    }

    public static final class Builder {
        private final DataSource dataSource;
        private long startTimeNanos;
        private long endTimeNanos;
        private final Map<Field, Float> values = new LinkedHashMap<>();

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            startTimeNanos = unit.toNanos(startTime);
            endTimeNanos = unit.toNanos(endTime);
            return this;
        }

        /** The field must be the one of the source's data type. */
        public Builder setField(Field field, float value) {
            if (dataSource.getDataType().field != field) {
                throw new IllegalArgumentException(field.getName() + " is not a field of " + dataSource.getDataType().getName());
            }
            values.put(field, value);
            return this;
        }

        /**
         * Each call builds a new point from the builder's current state here, while the library's
         * builder throws IllegalStateException when build is called a second time.
         */
        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
