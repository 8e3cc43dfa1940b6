/*
 * Settings screen for off-route notifications, with a toggle that enables them and a list for
 * choosing sensitivity. The list is built from the OffRouteSensitivity entries in declaration
 * order, with the row matching the saved preference marked. Tapping a row saves the entry at that
 * position and rebuilds all cells. Turning the toggle on first checks the customer's Pro Plus
 * status; without it the toggle is reverted and the purchase page is shown, and a later successful
 * purchase turns notifications on.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.databinding.FragmentOffRouteNotificationSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.enums.OffRouteSensitivity
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class GoneOffRouteNotificationSettingsFragment: BaseFragment(), UnitsAdapterDelegate, DialogPurchasePackageDelegate {
    lateinit var binding: FragmentOffRouteNotificationSettingsBinding
    private lateinit var sensitivityAdapter: UnitsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOffRouteNotificationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNotificationsState()
        clickListeners()
        setAdapter()
    }

    /**
     * Row order must match entries order, because unitsAdapter maps the clicked position straight
     * back to an entry. The preference is reread for each row, so building the cells reads shared
     * preferences once per entry.
     */
    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        return ArrayList(OffRouteSensitivity.entries.map {
            UnitsAdapterCellData(
                preference = it.toLocalizedString(),
                isSelected = it == OffRouteSensitivity.preference()
            )
        })
    }

    private fun setAdapter() {
        sensitivityAdapter = UnitsAdapter(
            data = createCells(),
            delegate = WeakReference(this)
        )

        binding.recyclerViewSensitivity.adapter = sensitivityAdapter
    }

    /**
     * The position indexes entries directly; for example, position 2 selects High (100 m). The
     * cells are then rebuilt so that only that row shows as selected.
     */
    override fun unitsAdapter(itemClicked: String, position: Int) {
        val sensitivity = OffRouteSensitivity.entries[position]
        OffRouteSensitivity.setPreference(sensitivity)

        sensitivityAdapter.setData(createCells())
        sensitivityAdapter.notifyDataSetChanged()
    }

    private fun setNotificationsState() {
        // The toggle reflects the saved flag, not the current Pro Plus status.
        binding.toggleNotifications.isChecked = OffRouteNotificationsPref.getOffRouteNotifications()
    }

    private fun clickListeners() {
        binding.run {
            textViewBack.clickWithDebounce {
                getTopLevelNavController()?.popBackStack()
            }

            toggleNotifications.clickWithDebounce {
                if (binding.toggleNotifications.isChecked) {
                    // Turning notifications on requires Pro Plus; otherwise revert and show the purchase page
                    Purchases.sharedInstance.getConfiguredCustomerInfo {
                        if (it.isProPlus()) {
                            OffRouteNotificationsPref.setOffRouteNotifications(true)
                        } else {
                            // The saved flag is left untouched here, so notifications stay off
                            // unless dialogPurchasePackagePurchaseSuccess is later called.
                            binding.toggleNotifications.isChecked = false
                            showPurchasePage(WeakReference(this@GoneOffRouteNotificationSettingsFragment))
                        }
                    }

                } else {
                    // Turning notifications off needs no entitlement check and is saved at once.
                    OffRouteNotificationsPref.setOffRouteNotifications(false)
                }
            }

            // Reset saves Medium and then builds a fresh adapter, whose cells reread the
            // preference and mark Medium as selected.
            buttonReset.clickWithDebounce {
                OffRouteSensitivity.setPreference(OffRouteSensitivity.Medium)
                setAdapter()
            }
        }
    }

    /**
     * Called by the purchase page opened with this fragment as delegate; it saves the flag as on
     * but leaves the toggle's checked state as it is.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {
        OffRouteNotificationsPref.setOffRouteNotifications(true)
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://outdoorsapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://outdoorsapp.example/terms-of-service")
    }

    /**
     * Reopens the purchase page with promoCodeRedeemed set.
     */
    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }
}
