/*
 * Shows a bottom sheet where the user chooses which of their trail lists hold one trail, whose id
 * comes from the fragment arguments. After the view is made, it wires the title field and add
 * button, loads the user's lists through the GraphQL client and binds them to an adapter. The
 * adapter calls back into this class to add the trail to a list, remove it from a list or delete a
 * whole list. Each of those calls runs a mutation in the view lifecycle scope and shows an error
 * toast on failure.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvotor.hiiker.CreateTrailListMutation
import com.pelvotor.hiiker.DestroyTrailListMutation
import com.pelvotor.hiiker.GetUserTrailListsQuery
import com.pelvotor.hiiker.UpdateTrailListMutation
import com.pelvotor.hiiker.adapters.AddToListsAdapter
import com.pelvotor.hiiker.adapters.AddToListsAdapterDelegate
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.DialogFragmentFavTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.modules.base.BaseDialogBottomSheet
import com.pelvotor.hiiker.type.CreateTrailListInput
import com.pelvotor.hiiker.type.DestroyTrailListInput
import com.pelvotor.hiiker.type.UpdateTrailListInput
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogFragmentFavTrails : BaseDialogBottomSheet(), AddToListsAdapterDelegate {

  private lateinit var binding: DialogFragmentFavTrailsBinding

  private lateinit var favListsAdapter: AddToListsAdapter
  /**
   * Read from the arguments on every access. It is null only when the dialog was built without
   * newInstance, so each API method checks it first.
   */
  val trailId: String? get() = arguments?.getString("trailId")

  /**
   * Set only when `newInstance` gets a non-null delegate. Without one, a successful removal only
   * closes the dialog.
   */
  var delegate: WeakReference<FavTrailsDialogFragmentDelegate> = WeakReference(null)
  /**
   * Holds the position from the most recent adapter callback, and only a successful removal reads
   * it. A later callback that arrives before that response replaces it.
   */
  private var updatePosition: Int = 0

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DialogFragmentFavTrailsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // ADJUST_PAN shifts the window so the title field stays visible above the keyboard.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    clickListeners()
    getUserLists()
    setData()
  }

  private fun clickListeners() {

    // The Done key creates a list just like the add button. Returning true marks the action as
    // handled, and any other action falls through to the default handling.
    binding.edittextTitle.setOnEditorActionListener { view, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
          addToList()
          return@setOnEditorActionListener true
        }
        else -> return@setOnEditorActionListener false
      }
    }

    binding.imageViewAddNewTrail.clickWithDebounce { addToList() }
  }

  private fun addToList() {
    hideKeyboard()
    // Empty text is ignored, but whitespace-only text is still sent as a list name.
    if (!binding.edittextTitle.text.isNullOrEmpty()) {
      addNewList(binding.edittextTitle.text.toString())
    }
  }

  private fun hideKeyboard() {
    val imm: InputMethodManager =
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
  }

  private fun setData() {
    // Without an id the adapter is never assigned, and the missing id is only logged to
    // Crashlytics.
    if (trailId == null) {
      FirebaseCrashlytics.getInstance()
          .log("Reached DialogFragmentFavTrails with no trailId")
      return
    }

    // The adapter holds this fragment weakly as its delegate, so its row actions reach the three
    // callback methods at the end of this class.
    favListsAdapter = AddToListsAdapter(requireContext(), trailId!!, WeakReference(this))

    binding.recyclerViewList.adapter = favListsAdapter
  }

  private fun deleteList(trailList: GetUserTrailListsQuery.UserTrailList) {
    // The view is checked because viewLifecycleOwner throws when there is no view. Launching in
    // its scope cancels the work once the view is destroyed.
    if (view == null) return

    viewLifecycleOwner.lifecycleScope.launch {
      try {
        val variables = DestroyTrailListMutation(DestroyTrailListInput(Optional.presentIfNotNull(null), trailList.id.toString()))
        val flow =
          Apollo.apolloClient(requireContext()).mutation(variables).fetchPolicy(
            FetchPolicy.NetworkFirst
          ).doNotStore(true).toFlow()

        // Each response re-checks the view and is handled in a fresh Main coroutine, since the
        // view may be gone by the time the network answers. Only the first GraphQL error message
        // is shown.
        flow.collect {
          if (it.hasErrors()) {
            if (view == null) return@collect
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
              context?.let { context -> handleAllErrorsToast(context, it.errors?.first()?.message) }
            }
          } else {
            if (view == null) return@collect
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
              // A successful delete reloads every list rather than removing the row locally.
              getUserLists()
            }
          }
        }
      } catch (throwable: Throwable) {
        if (view == null) return@launch
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
          context?.let { handleAllErrorsToast(it, throwable) }
        }
      }
    }
  }

  private fun updateList(isAdd: Boolean, updatedList: GetUserTrailListsQuery.UserTrailList) {
    if (trailId == null) {
      FirebaseCrashlytics.getInstance()
          .log("Tried to update trail list with an null trail Id")
      return
    }

    if (view == null) return

    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      // Builds the complete new id list for updatedList, so the mutation carries every id and not
      // only the change.
      val idsToAdd = currentTrailIds(isAdd, updatedList)
      // The list's id and name are passed back unchanged alongside the new trail ids.
      val variables = UpdateTrailListInput(Optional.Absent,
        Optional.presentIfNotNull(updatedList.id),
        Optional.presentIfNotNull(updatedList.name),
        Optional.presentIfNotNull(idsToAdd)
      )
      try {
        val flow =
          Apollo.apolloClient(requireContext()).mutation(
            UpdateTrailListMutation(variables)
          ).fetchPolicy(FetchPolicy.CacheAndNetwork).doNotStore(true).toFlow()
        flow.collect {

          if (it.hasErrors()) {
            context?.let { context -> handleAllErrorsToast(context, it.errors?.first()?.message) }
          } else {
            // On success the lists are reloaded. For a removal, the delegate also gets the row
            // stored by the adapter callback, and then the dialog closes.
            getUserLists()
            if (!isAdd) {
              delegate.get()?.itemRemovedFromList(updatePosition)
              dismiss()
            }
          }
        }
      } catch (throwable: Throwable) {
        context?.let { context -> handleAllErrorsToast(context, throwable) }
      }
    }
  }

  /**
   * Maps the list's trail ids to Int, then adds or removes this trail's id. Example: trails 3 and
   * 7 with trailId "9" and isAdd true give [3, 7, 9]. With trailId "7" and isAdd false they give
   * [3]. A list with no trails starts from empty. Removal drops only the first match, and a
   * trailId that is not a number throws NumberFormatException.
   */
  private fun currentTrailIds(
      isAdd: Boolean,
      updatedList: GetUserTrailListsQuery.UserTrailList
  ): MutableList<Int> {
    val listIds = updatedList.trails?.map { it.id.toInt() } ?: listOf()
    val newIds = listIds.toMutableList()
    if (isAdd) {
      newIds.add(trailId!!.toInt())
    } else {
      newIds.remove(trailId!!.toInt())
    }
    return newIds
  }

  // region - API Calls
  internal fun getUserLists() {
    // NetworkFirst asks the server first. Each response without errors replaces all of the
    // adapter's data, with a missing list treated as empty, and then redraws every row.
    if (view == null) return

    viewLifecycleOwner.lifecycleScope.launch {
      try {
        val flow =
          Apollo.apolloClient(requireContext())
            .query(GetUserTrailListsQuery())
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .toFlow()

        flow.collect {
          if (it.hasErrors()) {
            context?.let { context -> handleAllErrorsToast(context, it.errors?.first()?.message) }
          } else {
            favListsAdapter.setData(it.data?.userTrailLists ?: listOf())
            favListsAdapter.notifyDataSetChanged()
          }
        }
      } catch (throwable: Throwable) {
        context?.let {
          handleAllErrorsToast(it, throwable)
        }
      }
    }
  }

  private fun addNewList(newListName: String) {

    if (trailId == null) {
      FirebaseCrashlytics.getInstance()
          .log("Tried to create a new trail list with a null id.")
      return
    }

    if (view == null) return

    // The new list is created already holding this trail.
    val trailIds = listOf(trailId!!.toInt())
    val variables = CreateTrailListInput(Optional.Absent, newListName, Optional.presentIfNotNull(trailIds))

    viewLifecycleOwner.lifecycleScope.launch {
      try {
        val flow =
          Apollo.apolloClient(requireContext())
            .mutation(CreateTrailListMutation(variables))
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .doNotStore(true)
            .toFlow()

        // Each response re-checks the view and is handled in a fresh Main coroutine. Success
        // reloads the lists so that the new list appears.
        flow.collect {
          if (view == null) return@collect
          viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (it.hasErrors()) {
              context?.let { context -> handleAllErrorsToast(context, it.errors?.first()?.message) }
            } else {
              getUserLists()
            }
          }
        }
      } catch (throwable: Throwable) {
        if (view == null) return@launch
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
          context?.let { handleAllErrorsToast(it, throwable) }
        }
      }
    }
  }

  // endregion - API Calls

  // region - FavListsAdapterDelegate
  override fun addToListsAdapterAddToTrailList(
      list: GetUserTrailListsQuery.UserTrailList,
      position: Int
  ) {
    // Stores the row before the request. Adding also raises the ReviewAppPref score, and activity
    // may be null at that point.
    updatePosition = position
    updateList(true, list)
    ReviewAppPref().incrementScore(4, activity)
  }

  override fun addToListsAdapterRemoveFromTrailList(
      list: GetUserTrailListsQuery.UserTrailList,
      position: Int
  ) {
    // This is the only stored position that is later passed to the delegate.
    updatePosition = position
    updateList(false, list)
  }

  override fun addToListsAdapterDeleteFullTrailList(
      list: GetUserTrailListsQuery.UserTrailList,
      position: Int
  ) {
    // deleteList never reads the stored position.
    updatePosition = position
    deleteList(list)
  }

  companion object {

    /**
     * The id is kept in the arguments, so a dialog the system makes again keeps it.
     */
    fun newInstance(
        delegate: WeakReference<FavTrailsDialogFragmentDelegate>?,
        trailId: String
    ): DialogFragmentFavTrails {
      val dialog = DialogFragmentFavTrails()
      dialog.arguments = bundleOf("trailId" to trailId)
      // A null delegate leaves the default empty reference in place.
      if (delegate != null) {
        dialog.delegate = delegate
      }
      return dialog
    }
  }

  // endregion - FavListsAdapterDelegate
}
