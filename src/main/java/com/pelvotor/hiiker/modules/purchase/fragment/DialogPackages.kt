/*
 * Presents a full-screen list of pro-plus subscription packages and reports the chosen one to a
 * weakly held delegate. After onCreate builds the views, either the sale loader or the standard
 * loader fetches offerings. It fills the shared list with annual first and monthly second,
 * installs a fresh adapter and preselects row 0. Row taps return through packageSelected, which
 * updates the selection, button label and highlight. The start button forwards the selection and
 * closes, and a completed pull-down also closes.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.layout.pulldown.PullDownLayout
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogPackagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.extensions.hiikerPackage
import com.pelvotor.hiiker.extensions.plan
import com.pelvotor.hiiker.modules.purchase.adapter.PurchasePackageAdapter
import com.pelvotor.hiiker.modules.purchase.adapter.PurchasePackageAdapterDelegate
import com.pelvotor.hiiker.modules.purchase.adapter.PurchasePackageSaleAdapter
import com.pelvotor.hiiker.modules.purchase.enums.PackageType
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlan
import com.pelvotor.hiiker.modules.purchase.enums.PurchasePlanDuration
import com.pelvotor.hiiker.modules.purchase.models.PurchasePackage
import java.lang.ref.WeakReference

/**
 * isSale is fixed at construction and decides which loader runs and which adapter packageSelected
 * updates. If the host behind the WeakReference is gone, a purchase tap only closes the dialog.
 */
