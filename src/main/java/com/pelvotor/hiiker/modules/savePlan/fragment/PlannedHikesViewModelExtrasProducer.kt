package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Supplies the creation extras: from the extras producer if it gives any, else the owner's
 * default extras, else empty extras.
 */
class PlannedHikesViewModelExtrasProducer(
    private val extrasProducer: (() -> @JvmSuppressWildcards androidx.lifecycle.viewmodel.CreationExtras)?,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner>
) : Function0<@JvmSuppressWildcards androidx.lifecycle.viewmodel.CreationExtras> {
    /**
     * Extras from extrasProducer win even over an owner that has defaults; the owner is only
     * resolved when that producer is null or returns null.
     */
    override fun invoke(): @JvmSuppressWildcards androidx.lifecycle.viewmodel.CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
}
