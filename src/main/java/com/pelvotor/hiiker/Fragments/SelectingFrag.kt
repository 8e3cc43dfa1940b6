/*
 * Shows a list of selectable names as buttons in a four-column vertical staggered grid and lets
 * the host recolour them. onAttach stores the context and the host, which must implement
 * SelectingFragInteractionReceiver, and onViewCreated hands both to a new
 * SelectingFragRecyclerAdapter. setSelectionItems, highlightItem and resetButtonColors all act on
 * that adapter, which is a lateinit set in onViewCreated, so they must only be called once the
 * view exists.
 */
package com.pelvotor.hiiker.Fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pelvotor.hiiker.R
import app.shared.core.interfaces.SelectingFragInteractionReceiver
import app.shared.core.interfaces.SelectingFragInterface
import app.shared.core.adapters.SelectingFragRecyclerAdapter

/*
*  Fragment containing trail selection button recyclerView
*
*/
class SelectingFrag : Fragment(), SelectingFragInterface {
    private lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var selectingFragRecyclerAdapter: SelectingFragRecyclerAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var selectingFragInteraction: SelectingFragInteractionReceiver
    private lateinit var safeContext : Context

    override fun resetButtonColors() {
        selectingFragRecyclerAdapter.resetItemColors()
    }

    override fun highlightItem(itemName: String) {
        selectingFragRecyclerAdapter.changeItemColor(itemName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.safeContext = context

        // A host that is not a receiver fails at attach time, so the receiver is set before
        // onViewCreated passes it to the adapter.
        if (context is SelectingFragInteractionReceiver) {
            selectingFragInteraction = context
        } else {
            throw IllegalStateException("Parent of SelectingFrag must be a SelectingFragInterationReciever")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_selecting, container, false)
    }

    /**
     * Removing the click listener from each button the adapter holds, and clearing its receiver,
     * stops taps from reaching the host once this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Nullify onClickListeners
        selectingFragRecyclerAdapter.buttons.forEach{ button ->
            button.setOnClickListener(null)
        }
        selectingFragRecyclerAdapter.interactionReceiver = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.locationsRecycler)

        // Four columns, scrolling vertically.
        layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        selectingFragRecyclerAdapter = SelectingFragRecyclerAdapter(safeContext, selectingFragInteraction)

        recyclerView.adapter = selectingFragRecyclerAdapter
    }

    override fun setSelectionItems(selectionItems: ArrayList<String>, selectedTrailTypePosition: Int) {
        // Both fields are assigned before notifyDataSetChanged, so the full rebind reads the new
        // index and the new list together.
        selectingFragRecyclerAdapter.indexOfSelectedType = selectedTrailTypePosition
        selectingFragRecyclerAdapter.trailTypes = selectionItems
        selectingFragRecyclerAdapter.notifyDataSetChanged()
    }

}
