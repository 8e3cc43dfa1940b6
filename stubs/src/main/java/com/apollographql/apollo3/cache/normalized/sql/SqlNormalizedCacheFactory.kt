/*
 * Stands in for the Android variant of Apollo Kotlin 3's SqlNormalizedCacheFactory
 * (apollo-normalized-cache-sqlite, Android artifact), which no registry here serves; the served JVM
 * artifact has a class of this name whose constructors take no Context. This one keeps the
 * normalized cache in an SQLite database under the app's databases directory, opened through
 * androidx.sqlite's framework helper. Records are stored one row per cache key as JSON, written and
 * read by the served JsonRecordSerializer, and merged by the served Record.mergeWith.
 */
package com.apollographql.apollo3.cache.normalized.sql

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.apollographql.apollo3.cache.normalized.api.NormalizedCache
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory

/**
 * A factory for a normalized cache kept in the SQLite database [name] under the app's databases
 * directory (Context.getDatabasePath), or in memory when [name] is null.
 */
class SqlNormalizedCacheFactory(
    private val context: Context,
    private val name: String? = "apollo.db",
) : NormalizedCacheFactory() {

  override fun create(): NormalizedCache {
    val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(object : SupportSQLiteOpenHelper.Callback(SqlNormalizedCache.VERSION) {
          override fun onCreate(db: SupportSQLiteDatabase) {
            SqlNormalizedCache.createTable(db)
          }

          override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            SqlNormalizedCache.createTable(db)
          }
        })
        .build()
    return SqlNormalizedCache(FrameworkSQLiteOpenHelperFactory().create(configuration))
  }
}
