/*
 * Shows a bottom-sheet dialog where the signed-in user files one trail, named by the "trailId"
 * argument, into their trail lists: adding it to a list, removing it, deleting a whole list, or
 * creating a new list that holds it. onViewCreated wires the title field and add button, loads the
 * user's lists with GetTrailListsQuery and builds the adapter, which reports row taps back through
 * the AddToListsAdapterDelegate methods. Each tap runs an Apollo mutation in the view lifecycle
 * scope, and every successful result reloads the lists through getUserLists instead of patching
 * the adapter. A removal that succeeds also passes the stored row position to the caller's
 * delegate and closes the dialog.
 */
package com.pelvotor.hiiker.modules.addToTrailLists.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvotor.hiiker.CreateTrailListMutation
import com.pelvotor.hiiker.DestroyTrailListMutation
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.UpdateTrailListMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.DialogFragmentFavTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.addToTrailLists.adapter.AddToListsAdapter
import com.pelvotor.hiiker.modules.addToTrailLists.adapter.AddToListsAdapterDelegate
import com.pelvotor.hiiker.modules.base.BaseDialogBottomSheet
import com.pelvotor.hiiker.type.CreateTrailListInput
import com.pelvotor.hiiker.type.DestroyTrailListInput
import com.pelvotor.hiiker.type.UpdateTrailListInput
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogFragmentFavTrails : BaseDialogBottomSheet(), AddToListsAdapterDelegate {
    // Read from the arguments, so a dialog the system makes again keeps its trail.
    val trailId: String? get() = arguments?.getString("trailId")
    /**
     * Held weakly so the dialog does not keep its caller alive; it starts empty, so get() gives
     * null until newInstance sets it.
     */
    var delegate: WeakReference<FavTrailsDialogFragmentDelegate> = WeakReference(null)

    /**
     * Set only in setData, and only when trailId is present.
     */
    private lateinit var favListsAdapter: AddToListsAdapter

    /**
     * Each adapter callback stores the tapped row here before starting its request; it is read
     * only after a successful removal, to tell the delegate which item went.
     */
    private var updatePosition: Int = 0

    private lateinit var binding: DialogFragmentFavTrailsBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentFavTrailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resizing the window when the keyboard opens keeps the title field above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        clickListeners()
        getUserLists()
        setData()
    }

    private fun clickListeners() {
        // The keyboard's Done key acts like the add button; returning false for other actions
        // leaves them to their default handling.
        binding.edittextTitle.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addToList()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.imageViewAddNewTrail.clickWithDebounce {
            addToList()
        }
    }

    private fun addToList(){
        hideKeyboard()
        // A null or empty title does nothing beyond hiding the keyboard; a title of only spaces
        // still counts as text.
        if (binding.edittextTitle.text.isNullOrEmpty() == false) {
            addNewList(binding.edittextTitle.text.toString())
        }
    }

    private fun hideKeyboard(){
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    private fun setData() {
        // Without a trail there is nothing to add, so no adapter is built and the case is logged
        // to Crashlytics.
        if(null == trailId){
            FirebaseCrashlytics.getInstance().log("Reached DialogFragmentFavTrails with no trailId")
            return
        }
        // The adapter receives the trail id and a weak reference to this dialog as its delegate.
        favListsAdapter = AddToListsAdapter(requireContext(), trailId!!, WeakReference(this))
        binding.recyclerViewList.adapter = favListsAdapter
    }

    private fun deleteList(list: GetTrailListsQuery.TrailList) {
        // viewLifecycleOwner throws when there is no view, so the method stops here first.
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The result is not written to the normalized cache; on success the lists are
                // fetched again to show the change.
                Apollo.apolloClient(requireContext()).mutation(
                    DestroyTrailListMutation(
                        DestroyTrailListInput(
                            Optional.presentIfNotNull(null),
                            list.id.toString()
                        )
                    )
                ).fetchPolicy(FetchPolicy.NetworkFirst)
                    .doNotStore(true)
                    .toFlow()
                    .collect { response ->
                        if (view == null) return@collect

                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                context?.let { handleAllErrorsToast(it, response.errors?.first()?.message) }
                            } else {
                                getUserLists()
                            }
                        }
                    }
            } catch (e: Throwable) {
                if (view == null) return@launch

                withContext(Dispatchers.Main) {
                    context?.let { handleAllErrorsToast(it, e) }
                }
            }
        }
    }

    /**
     * Sends the list's full new set of trail ids, built from its current trails with this trail
     * added or removed, keeping its id and name.
     */
    private fun updateList(isAdd: Boolean, list: GetTrailListsQuery.TrailList) {
        if(null == trailId){
            FirebaseCrashlytics.getInstance().log("Tried to update trail list with an null trail Id")
            return
        }
        // Checked before launching, since viewLifecycleOwner needs a view.
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            val trailIds = currentTrailIds(isAdd, list)
            val input = UpdateTrailListInput(
                id = Optional.presentIfNotNull(list.id),
                name = Optional.presentIfNotNull(list.name),
                trailIds = Optional.presentIfNotNull(trailIds)
            )
            try {
                Apollo.apolloClient(requireContext()).mutation(
                    UpdateTrailListMutation(input)
                ).fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .doNotStore(true)
                    .toFlow()
                    .collect { response ->
                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                context?.let { handleAllErrorsToast(it, response.errors?.first()?.message) }
                            } else {
                                getUserLists()
                                // Only removals close the dialog; after an add it stays open so
                                // the trail can go into more lists.
                                if (!isAdd) {
                                    delegate.get()?.itemRemovedFromList(updatePosition)
                                    dismiss()
                                }
                            }
                        }
                    }
            } catch (e: Throwable) {
                // context?.let skips the toast once the dialog is detached.
                withContext(Dispatchers.Main) {
                    context?.let { handleAllErrorsToast(it, e) }
                }
            }
        }
    }

    /**
     * Ids are parsed as Int. Example: trails "3" and "8" with trailId "8" give [3] on removal;
     * trail "3" with trailId "8" gives [3, 8] on add.
     */
    private fun currentTrailIds(isAdd: Boolean, list: GetTrailListsQuery.TrailList):List<Int>{
        // A list whose trails are null starts from an empty list.
        val trailIds = list.trails?.map { it.id.toInt() }.orEmpty().toMutableList()
        if (isAdd) {
            trailIds.add(trailId!!.toInt())
        } else {
            // On a MutableList<Int>, remove(element) removes by value, taking the first matching
            // id rather than an index.
            trailIds.remove(trailId!!.toInt())
        }
        return trailIds
    }

    /**
     * Queries the lists of the current Firebase user; a missing user throws inside the try and
     * ends as an error toast.
     */
    private fun getUserLists() {
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                Apollo.apolloClient(requireContext())
                    .query(GetTrailListsQuery(FirebaseAuth.getInstance().currentUser!!.uid))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .toFlow().collect {
                        if (!it.hasErrors()) {
                            // Null data clears the list; the adapter's data is replaced whole,
                            // then redrawn.
                            favListsAdapter.data = it.data?.trailLists ?: listOf()
                            favListsAdapter.notifyDataSetChanged()
                        } else {
                            context?.let { ctx -> handleAllErrorsToast(ctx, it.errors?.first()?.message) }
                        }
                    }
            } catch (e: Throwable) {
                // lifecycleScope already runs on the main thread, so the toast needs no context
                // switch here.
                context?.let { handleAllErrorsToast(it, e) }
            }
        }
    }

    /**
     * Creates a list with the typed name, holding only this trail.
     */
    private fun addNewList(name: String) {
        if(null == trailId){
            FirebaseCrashlytics.getInstance().log("Tried to create a new trail list with a null id.")
            return
        }

        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            val trailList = mutableListOf<Int>().apply {
                add(trailId!!.toInt())
            }
            try {
                Apollo.apolloClient(requireContext()).mutation(
                        CreateTrailListMutation(
                                CreateTrailListInput(
                                        name = name,
                                        trailIds = Optional.presentIfNotNull(trailList)
                                )
                        )
                ).fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .doNotStore(true)
                    .toFlow()
                    .collect { response ->
                        if (view == null) return@collect

                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                context?.let { handleAllErrorsToast(it, response.errors?.first()?.message) }
                            } else {
                                getUserLists()
                            }
                        }
                    }
            } catch (e: Throwable) {
                // The view can be destroyed while the request is in flight, so it is checked again
                // before any UI work.
                if (view == null) return@launch

                withContext(Dispatchers.Main) {
                    context?.let { handleAllErrorsToast(it, e) }
                }
            }
        }
    }

    override fun addToListsAdapterAddToTrailList(list: GetTrailListsQuery.TrailList, position: Int) {
        updatePosition = position
        updateList(true, list)
        // The review score rises as soon as the update is launched, without waiting for the
        // server's answer.
        ReviewAppPref().incrementScore(4, activity)
    }

    override fun addToListsAdapterRemoveFromTrailList(list: GetTrailListsQuery.TrailList, position: Int) {
        updatePosition = position
        updateList(false, list)
    }

    override fun addToListsAdapterDeleteFullTrailList(list: GetTrailListsQuery.TrailList, position: Int) {
        // deleteList does not read the stored position; only the removal path uses it.
        updatePosition = position
        deleteList(list)
    }

    companion object {
        /**
         * The trail id goes into the arguments bundle so it survives recreation; the delegate is
         * set only on this instance.
         */
        fun newInstance(delegate: WeakReference<FavTrailsDialogFragmentDelegate>?, trailId: String) =
            DialogFragmentFavTrails().apply {
                arguments = bundleOf("trailId" to trailId)
                // Without a delegate (none passed, or the dialog made again by the system) a
                // successful removal only closes the dialog.
                delegate?.let { this.delegate = it }
            }
    }
}
