/*
 * Shows a screen for assigning a quick action. It builds a list of three fixed sections and leaves
 * the screen when the user cancels, presses back or picks an action. Back handling is a callback
 * registered with the activity's dispatcher in onCreate and removed in onDestroyView. The bottom
 * navigation bar is hidden on each resume. The fragment is also the delegate for the list rows and
 * the purchase dialog, passed to them as weak references, and sends those events to purchase pages
 * or web views.
 */
package com.pelvotor.hiiker.modules.quickActions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.pelvotor.hiiker.databinding.FragmentAssignQuickActionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.quickActions.adapter.QuickActionsAdapter
import com.pelvotor.hiiker.modules.quickActions.cellType.QuickActionsCellType
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList
import com.pelvotor.hiiker.modules.quickActions.viewholders.QuickActionListViewHolderDelegate
import java.lang.ref.WeakReference

class FragmentAssignQuickActions : BaseFragment(), QuickActionListViewHolderDelegate, DialogPurchasePackageDelegate {

    /**
     * Assigned in onCreateView; clickListeners and setAdapter read it, so they must run after
     * that, as onViewCreated ensures.
     */
    lateinit var binding: FragmentAssignQuickActionBinding
    lateinit var adapter: QuickActionsAdapter

    /**
     * Created enabled, so once registered it takes each back press while the fragment is started
     * and pops the top-level nav controller instead.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAssignQuickActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalytical(true)
        clickListeners()
        setAdapter()
    }

    override fun onResume() {
        super.onResume()
        (getTopLevelBottomNavigationView())?.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the dispatcher ignores this callback while the
        // fragment is not started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Unregisters the callback as the view is torn down, so back presses stop reaching setBack
        // from here on.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    private fun setBack() {
        // When the controller lookup yields null, nothing is popped and the screen stays.
        getTopLevelNavController()?.popBackStack()
    }

    private fun clickListeners() = with(binding) {
        textViewCancel.clickWithDebounce {
            setBack()
        }
        imageViewInfo.clickWithDebounce {
            showWebView("https://blog.trailguide.example/2025/05/09/pois-map-option-update/")
        }
    }

    private fun setAdapter() {
        // Passed to the adapter in this order: header, icons, then actions.
        val cellTypes = arrayListOf(
            QuickActionsCellType.Header,
            QuickActionsCellType.IconsList,
            QuickActionsCellType.ActionsList
        )
        adapter = QuickActionsAdapter(
            context = requireContext(),
            data = cellTypes,
            delegate = WeakReference(this)
        )
        binding.recyclerView.adapter = adapter
    }

    override fun openPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun actionSelected(quickAction: QuickActionList) {
        // The chosen action is not used here; picking any action only leaves the screen.
        setBack()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailguide.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailguide.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {

    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page after a promo code is redeemed, using extra arguments that
        // openPurchasePage does not pass.
        showPurchasePage(WeakReference(this), false, null, true)
    }
}
