/*
 * Shows a bottom-sheet filter panel with one of six sections, chosen by the Filter passed to
 * newInstance, and writes the user's choices into the FilterSelectedOptions object it was given.
 * Changes are reported to the delegate through filterDialogChanged with that same options object,
 * so the caller reads the updated state from it. onStart first restores the visible section from
 * the stored options in setView, then attaches listeners in clickListeners. Range sliders go
 * through setRangeBar and updateFilterSelectedRangeOption, which convert between display units and
 * stored metric values. Trail tags are loaded with Apollo and drawn as chips, and difficulty and
 * tag chips are rebuilt after every tap.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.material.chip.Chip
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.GetTagsByTypeQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.databinding.DialogFragmentFiltersBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.explore.enums.ExploreTrailType
import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.modules.explore.models.FilterMinMax
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions
import com.pelvotor.hiiker.modules.mainActivity.activity.HApplication
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogFragmentFilters : BaseDialogBottomSheet(), View.OnClickListener {
    private lateinit var binding: DialogFragmentFiltersBinding
    /**
     * Set only by newInstance; onCreate dismisses the dialog while it is still null, and the
     * listeners read it with !!.
     */
    var filter: Filter? = null
    /**
     * Localized difficulty labels, refilled by setDifficultyCallback each time the difficulty
     * chips are rebuilt.
     */
    private var difficultyList = arrayListOf<String>()
    /**
     * Tags from the last non-empty query response; setChipsData builds one chip per entry, matched
     * against selectedTrailTags by name.
     */
    var tagsList: List<GetTagsByTypeQuery.Tag> = listOf()
    /**
     * The object handed to newInstance; every listener here changes it in place and passes it back
     * to the delegate.
     */
    lateinit var filterSelectedOptions: FilterSelectedOptions
    /**
     * Held weakly, so once the referent is gone get() returns null and changes are still stored in
     * filterSelectedOptions but not reported.
     */
    lateinit var delegate: WeakReference<FiltersDialogFragmentDelegate>

    companion object {
        // Assigns plain fields only; nothing is put in the fragment's arguments bundle.
        fun newInstance(
            filter: Filter,
            filterSelectedOptions: FilterSelectedOptions,
            delegate: WeakReference<FiltersDialogFragmentDelegate>,
        ): DialogFragmentFilters {
            val instance = DialogFragmentFilters()
            instance.filter = filter
            instance.delegate = delegate
            instance.filterSelectedOptions = filterSelectedOptions
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system, the dialog has lost the filter, options and delegate that
        // newInstance set in fields, so it closes instead of showing sections with nothing behind.
        if (filter == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setView runs before clickListeners so that on the first start, restoring checkbox states in
     * setTypesData happens while no change listener is attached and selectedType is not added to
     * or reported again. Both run again on every later start, replacing the listeners.
     */
    override fun onStart() {
        super.onStart()
        setView()
        clickListeners()
    }

    /**
     * Each section's clear action resets its one selection, redraws that section from the cleared
     * value and reports the change; the type checkboxes and their labels write into selectedType.
     */
    private fun clickListeners() {
        binding.distanceFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedDistanceRange = null
            // With a null selection setRangeBar puts both thumbs at the ends of the full range and
            // marks the right label with "+".
            setRangeBar(
                binding.distanceFilterLayout.rangeSeekbarDistance,
                filterSelectedOptions.selectedDistanceRange,
                FilterSelectedOptions.distanceRange,
                MeasurementPref.preference(HApplication).kilometer().symbol(),
                filter!!
            )
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.durationFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedDurationRange = null
            setRangeBar(
                binding.durationFilterLayout.rangeSeekbarDuration,
                filterSelectedOptions.selectedDurationRange,
                FilterSelectedOptions.durationRange,
                "hr",
                filter!!
            )
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.elevationFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedElevationRange = null
            setRangeBar(
                binding.elevationFilterLayout.rangeSeekbarElevation,
                filterSelectedOptions.selectedElevationRange,
                FilterSelectedOptions.elevationRange,
                MeasurementPref.preference(HApplication).meter().symbol(),
                filter!!
            )
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.difficultyFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedDifficulties = arrayListOf()
            // Rebuilds the chips from the empty list so all show unchecked.
            setDifficultyCallback()
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.moreFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedTrailTags = arrayListOf()
            // Unchecking each box fires its change listener, which removes that type from
            // selectedType and reports a change per box that was checked, before the report below.
            clearTypeData()
            // Reissues the tags query; chips are redrawn when a response arrives, all unchecked
            // since selectedTrailTags is now empty.
            setTagsData()
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.ratingFilterLayout.textViewClearFilter.clickWithDebounce {
            filterSelectedOptions.selectedMinRating = null
            // Redraws the bar at 0 stars from the null rating.
            setRatingCallBack()
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        // Runs only on a real state change; setting isChecked to the value it already has does not
        // call this listener.
        binding.moreFilterLayout.checkboxPointToPoint.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                filterSelectedOptions.selectedType.add(ExploreTrailType.PointToPoint)
            } else {
                filterSelectedOptions.selectedType.remove(ExploreTrailType.PointToPoint)
            }
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        // Tapping the label flips the box, which then runs the listener above.
        binding.moreFilterLayout.textViewPointToPoint.clickWithDebounce {
            binding.moreFilterLayout.checkboxPointToPoint.isChecked = !binding.moreFilterLayout.checkboxPointToPoint.isChecked
        }

        binding.moreFilterLayout.checkboxOutAndBack.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                filterSelectedOptions.selectedType.add(ExploreTrailType.OutAndBack)
            } else {
                filterSelectedOptions.selectedType.remove(ExploreTrailType.OutAndBack)
            }
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.moreFilterLayout.textViewOutAndBack.clickWithDebounce {
            binding.moreFilterLayout.checkboxOutAndBack.isChecked = !binding.moreFilterLayout.checkboxOutAndBack.isChecked
        }

        binding.moreFilterLayout.checkboxLoop.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                filterSelectedOptions.selectedType.add(ExploreTrailType.Loop)
            } else {
                filterSelectedOptions.selectedType.remove(ExploreTrailType.Loop)
            }
            delegate.get()?.filterDialogChanged(filter!!, filterSelectedOptions)
        }
        binding.moreFilterLayout.textViewLoop.clickWithDebounce {
            binding.moreFilterLayout.checkboxLoop.isChecked = !binding.moreFilterLayout.checkboxLoop.isChecked
        }
    }

    /**
     * Each box that was checked fires its listener, so the matching types leave selectedType
     * through that path.
     */
    private fun clearTypeData() {
        binding.moreFilterLayout.checkboxLoop.isChecked = false
        binding.moreFilterLayout.checkboxOutAndBack.isChecked = false
        binding.moreFilterLayout.checkboxPointToPoint.isChecked = false
    }

    /**
     * Prepares only the section matching filter and hides the other five; RESET prepares nothing
     * and leaves visibility as inflated.
     */
    private fun setView() {
        filter?.let {
            when(it){
                Filter.DIFFICULTY -> {
                    setDifficultyCallback()
                    toggleLayoutsVisibility(binding.difficultyFilterLayout.root,
                        binding.elevationFilterLayout.root, binding.ratingFilterLayout.root,
                        binding.moreFilterLayout.root, binding.distanceFilterLayout.root,
                        binding.durationFilterLayout.root
                    )
                }
                Filter.ELEVATION -> {
                    setRangeBar(
                        binding.elevationFilterLayout.rangeSeekbarElevation,
                        filterSelectedOptions.selectedElevationRange,
                        FilterSelectedOptions.elevationRange,
                        MeasurementPref.preference(HApplication).meter().symbol(),
                        filter!!
                    )
                    toggleLayoutsVisibility(binding.elevationFilterLayout.root,
                        binding.difficultyFilterLayout.root, binding.ratingFilterLayout.root,
                        binding.moreFilterLayout.root, binding.distanceFilterLayout.root,
                        binding.durationFilterLayout.root)
                }
                Filter.RATING -> {
                    setRatingCallBack()
                    toggleLayoutsVisibility(binding.ratingFilterLayout.root,
                        binding.elevationFilterLayout.root, binding.difficultyFilterLayout.root,
                        binding.moreFilterLayout.root, binding.distanceFilterLayout.root,
                        binding.durationFilterLayout.root)
                }
                Filter.MORE -> {
                    setTagsData()
                    setTypesData()
                    toggleLayoutsVisibility(binding.moreFilterLayout.root,
                        binding.elevationFilterLayout.root, binding.ratingFilterLayout.root,
                        binding.difficultyFilterLayout.root, binding.distanceFilterLayout.root,
                        binding.durationFilterLayout.root)
                }
                Filter.DISTANCE -> {
                    setRangeBar(binding.distanceFilterLayout.rangeSeekbarDistance, filterSelectedOptions.selectedDistanceRange, FilterSelectedOptions.distanceRange, MeasurementPref.preference(HApplication).kilometer().symbol(), filter!!)
                    toggleLayoutsVisibility(binding.distanceFilterLayout.root,
                        binding.elevationFilterLayout.root, binding.ratingFilterLayout.root,
                        binding.moreFilterLayout.root, binding.difficultyFilterLayout.root,
                        binding.durationFilterLayout.root)
                }
                Filter.DURATION -> {
                    setRangeBar(
                        binding.durationFilterLayout.rangeSeekbarDuration,
                        filterSelectedOptions.selectedDurationRange,
                        FilterSelectedOptions.durationRange,
                        "hr",
                        filter!!
                    )
                    toggleLayoutsVisibility(binding.durationFilterLayout.root,
                        binding.elevationFilterLayout.root, binding.ratingFilterLayout.root,
                        binding.moreFilterLayout.root, binding.distanceFilterLayout.root,
                        binding.difficultyFilterLayout.root)
                }
                Filter.RESET -> {

                }
            }
        }
    }

    /**
     * Only checks boxes, never unchecks them, so a box already checked from an earlier start stays
     * as it is.
     */
    private fun setTypesData() {
        if (filterSelectedOptions.selectedType.contains(ExploreTrailType.PointToPoint)) {
            binding.moreFilterLayout.checkboxPointToPoint.isChecked = true
        }
        if (filterSelectedOptions.selectedType.contains(ExploreTrailType.OutAndBack)) {
            binding.moreFilterLayout.checkboxOutAndBack.isChecked = true
        }
        if (filterSelectedOptions.selectedType.contains(ExploreTrailType.Loop)) {
            binding.moreFilterLayout.checkboxLoop.isChecked = true
        }
    }

    /**
     * Callers pass the chosen section first and the remaining five in any order.
     */
    private fun toggleLayoutsVisibility(
        visibleLayout: PullDownLayout,
        layout1: PullDownLayout,
        layout2: PullDownLayout,
        layout3: PullDownLayout,
        layout4: PullDownLayout,
        layout5: PullDownLayout
    ) {
        visibleLayout.visibility = View.VISIBLE
        layout1.visibility = View.GONE
        layout2.visibility = View.GONE
        layout3.visibility = View.GONE
        layout4.visibility = View.GONE
        layout5.visibility = View.GONE
    }

    /**
     * Fetches Trail tags with CacheAndNetwork, so the flow can emit a cached response and then a
     * network one, and each non-empty list redraws the chips. The coroutine is tied to the view
     * lifecycle scope.
     */
    private fun setTagsData() {
        viewLifecycleOwner.lifecycleScope.launch {
            val apollo = Apollo.apolloClient(requireContext())
            val call = apollo.query(GetTagsByTypeQuery("Trail")).fetchPolicy(FetchPolicy.CacheAndNetwork)
            try {
                call.toFlow().collect { response ->
                    view ?: return@collect
                    withContext(Dispatchers.Main) {
                        if (!response.hasErrors()) {
                            response.data?.tags?.let {
                                // An empty or null list keeps the tags and chips already shown.
                                if (!it.isNullOrEmpty()) {
                                    tagsList = it
                                    setChipsData()
                                }
                            }
                        } else {
                            context?.run {
                                // Only the first error message is shown.
                                handleAllErrorsToast(this, response.errors!![0].message)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Network or parsing failures end the collection; the toast is shown only while
                // the view exists.
                view ?: return@launch
                withContext(Dispatchers.Main) {
                    context?.run {
                        handleAllErrorsToast(this, e)
                    }
                }
            }
        }
    }

    /**
     * Removes and recreates every tag chip so checked states come straight from selectedTrailTags;
     * each chip sends its clicks to onClick of this fragment.
     */
    fun setChipsData() {
        binding.moreFilterLayout.chipsTags.removeAllViews()
        for (i in 0 until tagsList.size) {
            val chip = layoutInflater.inflate(R.layout.item_checkable_chip, binding.moreFilterLayout.chipsTags, false) as Chip
            chip.text = tagsList[i].name
            // Every chip comes from the same layout, so each gets its own id before joining the
            // group.
            chip.id = ViewCompat.generateViewId()
            binding.moreFilterLayout.chipsTags.addView(chip)
            // Set after addView; a tap is handled in onClick, which rebuilds all chips from the
            // options rather than keeping the chip's own toggled state.
            chip.isChecked = filterSelectedOptions.selectedTrailTags.contains(tagsList[i].name)
            chip.setOnClickListener(this@DialogFragmentFilters)
        }
    }

    /**
     * Shows the stored minimum rating, or 0 stars when none, and saves a new rating only after
     * changes stop for 1000 ms: each change cancels the pending save and posts a new one. Sliding
     * from 2 through 3 to 4 within a second stores only 4 and sends one report.
     */
    private fun setRatingCallBack() {
        val handler = Handler(Looper.getMainLooper())
        binding.ratingFilterLayout.ratingBarExplore.rating =
            filterSelectedOptions.selectedMinRating?.toFloat() ?: 0f
        binding.ratingFilterLayout.ratingBarExplore.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                filterSelectedOptions.selectedMinRating = rating.toDouble()
                delegate.get()?.filterDialogChanged(Filter.RATING, filterSelectedOptions)
            }, 1000)
        }
    }

    /**
     * Shows a two-thumb slider over minMax, restores the stored selection and stores every move
     * through updateFilterSelectedRangeOption, while the delegate is told only when a drag ends.
     * unit goes into the labels; filter chooses the unit conversion and the field written.
     */
    private fun setRangeBar(rangeSeekbar: RangeSeekBar, selectedMinMax: FilterMinMax?, minMax: FilterMinMax, unit: String, filter: Filter){
        rangeSeekbar.setIndicatorTextDecimalFormat(" $unit")

        // Range and progress are set in a post to the view's queue, so they run later, after the
        // listener below is in place.
        rangeSeekbar.post {
            // The upper bound is 0.01 above minMax.max; labels and the open-ended check compare
            // against minMax.max itself.
            rangeSeekbar.setRange(minMax.min, (minMax.max + 0.01).toFloat())
            if(selectedMinMax != null){
                // Stored values are metric, so they are turned back into the user's display units
                // (whole numbers, as the slider stores them).
                val factor = when (filter) {
                    Filter.ELEVATION -> MeasurementPref.preference(HApplication).meter().toMeters(1.0).toFloat()
                    Filter.DISTANCE -> MeasurementPref.preference(HApplication).kilometer().toKilometers(1.0).toFloat()
                    else -> 1f
                }
                // With a factor of 1, a stored max of 12.6 rounds to 13.0. An open-ended max
                // stored from Float.MAX_VALUE lands at or above minMax.max and gets the "+" mark.
                val selectedMax = (selectedMinMax.max / factor).roundToInt().toFloat()
                val selectedMin = (selectedMinMax.min / factor).roundToInt().toFloat()
                val oversized = if(selectedMax >= minMax.max) "+" else ""
                // Values outside the slider are clamped, so a max beyond the range shows at
                // minMax.max.
                val max = selectedMax.coerceIn(minMax.min, minMax.max)
                val min = selectedMin.coerceIn(minMax.min, minMax.max)
                rangeSeekbar.setProgress(min, max)
                rangeSeekbar.leftSeekBar.setIndicatorText("$min $unit")
                rangeSeekbar.rightSeekBar.setIndicatorText("$max $unit $oversized")
            } else {
                // No selection: the full range, with the right label marked "+" for no upper
                // limit.
                rangeSeekbar.setProgress(minMax.min, minMax.max)
                rangeSeekbar.leftSeekBar.setIndicatorText("${minMax.min} $unit")
                rangeSeekbar.rightSeekBar.setIndicatorText("${minMax.max} $unit +")
            }
        }


        rangeSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // A right thumb that rounds to the top, such as 99.6 with a max of 100, is
                // labelled as the max with "+", meaning no upper limit.
                if (rightValue.roundToInt() == minMax.max.toInt()) {
                    rangeSeekbar.rightSeekBar.setIndicatorText("${minMax.max} $unit" +" +")
                } else {
                    rangeSeekbar.rightSeekBar.setIndicatorText("${rightValue.toInt()} $unit")
                }

                // The range is reapplied on every change with the same 0.01 headroom.
                rangeSeekbar.setRange(minMax.min, (minMax.max + 0.01).toFloat())
                rangeSeekbar.leftSeekBar.setIndicatorText("${leftValue.toInt()} $unit")
                // Stores the rounded values on every move; the delegate is not called here.
                updateFilterSelectedRangeOption(
                    filter,
                    leftValue.roundToInt().toFloat(),
                    rightValue.roundToInt().toFloat(),
                    minMax
                )
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            // Reads the final thumb positions, redoes the labels and storage as onRangeChanged
            // does, then reports once per drag.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                val leftValue = view.leftSeekBar.progress
                val rightValue = view.rightSeekBar.progress
                Log.e("$view", "$isLeft")
                if (rightValue.roundToInt() == minMax.max.toInt()) {
                    rangeSeekbar.rightSeekBar.setIndicatorText("${minMax.max} $unit" +" +")
                } else {
                    rangeSeekbar.rightSeekBar.setIndicatorText("${rightValue.toInt()} $unit")
                }
                rangeSeekbar.setRange(minMax.min, (minMax.max + 0.01).toFloat())
                rangeSeekbar.leftSeekBar.setIndicatorText("${leftValue.toInt()} $unit")
                updateFilterSelectedRangeOption(
                    filter,
                    leftValue.roundToInt().toFloat(),
                    rightValue.roundToInt().toFloat(),
                    minMax
                )
                delegate.get()
                    ?.filterDialogChanged(filter, filterSelectedOptions)
            }
        })
    }

