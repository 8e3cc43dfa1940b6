/*
 * Stand-in for HistoryClient of Google Fit (com.google.android.gms:play-services-fitness, not served
 * here): the fitness history of an account, kept in the process.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryClient {
    /** The data sets inserted, by account id. */
    private static final Map<String, List<DataSet>> history = new HashMap<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * The data is kept only in this process and is lost when it ends. Nothing reaches Google Fit.
     */
    public Task<Void> insertData(DataSet dataSet) {
        synchronized (history) {
            List<DataSet> sets = history.get(account.getId());
            if (sets == null) {
                sets = new ArrayList<>();
                history.put(account.getId(), sets);
            }
            sets.add(dataSet);
        }
        return Tasks.forResult(null);
    }
}
