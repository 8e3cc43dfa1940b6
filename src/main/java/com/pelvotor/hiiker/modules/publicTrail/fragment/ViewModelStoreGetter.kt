/*
 * Returns the ViewModelStore of a lazily resolved owner. The first call forces the Lazy, so the
 * owner must be obtainable by then.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