//  Converts the selected range from the user's display units to metric units before storing it
    fun updateFilterSelectedRangeOption(
        filter: Filter,
        min: Float,
        max: Float,
        filterMinMax: FilterMinMax
    ) {
        // The caller rounds both values, so max equals filterMinMax.max exactly when the thumb is
        // at the top, and then Float.MAX_VALUE, converted like the lower bound, is stored as an
        // open upper limit.
        val measurementPref = MeasurementPref.preference(HApplication)
        // Only ELEVATION, DISTANCE and DURATION are handled; any other filter throws Error.
        when (filter) {
            Filter.ELEVATION -> {
                // At the top of the slider the upper limit is stored as open, and the return skips
                // the bounded assignment below.
                if (max == filterMinMax.max) {
                    filterSelectedOptions.selectedElevationRange = FilterMinMax(
                        measurementPref.meter()
                            .toMeters(roundTo2Digit((min).toDouble())).toFloat(),
                        measurementPref.meter()
                            .toMeters(roundTo2Digit((Float.MAX_VALUE).toDouble())).toFloat()
                    )
                    return
                }
                filterSelectedOptions.selectedElevationRange = FilterMinMax(
                    measurementPref.meter()
                        .toMeters(roundTo2Digit((min).toDouble())).toFloat(),
                    measurementPref.meter()
                        .toMeters(roundTo2Digit((max).toDouble())).toFloat()
                )
            }
            Filter.DISTANCE -> {
                // Same open upper limit as elevation, converted through the kilometer preference
                // instead.
                if (max == filterMinMax.max) {
                    filterSelectedOptions.selectedDistanceRange = FilterMinMax(
                        measurementPref.kilometer().toKilometers(roundTo2Digit((min).toDouble()))
                            .toFloat(),
                        measurementPref.kilometer()
                            .toKilometers(roundTo2Digit((Float.MAX_VALUE).toDouble())).toFloat()
                    )
                    return
                }
                filterSelectedOptions.selectedDistanceRange = FilterMinMax(
                    measurementPref.kilometer().toKilometers(roundTo2Digit((min).toDouble()))
                        .toFloat(),
                    measurementPref.kilometer().toKilometers(roundTo2Digit((max).toDouble()))
                        .toFloat()
                )
            }
            // Duration is stored in the slider's own hour values with no unit conversion, matching
            // the factor of 1 that setRangeBar uses when reading it back.
            Filter.DURATION -> {
                if (max == filterMinMax.max) {
                    filterSelectedOptions.selectedDurationRange = FilterMinMax(
                        min,
                        Float.MAX_VALUE,
                    )
                    return
                }
                filterSelectedOptions.selectedDurationRange = FilterMinMax(
                    min,
                    max,
                )
            }
            else -> throw Error("Could not update that filter type.")
        }
    }

    /**
     * Rebuilds the difficulty chips from the localized labels; each tap maps the chip text back
     * with fromLocalString, toggles that value in selectedDifficulties, reports DIFFICULTY and
     * rebuilds all chips so checked states follow the options.
     */
    private fun setDifficultyCallback() {
        binding.difficultyFilterLayout.chipsDifficulty.removeAllViews()
        // Reloaded on each rebuild, so the labels follow the application's current strings.
        difficultyList = Difficulty.getDifficultiesStrings(HApplication)
        for (i in 0 until difficultyList.size) {
                val chip =
                    layoutInflater.inflate(R.layout.item_checkable_chip, binding.difficultyFilterLayout.chipsDifficulty, false) as Chip
                chip.text = difficultyList[i]
                chip.id = ViewCompat.generateViewId()
                // The label is mapped back to a Difficulty before the lookup, since the options
                // hold Difficulty values, not text.
                chip.isChecked = filterSelectedOptions.selectedDifficulties.contains(Difficulty.fromLocalString(difficultyList[i]))
                binding.difficultyFilterLayout.chipsDifficulty.addView(chip)
                chip.setOnClickListener {
                    it as Chip
                    if (filterSelectedOptions.selectedDifficulties.contains(Difficulty.fromLocalString(it.text.toString()))) {
                        filterSelectedOptions.selectedDifficulties.remove(Difficulty.fromLocalString(it.text.toString()))
                    } else {
                        filterSelectedOptions.selectedDifficulties.add(Difficulty.fromLocalString(it.text.toString()))
                    }
                    delegate.get()?.filterDialogChanged(Filter.DIFFICULTY, filterSelectedOptions)
                    setDifficultyCallback()
                }
        }
    }

    /**
     * Receives clicks from the tag chips only; the chip text is the tag name toggled in
     * selectedTrailTags, so tags with the same name share one entry.
     */
    override fun onClick(view: View?) {
        view as Chip
        if(filterSelectedOptions.selectedTrailTags.contains(view.text.toString())){
            filterSelectedOptions.selectedTrailTags.remove(view.text.toString())
        } else {
            filterSelectedOptions.selectedTrailTags.add(view.text.toString())
        }
        delegate.get()?.filterDialogChanged(Filter.MORE, filterSelectedOptions)
        // Rebuilds so every chip's checked state matches selectedTrailTags after the toggle.
        setChipsData()
    }
}
