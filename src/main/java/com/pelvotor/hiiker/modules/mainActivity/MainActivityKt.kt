@file:JvmName("MainActivityKt")

package com.pelvotor.hiiker.modules.mainActivity

import android.app.Application

/**
 * Empty until filled elsewhere.
 */
var  openAiToken: String = ""
var  slackBotToken: String = ""
/**
 * Reading before MainActivity.onCreate assigns it throws UninitializedPropertyAccessException.
 */
lateinit var  hApplication: Application
