/*
 * Shows search results in a vertical list and passes them to an adapter that reports back to a
 * SearchResultListener. onAttach picks that listener: the parent fragment when there is one,
 * otherwise the host context. It throws when the chosen one does not implement the interface.
 * showSearchResults may arrive before the view exists, so the list is kept in searchModels and
 * onViewCreated builds a TrailListRecyclerAdapter from it, then gives it the weakly held listener.
 * onDetach asks the adapter to clear its reference to the fragment.
 */
package com.pelvotor.hiiker.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.SearchModel
import app.shared.core.adapters.SearchResultListener
import app.shared.core.adapters.TrailListRecyclerAdapter
import app.shared.core.ui.TrailDataObserver
import java.lang.ref.WeakReference

class TrailListFrag : Fragment(), TrailDataObserver {

    /**
     * The view is looked up, and given its layout manager, on each read, so a view made again
     * after a return from the back stack gets the adapter. view!! throws if it is read while the
     * fragment has no view, so read it only from onViewCreated onward.
     */
    private val recyclerView : RecyclerView get() =
        view!!.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@TrailListFrag.context)
        }
    lateinit var recyclerAdapter: TrailListRecyclerAdapter
    /**
     * Starts empty, so onViewCreated can fill the adapter even if no results have arrived yet.
     * showSearchResults replaces it with the caller's list.
     */
    private var searchModels : ArrayList<SearchModel> = ArrayList()
    /**
     * The adapter receives this same WeakReference, so neither this fragment nor the adapter keeps
     * the listener from being collected.
     */
    private lateinit var delegate: WeakReference<SearchResultListener>

    override fun showSearchResults(searchModels: ArrayList<SearchModel>) {
        this.searchModels = searchModels
        // context is null while detached. Then only the stored list changes, and a later
        // onViewCreated pushes it into the new adapter.
        context?.let {
            recyclerAdapter.updateData(searchModels)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority. When nested, the host context is never checked, even
        // if it implements the listener.
        if (parentFragment != null) {
            // A parent whose context is null throws in the same way as one that lacks the
            // interface.
            if (parentFragment?.context != null &&
                parentFragment is SearchResultListener) {
                delegate = WeakReference(parentFragment as SearchResultListener)
            } else {

                throw RuntimeException(
                    parentFragment.toString() + " must implement TrailListRecyclerInteractor")
            }
        } else if (context is SearchResultListener) {
            delegate = WeakReference(context)
        } else {

            throw RuntimeException(
                context.toString() + " must implement TrailListRecyclerInteractor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trail_list, container, false)
    }



    override fun onDetach() {
        super.onDetach()
        recyclerAdapter.clearFragRef()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each new view, built with the application rather than the
        // activity, and filled from the stored list before it is attached.
        val app = requireActivity().application
        recyclerAdapter = TrailListRecyclerAdapter(app)

        recyclerAdapter.updateData(searchModels)
        // Reading recyclerView here also gives the list a fresh LinearLayoutManager before the
        // adapter is set.
        recyclerView.adapter = recyclerAdapter
        recyclerAdapter.delegate = delegate

    }

}
