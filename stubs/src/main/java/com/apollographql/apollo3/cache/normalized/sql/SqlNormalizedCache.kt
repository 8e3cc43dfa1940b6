/*
 * Stands in for the SQLite-backed NormalizedCache of Apollo Kotlin 3's Android
 * apollo-normalized-cache-sqlite artifact (not served here); SqlNormalizedCacheFactory creates it.
 * The storage is a "records" table (key, record JSON) in the helper's database; serialization and
 * merging are handed on to the served apollo-normalized-cache-api classes.
 */
@file:OptIn(ApolloInternal::class)

package com.apollographql.apollo3.cache.normalized.sql

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.cache.normalized.api.ApolloCacheHeaders
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.api.NormalizedCache
import com.apollographql.apollo3.cache.normalized.api.Record
import com.apollographql.apollo3.cache.normalized.api.internal.JsonRecordSerializer
import kotlin.reflect.KClass

class SqlNormalizedCache internal constructor(
    private val helper: SupportSQLiteOpenHelper,
) : NormalizedCache() {

  private val db: SupportSQLiteDatabase
    get() = helper.writableDatabase

  override fun loadRecord(key: String, cacheHeaders: CacheHeaders): Record? {
    val record = selectRecords(listOf(key)).firstOrNull()
    if (record != null) {
      if (cacheHeaders.hasHeader(ApolloCacheHeaders.EVICT_AFTER_READ)) {
        deleteRecord(key)
      }
      return record
    }
    return nextCache?.loadRecord(key, cacheHeaders)
  }

  override fun loadRecords(keys: Collection<String>, cacheHeaders: CacheHeaders): Collection<Record> {
    val records = keys.chunked(MAX_VARIABLES).flatMap { selectRecords(it) }
    if (cacheHeaders.hasHeader(ApolloCacheHeaders.EVICT_AFTER_READ)) {
      records.forEach { deleteRecord(it.key) }
    }
    val found = records.map { it.key }.toSet()
    val missing = keys.filter { it !in found }
    val fromNext = if (missing.isEmpty()) emptyList() else nextCache?.loadRecords(missing, cacheHeaders).orEmpty()
    return records + fromNext
  }

  override fun merge(record: Record, cacheHeaders: CacheHeaders): Set<String> {
    return merge(listOf(record), cacheHeaders)
  }

  override fun merge(records: Collection<Record>, cacheHeaders: CacheHeaders): Set<String> {
    if (cacheHeaders.hasHeader(ApolloCacheHeaders.DO_NOT_STORE)) {
      return emptySet()
    }
    val date = cacheHeaders.headerValue(ApolloCacheHeaders.DATE)?.toLong()
    val changed = mutableSetOf<String>()
    val database = db
    database.beginTransaction()
    try {
      for (record in records) {
        val existing = selectRecords(listOf(record.key)).firstOrNull()
        if (existing == null) {
          database.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, contentValues(record))
          changed += record.fieldKeys()
        } else {
          val (merged, changedKeys) = existing.mergeWith(record, date)
          if (changedKeys.isNotEmpty()) {
            database.update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, contentValues(merged), "key = ?", arrayOf<Any?>(record.key))
          }
          changed += changedKeys
        }
      }
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
    return changed + nextCache?.merge(records, cacheHeaders).orEmpty()
  }

  override fun clearAll() {
    nextCache?.clearAll()
    db.delete(TABLE, null, null)
  }

  override fun remove(cacheKey: CacheKey, cascade: Boolean): Boolean {
    val record = selectRecords(listOf(cacheKey.key)).firstOrNull()
    if (record != null) {
      deleteRecord(record.key)
      if (cascade) {
        for (reference in record.referencedFields()) {
          remove(CacheKey(reference.key), true)
        }
      }
    }
    val removedInNext = nextCache?.remove(cacheKey, cascade) ?: false
    return record != null || removedInNext
  }

  /**
   * Removes the records whose key matches [pattern], an SQL LIKE pattern: % matches any run of
   * characters, _ one character, and \ escapes either.
   */
  override fun remove(pattern: String): Int {
    val removed = db.delete(TABLE, "key LIKE ? ESCAPE '\\'", arrayOf<Any?>(pattern))
    return removed + (nextCache?.remove(pattern) ?: 0)
  }

  override fun dump(): Map<KClass<*>, Map<String, Record>> {
    val records = mutableMapOf<String, Record>()
    db.query("SELECT key, record FROM $TABLE").use { cursor ->
      while (cursor.moveToNext()) {
        val record = JsonRecordSerializer.deserialize(cursor.getString(0), cursor.getString(1))
        records[record.key] = record
      }
    }
    return mapOf(this::class to records) + nextCache?.dump().orEmpty()
  }

  private fun selectRecords(keys: List<String>): List<Record> {
    if (keys.isEmpty()) return emptyList()
    val placeholders = keys.joinToString(", ") { "?" }
    val records = mutableListOf<Record>()
    db.query("SELECT key, record FROM $TABLE WHERE key IN ($placeholders)", keys.toTypedArray()).use { cursor ->
      while (cursor.moveToNext()) {
        records += JsonRecordSerializer.deserialize(cursor.getString(0), cursor.getString(1))
      }
    }
    return records
  }

  private fun deleteRecord(key: String) {
    db.delete(TABLE, "key = ?", arrayOf<Any?>(key))
  }

  private fun contentValues(record: Record) = ContentValues().apply {
    put("key", record.key)
    put("record", JsonRecordSerializer.serialize(record))
  }

  internal companion object {
    const val VERSION = 1
    private const val TABLE = "records"

    /** SQLite's default limit on bound variables in one statement. */
    private const val MAX_VARIABLES = 999

    fun createTable(db: SupportSQLiteDatabase) {
      db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL UNIQUE, record TEXT NOT NULL)")
    }
  }
}
