package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class SavePlanViewModelStoreProducer(
    private val ownerDelegate: Lazy<@JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner>
) : Function0<@JvmSuppressWildcards androidx.lifecycle.ViewModelStore> {
    /**
     * Reading value forces the owner producer on first use; later calls reuse the same owner.
     */
    override fun invoke(): @JvmSuppressWildcards androidx.lifecycle.ViewModelStore = ownerDelegate.value.viewModelStore
}
