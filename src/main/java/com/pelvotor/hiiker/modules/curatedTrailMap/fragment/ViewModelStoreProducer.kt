/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on the first call and
 * then reused.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
