package com.pelvotor.hiiker.extensions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The application a context belongs to.
 */
val Context.application: Application
    get() = applicationContext as Application

@JvmName("applicationOf")
fun Context.getApplication(): Application = application

@JvmName("applicationOfContext")
fun getApplication(context: Context): Application = context.application

/**
 * The app's own preferences file, shared by every preference class of the app.
 */
val Application.sharedPreferences: SharedPreferences
    get() = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)

@JvmName("sharedPreferencesOf")
fun Application.getSharedPreferences(): SharedPreferences = sharedPreferences

@JvmName("sharedPreferencesOfApplication")
fun getSharedPreferences(application: Application): SharedPreferences = application.sharedPreferences
