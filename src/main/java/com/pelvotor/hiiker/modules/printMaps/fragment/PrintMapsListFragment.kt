/*
 * Shows the user's print maps as a paged list, where each map can be opened as a PDF, new maps are
 * allowed only for Pro Plus customers, and several maps can be selected and deleted together.
 * onViewCreated wires up the adapter, observers, click listeners and scroll pagination, then asks
 * the view model for the first page. Results come back through the printMapsList flow, and errors
 * come back through two LiveData values. Selection state is split between the adapter
 * (selectedPositions and the select/show flags) and the view model's toDeleteList, and
 * deletePrintMap, selectAllItems, the cancel button and toggleViews keep the two in step. Back
 * presses switch between a callback that pops the back stack and an empty one used while in delete
 * mode.
 */
package com.pelvotor.hiiker.modules.printMaps.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetAllPrintMapsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentPrintMapsListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showPDF
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.extensions.supportActionBar
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.printMaps.adapter.PrintMapsAdapter
import com.pelvotor.hiiker.modules.printMaps.adapter.PrintMapsAdapterDelegate
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapsListViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's delegate for row actions, the purchase dialog's delegate for its links and
 * results, and the delete-confirmation dialog's delegate for its buttons.
 */
class PrintMapsListFragment : BaseFragment(), PrintMapsAdapterDelegate, DialogPurchasePackageDelegate,
    DialogAlertOptionsDelegate {
    
    private val viewModel by viewModels<PrintMapsListViewModel>()
    lateinit var binding: FragmentPrintMapsListBinding
    lateinit var adapter: PrintMapsAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Tracks whether the Select All button currently means "deselect", so one button can toggle
     * between the two actions.
     */
    private var allItemsSelected = false
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                topLevelNavController?.popBackStack()
            }
        }
    /**
     * While this empty callback is the most recently added enabled one, the dispatcher sends back
     * presses to it, so back does nothing during delete mode.
     */
    private val deleteModeCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrintMapsListBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with the fragment as lifecycle owner, so the dispatcher drops
        // it automatically once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalytical(true)
        
        setAdapter()
        setObservers()
        clickListeners()
        setPagination()
        
        // A missing argument counts as false, so a normal open reads the cache and then the
        // network, while callers that pass true skip straight to the network first.
        val loadFromNetwork = arguments?.getBoolean("loadFromNetwork") ?: false
        
        viewModel.getAllPrintMaps(if (loadFromNetwork) FetchPolicy.NetworkFirst else FetchPolicy.CacheAndNetwork)
    }
    
    private fun setObservers() {
        //observer to handle graphql errors
        viewModel.error.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            hideLoading()
            context?.handleAllErrorsToast(it.message)
            binding.shimmerContainer.visibility = View.GONE
            // LiveData redelivers its last value to new observers, so clearing it stops the same
            // error toast from appearing again when the view is recreated.
            viewModel.error.value = null
        }
        
        //observer to handle errors
        viewModel.throwable.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            hideLoading()
            context?.handleAllErrorsToast(it.message.toString())
            binding.shimmerContainer.visibility = View.GONE
            viewModel.throwable.value = null
        }
        
        //observer to get data
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.printMapsList.collect {
                hideLoading()
                binding.scrollProgress.visibility = View.GONE
                // Null is the reset before a load, so the shimmer stays until its result.
                if (it == null) return@collect
                // Empty emissions do not update the adapter, but they still end the shimmer and
                // show the no-items text when nothing is loaded.
                if (it.isNotEmpty()) {
                    // The cast assumes that the flow emits an ArrayList, because updateData takes
                    // that type.
                    adapter.updateData(it as ArrayList<GetAllPrintMapsQuery.PrintMap>)
                }
                binding.shimmerContainer.visibility = View.GONE
                // The check reads the adapter rather than the emission, so an empty later page
                // leaves the pages already loaded on screen.
                if (adapter.data.isEmpty()) {
                    binding.textViewNoItems.visibility = View.VISIBLE
                } else {
                    binding.textViewNoItems.visibility = View.GONE
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        
        // Registering the popping callback again on every resume puts it back at the top of the
        // dispatcher's order after other screens have added their own callbacks.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        
        topLevelBottomNavigationView?.visibility = View.GONE
        supportActionBar?.hide()
        
    }
    
    override fun onDestroyView() {
        onBackPressedCallback.remove() // Remove callback from OnBackPressedDispatcher
        super.onDestroyView()
    }
    
    private fun setAdapter() {
        // Starts with an empty list, and the fragment is passed weakly so the adapter's delegate
        // reference does not keep it alive on its own.
        adapter = PrintMapsAdapter(ArrayList(), WeakReference(this))
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewPrintMaps.layoutManager = linearLayoutManager
        binding.recyclerViewPrintMaps.adapter = adapter
    }
    
    private fun setPagination() {
        binding.recyclerViewPrintMaps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This constant's value, 1, is the same as RecyclerView's dragging state, so the
                // flag is set only when the user starts a touch drag and not during a fling or a
                // programmatic scroll.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    viewModel.isScrolling = true
                }
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewModel.currentItems = linearLayoutManager.childCount
                viewModel.totalItems = linearLayoutManager.itemCount
                viewModel.scrollOutItems = linearLayoutManager.findFirstVisibleItemPosition()
                // The last row is in view when visible rows plus rows scrolled past equal the
                // total; for example, 5 visible, 15 scrolled past and 20 loaded gives 5 + 15 = 20.
                if (viewModel.isScrolling && (viewModel.currentItems + viewModel.scrollOutItems == viewModel.totalItems)) {
                    if (viewModel.checkScroll) {
                        // Clearing isScrolling before the request means that further onScrolled
                        // calls during the same gesture don't ask for the next offset again.
                        viewModel.isScrolling = false
                        viewModel.offset++
                        binding.scrollProgress.visibility = View.VISIBLE
                        viewModel.getAllPrintMaps()
                    }
                }
            }
        })
    }
    
    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.imageViewNew.clickWithDebounce {
            // The customer info arrives in a callback, so the choice between the editor and the
            // purchase page happens only after it returns.
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (customerInfo.isProPlus()) {
                    openPrintMap(null)
                } else {
                    showPurchasePage(WeakReference(this))
                }
            }
        }
        binding.buttonDelete.clickWithDebounce {
            if (viewModel.toDeleteList.isNotEmpty()) {
                if (PermissionHelper.checkNetworkAvailable()) {
                    // With 3 maps selected the message reads as the question, then the "these"
                    // string, then "3", then the selected-maps string; with one map it ends with
                    // the single-map string instead.
                    DialogAlertOptions(
                        requireContext(),
                        getString(R.string.are_you_sure_you_want_to_delete) + if (viewModel.toDeleteList.size > 1) getString(
                            R.string.these
                        ) + viewModel.toDeleteList.size + getString(R.string.selected_print_maps) else getString(
                            R.string.this_print_map
                        ),
                        getString(R.string.delete),
                        getString(R.string.cancel),
                        this
                    ).show()
                } else {
                    DialogAlert(
                        requireContext(),
                        getString(R.string.connect_to_network),
                        getString(R.string.you_can_not_delete_a_map_while_offline)
                    ).show()
                }
            } else {
                makeToast(getString(R.string.please_select_maps_to_delete))
            }
        }
        binding.textViewCancel.clickWithDebounce {
            // Cancel all selection
            adapter.selectAll = false
            adapter.showCheckBox = false
            adapter.selectedPositions.clear()
            adapter.notifyDataSetChanged()
            viewModel.toDeleteList.clear()
            toggleViews(false)
        }
        binding.textViewSelectAll.clickWithDebounce {
            if (!allItemsSelected) {
                selectAllItems()
            } else {
                binding.textViewSelectAll.text = getString(R.string.select_all)
                // deselectAll is set explicitly here, while selectAllItems clears it, so the
                // adapter can tell an explicit deselect apart from the default state when it
                // rebinds rows.
                adapter.deselectAll = true
                adapter.selectAll = false
                adapter.selectedPositions.clear()
                adapter.notifyDataSetChanged()
                viewModel.toDeleteList.clear()
                
                if (viewModel.toDeleteList.isNotEmpty()) {
                    binding.buttonDelete.text =
                        getString(R.string.delete_lists) + " (" + viewModel.toDeleteList.size + ")"
                } else {
                    binding.buttonDelete.text = getString(R.string.delete_lists)
                }
                allItemsSelected = false
            }
        }
        binding.imageViewMenu.clickWithDebounce {
            val listPopupWindow = ListPopupWindow(requireContext())
            // The menu has one entry, so any item click enters delete mode.
            val menuArr = listOf(getString(R.string.delete_print_maps))
            val menuAdapter = ArrayAdapter(
                requireContext(), R.layout.item_menu, menuArr
            )
            listPopupWindow.setAdapter(menuAdapter)
            listPopupWindow.isModal = false
            listPopupWindow.setDropDownGravity(Gravity.END)
            listPopupWindow.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            listPopupWindow.anchorView = binding.imageViewMenu
            // The content width is given in pixels, not dp.
            listPopupWindow.setContentWidth(350)
            listPopupWindow.setOnItemClickListener { _, _, _, _ ->
                adapter.showCheckBox = true
                adapter.notifyDataSetChanged()
                toggleViews(true)
                listPopupWindow.dismiss()
            }
            listPopupWindow.show()
        }
        binding.swipeLayout.setOnRefreshListener {
            // A refresh empties the adapter and resets the page offset to 1 before the
            // network-first request, so pagination starts again from the first page.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            viewModel.offset = 1
            binding.shimmerContainer.visibility = View.VISIBLE
            binding.textViewNoItems.visibility = View.GONE
            viewModel.clearPrintMaps()
            viewModel.getAllPrintMaps(FetchPolicy.NetworkFirst)
            // The swipe spinner is stopped at once, leaving the shimmer as the only loading
            // indicator until data arrives.
            binding.swipeLayout.isRefreshing = false
            // Leaving delete mode here also drops any selection, because the rows it pointed to
            // were just cleared.
            toggleViews(false)
        }
    }
    
    private fun selectAllItems() {
        binding.textViewSelectAll.text = getString(R.string.deselect_all)
        adapter.selectAll = true
        adapter.deselectAll = false
        adapter.notifyDataSetChanged()
        viewModel.toDeleteList.clear()
        // Only rows already paged in are added, so a select-all with 20 loaded maps queues 20 ids
        // and labels the button with "(20)", even if more exist on the server.
        for (i in 0 until adapter.data.size) {
            viewModel.toDeleteList.add(adapter.data[i].id)
        }
        
        if (viewModel.toDeleteList.isNotEmpty()) {
            binding.buttonDelete.text =
                getString(R.string.delete_print_maps) + " (" + viewModel.toDeleteList.size + ")"
        } else {
            binding.buttonDelete.text = getString(R.string.delete_print_maps)
        }
        allItemsSelected = true
    }
    
    private fun toggleViews(isDelete: Boolean) {
        if (isDelete) {
            binding.deleteGroup.visibility = View.VISIBLE
            binding.textViewBack.visibility = View.INVISIBLE
            binding.imageViewMenu.visibility = View.GONE
            binding.imageViewNew.visibility = View.GONE
            // The button count is refreshed on each call, so deletePrintMap can call this after
            // every checkbox change to update the label.
            if (viewModel.toDeleteList.isNotEmpty()) {
                binding.buttonDelete.text =
                    hApplication.getString(R.string.delete_print_maps) + " (" + viewModel.toDeleteList.size + ")"
            } else {
                binding.buttonDelete.text = hApplication.getString(R.string.delete_print_maps)
            }
            // Pull-to-refresh is turned off in delete mode, so a refresh cannot clear the list
            // while the user is selecting rows.
            binding.swipeLayout.isEnabled = false
            
            // Removing the callback before adding it again keeps repeated calls from stacking
            // copies, and using the view's lifecycle owner removes it when the view is destroyed.
            deleteModeCallback.remove()
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, deleteModeCallback)
        } else {
            // The else branch resets the adapter flags and clears selectedPositions, but it leaves
            // viewModel.toDeleteList alone; callers that need the ids cleared do that themselves.
            allItemsSelected = false
            adapter.selectAll = false
            adapter.showCheckBox = false
            adapter.selectedPositions.clear()
            binding.textViewSelectAll.text = getString(R.string.select_all)
            binding.deleteGroup.visibility = View.GONE
            binding.textViewBack.visibility = View.VISIBLE
            binding.imageViewMenu.visibility = View.VISIBLE
            binding.imageViewNew.visibility = View.VISIBLE
            binding.swipeLayout.isEnabled = true
            
            // Leaving delete mode removes the empty callback and adds the popping callback again,
            // so it runs first and pops the back stack.
            deleteModeCallback.remove()
            onBackPressedCallback.remove()
            activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        }
    }
    
    private fun setBack() {
        topLevelNavController?.popBackStack()
    }
    
    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app.example/privacy")
    }
    
    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app.example/terms-of-service")
    }
    
    override fun dialogPurchasePackagePurchaseSuccess() {
    }
    
    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), false, null, true)
    }
    
    override fun downloadPrintMap(position: Int, printMaps: GetAllPrintMapsQuery.PrintMap) {
        if (printMaps.pdfUrl != null) {
            // The file is named after the map title; a map titled "Ridge Loop" is saved as "Ridge
            // Loop.pdf".
            showPDF(printMaps.pdfUrl, "${printMaps.title!!}.pdf")
        } else {
            // A map with no PDF URL yet only gets a toast and no download.
            makeToast(getString(R.string.print_map_is_processing))
        }
    }
    
    override fun deletePrintMap(
        printMaps: GetAllPrintMapsQuery.PrintMap,
        delete: Boolean,
        absoluteAdapterPosition: Int
    ) {
        // Ids and row positions are added or removed together, and only when their state actually
        // changes, so a repeated callback for the same row leaves no duplicates.
        if (delete && !viewModel.toDeleteList.contains(printMaps.id)) {
            if (!adapter.selectedPositions.contains(absoluteAdapterPosition)) {
                adapter.selectedPositions.add(absoluteAdapterPosition)
            }
            viewModel.toDeleteList.add(printMaps.id)
        } else if (!delete && viewModel.toDeleteList.contains(printMaps.id)) {
            if (adapter.selectedPositions.contains(absoluteAdapterPosition)) {
                adapter.selectedPositions.remove(absoluteAdapterPosition)
            }
            viewModel.toDeleteList.remove(printMaps.id)
        }
        // Any selection switches to delete mode and updates the count; when the last map is
        // unchecked, only the label is reset, and the screen stays in delete mode until the user
        // cancels.
        if (viewModel.toDeleteList.isNotEmpty()) {
            toggleViews(true)
        } else {
            binding.buttonDelete.text = getString(R.string.delete_print_maps)
        }
    }
    
    override fun positiveClicked() {
        showLoading()
        // The adapter is emptied right after the delete request, so the list stays blank until
        // printMapsList emits again.
        viewModel.deleteList()
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        // This leaves toDeleteList as deleteList left it, because the toggleViews exit branch does
        // not clear it.
        toggleViews(false)
    }
    
    override fun negativeClicked() {
    }
}
