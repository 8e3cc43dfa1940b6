/*
 * Implements StoredPolylineDAO on Room for stored_polyline_table, whose rows hold two
 * latitude/longitude pairs, a data string and an integer id. The constructor prepares one
 * insertion adapter and two reusable delete statements, all tied to the database passed in. The
 * write methods run these inside a transaction, while the three reads map rows to
 * StoredPolylineModel by column name. getAllStoredPolylines returns LiveData that re-runs its
 * query when the table changes, whereas the Sync variants query on the calling thread.
 */
package com.pelvotor.hiiker.modules.planner.db.stored_polylines;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StoredPolylineDAO_Impl implements StoredPolylineDAO {
  private final RoomDatabase __db;

  /**
   * Compiles the insert once and binds each entity into it; only insert uses it.
   */
  private final EntityInsertionAdapter<StoredPolylineModel> __insertionAdapterOfStoredPolylineModel;

  /**
   * acquire reuses one compiled statement when it is free and release returns it, which is why
   * each caller releases in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStoredPolylines;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlannerDataById;

  public StoredPolylineDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoredPolylineModel = new EntityInsertionAdapter<StoredPolylineModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit key. OR ABORT makes any constraint conflict fail the statement instead of
        // replacing a row.
        return "INSERT OR ABORT INTO `stored_polyline_table` (`lat1`,`lon1`,`lat2`,`lon2`,`data`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoredPolylineModel entity) {
        // Parameters are bound 1 to 6 in the same order as the column list above; changing one
        // without the other shifts values into the wrong columns.
        statement.bindDouble(1, entity.getLat1());
        statement.bindDouble(2, entity.getLon1());
        statement.bindDouble(3, entity.getLat2());
        statement.bindDouble(4, entity.getLon2());
        statement.bindString(5, entity.getData());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllStoredPolylines = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from stored_polyline_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlannerDataById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from stored_polyline_table where id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoredPolylineModel storedPolylineModel) {
    // Throws if the current thread holds a Room suspending transaction, where blocking calls like
    // this one are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoredPolylineModel.insert(storedPolylineModel);
      // Only marking success commits. If insert throws, endTransaction rolls the row back and the
      // exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStoredPolylines() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the shared slot even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStoredPolylines.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row. The affected-row count is discarded, so an already empty table is not
        // an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllStoredPolylines.release(_stmt);
    }
  }

  @Override
  public void deletePlannerDataById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlannerDataById.acquire();
    int _argIndex = 1;
    // The id fills the single placeholder; an id with no matching row deletes nothing and returns
    // normally.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePlannerDataById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StoredPolylineModel>> getAllStoredPolylines() {
    final String _sql = "select * from stored_polyline_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable whenever stored_polyline_table changes while
    // the LiveData has observers; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stored_polyline_table"}, false, new Callable<List<StoredPolylineModel>>() {
      @Override
      public List<StoredPolylineModel> call() throws Exception {
        // Each run opens a fresh cursor on the same statement and closes it in finally, so the
        // statement itself must outlive the runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of select * does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfLat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat1");
          final int _cursorIndexOfLon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon1");
          final int _cursorIndexOfLat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat2");
          final int _cursorIndexOfLon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon2");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<StoredPolylineModel> _result = new ArrayList<StoredPolylineModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoredPolylineModel _item;
            final double _tmpLat1;
            _tmpLat1 = _cursor.getDouble(_cursorIndexOfLat1);
            final double _tmpLon1;
            _tmpLon1 = _cursor.getDouble(_cursorIndexOfLon1);
            final double _tmpLat2;
            _tmpLat2 = _cursor.getDouble(_cursorIndexOfLat2);
            final double _tmpLon2;
            _tmpLon2 = _cursor.getDouble(_cursorIndexOfLon2);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new StoredPolylineModel(_tmpLat1,_tmpLon1,_tmpLat2,_tmpLon2,_tmpData,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage collected, because every
        // re-run reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<StoredPolylineModel> getAllStoredPolylinesSync() {
    final String _sql = "select * from stored_polyline_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks until every row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat1");
      final int _cursorIndexOfLon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon1");
      final int _cursorIndexOfLat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat2");
      final int _cursorIndexOfLon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon2");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<StoredPolylineModel> _result = new ArrayList<StoredPolylineModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoredPolylineModel _item;
        final double _tmpLat1;
        _tmpLat1 = _cursor.getDouble(_cursorIndexOfLat1);
        final double _tmpLon1;
        _tmpLon1 = _cursor.getDouble(_cursorIndexOfLon1);
        final double _tmpLat2;
        _tmpLat2 = _cursor.getDouble(_cursorIndexOfLat2);
        final double _tmpLon2;
        _tmpLon2 = _cursor.getDouble(_cursorIndexOfLon2);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item = new StoredPolylineModel(_tmpLat1,_tmpLon1,_tmpLat2,_tmpLon2,_tmpData,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement serves a single run, so it is released together
      // with the cursor.
      _statement.release();
    }
  }

  @Override
  public StoredPolylineModel getStoredPolylineDataByLatLonSync(final double lat1, final double lon1,
      final double lat2, final double lon2) {
    // Matches by exact double equality on all four coordinates, so 51.5 and 51.50000001 count as
    // different keys.
    final String _sql = "select * from stored_polyline_table where lat1 =? AND lon1 =? AND lat2 =? AND lon2 =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, lat1);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, lon1);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, lat2);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, lon2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat1");
      final int _cursorIndexOfLon1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon1");
      final int _cursorIndexOfLat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lat2");
      final int _cursorIndexOfLon2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lon2");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final StoredPolylineModel _result;
      // Only the first matching row is read, and no match returns null. With several matches,
      // which one comes first is not fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final double _tmpLat1;
        _tmpLat1 = _cursor.getDouble(_cursorIndexOfLat1);
        final double _tmpLon1;
        _tmpLon1 = _cursor.getDouble(_cursorIndexOfLon1);
        final double _tmpLat2;
        _tmpLat2 = _cursor.getDouble(_cursorIndexOfLat2);
        final double _tmpLon2;
        _tmpLon2 = _cursor.getDouble(_cursorIndexOfLon2);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result = new StoredPolylineModel(_tmpLat1,_tmpLon1,_tmpLat2,_tmpLon2,_tmpData,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a double, String or int.
    return Collections.emptyList();
  }
}
