/*
 * Shows the user's purchase entitlements in a list and offers restore, contact,
 * manage-subscription and upgrade actions. onCreateView inflates the binding, starts a shimmer
 * placeholder, wires the click handlers and calls setAdapter. setAdapter fetches customer info
 * asynchronously, then replaces the shimmer with either the empty layout or the filled list.
 * Restoring runs through a dialog whose dismissal shows loading, invalidates cached customer info
 * and calls setAdapter again. As purchase-dialog delegate, the fragment refreshes the list after a
 * purchase and opens web pages or the purchase page for the other events.
 */
package com.pelvotor.hiiker.modules.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.databinding.FragmentPurchasesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showOptionsForEmail
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.alerts.DialogAlertDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogManageSubscriptions
import com.pelvotor.hiiker.modules.dialogs.DialogRestore
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.settings.adapter.PurchasesHistoryAdapter
import java.lang.ref.WeakReference

/**
 * Acts as the delegate so the purchase page and the subscription dialog opened from here can call
 * back into this fragment.
 */
class SettingsPurchasesFragment :
    BaseFragment(),
    DialogPurchasePackageDelegate {

    // PROPERTIES
    //=================================================================================================================

    private var subscriptionAdapter: PurchasesHistoryAdapter? = null
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: FragmentPurchasesBinding
    private lateinit var viewInflated: View

    /**
     * Enabled from construction, so system back pops the top-level stack just like the on-screen
     * back label.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    // LIFECYCLE
    //=================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so back events only reach it while the
        // fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Detached before the view goes away so a back press no longer triggers this fragment's
        // pop.
        onBackPressedCallback.remove()

        super.onDestroyView()

        binding.apply {
            // Clearing the adapter drops the RecyclerView's reference to it.
            recyclerViewSubscriptions.adapter = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPurchasesBinding.inflate(inflater, container, false)
        viewInflated = binding.root

        binding.apply {
            shimmerLayout.startShimmer()
        }

        clickListeners()

        setAdapter()

        return viewInflated
    }

    // FUNCTION
    //=================================================================================================================

    private fun setAdapter() {
        // The result arrives in a callback, so the views are updated only after the fetch
        // completes.
        Purchases.sharedInstance.getConfiguredCustomerInfo { info ->
            val dataList = ArrayList(info.entitlements.all.values)
            // Reverses the map's iteration order: entitlements iterated as A, B, C are listed as
            // C, B, A.
            dataList.reverse()

            binding.apply {
                shimmerLayout.visibility = View.GONE

                // An empty list shows the empty layout, but an empty adapter is still attached
                // below.
                if (dataList.isNullOrEmpty()) {
                    noItemsLayout.visibility = View.VISIBLE
                    itemsLayout.visibility = View.GONE
                } else {
                    noItemsLayout.visibility = View.GONE
                    itemsLayout.visibility = View.VISIBLE
                }

                // With no context the adapter becomes null, which clears the list.
                subscriptionAdapter = context?.let {
                    PurchasesHistoryAdapter(it, dataList)
                }
                recyclerViewSubscriptions.adapter = subscriptionAdapter
            }

            // Ends the loading that restorePurchases starts before it calls setAdapter.
            hideLoading()
        }
    }

    private fun clickListeners() {
        binding.apply {
            // BACK
            textViewBack.clickWithDebounce {
                getTopLevelNavController()?.popBackStack()
            }

            // RESTORE
            textViewRestorePurchases.clickWithDebounce {
                restorePurchases()
            }

            buttonRestore.clickWithDebounce {
                restorePurchases()
            }

            // CONTACT
            textViewInfoEmail.clickWithDebounce {
                // The address offered is whatever the label currently displays.
                showOptionsForEmail(binding.textViewInfoEmail.text.toString())
            }

            textViewContactEmail.clickWithDebounce {
                showOptionsForEmail(binding.textViewContactEmail.text.toString())
            }

            // MANAGE
            textViewManageSubscriptions.clickWithDebounce {
                DialogManageSubscriptions(
                    requireContext(),
                    this@SettingsPurchasesFragment
                ).show()
            }

            // UPGRADE
            buttonUpgradeOptions.clickWithDebounce {
                // Passes this fragment as a weak reference so the purchase page can report back
                // without holding it strongly.
                showPurchasePage(WeakReference(this@SettingsPurchasesFragment))
            }
        }
    }

    private fun restorePurchases() {
        DialogRestore(
            requireContext(),
            object : DialogAlertDelegate {
                override fun onDismiss() {
                    showLoading()

                    // Dropping the cache makes the next fetch return fresh entitlements instead of
                    // the stored ones.
                    Purchases.sharedInstance.invalidateCustomerInfoCache()

                    setAdapter()
                }
            }
        ).show()
    }

    // LIFECYCLE
    //=================================================================================================================

    override fun onResume() {
        super.onResume()

        // Hidden on every resume, because other screens may show them again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()

        // Adds the callback again each time the fragment resumes.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    // DELEGATE DIALOG PURCHASE
    //=================================================================================================================

    override fun dialogPurchasePackagePurchaseSuccess() {
        // Refetches so a new entitlement appears in the list.
        setAdapter()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with promoCodeRedeemed set.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }
}
