/*
 * Loads a trail's accommodations and amenities, shows them together in one searchable list, and
 * returns the chosen item to the caller. onCreate reads the trail name from the launching intent
 * and gets the view model. It then starts getData in lifecycleScope on Dispatchers.b_4. getData
 * converts both lists into AllMapItemData and switches to Main, where it wires up the recycler,
 * search field, delete and dismiss buttons, then hides the progress bar.
 * allMapItemsRecyclerAdapter, searchTextView and loadingProgress are set only in that Main block,
 * so returnSelectedTrail and the listeners depend on it having run.
 */
package com.pelvotor.hiiker.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.ViewModels.AllMapItemsViewModel
import i.o.c.k
import app.shared.core.ui.ActivityUtils
import app.shared.core.ui.AllMapItemData
import app.shared.core.ui.AllMapItemsInterface
import app.shared.core.ui.AllMapItemsRecyclerAdapter
import app.shared.core.ui.listeners.DeleteButtonListener
import app.shared.core.ui.listeners.DismissButtonListener
import app.shared.core.ui.listeners.SearchEditorActionListener
import app.shared.core.ui.listeners.SearchTextWatcher
import app.shared.core.utils.ProfileArgsReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllMapItems : AppCompatActivity(), AllMapItemsInterface {
    /*
     *  Activity allowing user to filter a trail's amenities and accommodations
     * */

    lateinit var allMapItemsRecyclerAdapter: AllMapItemsRecyclerAdapter
    lateinit var searchTextView: TextView
    lateinit var loadingProgress: ProgressBar
    lateinit var trails: ArrayList<AllMapItemData>
    private lateinit var trailName: String
    private lateinit var allMapItemsViewModel: AllMapItemsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_map_items)
        val args = ProfileArgsReader.toProfileArgs(intent)
        // !! makes a missing trail name throw here, before any loading starts.
        trailName = args.trailName!!
        this.allMapItemsViewModel = ViewModelProvider(this).get(AllMapItemsViewModel::class.java)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch(context = Dispatchers.b_4) {
            getData()
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.onActivityResumed(this)
    }

    /**
     * Only newPos is used, as an index into the adapter's trails, so it must lie within that list.
     * The result intent carries the snippet and the value u.l gives for that item's location, and
     * finish hands RESULT_OK back to the caller.
     */
    override fun returnSelectedTrail(newPos: Int, deltaPos: Int, snippet: String) {
        val intent = Intent().apply {
            putExtra("trail_selected_from_all_map_items", snippet)
            val u = k()
            putExtra(
                "894o3hrf3q9ogkvebfjnv",
                u.l(allMapItemsRecyclerAdapter.trails[newPos].location)
            )
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /** Retrieve accommodations and amenities, set up recyclerView, searchTextView, deleteButton and dismissButton */
    private suspend fun getData()  {
        val combined = ArrayList<AllMapItemData>()
        // Accommodations are added to combined before amenities, so they come first in the list.
        // For example, 3 accommodations and 2 amenities give positions 0 to 2 and 3 to 4.
        val accoms = allMapItemsViewModel.getAllAccoms(trailName)
        val amenities = allMapItemsViewModel.getAllAmenities(trailName)
        accoms.forEach { combined.add(it.toAllMapItemDate(this))}
        amenities.forEach { combined.add(it.toAllMapItemData(this))}
        // trails and the later update call both receive this same combined list.
        trails = combined
        withContext(Dispatchers.Main) {
            // If the activity was destroyed while loading, no views are touched and none of the
            // fields below are set.
            if (isDestroyed) return@withContext
            findViewById<RecyclerView>(R.id.allMapItemsRecycler).apply {
                layoutManager = LinearLayoutManager(this@AllMapItems)
                // The adapter is created and given this activity as its delegate inside the first
                // block, so the following also block can attach it to the recycler.
                allMapItemsRecyclerAdapter = AllMapItemsRecyclerAdapter(this@AllMapItems).also{ it.delegate = this@AllMapItems }
            }.also {
                it.adapter = allMapItemsRecyclerAdapter
            }.also {
                findViewById<Button>(R.id.deleteButton).apply {
                    setOnClickListener(DeleteButtonListener(this@AllMapItems))
                }
            }.also {
                searchTextView = findViewById<TextView>(R.id.searchTextView).apply {
                    addTextChangedListener(SearchTextWatcher(this@AllMapItems))
                    setOnEditorActionListener(SearchEditorActionListener(this@AllMapItems))
                }
            }.also {
                loadingProgress = findViewById(R.id.loadingProgress)
            }.also {
                findViewById<FloatingActionButton>(R.id.dismissButton).apply {
                    setOnClickListener(DismissButtonListener(this@AllMapItems))
                }
            }
            // Focus goes to the search field only after its watcher and editor-action listener are
            // attached.
            searchTextView.requestFocus()
            allMapItemsRecyclerAdapter.update(combined)
            // The progress bar is hidden only after the adapter has received the data.
            loadingProgress.visibility = View.INVISIBLE
            return@withContext
        }
    }

}
