/*
 * An Android screen that lists the stages of one trail and filters them as the user types.
 * onCreate reads the trail name and direction from the launching intent, wires the recycler
 * adapter and the search bar, then loads stages through the view model on a coroutine. Loaded
 * stages are kept in `stages`, so every search filters that list on a background dispatcher and
 * posts the result to the adapter on Main. Tapping a stage opens TrailOverviewMap with the same
 * trail arguments plus the stage name.
 */
package com.pelvotor.hiiker.controllers

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvotor.hiiker.model.Stage
import com.pelvotor.hiiker.model.StageFeature
import com.pelvotor.hiiker.model.ViewModels.TrailStagesViewModel
import app.trails.common.adapters.StageClickListener
import app.trails.common.adapters.StagesAdapter
import app.trails.common.utils.ActivityUtils
import app.trails.common.utils.BackClickListener
import app.trails.common.databinding.TrailStagesBinding
import app.trails.common.navigation.ProfileArgsReader
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l.c.c.h

class TrailStages : h(), StageClickListener {

	lateinit var binding: TrailStagesBinding
	lateinit var trailStagesViewModel: TrailStagesViewModel

	var adapter: StagesAdapter? = null
	override val toolbarTitle: String
		get() = trailName

	lateinit var trailName: String
	var reversed: Boolean = false
	var stages: List<StageFeature> = emptyList()

	override fun onCreate(_savedInstanceState: Bundle?) {
		super.onCreate(_savedInstanceState)
		binding = TrailStagesBinding.inflate(layoutInflater)
		setContentView(binding.root)
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
		trailStagesViewModel = ViewModelProvider(this)[TrailStagesViewModel::class.java]
		// Both arguments are force-unwrapped, so an intent without a trail name or reversed flag
		// throws here before any view is wired.
		trailName = ProfileArgsReader.readArgs(this.intent).trailName!!
		reversed = ProfileArgsReader.readArgs(this.intent).reversed!!

		// Recycler view
		binding.trailStagesContent.recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
		adapter = StagesAdapter(this, reversed, application)
		// The adapter reaches this activity only through a weak reference when a cell is clicked.
		adapter!!.stageClickListener = WeakReference(this)
		binding.trailStagesContent.recyclerView.adapter = adapter

		// Search bar
		binding.trailStagesContent.stagesSearchBar.setOnEditorActionListener(this.editorActionListener)
		binding.trailStagesContent.stagesSearchBar.addTextChangedListener(this.textWatcher)

		// Back button
		binding.backFab.setOnClickListener(BackClickListener(this))

		// The load is tied to lifecycleScope, so it is cancelled if the activity is destroyed
		// first.
		lifecycleScope.launch(Dispatchers.Main) {
			getData()
		}
	}

	/*
	 * Data processing.
	 */

	val editorActionListener = TextView.OnEditorActionListener { v, _, _ ->
		ActivityUtils.hideKeyboard(this)
		lifecycleScope.launch(Dispatchers.Default) {
			// This filters the cached `stages`; before the first load finishes that list is empty,
			// so the adapter is cleared.
			val res = groupFromString(v?.text.toString(), stages)
			lifecycleScope.launch(Dispatchers.Main) {
				adapter?.update(res)
			}
		}
		// Returning true marks the editor action as handled.
		true
	}


	val textWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
			// Each text change starts its own filter job over the current `stages` list.
			lifecycleScope.launch(Dispatchers.Default) {
				val res = groupFromString(charSequence.toString(), stages)
				lifecycleScope.launch(Dispatchers.Main) {
					adapter?.update(res)
				}
			}
		}

		override fun afterTextChanged(editable: Editable?) {
		}
	}

	// Stages whose name starts with the query come first, then those whose address contains it.
	private fun groupFromString(s: String, features: List<StageFeature>): List<StageFeature> {
		val startWith: MutableList<StageFeature> = mutableListOf()
		val rest: MutableList<StageFeature> = mutableListOf()
		for (f in features) {
			// A name prefix match ignores case, but the address match is case-sensitive. For query
			// "ab", "Abbey" goes first, and a stage whose address holds "ab" follows. A stage
			// matching neither is dropped. An empty query puts every stage in startWith, in its
			// original order.
			if (f.properties.name.startsWith(s, ignoreCase = true)) startWith.add(f) else if (f.properties.address?.display_name?.contains(s, ignoreCase = false) == true) rest.add(f)
		}
		return startWith + rest
	}

	/*
	 * Retrieval of stages.
	 */

	suspend fun getData() {
		val features = getStagesData(trailName)
		// A null result leaves the adapter showing whatever it already had.
		if (features != null) {
			withContext(Dispatchers.Main) {
				adapter?.update(features)
			}
		}
	}

	suspend fun getStagesData(relationId: String): List<StageFeature>? {
		val resultFeatures = trailStagesViewModel.getStages(relationId, reversed)
		// Only a non-null result replaces the cache, so a failed load keeps the earlier stages
		// searchable.
		if (resultFeatures != null) stages = resultFeatures
		return resultFeatures
	}

	/*
	 * Callback from cell clicks.
	 */

	override fun onStageClicked(stage: StageFeature) {
		val stageName = if (reversed) {
			// The array size is what the reverse-order name is computed against, so it depends on
			// `stages` being loaded.
			val stageArray = Stage.getCustomStageArray(stages, stage.properties.type)
			Stage.stageNameReverseOrderStage(stage.properties.name, stageArray.size)
		} else {
			stage.properties.name
		}

		val intent = Intent(this, TrailOverviewMap::class.java)
		ProfileArgsReader.launch(intent, trailName, reversed, null)
		// The receiving screen gets the possibly reversed stage name under this extra key.
		intent.putExtra("qqpp23dsllss", stageName)
		startActivity(intent)
	}
}
