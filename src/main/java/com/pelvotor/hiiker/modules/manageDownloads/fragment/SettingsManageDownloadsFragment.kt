/*
 * Shows the user's offline downloads in a list and lets them select and delete several at once.
 * The binding is inflated once per view, and the DownloadsAdapter is given a weak reference to
 * this fragment as its delegate. ManageDownloadsViewModel supplies the list through
 * offlineDownloads, and its downloadDeleted flag makes the screen refresh after a deletion.
 * Selection state lives in two places that must stay in step: the adapter's selectAll,
 * deSelectAll, showCheckBox and selectedPosition flags, and toDeleteList here, which the adapter
 * fills through downloadsAdapterDelete. toggleViews switches the screen between normal and delete
 * mode and registers a back callback that matches the mode.
 */
package com.pelvotor.hiiker.modules.manageDownloads.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentManageDownloadsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.manageDownloads.adapter.DownloadsAdapter
import com.pelvotor.hiiker.modules.manageDownloads.adapter.DownloadsAdapterDelegate
import com.pelvotor.hiiker.modules.manageDownloads.viewmodel.ManageDownloadsViewModel
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment to manage offline downloads.
 * Serves as delegate to manage interaction with [DownloadsAdapter]
 */
class SettingsManageDownloadsFragment :
    BaseFragment(),
    DownloadsAdapterDelegate,
    DialogPurchasePackageDelegate {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the non-null assertion.
     */
    private var _binding: FragmentManageDownloadsBinding? = null
    private val binding get() = _binding!!

    private lateinit var downloadsAdapter: DownloadsAdapter
    /**
     * Tracks whether the Select All control currently means deselect; toggleViews(false) resets it
     * so each new delete session starts unselected.
     */
    private var allItemsSelected = false
    /**
     * Downloads chosen for deletion, in selection order; downloadsAdapterDelete checks contains
     * before adding or removing, so an item appears at most once.
     */
    var toDeleteList = ArrayList<OfflineDownload>()

    internal val viewModel: ManageDownloadsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // onDestroyView nulls the binding, so a recreated view inflates again and gets a fresh
        // adapter and fresh observers, while a live binding is reused untouched.
        if (_binding == null) {
            _binding = FragmentManageDownloadsBinding.inflate(layoutInflater)
            setAdapter()
            setObservers()
        }
        return binding.root
    }

    /**
     * Adds onBackPressedCallback on activity back pressed dispatcher
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it enables back-to-pop from
        // creation; onDestroyView also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    /**
     * OnBackPressedCallback to pop the back stack
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                getTopLevelNavController()?.popBackStack()
            }
        }

    /**
     * OnBackPressedCallback to disable back when delete mode is active
     */
    private val onDisableBackPressedCallback =
        object : OnBackPressedCallback(false) {
            // Does nothing; it is constructed disabled, so the dispatcher skips it unless it is
            // enabled.
            override fun handleOnBackPressed() {}
        }

    /**
     * Starts the shimmer and sets click listeners
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The shimmer runs until the first offlineDownloads emission hides its container.
        binding.shimmerContainer.startShimmer()
        clickListeners()
    }

    /**
     * Hides the bottom navigation view
     */
    override fun onResume() {
        super.onResume()
        // Done on every resume so the bottom bar stays hidden even when returning to this screen
        // from elsewhere.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    /**
     * Removes back callbacks and clears the adapter and binding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks are removed before the binding is cleared so neither can act on a destroyed
        // view.
        onBackPressedCallback.remove()
        onDisableBackPressedCallback.remove()
        // Detaching the adapter stops the RecyclerView from keeping it after the view is gone.
        binding.recyclerViewDownloads.adapter = null
        _binding = null
    }

    /**
     * Set click listeners
     */
    @SuppressLint("SetTextI18n")
    private fun clickListeners() {
        // On back button click close fragment
        binding.buttonBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }

        // Delete mode are you sure dialog
        binding.buttonDelete.clickWithDebounce {
            // Builds the prompt from string pieces; with 3 selected it is are_you_sure + these +
            // "3" + selected_downloads, and with 1 (or 0) it uses the singular phrase.
            val message =
                getString(R.string.are_you_sure_you_want_to_delete) +
                    if (toDeleteList.size > 1) {
                        getString(R.string.these) + toDeleteList.size.toString() + getString(R.string.selected_downloads)
                    } else {
                        getString(R.string.this_selected_download)
                    }
            val positiveButton = getString(R.string.delete)
            val negativeButton = getString(R.string.cancel)
            val dialog =
                DialogAlertOptions(
                    context = requireContext(),
                    message = "$message",
                    redButtonText = "$positiveButton",
                    greyButtonText = "$negativeButton",
                    object : DialogAlertOptionsDelegate {
                        @SuppressLint("SetTextI18n")
                        override fun positiveClicked() {
                            // Passes the live list; it is cleared later when downloadDeleted emits
                            // true, not here.
                            viewModel.deleteAllDownloads(toDeleteList)
                        }

                        override fun negativeClicked() {}
                    },
                )
            dialog.show()
        }

        // Cancel select all
        binding.textViewCancel.clickWithDebounce {
            // Cancel resets every adapter flag: deSelectAll tells rows to uncheck, and
            // selectedPosition -1 means no row is marked.
            downloadsAdapter.selectAll = false
            downloadsAdapter.showCheckBox = false
            downloadsAdapter.deSelectAll = true
            downloadsAdapter.selectedPosition = -1
            downloadsAdapter.notifyDataSetChanged()
            toDeleteList.clear()
            toggleViews(false)
        }

        // Select All
        binding.textViewSelectAll.clickWithDebounce {
            // The first tap selects everything. For example, with 4 downloads toDeleteList becomes
            // those 4 and the button reads "delete_downloads (4)".
            if (!allItemsSelected) {
                binding.textViewSelectAll.text = "${getString(R.string.deselect_all)}"
                downloadsAdapter.selectAll = true
                downloadsAdapter.deSelectAll = false
                downloadsAdapter.notifyDataSetChanged()
                toDeleteList.clear()
                // Copies the adapter data in order, replacing any earlier partial selection so the
                // list matches the checked rows.
                for (i in 0 until downloadsAdapter.data.size) {
                    toDeleteList.add(downloadsAdapter.data[i])
                }
                if (toDeleteList.size > 0) {
                    binding.buttonDelete.text =
                        getString(R.string.delete_downloads) + " (" + toDeleteList.size + ")"
                } else {
                    binding.buttonDelete.text = getString(R.string.delete_trails)
                }
                allItemsSelected = true
            } else {
                // The second tap clears the selection but stays in delete mode, leaving the
                // checkboxes visible.
                binding.textViewSelectAll.text = "${getString(R.string.select_all)}"
                downloadsAdapter.deSelectAll = true
                downloadsAdapter.selectAll = false
                downloadsAdapter.selectedPosition = -1
                downloadsAdapter.notifyDataSetChanged()
                toDeleteList.clear()
                if (toDeleteList.size > 0) {
                    binding.buttonDelete.text =
                        getString(R.string.delete_downloads) + " (" + toDeleteList.size + ")"
                } else {
                    binding.buttonDelete.text = "${getString(R.string.delete_downloads)}"
                }
                allItemsSelected = false
            }
        }

        // Menu click listener
        binding.imageViewMenu.clickWithDebounce {
            val popupWindow = ListPopupWindow(requireContext())
            // The menu has a single option, so any item click enters delete mode whatever its
            // position.
            val options = listOf<String>(getString(R.string.delete_downloads))
            popupWindow.setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.item_menu,
                    options,
                ),
            )
            popupWindow.isModal = false
            popupWindow.setDropDownGravity(Gravity.END)
            popupWindow.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.background_card_gray_rounded_corners,
                    null,
                ),
            )
            popupWindow.anchorView = binding.imageViewMenu
            // Width is in pixels, not density-independent units.
            popupWindow.setContentWidth(350)
            popupWindow.setOnItemClickListener { parent, view2, position, id ->
                downloadsAdapter.showCheckBox = true
                downloadsAdapter.notifyDataSetChanged()
                toggleViews(true)
                popupWindow.dismiss()
            }
            popupWindow.show()
        }
    }

    /**
     * Prepares [RecyclerView] and sets adapter on it
     */
    private fun setAdapter() {
        val context = requireContext()
        // The weak reference keeps the adapter from holding the fragment alive through its
        // delegate.
        downloadsAdapter = DownloadsAdapter(context, WeakReference(this))
        binding.recyclerViewDownloads.adapter = downloadsAdapter
    }

    /**
     * Sets up observers for live data and loads content depending on the data
     */
    private fun setObservers() {
        viewModel.offlineDownloads.observe(viewLifecycleOwner) {
            // Clears the adapter data before updateData so the new emission replaces the rows
            // instead of appending to them.
            downloadsAdapter.data.clear()
            downloadsAdapter.updateData(it)
            binding.shimmerContainer.visibility = View.GONE
            // An empty list also hides the menu, so delete mode cannot be entered with nothing to
            // delete.
            if (it.isEmpty()) {
                binding.imageViewMenu.visibility = View.GONE
                binding.noItemsLayout.visibility = View.VISIBLE
                binding.itemsLayout.visibility = View.GONE
            } else {
                binding.imageViewMenu.visibility = View.VISIBLE
                binding.noItemsLayout.visibility = View.GONE
                binding.itemsLayout.visibility = View.VISIBLE
            }
            // Each new list leaves delete mode, which also restores the back button and the menu.
            toggleViews(false)
        }

        // The list is requested only after the observer is attached, so its result reaches the
        // adapter and ends the shimmer.
        viewModel.callOfflineMaps()

        viewModel.downloadDeleted.observe(viewLifecycleOwner) {
            if (it) {
                // The refresh triggers a new offlineDownloads emission, whose observer calls
                // toggleViews(false) to close delete mode; only the adapter flags and the list are
                // reset here.
                viewModel.refreshOfflineMaps()
                downloadsAdapter.showCheckBox = false
                downloadsAdapter.selectAll = false
                downloadsAdapter.selectedPosition = -1
                toDeleteList.clear()
            }
        }
    }

    /**
     * Toggles the appropriate views on the screen based on the deletion mode state
     *
     * @property isDelete a boolean variable indicating whether the deletion mode is active or not
     */
    private fun toggleViews(isDelete: Boolean) {
        if (isDelete) {
            binding.deleteGroup.visibility = View.VISIBLE
            binding.buttonBack.visibility = View.INVISIBLE
            binding.imageViewMenu.visibility = View.GONE
            // For example, with 2 items chosen the label reads "delete_downloads (2)"; with none
            // it shows the bare text.
            if (toDeleteList.size > 0) {
                binding.buttonDelete.text =
                    "${getString(R.string.delete_downloads)} (${toDeleteList.size})"
            } else {
                binding.buttonDelete.text = getString(R.string.delete_downloads)
            }
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onDisableBackPressedCallback,
            )
        } else {
            // Leaving delete mode resets select-all so the next session starts with the Select All
            // label.
            allItemsSelected = false
            binding.textViewSelectAll.text = "${getString(R.string.select_all)}"
            binding.deleteGroup.visibility = View.GONE
            binding.buttonBack.visibility = View.VISIBLE
            binding.imageViewMenu.visibility = View.VISIBLE
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback,
            )
        }
    }

    /**
     * Implementation of [DownloadsAdapterDelegate] to maintain the list of items to delete
     * If downloads are selected for delete then delete mode is shown
     */
    @SuppressLint("SetTextI18n")
    override fun downloadsAdapterDelete(
        offlineDownload: OfflineDownload,
        position: Int,
        delete: Boolean,
    ) {
        // Adds only if absent and removes only if present, so repeated callbacks for the same row
        // leave the list unchanged.
        if (delete && !toDeleteList.contains(offlineDownload)) {
            toDeleteList.add(offlineDownload)
        } else if (!delete && toDeleteList.contains(offlineDownload)) {
            toDeleteList.remove(offlineDownload)
        }
        // Any selection enters delete mode; deselecting the last item keeps the mode and changes
        // only the button label.
        if (toDeleteList.size > 0) {
            toggleViews(true)
        } else {
            binding.buttonDelete.text = getString(R.string.delete_trails)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun downloadsAdapterNameUpdate(offlineDownload: OfflineDownload, position: Int) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    override fun dialogPurchasePackagePurchaseSuccess() {}

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page flagged as a redeemed promo code, with the same weak
        // self-reference used as the adapter delegate.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }
}
