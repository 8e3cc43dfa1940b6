/*
 * Turns a Fragment producer into a ViewModelStoreOwner producer, since a Fragment is itself a
 * ViewModelStoreOwner.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val fragmentOwnerProducer: () -> Fragment) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentOwnerProducer.invoke()
    }
}
