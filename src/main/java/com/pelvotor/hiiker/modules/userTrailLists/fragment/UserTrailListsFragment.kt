/*
 * Shows the signed-in or viewed user's trail lists, lets the user open one list to see its trails,
 * share a link to all lists, and pick lists to delete. onCreateView inflates once, builds the
 * lists adapter and asks the view model for data. The myLists flow collected in setObservers
 * passes each emission through updateListFromNetwork into the adapter's own data and then into
 * setListsData. Adapter callbacks add or remove ids in toDeleteList, toggleViews switches delete
 * mode on and off, and positiveClicked from the confirmation dialog sends the deletes. Back
 * presses go through setBack, which closes an open list's trails before leaving the screen.
 */
package com.pelvotor.hiiker.modules.userTrailLists.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentUserTrailListsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showTrailsList
import com.pelvotor.hiiker.extensions.toCreatedAtDate
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptions
import com.pelvotor.hiiker.modules.alerts.DialogAlertOptionsDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.explore.adapter.TrailsExploreAdapter
import com.pelvotor.hiiker.modules.explore.adapter.TrailsExploreAdapterDelegate
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.userTrailLists.adapter.MyListsDelegate
import com.pelvotor.hiiker.modules.userTrailLists.adapter.UserTrailListsAdapter
import com.pelvotor.hiiker.modules.userTrailLists.viewmodel.UserTrailListsViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class UserTrailListsFragment : BaseFragment(),
    TrailsExploreAdapterDelegate, MyListsDelegate, FavTrailsDialogFragmentDelegate,
    DialogAlertOptionsDelegate {

    /**
     * Assigned only in myListsAdapterShowTrails, so itemRemovedFromList relies on a list's trails
     * having been opened first.
     */
    private lateinit var trailsListAdapter: TrailsExploreAdapter

    /**
     * Ids of lists chosen for deletion, filled by adapter callbacks and selectAllItems, and
     * emptied by cancel, deselect and positiveClicked.
     */
    private var toDeleteList = ArrayList<String?>()
    /**
     * Decides whether the select-all button selects or deselects next; toggleViews(false) resets
     * it.
     */
    private var allItemsSelected = false

    private val myListsViewModel: UserTrailListsViewModel by viewModels()

    /**
     * Set when a trail is removed from the open list, so the next setListsData keeps the trails
     * view showing instead of returning to the lists.
     */
    private var isListUpdated = false

    private lateinit var binding: FragmentUserTrailListsBinding

    lateinit var favListsAdapter: UserTrailListsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, such as returning from the back stack, so
        // arguments, adapter and first fetch happen once per fragment instance and the old root
        // view is returned again.
        if (!this::binding.isInitialized) {
            binding = FragmentUserTrailListsBinding.inflate(inflater, container, false)

            myListsViewModel.getStateFromArgs(arguments)

            setAdapter()

            // CacheAndNetwork can emit a cached result and then a network one; each goes through
            // the same merge in the collector.
            myListsViewModel.getMyLists(FetchPolicy.CacheAndNetwork)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isAnalytical = true

        setObservers()

        clickListeners()
    }

    private fun setObservers() {
        // Collection stops with the view lifecycle; null values are skipped, so loading and
        // shimmer stay until a real list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            myListsViewModel.myLists.collect {

                if (it == null) return@collect

                hideLoading()

                binding.textViewSelectAll.text = getString(R.string.select_all)
                binding.deleteGroup.visibility = View.GONE
                binding.textViewBack.visibility = View.VISIBLE
                binding.shimmerContainer.visibility = View.GONE

                // The result is merged into the adapter's current rows rather than replacing them,
                // so rows missing from the emission stay visible.
                if (it.isNotEmpty()) {
                    setListsData(
                        updateListFromNetwork(
                            favListsAdapter.data,
                            it as ArrayList<GetTrailListsQuery.TrailList>
                        )
                    )
                    binding.textViewSelectAll.text = getString(R.string.select_all)
                    // The menu (delete entry) is hidden for a public list and while one list's
                    // trails are showing.
                    if (myListsViewModel.isPublicTrailList() || binding.recyclerViewTrails.isVisible) {
                        binding.imageViewMenu.visibility = View.GONE
                    } else {
                        binding.imageViewMenu.visibility = View.VISIBLE
                    }

                    setShareClick()
                } else {
                    // An empty result swaps the list for the empty-state layout.
                    binding.noItemsLayout.visibility = View.VISIBLE
                    binding.swipeLayout.visibility = View.GONE
                }

            }
        }

        myListsViewModel.error.observe(viewLifecycleOwner) {
            binding.shimmerContainer.visibility = View.GONE
            context?.handleAllErrorsToast(it?.message)
        }

        myListsViewModel.throwable.observe(viewLifecycleOwner) {
            binding.shimmerContainer.visibility = View.GONE
            // The no-internet layout replaces the empty state only when nothing is on screen and
            // there is no network; otherwise existing rows stay and only a toast appears.
            if (favListsAdapter.data.isEmpty() && !PermissionHelper.checkNetworkAvailable()) {
                binding.noItemsLayout.visibility = View.GONE
                binding.noInternetLayout.root.visibility = View.VISIBLE
            }
            context?.handleAllErrorsToast(it)
        }
    }

    /**
     * For user id 42 the shared link is the environment base URL followed by
     * "/users/42/trail-lists".
     */
    fun setShareClick() {
        binding.imageViewShare.clickWithDebounce {
            shareLink(
                Environments.getBaseUrl(hApplication) + "/users/" +
                        myListsViewModel.getUserId() + "/trail-lists"
            )
        }
    }

    private fun setAdapter() {
        val ctx = requireContext()
        favListsAdapter = UserTrailListsAdapter(
            ctx, WeakReference(this@UserTrailListsFragment)
        )
        // Set before the adapter is attached so the first bind already knows whether the list is
        // public.
        favListsAdapter.isPublicList = myListsViewModel.isPublicTrailList()
        binding.recyclerViewMyLists.adapter = favListsAdapter
    }

    private fun clickListeners() {
        binding.apply {

            textViewBack.clickWithDebounce {
                setBack()
            }
            // Refresh empties the adapter first, so the merge on the next emission starts from an
            // empty list and deleted or stale lists drop out.
            swipeLayout.setOnRefreshListener {
                swipeLayout.isRefreshing = false
                favListsAdapter.updateData(emptyList())
                shimmerContainer.visibility = View.VISIBLE
                myListsViewModel.getMyLists(FetchPolicy.NetworkFirst)
                myListsViewModel.clearData()
            }

            buttonSuggestedHikes.clickWithDebounce {
                getTopLevelNavController()?.navigate(R.id.exploreFragment)
            }

            // With ids selected and a network, a confirmation names the count, e.g. 3 selected
            // gives the question text plus "these", "3" and "selected lists"; offline shows an
            // alert instead, and nothing selected shows a toast.
            buttonDelete.clickWithDebounce {
                if (toDeleteList.isNotEmpty()) {
                    if (PermissionHelper.checkNetworkAvailable()) {
                        val dialog = DialogAlertOptions(
                            requireContext(),
                            getString(R.string.are_you_sure_you_want_to_delete) +
                                    if (toDeleteList.size > 1) {
                                        getString(R.string.these) + "${toDeleteList.size}" +
                                                getString(R.string.selected_lists)
                                    } else getString(R.string.this_selected_list),
                            getString(R.string.delete),
                            getString(R.string.cancel),
                            this@UserTrailListsFragment
                        )
                        dialog.show()
                    } else {
                        val dialog = DialogAlert(
                            requireContext(),
                            getString(R.string.connect_to_network),
                            getString(R.string.you_can_not_delete_a_list_while_offline)
                        )
                        dialog.show()
                    }
                } else {
                    makeToast(getString(R.string.please_select_lists_to_delete))
                }
            }

            // Cancel leaves delete mode: hides checkboxes, clears adapter selection and the
            // pending ids.
            textViewCancel.clickWithDebounce {
                favListsAdapter.selectAll = false
                favListsAdapter.showCheckBox = false
                favListsAdapter.selectedPosition = -1
                favListsAdapter.notifyDataSetChanged()
                toDeleteList.clear()
                toggleViews(false)
            }

            // Second tap deselects: the adapter is told to clear checks and the button label goes
            // back to the plain delete text.
            textViewSelectAll.clickWithDebounce {
                if (!allItemsSelected) {
                    selectAllItems()
                } else {
                    textViewSelectAll.text = getString(R.string.select_all)
                    favListsAdapter.deselectAll = true
                    favListsAdapter.selectAll = false
                    favListsAdapter.selectedPosition = -1
                    favListsAdapter.notifyDataSetChanged()
                    toDeleteList.clear()
                    if (toDeleteList.isNotEmpty()) {
                        binding.buttonDelete.text = getString(R.string.delete_lists) +
                                " (${toDeleteList.size})"
                    } else {
                        binding.buttonDelete.text = getString(R.string.delete_lists)
                    }
                    allItemsSelected = false
                }
            }

            // The popup's only entry turns on row checkboxes and delete mode.
            imageViewMenu.clickWithDebounce {
                val popupMenu = ListPopupWindow(requireContext())
                popupMenu.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.item_menu,
                        listOf(getString(R.string.delete_lists))
                    )
                )
                popupMenu.isModal = false
                popupMenu.setDropDownGravity(Gravity.END)
                popupMenu.setBackgroundDrawable(
                    resources.getDrawable(
                        R.drawable.background_card_gray_rounded_corners,
                        null
                    )
                )
                popupMenu.anchorView = imageViewMenu
                popupMenu.setContentWidth(350)
                popupMenu.setOnItemClickListener { _, _, _, _ ->
                    favListsAdapter.showCheckBox = true
                    favListsAdapter.notifyDataSetChanged()
                    toggleViews(true)
                    popupMenu.dismiss()
                }
                popupMenu.show()
            }

        }
    }

    /**
     * Two levels: if a list's trails are open, return to the lists and restore title and menu;
     * otherwise pop the fragment.
     */
    private fun setBack() {
        if (binding.recyclerViewTrails.isVisible) {
            binding.swipeLayout.visibility = View.VISIBLE
            binding.recyclerViewTrails.visibility = View.GONE
            binding.textViewTitle.text = getString(R.string.my_lists)
            if (myListsViewModel.isPublicTrailList()) {
                binding.imageViewMenu.visibility = View.GONE
            } else {
                binding.imageViewMenu.visibility = View.VISIBLE
            }
        } else {
            getTopLevelNavController()?.popBackStack()
        }
    }

    /**
     * Marks every row and copies every adapter row id into toDeleteList, so 4 rows give a button
     * labelled with "(4)".
     */
    private fun selectAllItems() {
        binding.textViewSelectAll.text = getString(R.string.deselect_all)
        favListsAdapter.selectAll = true
        favListsAdapter.deselectAll = false
        favListsAdapter.notifyDataSetChanged()
        toDeleteList.clear()
        for (i in 0 until favListsAdapter.data.size) {
            toDeleteList.add(favListsAdapter.data[i].id)
        }
        if (toDeleteList.isNotEmpty()) {
            binding.buttonDelete.text = getString(R.string.delete_lists) + " (${toDeleteList.size})"
        } else {
            binding.buttonDelete.text = getString(R.string.delete_lists)
        }
        allItemsSelected = true
    }

    /**
     * Each new data set resets delete mode and row selection before showing the rows; if a trail
     * was just removed, the trails view stays on top instead.
     */
    fun setListsData(userTrailLists: List<GetTrailListsQuery.TrailList>) {
        binding.noItemsLayout.visibility = View.GONE
        binding.swipeLayout.visibility = View.VISIBLE
        toggleViews(false)
        favListsAdapter.selectedPosition = -1
        favListsAdapter.showCheckBox = false
        favListsAdapter.updateData(userTrailLists)
        if (isListUpdated) {
            binding.recyclerViewTrails.visibility = View.VISIBLE
            binding.swipeLayout.visibility = View.GONE
            isListUpdated = false
        }
    }

    // Replaces lists with matching ids, appends new ones and sorts newest first.
    fun updateListFromNetwork(
        existingList: ArrayList<GetTrailListsQuery.TrailList>,
        newList: ArrayList<GetTrailListsQuery.TrailList>
    ): ArrayList<GetTrailListsQuery.TrailList> {

        // Ids must be non-null numeric strings: a null id throws from !! and a non-numeric one
        // throws from toInt.
        val foundIds = existingList.map { trail -> trail.id!!.toInt() }
        val searchIds = newList.map { trail -> trail.id!!.toInt() }

        // Example: existing ids [1, 2] and new ids [2, 3] replace row 2 in place and append row 3;
        // row 1 is kept even though it is absent from the new data.
        for (i in searchIds) {
            var index: Int
            val foundId = foundIds.firstOrNull { it == i }

            if (foundId != null) {
                // Indexes in foundIds match existingList positions because replacements keep
                // positions and appends only go past the original end.
                index = foundIds.indexOf(foundId)
                existingList[index] = newList[searchIds.indexOf(i)]
            } else {
                existingList.add(newList[searchIds.indexOf(i)])
            }
        }

        // Sorted newest first by the created-at time in milliseconds; the list is changed in place
        // and also returned, and it is the adapter's own data list.
        if (existingList.size > 1) {
            existingList.sortByDescending { item ->
                val date = item.toCreatedAtDate()
                date.time
            }
        }
        return existingList
    }

    /**
     * Each call registers another back callback tied to the view lifecycle; the dispatcher runs
     * the most recently added enabled one, so the last toggle decides what back does.
     */
    private fun toggleViews(isDelete: Boolean) {
        if (isDelete) {
            binding.deleteGroup.visibility = View.VISIBLE
            binding.textViewBack.visibility = View.INVISIBLE
            binding.imageViewMenu.visibility = View.GONE
            binding.imageViewShare.visibility = View.GONE
            if (toDeleteList.isNotEmpty()) {
                binding.buttonDelete.text = getString(R.string.delete_lists) +
                        " (${toDeleteList.size})"
            } else {
                binding.buttonDelete.text = getString(R.string.delete_lists)
            }
            // Back presses are swallowed while in delete mode
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            }
            // Pull-to-refresh is off in delete mode, since a refresh would empty the adapter under
            // the current selection.
            binding.swipeLayout.isEnabled = false

        } else {
            allItemsSelected = false
            binding.textViewSelectAll.text = getString(R.string.select_all)
            binding.deleteGroup.visibility = View.GONE
            binding.textViewBack.visibility = View.VISIBLE
            binding.imageViewShare.visibility = View.VISIBLE
            if (myListsViewModel.isPublicTrailList() || binding.recyclerViewTrails.isVisible) {
                binding.imageViewMenu.visibility = View.GONE
            } else {
                binding.imageViewMenu.visibility = View.VISIBLE
            }

            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                setBack()
            }
            binding.swipeLayout.isEnabled = true
        }
    }

    override fun trailsExploreAdapterTrailTapped(trail: TrailDocument) {
        // A trail tap opens its curated page with no extra data besides the trail id.
        openCuratedTrailPage(null, trail.id)
    }

    override fun trailsExploreAdapterFavTrailTapped(trail: TrailDocument) {
        // The fav icon opens the add-to-lists sheet with this fragment as delegate, which later
        // calls itemRemovedFromList.
        showTrailsList(trail.id, WeakReference(this))
    }

    /**
     * A list with trails gets a fresh trails adapter of converted documents and replaces the lists
     * view; an empty or null trail list only shows a toast.
     */
    override fun myListsAdapterShowTrails(userTrailList: GetTrailListsQuery.TrailList, position: Int) {
        if (!userTrailList.trails.isNullOrEmpty()) {
            val list = userTrailList.trails.map { trail ->
                TrailDocument.fromUserTrailListTrail(
                    trail
                )
            }
            trailsListAdapter =
                TrailsExploreAdapter(
                    requireContext(),
                    list as ArrayList<TrailDocument>,
                    WeakReference(this@UserTrailListsFragment)
                )
            binding.recyclerViewTrails.adapter = trailsListAdapter
            binding.swipeLayout.visibility = View.GONE
            binding.recyclerViewTrails.visibility = View.VISIBLE
            binding.textViewTitle.text = userTrailList.name
            binding.imageViewMenu.visibility = View.GONE
        } else {
            makeToast(getString(R.string.this_list_contains_no_trails))
        }
    }

    override fun myListsAdapterDeleteList(userTrailList: GetTrailListsQuery.TrailList, delete: Boolean) {
        // Checks are applied only when they change membership, so repeated callbacks for the same
        // id add no duplicates.
        if (delete && !toDeleteList.contains(userTrailList.id)) {
            toDeleteList.add(userTrailList.id)
        } else if (!delete && toDeleteList.contains(userTrailList.id)) {
            toDeleteList.remove(userTrailList.id)
        }
        // The first checked row switches into delete mode; unchecking the last one keeps delete
        // mode and only resets the button label.
        if (toDeleteList.isNotEmpty()) {
            toggleViews(true)
        } else {
            binding.buttonDelete.text = getString(R.string.delete_lists)
        }
    }

    /**
     * Removes the row from the visible trails, then refetches from the network so list contents
     * update, while isListUpdated keeps the trails view on screen.
     */
    override fun itemRemovedFromList(position: Int) {
        trailsListAdapter.data.removeAt(position)
        trailsListAdapter.notifyItemRemoved(position)
        isListUpdated = true
        myListsViewModel.getMyLists(FetchPolicy.NetworkFirst)
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden on every resume and the back callback re-registered so
        // back runs setBack.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            setBack()
        }
    }

    override fun positiveClicked() {
        showLoading()
        // One delete request is sent per selected id. toDeleteList is then cleared;
        // toggleViews(false) on the next emission resets the mode.
        for (i in 0 until toDeleteList.size) {
            myListsViewModel.deleteList(toDeleteList[i])
        }
        toDeleteList.clear()
        // The adapter rows are cleared because the merge keeps old rows absent from new data;
        // without this, deleted lists would stay on screen.
        favListsAdapter.data.clear()
        favListsAdapter.notifyDataSetChanged()
    }

    /**
     * Cancelling the confirmation leaves the selection and delete mode as they are.
     */
    override fun negativeClicked() {

    }

}
