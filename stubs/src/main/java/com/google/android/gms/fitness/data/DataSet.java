/*
 * Stand-in for DataSet of Google Fit (com.google.android.gms:play-services-fitness, not served here):
 * data points of one data source, to insert into the history.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    /** The point must come from this set's data source. */
    public void add(DataPoint dataPoint) {
        // Sources are compared by identity, so an equal source built separately is refused here,
        // unlike in the library.
        if (dataPoint.getDataSource() != dataSource) {
            throw new IllegalArgumentException("The data point comes from another data source");
        }
        dataPoints.add(dataPoint);
    }

    public static final class Builder {
        private final DataSet dataSet;

        private Builder(DataSource dataSource) {
            dataSet = new DataSet(dataSource);
        }

        public Builder add(DataPoint dataPoint) {
            dataSet.add(dataPoint);
            return this;
        }

        public DataSet build() {
            return dataSet;
        }
    }
}