class DialogPackages(context: Context, var delegate: WeakReference<DialogPackagesDelegate>, private var isSale: Boolean = true) : Dialog(context),
    PullDownLayout.Callback, PurchasePackageAdapterDelegate{

    private lateinit var binding: DialogPackagesBinding

    private lateinit var packagesAdapter: PurchasePackageAdapter
    private lateinit var salePackagesAdapter: PurchasePackageSaleAdapter
    /**
     * Stays null until offerings load with at least one package; while it is null, the start
     * button closes without purchasing.
     */
    private var selectedProduct: Package? = null
    /**
     * Cleared and refilled on each load, then given to the new adapter, so row positions follow
     * insertion order.
     */
    private var proPlusPackagesList: ArrayList<PurchasePackage> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPackagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.pullLayout.callback = this

        setViews()
        clickListeners()
    }

    private fun setViews() {
        if(isSale) {
            getSaleData()
        } else {
            getDataFromRevenueCat()
        }

    }

    private fun getDataFromRevenueCat() {
        // The lambda runs once offerings arrive, so the adapter and selection are set after the
        // button text below. Offerings.current wins, and the offering keyed "standard" is used
        // only when no current one is set.
        Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->
            val offering = if (offerings.current == null) {
                offerings["standard"]
            } else {
                offerings.current
            }
            // Annual is added before monthly, so the preselected row 0 is the annual package
            // whenever the offering has one; a plan that is not found is skipped.
            proPlusPackagesList.clear()

            /// Standard
            offering?.availablePackages?.plan(PurchasePlanDuration.annual, PurchasePlan.pro_plus)?.let {
                proPlusPackagesList.add(
                    PurchasePackage(
                        PackageType.Annually,
                        it.product.price.formatted,
                        it
                    )
                )
            }

            /// Standard -> Monthly
            offering?.availablePackages?.plan(PurchasePlanDuration.monthly, PurchasePlan.pro_plus)?.let {
                proPlusPackagesList.add(
                    PurchasePackage(
                        PackageType.Monthly,
                        it.product.price.formatted,
                        it
                    )
                )
            }
            // Each load builds a new adapter at position 0. selectedProduct is taken from row 0
            // only when the list is non-empty; an empty list leaves the earlier value.
            packagesAdapter = PurchasePackageAdapter(context, proPlusPackagesList, true, WeakReference(this))
            packagesAdapter.selectedPosition = 0
            if(packagesAdapter.data.isNotEmpty()) {
                selectedProduct = (packagesAdapter.data[0] as PurchasePackage).revenueCatPackage
            }

            binding.recyclerViewPackage.adapter = packagesAdapter
            }
            // Runs at once, before the asynchronous offerings result, so the annual label is the
            // default.
            binding.buttonStartPurchase.text = context.getString(R.string.start_your_annual_subscription)
    }

    private fun getSaleData() {
        Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->
            val offering = if (offerings.current == null) {
                // Same rule as the standard path, but here the fallback key is "sale".
                offerings["sale"]
            } else {
                offerings.current
            }
            proPlusPackagesList.clear()

            /// Promotion -> Pro Plus
            offering?.hiikerPackage(PurchasePlanDuration.annual, PurchasePlan.pro_plus)
                ?.let {
                    // The annual row shows the intro-phase price when the default option has one,
                    // otherwise the regular price, and the regular price is passed as an extra
                    // value. For example, an intro price of 19.99 against a regular 39.99 shows
                    // 19.99, with 39.99 alongside.
                    proPlusPackagesList.add(
                        PurchasePackage(
                            PackageType.Annually,
                            if (it.product.defaultOption?.introPhase != null) {
                                it.product.defaultOption?.introPhase?.price?.formatted
                            } else {
                                it.product.price.formatted
                            }.toString(),
                            it,
                            it.product.price.formatted
                        )
                    )
                }

            /// Promotion -> Monthly
            offering?.hiikerPackage(PurchasePlanDuration.monthly, PurchasePlan.pro_plus)
                ?.let {
                    proPlusPackagesList.add(
                        PurchasePackage(
                            PackageType.Monthly,
                            it.product.price.formatted,
                            it
                        )
                    )
                }

            salePackagesAdapter = PurchasePackageSaleAdapter(context, proPlusPackagesList, WeakReference(this))
            salePackagesAdapter.selectedPosition = 0
            if(salePackagesAdapter.data.isNotEmpty()) {
                selectedProduct = (salePackagesAdapter.data[0] as PurchasePackage).revenueCatPackage
            }
            binding.recyclerViewPackage.adapter = salePackagesAdapter
            }
            binding.buttonStartPurchase.text = context.getString(R.string.start_your_annual_subscription)
    }

    private fun clickListeners() {
        binding.buttonStartPurchase.clickWithDebounce {
            // The purchase goes to the host only if a package is selected and the delegate is
            // still reachable; dismiss runs either way.
            selectedProduct?.let {
                delegate.get()?.purchasePackage(it)
            }
            dismiss()
        }
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    override fun onPullStart() {
    }

    /**
     * A completed pull-down closes the dialog without a purchase; the other pull callbacks do
     * nothing.
     */
    override fun onPullComplete() {
        dismiss()
    }

    override fun packageSelected(selectedPackage: PurchasePackage, position: Int) {
        selectedProduct = selectedPackage.revenueCatPackage
        // The label follows the tapped package: Annually gets the annual string, and any other
        // type gets the monthly one.
        if (selectedPackage.packageType == PackageType.Annually) {
            binding.buttonStartPurchase.text = context.getString(R.string.start_your_annual_subscription)
        } else {
            binding.buttonStartPurchase.text = context.getString(R.string.start_your_monthly_subscription)
        }

        // isSale picks the adapter that setViews built, and the other lateinit field is never
        // assigned. notifyDataSetChanged rebinds every row, so the old highlight clears as the new
        // one is drawn.
        if(isSale) {
            salePackagesAdapter.selectedPosition = position
            salePackagesAdapter.notifyDataSetChanged()
        } else {
            packagesAdapter.selectedPosition = position
            packagesAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Implemented by the host to start the purchase of the RevenueCat Package the user confirmed.
     */
    interface DialogPackagesDelegate {
        fun purchasePackage(selectedPackage: Package)
    }

}
