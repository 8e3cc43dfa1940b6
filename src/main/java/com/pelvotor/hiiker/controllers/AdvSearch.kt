/*
 * Runs an advanced trail search screen. onCreate finds the views, attaches a listener object to
 * each button and range seek bar, and requires seven embedded fragments to implement
 * SelectingFragInterface. It then loads trails through AdvSearchViewModel on a background
 * dispatcher and passes them to AdvFilteros.filterTrails on the main thread. The fragments'
 * selection changes arrive in onSelectionChanged, which stores the choice in a field, keeps the
 * fragment's visible selection in step and then calls TrailFilters.applyFilters with the activity.
 * The four climate choices are accepted only while a season is selected, and clearing the season
 * clears all four.
 */
package com.pelvotor.hiiker.controllers

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.ClassModel.RangeSeekBarModel
import com.pelvotor.hiiker.model.Seasons
import com.pelvotor.hiiker.model.ViewModels.AdvSearchViewModel
import com.pelvotor.hiiker.model.trail.Difficulty
import com.pelvotor.hiiker.model.trail.Trail
import app.shared.filters.TrailFilters
import app.main.core.selecting.SelectingFragInteractionReceiver
import app.main.core.selecting.SelectingFragInterface
import app.main.core.search.listeners.OnBackButtonClickListener
import app.main.core.search.listeners.OnDifficultButtonClickListener
import app.main.core.search.listeners.OnEasyButtonClickListener
import app.main.core.search.listeners.OnListClickListener
import app.main.core.search.listeners.OnLoopedButtonClickListener
import app.main.core.search.listeners.OnMapClickListener
import app.main.core.search.listeners.OnMediumButtonClickListener
import app.main.core.search.listeners.OnOptionsButtonClickListener
import app.main.core.search.listeners.OnResetButtonClickListener
import app.main.core.search.listeners.OnShowTrailsFabClickListener
import app.main.core.search.listeners.OnTotalElevationChangeListener
import app.main.core.search.listeners.OnTotalNumberOfDaysChangeListener
import app.main.core.search.listeners.OnTrailLengthChangeListener
import app.main.core.search.listeners.OnVeryDifficultButtonClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Implements SelectingFragInteractionReceiver, whose onSelectionChanged is the single entry point
 * for every request code handled below.
 */
