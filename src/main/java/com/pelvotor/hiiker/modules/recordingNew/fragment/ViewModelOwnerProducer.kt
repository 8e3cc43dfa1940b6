/*
 * Acts as a zero-argument function that forwards each call to the wrapped owner producer,
 * returning whatever owner it supplies without caching it.
 */
package com.pelvotor.hiiker.modules.recordingNew.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
