/*
 * Runs the plan image queries against SQLite: each method prepares a statement, binds arguments by
 * one-based index and maps rows into PlanImagesEntity using column indexes looked up by name.
 * Insert, delete and the synchronous read block the caller through performBlocking, with both
 * writes inside a transaction. The three observable reads pass their query to the invalidation
 * tracker, which reruns it whenever plan_images_table changes and gives the new result to LiveData
 * observers. Every prepared statement is closed in a finally block, so a failing step or a missing
 * column does not leave it open.
 */
package com.pelvotor.hiiker.modules.plans.db.plannerV2.plan_images

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class PlanImagesDAO_Impl(
  db: RoomDatabase,
) : PlanImagesDAO {
  private val db: RoomDatabase

  /**
   * Built once in init and reused by every insert; it holds the INSERT text and the order in which
   * entity fields are bound.
   */
  private val __insertAdapterOfPlanImagesEntity: EntityInsertAdapter<PlanImagesEntity>
  init {
    this.db = db
    this.__insertAdapterOfPlanImagesEntity = object : EntityInsertAdapter<PlanImagesEntity>() {
      // nullif turns an id of 0 into NULL so SQLite assigns the next rowid, while any other id is
      // stored as given; a primary key clash aborts the statement and throws.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `plan_images_table` (`id`,`imageId`,`planId`) VALUES (nullif(?, 0),?,?)"

      // Positions 1 to 3 must follow the column list in createQuery: id, imageId, then planId.
      protected override fun bind(statement: SQLiteStatement, entity: PlanImagesEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.imageId)
        statement.bindLong(3, entity.planId)
      }
    }
  }

  /**
   * Not read-only and inside a transaction, so the caller blocks until the row is written.
   */
  public override fun insert(photoReference: PlanImagesEntity): Unit = performBlocking(db, false,
      true) { _connection ->
    __insertAdapterOfPlanImagesEntity.insert(_connection, photoReference)
  }

  public override fun getAllPhotoReferences(): LiveData<List<PlanImagesEntity>> {
    val _sql: String = "select * from plan_images_table"
    // The table array is the invalidation set: any write to plan_images_table reruns this block
    // and emits a fresh list.
    return db.invalidationTracker.createLiveData(arrayOf("plan_images_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name, so table column order does not matter; a missing column
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _result: MutableList<PlanImagesEntity> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: PlanImagesEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          _item = PlanImagesEntity(_tmpId,_tmpImageId,_tmpPlanId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllPhotoReferencesFor(planId: Long): LiveData<List<PlanImagesEntity>> {
    val _sql: String = "select * from plan_images_table WHERE  planId = ?"
    return db.invalidationTracker.createLiveData(arrayOf("plan_images_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 fills the single ? placeholder in _sql.
        _stmt.bindLong(_argIndex, planId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _result: MutableList<PlanImagesEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlanImagesEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          _item = PlanImagesEntity(_tmpId,_tmpImageId,_tmpPlanId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllPhotosSync(planId: Long): List<PlanImagesEntity> {
    val _sql: String = "select * from plan_images_table WHERE  planId = ?"
    // Read-only and outside a transaction; it returns the rows directly and blocks the calling
    // thread until they are read.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, planId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _result: MutableList<PlanImagesEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlanImagesEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          _item = PlanImagesEntity(_tmpId,_tmpImageId,_tmpPlanId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPhotoByPath(imageId: String): LiveData<PlanImagesEntity?> {
    val _sql: String = "select * from plan_images_table where imageId =?"
    return db.invalidationTracker.createLiveData(arrayOf("plan_images_table"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _result: PlanImagesEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpPlanId: Long
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId)
          _result = PlanImagesEntity(_tmpId,_tmpImageId,_tmpPlanId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deletePhotoByPath(imageId: String): Unit {
    val _sql: String = "delete from plan_images_table where  imageId =?"
    return performBlocking(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        // One step executes the DELETE; when no row matches, nothing changes and no error is
        // raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps straight to a Long or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
