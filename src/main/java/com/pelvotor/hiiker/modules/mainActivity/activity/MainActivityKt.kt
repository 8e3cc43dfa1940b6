/*
 * Keeps process-wide state in top-level properties: the Application, assigned in
 * MainActivity.onCreate, and token strings, plus JVM-named functions that read or write them.
 */
@file:JvmName("MainActivityKt")

package com.pelvotor.hiiker.modules.mainActivity.activity

import android.app.Application

var  openAiToken: String = ""
var  slackBotToken: String = ""
/**
 * lateinit, so any read before assignment throws UninitializedPropertyAccessException.
 */
lateinit var  hApplication: Application
var  serpApiKey: String = ""

// Callers also reach these values through accessor-style names.
@JvmName("hApplicationAccessor")
fun getHApplication(): Application = hApplication

@get:JvmName("getCapitalHApplication")
val HApplication: Application
    get() = hApplication

@JvmName("openAiTokenSetter")
fun setOpenAiToken(token: String) {
    openAiToken = token
}

@JvmName("serpApiKeyGetter")
fun getSerpApiKey(): String = serpApiKey

@JvmName("serpApiKeySetter")
fun setSerpApiKey(key: String) {
    serpApiKey = key
}
