package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Supplies the view model store owner from the given owner producer.
 */
class PlannedHikesViewModelOwnerProducer(
    private val ownerProducer: () -> @JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner
) : Function0<@JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner> {
    /**
     * The owner producer runs on every call; any caching is left to the Lazy that wraps this.
     */
    override fun invoke(): @JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner = ownerProducer()
}
