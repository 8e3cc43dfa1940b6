/*
 * Shows a curated trail's stages as a list and acts as the callback target for the list rows, the
 * header and the stage options dialog. On view creation it loads state from the fragment arguments
 * into the view model, asks for the stages and collects a flow; each non-null list rebuilds the
 * adapter with a title cell followed by one cell per stage in position order. Row actions either
 * navigate (overview map, planner), open a print map, or export a GPX file through one of three
 * document-creation launchers. The launcher is picked from words in the stage name, and the chosen
 * stage is parked in the view model's selectedStage for the launcher callback to read. A loading
 * indicator is shown when work starts, and the error, cancel and no-match paths hide it.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailStagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailStages.adapter.StagesAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailStages.adapter.StagesCellModel
import com.pelvotor.hiiker.modules.curatedTrailStages.adapter.StagesV2Adapter
import com.pelvotor.hiiker.modules.curatedTrailStages.cellType.StagesCellType
import com.pelvotor.hiiker.modules.curatedTrailStages.viewHolders.StagesHeaderDelegate
import com.pelvotor.hiiker.modules.curatedTrailStages.viewmodel.CuratedTrailStagesViewModel
import com.pelvotor.hiiker.modules.dialogs.DialogOptionsStagedDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogOptionsStages
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurratedTrailStagesFragment : BaseFragment(),StagesAdapterDelegate,
    StagesHeaderDelegate, DialogOptionsStagedDelegate{

    private lateinit var binding: FragmentCurratedTrailStagesBinding
    private val curatedTrailStagesViewModel by viewModels<CuratedTrailStagesViewModel>()
    private lateinit var stagesAdapter: StagesV2Adapter

    /**
     * Result handler for spur exports, run after the user picks a save location. A null uri means
     * the picker was cancelled, so only the loading indicator is cleared. It reads selectedStage,
     * which exportStages sets just before launching. If trailId, trailName or the stage name is
     * null, the force unwraps throw here.
     */
    private val gpxDownloadResultSpur = registerForActivityResult(
        ActivityResultContracts.CreateDocument("gpx/*")
    ) { uri ->
        if (uri != null) {
            // Perform operations on the document using its URI.
            GPXHelper.downloadSpursGPX(
                uri,
                curatedTrailStagesViewModel.trailId!!,
                curatedTrailStagesViewModel.trailName!!,
                curatedTrailStagesViewModel.selectedStage!!.name!!,
                WeakReference(this)
            )
            // Each export whose save location was chosen adds 5 to the review score.
            ReviewAppPref().incrementScore(5,activity)
            // The activity record is created in the view lifecycle scope, so it is cancelled if
            // the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity(
                    curatedTrailStagesViewModel.trailId!!, HiikerActivityAction.downloaded,
                   HiikerActivityItem.curatedTrail)
            }
        } else {
           hideLoading()
        }
    }

    /**
     * Same flow as the spur handler, but writes a stage GPX. It is launched for names containing
     * "stage".
     */
    private val gpxDownloadResultStage = registerForActivityResult(
        ActivityResultContracts.CreateDocument("gpx/*")
    ) { uri ->
        if (uri != null) {
            // Perform operations on the document using its URI.
            GPXHelper.downloadStageGPX(
                uri,
                curatedTrailStagesViewModel.trailId!!,
                curatedTrailStagesViewModel.trailName!!,
                curatedTrailStagesViewModel.selectedStage!!.name!!,
                WeakReference(this)
            )
            ReviewAppPref().incrementScore(5,activity)
            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity(
                    curatedTrailStagesViewModel.trailId!!, HiikerActivityAction.downloaded,
                    HiikerActivityItem.curatedTrail)
            }
        } else {
           hideLoading()
        }
    }

    /**
     * Same flow again for alternate routes, launched for names containing "alt".
     */
    private val gpxDownloadResultAlt = registerForActivityResult(
        ActivityResultContracts.CreateDocument("gpx/*")
    ) { uri ->
        if (uri != null) {
            // Perform operations on the document using its URI.
            GPXHelper.downloadAltGPX(
                uri,
                curatedTrailStagesViewModel.trailId!!,
                curatedTrailStagesViewModel.trailName!!,
                curatedTrailStagesViewModel.selectedStage!!.name!!,
                WeakReference(this)
            )
            ReviewAppPref().incrementScore(5,activity)
            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity(
                    curatedTrailStagesViewModel.trailId!!,
                    HiikerActivityAction.downloaded,
                    HiikerActivityItem.curatedTrail
                )
            }
        } else {
           hideLoading()
        }
    }

    /**
     * Back is routed to the top-level nav controller instead of the activity default. The callback
     * is added in onCreate and onResume and removed in onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without the container and returned as the root view.
        binding = FragmentCurratedTrailStagesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAnalytical = true
        showLoading()
        // The arguments are loaded into the view model before the request is made, so
        // getTrailStages has the trail state. The observers are attached before the call too.
        curatedTrailStagesViewModel.getStateFromArgs(requireArguments())
        clickListeners()
        setObservers()
        makeApiCall()
    }

    private fun makeApiCall() {
        curatedTrailStagesViewModel.getTrailStages()
    }

    private fun setObservers() {
        // Null emissions are ignored, so the loading indicator stays up until a list or an error
        // arrives. Every non-null emission replaces the whole adapter.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            curatedTrailStagesViewModel.trailStagesFlow.collect {
                it?.let {
                    setAdapter(it);hideLoading()
                }
            }
        }
        // Both error channels show a toast and clear loading. The toast is skipped when the
        // fragment has no context.
        curatedTrailStagesViewModel.error.observe(viewLifecycleOwner) {
            context?.let { ctx -> ctx.handleAllErrorsToast(it.message) }
            hideLoading()
        }
        curatedTrailStagesViewModel.throwable.observe(viewLifecycleOwner) {
            context?.let { ctx -> ctx.handleAllErrorsToast(it) }
            hideLoading()
        }
    }

    /**
     * A new adapter is created on every call, with this fragment passed as both weakly held
     * delegates. Its data starts with a single TopTextView cell that holds the trail name, and
     * setData then appends the stage rows.
     */
    private fun setAdapter(trailStages: List<GetTrailQuery.Path>) {
        context?.let {
            stagesAdapter = StagesV2Adapter(
                it,
                ArrayList<StagesCellModel>(), WeakReference(this), WeakReference(this),
            )
            stagesAdapter.data =
                arrayListOf(
                    StagesCellModel(
                        type = StagesCellType.TopTextView,
                        curatedTrailStagesViewModel.trailName
                    )
                )
            binding.recyclerViewStages.adapter = stagesAdapter
            setData(trailStages)
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun setData(trailStages: List<GetTrailQuery.Path>) {
        // map is used only for its side effect of appending. sortedBy is stable, so stages with
        // equal positions keep their incoming order. For example, positions 3, 1, 2 give the data
        // [title, 1, 2, 3].
        trailStages.sortedBy { it.position }
            .map { stagesAdapter.data.add(StagesCellModel(StagesCellType.Stages,
                stages = it
            )) }
        // The whole list is redrawn, because the adapter was just rebuilt.
        stagesAdapter.notifyDataSetChanged()
    }

    override fun onStageClicked(stage: GetTrailQuery.Path) {
        val bundle = requireArguments()
        // The view model derives the map screen's bundle from this fragment's own arguments. The
        // stage label prefers decorativeName and falls back to name.
        val stageBundle = curatedTrailStagesViewModel.getBundle(bundle)
        stageBundle.putString("stageName",stage.decorativeName?:stage.name)
        getTopLevelNavController()?.navigate(R.id.curratedTrailOverviewMapFragment, stageBundle)
    }

    /**
     * Runs off the main thread because it parses GeoJSON and writes a file.
     */
    override fun createdPlanClicked(stage: GetTrailQuery.Path) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                // The geometry is chosen by a case-insensitive substring of the name, checked in
                // the order stage, alt, spur. So "Stage 4 spur" takes the first branch and "Alt 2"
                // takes the second. A name that matches nothing, or a null name, gives null, and
                // the force unwrap throws into the catch below.
                val featureCollection: FeatureCollection = FeatureCollection.fromJson(
                    when {
                        stage.name?.contains("stage", true) == true ->
                            TrailLine.spurs.getStageLineString(
                                curatedTrailStagesViewModel.trailId!!,
                                curatedTrailStagesViewModel.trailName!!, stage.name,
                            )

                        stage.name?.contains("alt", true) == true ->
                            TrailLine.alts.getAltLineString(
                                curatedTrailStagesViewModel.trailId!!,
                                curatedTrailStagesViewModel.trailName!!, stage.name,
                            )

                        stage.name?.contains("spur", true) == true ->
                            TrailLine.spurs.getSpursLineString(
                                curatedTrailStagesViewModel.trailId!!,
                                curatedTrailStagesViewModel.trailName!!, stage.name,
                            )

                        else -> null
                    }!!
                )!!
                // The feature collection is saved to a file, and only its path is handed to the
                // planner through the bundle.
                val geoFile =
                    CreateFeatureCollectionFileHelper.createFeatureCollectionFile(
                        featureCollection
                    )
                // If the view is already gone, the coroutine ends without navigating. Navigation
                // itself is switched to the main thread.
                with(view ?: return@launch) {
                    withContext(Dispatchers.Main) {
                        val directionsRequestJson = geoFile.path
                        // Put the file path as an argument into the bundle
                        val bundle = bundleOf("geoJson-file-path" to directionsRequestJson)
                        val navController = this@CurratedTrailStagesFragment.getTopLevelNavController()
                        navController?.navigate(R.id.plannerFragment, bundle)
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including the no-match case above, becomes a toast on the main
                // thread, but only while the view still exists.
                with(view ?: return@launch) {
                    withContext(Dispatchers.Main) {
                        this@CurratedTrailStagesFragment.context?.let { ctx -> ctx.handleAllErrorsToast(e) }
                    }
                }
            }
        }
    }

    override fun menuClicked(stage: GetTrailQuery.Path) {
        // The dialog holds only a weak reference back to this fragment. Its choices arrive through
        // printStages, exportStages and the settings callbacks.
        DialogOptionsStages(requireContext(), stage, WeakReference(this)).show()
    }

    override fun printStages(stage: GetTrailQuery.Path) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model builds the stage's feature collection, and the print map is then
            // opened on the main thread.
            val featureCollection = curatedTrailStagesViewModel.getStageFeatureCollection(stage)
            withContext(Dispatchers.Main) {
                openPrintMap(featureCollection)
            }
        }
    }

    override fun exportStages(stage: GetTrailQuery.Path) {
        // The stage must be stored before launching, because the result handlers read it from the
        // view model.
        curatedTrailStagesViewModel.selectedStage = stage
        showLoading()
        // This intent is never started. It only checks that some activity can create a document
        // before the picker is launched.
        val downloadIntent = Intent()
            .setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)
        // The same stage, alt, spur order as in createdPlanClicked decides the launcher. The
        // suggested file name is "<trailName> <stage name>.gpx". A name with none of these words
        // just clears loading.
        when {
            stage.name?.contains("stage", true) == true -> {
                if (downloadIntent.resolveActivity(activity?.packageManager ?: return) != null) {
                    gpxDownloadResultStage.launch("${curatedTrailStagesViewModel.trailName!!} ${stage.name}.gpx")
                } else hideLoading()
            }

            stage.name?.contains("alt", true) == true -> {
                if (downloadIntent.resolveActivity(activity?.packageManager ?: return) != null) {
                    gpxDownloadResultAlt.launch("${curatedTrailStagesViewModel.trailName!!} ${stage.name}.gpx")
                } else hideLoading()
            }

            stage.name?.contains("spur", true) == true -> {
                if (downloadIntent.resolveActivity(activity?.packageManager ?: return) != null) {
                    gpxDownloadResultSpur.launch("${curatedTrailStagesViewModel.trailName!!} ${stage.name}.gpx")
                } else hideLoading()
            }

            else -> hideLoading()
        }
    }

    override fun onInfoClicked(){
        // Opens the help page in a web view.
        showWebView("https://help.trailguide.example/stages")
    }

    /**
     * Setting changes only trigger a full redraw of the rows. stagesAdapter is lateinit, so these
     * callbacks assume a stage list has already arrived.
     */
    override fun onAltsSettingsChanged() {
        stagesAdapter.notifyDataSetChanged()
    }

    override fun onSpursSettingsChanged() {
        stagesAdapter.notifyDataSetChanged()
    }

    override fun onAltsEnabled() {
        stagesAdapter.notifyDataSetChanged()
    }

    override fun onSpursEnabled() {
        stagesAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment as lifecycle owner, so it is only active while the
        // fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The back callback is removed before the view is torn down. The adapter is then detached
        // so the recycler view stops holding it.
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewStages.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation is hidden each time this screen resumes, and the back callback is
        // registered again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

}
