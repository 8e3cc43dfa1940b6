/*
 * An activity for searching trails by text, which shows its results in a child fragment that acts
 * as a TrailDataObserver. onCreate wires up the listeners, reads the intent extras and starts
 * getData, which loads either the given trail names or an empty-query search. Each keystroke or
 * editor action goes through getTrails, which cancels the previous searchJob, searches on a
 * background dispatcher and hands the results to updateSearchModels on the main thread. That
 * method replaces the shared searchModels list that selection filtering and analytics read. A
 * selected item either opens a trail profile, returns the trail name to the caller in select mode,
 * or narrows the current list by country.
 */
package com.pelvotor.hiiker.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.SearchModel
import com.pelvotor.hiiker.model.ViewModels.TextSearchViewModel
import app.trails.core.listeners.SearchResultListener
import app.trails.core.ui.ActivityUtils
import app.trails.core.ui.KeyboardShowRunnable
import app.trails.core.ui.TrailDataObserver
import app.trails.core.ui.search.DismissClickListener
import app.trails.core.ui.search.SearchClickListener
import app.trails.core.navigation.ProfileArgs
import app.trails.core.repository.TrailSearchRepository
import app.trails.core.logging.ErrorLogger
import app.trails.core.util.AnalyticsTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TextSearch : AppCompatActivity(), SearchResultListener, OnEditorActionListener,
    TextWatcher {

    companion object {
        const val NO_ACTION_CODE = 0
    }

    private lateinit var trailDataObserver : TrailDataObserver
    private lateinit var searchTextView : TextView
    private lateinit var search_button : ImageButton
    private var selectTrailMode = false
    /**
     * This lazy lookup must first be touched after setContentView in onCreate, or findViewById
     * finds no view and the cast fails.
     */
    private val metadataProgressBarLazy : ProgressBar by lazy {
        findViewById(R.id.metadataLoadingProgressBar) as ProgressBar }
    private lateinit var textSearchViewModel: TextSearchViewModel
    /**
     * This is the list most recently passed to updateSearchModels, and filtering and analytics
     * indexes read it; it is only reassigned on the main thread.
     */
    private var searchModels: ArrayList<SearchModel> = arrayListOf()
    /**
     * Filled from the intent extra; when it is left empty, getData runs an empty-query search
     * instead.
     */
    private var trailNames = ArrayList<String>()
    /**
     * The coroutine of the latest search; getTrails cancels it before starting another.
     */
    private var searchJob: Job? = null

    fun getMetadataProgressBar(): ProgressBar {
        return metadataProgressBarLazy
    }

    fun getSearchTextView() : TextView { return searchTextView }

    fun getTrailDataObserver() : TrailDataObserver { return trailDataObserver }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_search)

        // trail data observer, will show the search result items
        val trailDObs =
            supportFragmentManager.findFragmentById(R.id.textSearchFrag)
        // Throws IllegalStateException when the fragment is missing or does not implement
        // TrailDataObserver, so the layout must host such a fragment.
        check(trailDObs is TrailDataObserver) { "TextSearch child Frag must be Trail Data observers." }
        this.trailDataObserver = trailDObs

        // dismiss button set listener.
        val dismissButton = findViewById<FloatingActionButton>(R.id.dismissButton)
        dismissButton.setOnClickListener(DismissClickListener(this))

        // Get the Edit Text for handling text input.
        // Attach this class to the textView so it can be notified on text changes.
        val searchTextView = findViewById<TextView>(R.id.searchTextView)
        // Every text change, including setText calls made by this class, now reaches onTextChanged
        // and starts a search.
        searchTextView.addTextChangedListener(this)
        searchTextView.setOnEditorActionListener(this)
        this.searchTextView = searchTextView

        // Get the keyboard to show and ready to enter text filter.
        val imgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        val searchButton = findViewById<ImageButton>(R.id.search_button)
        searchButton.setOnClickListener(SearchClickListener(this))
        this.search_button = searchButton

        val extras = intent
        if( extras.hasExtra("this_is_my_trails_extra") ) {
            // The !! throws if the extra key exists but holds no list.
            trailNames = extras.getStringArrayListExtra("this_is_my_trails_extra")!!
        }
        if(extras.hasExtra("select_trail")){
            selectTrailMode = extras.getBooleanExtra("select_trail", false)
        }

        textSearchViewModel = ViewModelProvider(this).get(TextSearchViewModel::class.java)

        // start the ui refresh
        lifecycleScope.launch(Dispatchers.Default) {
            getData()
        }

    }

    suspend fun getData() {

        if (trailNames.isEmpty()) {
            // getTrails only launches its own job and returns at once, so the progress bar below
            // is hidden before these results arrive.
            getTrails("")
        } else {
            // Built on the background thread, then assigned and shown on the main thread so the
            // field is never written off the main thread.
            val searchModels = SearchModel.getSearchModelsSync(trailNames, this)

            lifecycleScope.launch(Dispatchers.Main) {
                this@TextSearch.searchModels = searchModels
                // Tell the observers about the search models.
                updateSearchModels(searchModels)
            }

        }
        lifecycleScope.launch(Dispatchers.Main) {
            getMetadataProgressBar().visibility = View.GONE
        }

    }

    // end the activity and close the keyboard.
    override fun finish() {
        super.finish()
        ActivityUtils.hideKeyboard(this)
    }

    // When a search list item is clicked.
    override fun onSearchModelSelected(item : SearchModel) {

        // This branches on the enum's declaration position, so reordering the constants changes
        // the branch taken; ordinal 3 throws, and any higher ordinal does nothing.
        when(item.type.ordinal){

            0 -> { // Trail
                if(!selectTrailMode) {
                    // Hidden again in onResume or onStop once the profile activity covers this
                    // one.
                    getMetadataProgressBar().visibility = View.VISIBLE

                    // we have a search result so we save it to the recently viewed trails.
                    textSearchViewModel.saveRecentlyViewedTrail(item.toName())

                    val trailName = item.toName()
                    //finish search
                    ActivityUtils.hideKeyboard(this)

                    val profileIntent = Intent(this, GroupingOverview::class.java)
                    ProfileArgs.ProfileArgsReader.putArgs(
                        profileIntent,
                        trailName,
                        false,
                        null
                    )
                    startActivity(profileIntent)

                    // send event to analytics.
                    val index = searchModels.indexOfFirst { it.trail?.name == trailName }
                    if(index!= -1){
                        val trail = searchModels[index].trail ?: return
                        AnalyticsTracker.logEvent(
                            "trail_clicked",
                            trail.slug,
                            index
                        )

                    }


                } else {
                    val data = Intent()
                    // The !! throws when a type-0 item has no trail.
                    data.putExtra("trailName", item.trail!!.name)
                    setResult(RESULT_OK, data)
                    ActivityUtils.hideKeyboard(this)
                    // Calls the base finish directly, bypassing the override, so the keyboard is
                    // hidden explicitly around it.
                    super.finish()
                    ActivityUtils.hideKeyboard(this)

                }
            }
            1 -> { // Area
                val newSearchModels = SearchModel.filterSearchModels(item.country!!, this.searchModels)
                // The filtered list is shown but not stored in searchModels, so a later area
                // selection filters the full list again.
                trailDataObserver.showSearchModels(ArrayList(newSearchModels))
                // Detaching the watcher keeps setText from starting a search for the area name
                // that would replace the filtered list.
                this.searchTextView.removeTextChangedListener(this)
                this.searchTextView.text = item.toName()
                this.searchTextView.addTextChangedListener(this)
                ActivityUtils.hideKeyboard(this)
            }

            2 -> { // Sub - Grouping
                val newSearchModels = SearchModel.filterSearchModels(item.country!!, this.searchModels)
                trailDataObserver.showSearchModels(ArrayList(newSearchModels))
                // The watcher is still attached here, so this setText triggers getTrails with the
                // name, and its results later replace the filtered list.
                this.searchTextView.text = item.toName()
            }

            3 -> {
                throw NotImplementedError()
            }

        }

    }

    // Enter is pressed on Text Search.
    override fun onEditorAction(
        textView: TextView?,
        i: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Returning true consumes every editor action, whatever its action code.
        lifecycleScope.launch(Dispatchers.Main) {
            ActivityUtils.hideKeyboard(this@TextSearch)
            val isKeyboardButtonClear = textView?.text?.isBlank()
            // When the query is blank, the search icon is reloaded into the button.
            if (isKeyboardButtonClear == true) {
                Glide.with(this@TextSearch)
                    .load(R.drawable.search)
                    .into(search_button)
            }
            getTrails(textView?.text.toString())
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        getMetadataProgressBar().visibility = View.GONE

    }

    override fun onStart() {
        super.onStart()
        // Handler() uses the current thread's looper, which is the main one here, and shows the
        // keyboard 500 ms after every start.
        Handler().postDelayed(
            KeyboardShowRunnable(
                this
            ), 500)
    }

    override fun onStop() {
        super.onStop()
        // Clears the progress bar left visible after opening a trail profile.
        getMetadataProgressBar().visibility = View.GONE

    }

    // Handle text changes.
    override fun afterTextChanged(editable: Editable?) { }
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Every keystroke starts a new search, and getTrails cancels the earlier one, so results
        // from an older query do not overwrite a newer one.
        getTrails(charSequence.toString())
    }

    fun getTrails(newText: String) {

        // Cancellation is cooperative; a cancelled job whose search already finished still skips
        // the main-thread update, because a child launched in a cancelled scope does not run.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch(Dispatchers.Default) {
            try {

                val trails = TrailSearchRepository.instance.searchTrails(newText, this@TextSearch)
                val queryId = trails.queryId
                if ( queryId != null){
                    // Only a non-null queryId overwrites the tracker's value; otherwise the
                    // previous one stays.
                    AnalyticsTracker.queryId = queryId
                }
                val newSearchModels = SearchModel.trailsToSearchModel(trails.trails)
                launch(Dispatchers.Main) {
                    updateSearchModels(ArrayList(newSearchModels))
                }

            } catch (e: Throwable) {
                // Cancellations from getTrails are rethrown so they end the job quietly instead of
                // being logged as errors.
                if (e is CancellationException) throw e
                ErrorLogger.logger.logError("Error getting trails: $e")
            }

        }
    }

    /**
     * Must run on the main thread, because it updates the fragment's views and the shared list.
     */
    fun updateSearchModels(searchModels: ArrayList<SearchModel>) {
        this.searchModels = searchModels
        getTrailDataObserver().showSearchModels(searchModels)
    }
}
