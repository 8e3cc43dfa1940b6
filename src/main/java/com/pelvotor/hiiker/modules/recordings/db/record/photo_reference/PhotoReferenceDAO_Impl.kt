/*
 * Implements PhotoReferenceDAO on a RoomDatabase by running SQL against photo_reference_table.
 * Writes and the synchronous read go through performBlocking, which runs the block on a database
 * connection and blocks the calling thread until it finishes. The LiveData reads are handed to the
 * invalidation tracker, which reruns them when the table changes. Each read looks up the id,
 * filePathToPhoto and hikeRecordingId columns by name before mapping rows to PhotoReferenceEntity,
 * so the order of columns in the table does not matter.
 */
package com.pelvotor.hiiker.modules.recordings.db.record.photo_reference

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class PhotoReferenceDAO_Impl(
  __db: RoomDatabase,
) : PhotoReferenceDAO {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call; it holds the INSERT statement and the way
   * an entity's fields bind to it.
   */
  private val __insertAdapterOfPhotoReferenceEntity: EntityInsertAdapter<PhotoReferenceEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPhotoReferenceEntity = object : EntityInsertAdapter<PhotoReferenceEntity>() {
      // nullif turns an id of 0 into NULL so SQLite assigns a new rowid. For example, an entity
      // with id 0 gets the next free id, while id 7 is stored as 7 and aborts with an error if row
      // 7 already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `photo_reference_table` (`id`,`filePathToPhoto`,`hikeRecordingId`) VALUES (nullif(?, 0),?,?)"

      // Binding order must match the column list: 1 is id, 2 is filePathToPhoto and 3 is
      // hikeRecordingId, since SQLite parameter indexes start at 1.
      protected override fun bind(statement: SQLiteStatement, entity: PhotoReferenceEntity): Unit {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.filePathToPhoto)
        statement.bindLong(3, entity.hikeRecordingId)
      }
    }
  }

  public override fun insert(photoReference: PhotoReferenceEntity) {
    // Runs as a write inside a transaction and blocks until the row is stored or the abort error
    // is thrown.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfPhotoReferenceEntity.insert(_connection, photoReference)
    }
  }

  public override fun getAllPhotoReferences(): LiveData<List<PhotoReferenceEntity>> {
    val _tables: Array<String> = arrayOf("photo_reference_table")
    // The false means the query runs without a transaction. The lambda reruns whenever
    // photo_reference_table is reported changed, and each run builds a fresh list, which is empty
    // when the table has no rows.
    return __db.invalidationTracker.createLiveData(_tables, false) {
        _connection ->
      val _sql: String = "select * from photo_reference_table"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilePathToPhoto: Int = getColumnIndexOrThrow(_stmt, "filePathToPhoto")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _result: MutableList<PhotoReferenceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PhotoReferenceEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFilePathToPhoto: String
          _tmpFilePathToPhoto = _stmt.getText(_columnIndexOfFilePathToPhoto)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          _item = PhotoReferenceEntity(_tmpId,_tmpFilePathToPhoto,_tmpHikeRecordingId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getAllPhotoReferencesFor(hikeRecordingId: Int):
      LiveData<List<PhotoReferenceEntity>> {
    val _tables: Array<String> = arrayOf("photo_reference_table")
    return __db.invalidationTracker.createLiveData(_tables, false) {
        _connection ->
      val _sql: String = "select * from photo_reference_table WHERE  hikeRecordingId = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The Int id is widened to Long to match the column; for example, 42 binds as 42L.
        _stmt.bindLong(_argIndex, hikeRecordingId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilePathToPhoto: Int = getColumnIndexOrThrow(_stmt, "filePathToPhoto")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _result: MutableList<PhotoReferenceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PhotoReferenceEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFilePathToPhoto: String
          _tmpFilePathToPhoto = _stmt.getText(_columnIndexOfFilePathToPhoto)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          _item = PhotoReferenceEntity(_tmpId,_tmpFilePathToPhoto,_tmpHikeRecordingId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getAllPhotosSync(hikeRecordingId: Long): List<PhotoReferenceEntity> {
    val _sql: String = "select * from photo_reference_table WHERE  hikeRecordingId = ?"
    // Read-only and without a transaction; returns an empty list when the recording has no photos.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hikeRecordingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilePathToPhoto: Int = getColumnIndexOrThrow(_stmt, "filePathToPhoto")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        val _result: MutableList<PhotoReferenceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PhotoReferenceEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFilePathToPhoto: String
          _tmpFilePathToPhoto = _stmt.getText(_columnIndexOfFilePathToPhoto)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          _item = PhotoReferenceEntity(_tmpId,_tmpFilePathToPhoto,_tmpHikeRecordingId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getPhotoByPath(filePathToPhoto: String): LiveData<PhotoReferenceEntity> {
    val _tables: Array<String> = arrayOf("photo_reference_table")
    return __db.invalidationTracker.createLiveData(_tables, false) {
        _connection ->
      val _sql: String = "select * from photo_reference_table where filePathToPhoto =?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filePathToPhoto)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFilePathToPhoto: Int = getColumnIndexOrThrow(_stmt, "filePathToPhoto")
        val _columnIndexOfHikeRecordingId: Int = getColumnIndexOrThrow(_stmt, "hikeRecordingId")
        // Only the first matching row is read; if no row matches, null is emitted to observers.
        val _result: PhotoReferenceEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFilePathToPhoto: String
          _tmpFilePathToPhoto = _stmt.getText(_columnIndexOfFilePathToPhoto)
          val _tmpHikeRecordingId: Long
          _tmpHikeRecordingId = _stmt.getLong(_columnIndexOfHikeRecordingId)
          _result = PhotoReferenceEntity(_tmpId,_tmpFilePathToPhoto,_tmpHikeRecordingId)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun deleteAllPhotoReferences() {
    val _sql: String = "delete from photo_reference_table"
    // Runs as a write in a transaction; a single step() executes the DELETE, which removes every
    // row and returns nothing.
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun deletePhotoByPath(filePathToPhoto: String) {
    val _sql: String = "delete from photo_reference_table where  filePathToPhoto =?"
    performBlocking(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filePathToPhoto)
        // Deletes only rows whose path equals the string exactly; if none match, the table is left
        // unchanged.
        _stmt.step()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to Long or String, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
