/*
 * The @GlideModule annotation lets Glide's annotation processor build the app's Glide API from
 * this module. registerComponents passes the StorageReference and InputStream class types,
 * together with an a_2 instance, to the registry.
 */
package com.pelvotor.hiiker.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.google.firebase.storage.StorageReference

import i.n.a.b.a.a.a_2

import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.c(StorageReference::class.java, InputStream::class.java, a_2())
    }
}
