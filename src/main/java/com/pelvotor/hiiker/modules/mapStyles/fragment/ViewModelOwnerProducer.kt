/*
 * Forwards each call to the wrapped lambda and returns whatever owner it produces, with no
 * caching.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