class AdvSearch : AppCompatActivity(), SelectingFragInteractionReceiver {
    /**
     * Each receiver is the fragment itself, cast to SelectingFragInterface in onCreate. Reading
     * one before onCreate has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var locationsFragDataReceiver : SelectingFragInterface
    lateinit var accomPrefFragDataReciever : SelectingFragInterface
    lateinit var seasonSelectorFragDataReciever : SelectingFragInterface
    lateinit var wetterDryerSelectorFragDataReciever : SelectingFragInterface
    lateinit var warmerColderSelectorFragDataReciever : SelectingFragInterface
    lateinit var moreHumidLessHumidSelectorFragDataReciever : SelectingFragInterface
    lateinit var windierCalmerSelectorFragDataReciever : SelectingFragInterface
    lateinit var advSearchViewModel: AdvSearchViewModel
    /**
     * Null means no accommodation preference. Only the 8685323 branch of onSelectionChanged sets
     * or clears it.
     */
    var accommodationPref : String ?= null
    /**
     * Each range model pairs a min view and a max view with their CrystalRangeSeekbar. All three
     * are built in onCreate, just after the seek bar's change listener is attached.
     */
    lateinit var trailLengthRange : RangeSeekBarModel
    lateinit var totalNumberOfDaysRange : RangeSeekBarModel
    lateinit var totalElevationRange : RangeSeekBarModel
    lateinit var showTrailsFab: FloatingActionButton
    lateinit var optionsMenuCardView: CardView
    lateinit var resetButton: Button
    lateinit var trailCountTextView: TextView
    lateinit var optionsButton : FloatingActionButton
    lateinit var easyButton: Button
    lateinit var isLoopedButton: Button
    lateinit var mediumButton: Button
    lateinit var difficultButton: Button
    lateinit var veryDifficultButton : Button
    var  hasLoaded = false
    /**
     * A nullable Boolean, so it has a third state, null, besides true and false, and it starts as
     * null.
     */
    var loopedFlag: Boolean? = null
    /**
     * Set only by the season branch. Every climate branch checks it before it accepts a choice.
     */
    var selectedSeason : Seasons ?= null
    /**
     * Each climate choice is either null or one of the two strings from the matching companion
     * getter, never the raw item passed in.
     */
    var warmerColderChoice : String ?=null
    var wetterDryerChoice : String ?=null
    var windierCalmerChoice : String ?=null
    var moreHumidLessHumidChoice : String ?=null
    val difficulties = ArrayList<Difficulty>()
    var trails  = ArrayList<Trail>()
    var filteredTrails = ArrayList<Trail>()
    /**
     * Filled by the 8340982 branch and also by any item that arrives with an unrecognised code.
     * ArrayList.add does not check membership, so the same option can appear more than once.
     */
    val selectedOptions = ArrayList<String>()




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adv_search)
        trailCountTextView = findViewById(R.id.trailCountTextView)
        val mapFAB = findViewById<FloatingActionButton>(R.id.showTrailsOnMap)
        mapFAB.setOnClickListener(OnMapClickListener(this))
        val mapTV = findViewById<TextView>(R.id.showTrailsOnMapTextView)
        val listFAB = findViewById<FloatingActionButton>(R.id.showTrailsOnList)
        listFAB.setOnClickListener(OnListClickListener(this))
        val listTV = findViewById<TextView>(R.id.showTrailsOnListTextView)
        showTrailsFab = findViewById(R.id.showTrailsFab)
        // The show-trails FAB listener receives both secondary FABs, their labels and the main FAB
        // itself.
        showTrailsFab.setOnClickListener(OnShowTrailsFabClickListener(this,mapFAB, mapTV, listFAB, listTV, showTrailsFab))
        val buttonToReturn = findViewById<FloatingActionButton>(R.id.advSearchBackButton)
        buttonToReturn.setOnClickListener(OnBackButtonClickListener(this))
        val trailLengthSeekBar = findViewById<CrystalRangeSeekbar>(R.id.trailLengthSeekBar)
        trailLengthSeekBar.setOnRangeSeekbarChangeListener(OnTrailLengthChangeListener(this))
        trailLengthRange = RangeSeekBarModel(findViewById(R.id.trailDistanceMin), findViewById(R.id.trailDistanceMax), trailLengthSeekBar)
        val totalNumberOfDaysSeekbar = findViewById<CrystalRangeSeekbar>(R.id.totalNumberOfDaysSeekbar)
        totalNumberOfDaysSeekbar.setOnRangeSeekbarChangeListener(OnTotalNumberOfDaysChangeListener(this))
        totalNumberOfDaysRange = RangeSeekBarModel(findViewById(R.id.numberOfDaysMin), findViewById(R.id.numberOfDaysMax), totalNumberOfDaysSeekbar)
        val totalElevationSeekBar = findViewById<CrystalRangeSeekbar>(R.id.totalElevationSeekBar)
        totalElevationSeekBar.setOnRangeSeekbarChangeListener(OnTotalElevationChangeListener(this))
        totalElevationRange = RangeSeekBarModel(findViewById(R.id.totalElevationGainMin), findViewById(R.id.totalElevationGainMax), totalElevationSeekBar)
        optionsMenuCardView= findViewById(R.id.optionsMenuCardView)
        optionsButton =  findViewById(R.id.optionsButton)
        optionsButton.setOnClickListener(OnOptionsButtonClickListener(this))
        resetButton = findViewById(R.id.resetButton)
        resetButton.setOnClickListener(OnResetButtonClickListener(this))
        easyButton = findViewById(R.id.easyButton)
        easyButton.setOnClickListener(OnEasyButtonClickListener(this))
        mediumButton = findViewById(R.id.mediumButton)
        mediumButton.setOnClickListener(OnMediumButtonClickListener(this))
        difficultButton  = findViewById(R.id.difficultButton)
        difficultButton.setOnClickListener(OnDifficultButtonClickListener(this))
        veryDifficultButton =  findViewById(R.id.veryDifficultButton)
        veryDifficultButton.setOnClickListener(OnVeryDifficultButtonClickListener(this))
        isLoopedButton = findViewById(R.id.isLoopedButton)
        isLoopedButton.setOnClickListener(OnLoopedButtonClickListener(this))
        // findFragmentById returns null when the id is not in the layout, and null fails the is
        // check. A missing fragment therefore throws just as one of the wrong type does, and the
        // same holds for each of the seven lookups.
        val locationsFrag = this.supportFragmentManager.findFragmentById(R.id.locationsFrag)
        if(locationsFrag is SelectingFragInterface){
            locationsFragDataReceiver = locationsFrag
        }else  {
            throw RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }
        val accomPrefFrag = this.supportFragmentManager.findFragmentById(R.id.accomPrefFrag)
        if(accomPrefFrag is SelectingFragInterface){
            accomPrefFragDataReciever = accomPrefFrag
        }else{
            throw RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }

        val seasonSelectorFrag = this.supportFragmentManager.findFragmentById(R.id.seasonSelectorFrag)
        if(seasonSelectorFrag is SelectingFragInterface){
            seasonSelectorFragDataReciever = seasonSelectorFrag
        }else{
            throw RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }
        val wetterDryerFrag = this.supportFragmentManager.findFragmentById(R.id.wetterDryerFrag)
        if (wetterDryerFrag is SelectingFragInterface){
            wetterDryerSelectorFragDataReciever = wetterDryerFrag
        }else{
            throw RuntimeException("Locations frag must be a SelectingFragDataReceiver")

        }
        val warmerColderFrag =  this.supportFragmentManager.findFragmentById(R.id.warmerColderFrag)
        if (warmerColderFrag is SelectingFragInterface){
            warmerColderSelectorFragDataReciever = warmerColderFrag
        }else{
            throw  RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }
        val humidAridFrag =  this.supportFragmentManager.findFragmentById(R.id.humidAridFrag)
        if (humidAridFrag is SelectingFragInterface){
            moreHumidLessHumidSelectorFragDataReciever = humidAridFrag
        }else{
            throw  RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }
        val windierCamlerFrag =  this.supportFragmentManager.findFragmentById(R.id.windierCamler)
        if (windierCamlerFrag is SelectingFragInterface){
            windierCalmerSelectorFragDataReciever = windierCamlerFrag
        }else{
            throw  RuntimeException("Locations frag must be a SelectingFragDataReceiver")
        }
        // The view model must be assigned before the coroutine starts, because loadTrails reads
        // advSearchViewModel.
        advSearchViewModel = ViewModelProvider(this).get(AdvSearchViewModel::class.java)
        // lifecycleScope cancels the load if the activity is destroyed, and Dispatchers.Default
        // keeps getTrails off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
           loadTrails(this@AdvSearch)
        }
    }

    // Handles a selection change from one of the selecting fragments, keyed by the request code
    override fun onSelectionChanged(item: String, code : Int, selected: Boolean) {
        // Used as a statement, so codes that are not listed fall through to the else branch and
        // nothing is returned.
        when (code){
         // Selecting an accommodation narrows the fragment to that single item with selectOnly.
         // Deselecting only nulls the field. Both paths reapply the filters after the field has
         // changed, so applyFilters sees the new value.
         8685323 -> if(selected){
                         accommodationPref = item
                         accomPrefFragDataReciever.selectOnly(item)
                         TrailFilters.applyFilters(
                          this
                         )
                     } else{
                         accommodationPref = null
                         TrailFilters.applyFilters(
                          this
                         )
                     }

        // With no season, the tap is undone with clearSelection and a toast explains why, and
        // moreHumidLessHumidChoice keeps whatever value it had.
        5454533 -> if((selectedSeason != null)){
                                 // Index 0 is R.string.moreHumid and index 1 is
                                 // R.string.lessHumid, matching the order in
                                 // getMORE_HUMID_LESS_HUMID. The getter is called twice, building
                                 // two lists.
                                 val moreHumidString = getMORE_HUMID_LESS_HUMID(this.applicationContext)[0]
                                 val lessHumidString = getMORE_HUMID_LESS_HUMID(this.applicationContext)[1]
                                 if(selected){
                                     // Only the first string is tested. If item equals the
                                     // moreHumid text, the choice becomes that text, and any other
                                     // item, even one from neither pair, becomes the lessHumid
                                     // text.
                                     moreHumidLessHumidChoice = if(item == moreHumidString){
                                         moreHumidString
                                     }else{
                                         lessHumidString
                                     }
                                     moreHumidLessHumidSelectorFragDataReciever.selectOnly(item)
                                     TrailFilters.applyFilters(this)
                                 }else{
                                     moreHumidLessHumidChoice = null
                                     TrailFilters.applyFilters(this)
                                 }
                             }else{
                                 moreHumidLessHumidSelectorFragDataReciever.clearSelection()
                                 Toast.makeText(this, "Please select a season first so we can compare trail climate data.", Toast.LENGTH_SHORT).show()
            }



        // Follows the humidity branch exactly, using the wetter/dryer pair from getWETTER_DRAYER
        // and the wetterDryer fragment.
        834986411 -> if((selectedSeason != null)){
            val wetterString = getWETTER_DRAYER(this.applicationContext)[0]
            val dryerString = getWETTER_DRAYER(this.applicationContext)[1]
            if(selected){
                // For example, tapping the dryer item fails the equality with index 0, so the else
                // branch stores index 1, the dryer text.
                wetterDryerChoice = if(item == wetterString){
                    wetterString
                }else{
                    dryerString
                }
                wetterDryerSelectorFragDataReciever.selectOnly(item)
                TrailFilters.applyFilters(this)
            }else{
                wetterDryerChoice = null
                TrailFilters.applyFilters(this)
            }
        }else{
            wetterDryerSelectorFragDataReciever.clearSelection()
            Toast.makeText(this, "Please select a season first so we can compare trail climate data.", Toast.LENGTH_SHORT).show()
        }




        // An item that converStringToSeason cannot map is ignored. This branch updates
        // selectedSeason and reapplies the filters. Deselecting also clears the climate choices.
        9723 -> if(Seasons.converStringToSeason(item) != null){
            if(selected){
                // converStringToSeason runs a second time here to get the value that is stored.
                // The guard above has already shown it is not null.
                selectedSeason = Seasons.converStringToSeason(item)
                seasonSelectorFragDataReciever.selectOnly(item)
                TrailFilters.applyFilters(this)
            }else{
                // Clearing the season resets all four climate fields and clears their fragments
                // before refiltering, so no climate choice stays active without the season that
                // the other branches require.
                selectedSeason = null
                warmerColderChoice = null
                wetterDryerChoice = null
                windierCalmerChoice = null
                moreHumidLessHumidChoice = null
                warmerColderSelectorFragDataReciever.clearSelection()
                wetterDryerSelectorFragDataReciever.clearSelection()
                windierCalmerSelectorFragDataReciever.clearSelection()
                moreHumidLessHumidSelectorFragDataReciever.clearSelection()
                TrailFilters.applyFilters(this)
            }
        }




        // Same guard and pattern for warmer/colder. Here the toast text comes from
        // R.string.season_climate_error rather than a literal.
        7324 -> if((selectedSeason != null)){
            val warmerString = getWARMER_COLDER(this.applicationContext)[0]
            val colderString = getWARMER_COLDER(this.applicationContext)[1]
            if(selected){
                // Any item other than the warmer text maps to the colder text.
                warmerColderChoice = if(item == warmerString){
                    warmerString
                }else{
                    colderString
                }
                warmerColderSelectorFragDataReciever.selectOnly(item)
                TrailFilters.applyFilters(this)
            }else{
                warmerColderChoice = null
                TrailFilters.applyFilters(this)
            }
        }else{
            warmerColderSelectorFragDataReciever.clearSelection()
            Toast.makeText(this, getString(R.string.season_climate_error), Toast.LENGTH_SHORT).show()
        }

       // Same guard and pattern for windier/calmer, using getWINDER_CALMER and the windierCalmer
       // fragment.
       112333 -> if((selectedSeason != null)){
           val windierString = getWINDER_CALMER(this.applicationContext)[0]
           val calmerString = getWINDER_CALMER(this.applicationContext)[1]
           if(selected){
               windierCalmerChoice = if(item == windierString){
                   windierString
               }else{
                   calmerString
               }
               windierCalmerSelectorFragDataReciever.selectOnly(item)
               TrailFilters.applyFilters(this)
           }else{
               windierCalmerChoice = null
               TrailFilters.applyFilters(this)
           }
       } else{
           windierCalmerSelectorFragDataReciever.clearSelection()
           Toast.makeText(this, "Please select a season first so we can compare trail climate data.", Toast.LENGTH_SHORT).show()
       }


        // Options are multi-select. Selecting appends the item without calling selectOnly, and
        // deselecting removes the first matching entry, so one leftover copy remains if the item
        // had been added twice.
        8340982 -> if(selected){
            selectedOptions.add(item)
            TrailFilters.applyFilters(
                this)
        } else{
            // The contains check means that deselecting an item that was never added changes
            // nothing, but the filters are still reapplied.
            if(selectedOptions.contains(item)){
                selectedOptions.remove(item)
            }
            TrailFilters.applyFilters(
                this)
        }

        else -> selectedOptions.add(item)

        }
    }
    /**
     * Static helpers. The four getters each return a new two-item list in a fixed order, and
     * onSelectionChanged reads those lists by index 0 and 1.
     */
    companion object {
        /**
         * Runs getTrails on the caller's dispatcher, which is Default when launched from onCreate.
         * It then switches to Main and waits there for AdvFilteros.filterTrails to finish before
         * returning.
         */
        private suspend fun loadTrails(advSearch: AdvSearch)
        {
           val trailToFilter = advSearch.advSearchViewModel.getTrails()
           withContext(Dispatchers.Main){
                AdvFilteros.filterTrails(advSearch, trailToFilter)
            }
        }
        /**
         * Returns [windier, calmer] read from resources, so the text follows the app's current
         * locale. onSelectionChanged compares the tapped item against index 0.
         */
        fun getWINDER_CALMER(context: Context): ArrayList<String> {
            return arrayListOf(context.getString(R.string.windier), context.getString(R.string.calmer))
        }

        /**
         * Returns [warmer, colder]. onSelectionChanged stores index 0 only when the item equals
         * it, and stores index 1 otherwise.
         */
        fun getWARMER_COLDER(context: Context): ArrayList<String> {
            return arrayListOf(context.getString(R.string.warmer), context.getString(R.string.colder))
        }


        /**
         * Returns [wetter, dryer] from string resources. Callers pass applicationContext, though
         * any Context works.
         */
        fun getWETTER_DRAYER(context: Context): ArrayList<String> {
            return arrayListOf(context.getString(R.string.wetter), context.getString(R.string.dryer))
        }

        /**
         * Returns [moreHumid, lessHumid]. The order matters, because the humidity branch treats
         * index 0 as the item to match.
         */
        fun getMORE_HUMID_LESS_HUMID(context: Context): ArrayList<String> {
            return arrayListOf(context.getString(R.string.moreHumid), context.getString(R.string.lessHumid))
        }

    }
}
