package com.pelvotor.hiiker.modules.savePlan.fragment

/**
 * Supplies the view model factory: the owner's default factory when the owner provides one,
 * otherwise the fragment's default factory.
 */
class SavePlanViewModelFactoryProducer(
    private val fragment: androidx.fragment.app.Fragment,
    private val ownerDelegate: Lazy<@JvmSuppressWildcards androidx.lifecycle.ViewModelStoreOwner>
) : Function0<@JvmSuppressWildcards androidx.lifecycle.ViewModelProvider.Factory> {
    /**
     * Reading ownerDelegate.value resolves the owner at first call, so the factory is chosen at
     * view model creation time, not when this producer is built.
     */
    override fun invoke(): @JvmSuppressWildcards androidx.lifecycle.ViewModelProvider.Factory {
        // Each call reads the owner through the Lazy, so the owner producer may first run here. A
        // Lazy made by lazy {} returns that same owner on every call.
        val owner = ownerDelegate.value
        // An owner without defaults, such as a bare ViewModelStoreOwner, gets the fragment's
        // factory.
        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory)
            // The elvis falls back to the fragment's factory if the owner's default factory comes
            // back null.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        else fragment.defaultViewModelProviderFactory
    }
}
