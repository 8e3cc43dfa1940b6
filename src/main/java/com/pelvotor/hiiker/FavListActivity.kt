/*
 * Shows the saved favourites of one trail as a list, and lets the user upload a print-map plan,
 * open its PDF, preview a sample print map, or hand a chosen entry back to the activity that
 * started this one. onCreate reads three intent extras on a background coroutine, looks up the
 * trail name, and then builds the adapter on the main thread. loadTrailData starts the repository
 * load and observes the trail polyline into wmtPolyline. populateCells reads that polyline to sort
 * cells and add distances, so it relies on the observer having delivered one first. Upload
 * progress, completion and errors all come back through one callback that drives the shared
 * loading card.
 */
package com.pelvotor.hiiker

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.pelvotor.hiiker.adapters.FavListAdapter
import com.pelvotor.hiiker.controllers.DownloadMetadataActivity
import com.pelvotor.hiiker.controllers.ShowWebPage
import com.pelvotor.hiiker.databinding.ActivityFavListBinding
import com.pelvotor.hiiker.model.FavListCellData
import com.pelvotor.hiiker.model.FavListData
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.model.FavRepositoryDataSet
import com.pelvotor.hiiker.model.PrintMapProgress
import com.pelvotor.hiiker.model.WMTPolyline
import com.pelvotor.hiiker.repository.FavRepositoryDelegate
import com.pelvotor.hiiker.repository.TrailDataManager
import com.pelvotor.hiiker.utils.ProgressInputStream

import i.j.a.b

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavListActivity: AppCompatActivity(), FavListAdapterDelegate, FavRepositoryDelegate {

    var reversed = false
    lateinit var binding: ActivityFavListBinding
    lateinit var trailSlug: String
    lateinit var trailName: String
    lateinit var favsListVCDataSource: FavsListVCDataSource
    lateinit var adapter: FavListAdapter
    /**
     * Set by the polyline observer in loadTrailData and read by populateCells; it is lateinit, so
     * reading it before the first emission throws.
     */
    lateinit var wmtPolyline: WMTPolyline
    var defaultMode = false

    /**
     * Opens a full-screen viewer over the bundled sample print-map drawable, animating from the
     * tapped image; the loader resolves each drawable id with getDrawable.
     */
    override fun createGPXFile(imageView: ImageView) {
        val images = arrayListOf(R.drawable.sample_print_map)
        val imageLoader = object : ImageLoader<Int> {
            override fun loadImage(imageView: ImageView, image: Int) {
                imageView.setImageDrawable(getDrawable(image))
            }
        }
        StfalconImageViewer.Builder(this, images, imageLoader)
            .withTransitionFrom(imageView)
            .show()
    }

    override fun generatePrint(printProgress: PrintMapProgress) {
        val repository = favsListVCDataSource.repository
        val app = this.application
        // Resolves the PDF's local file through printProgress and passes its absolute path to
        // PdfActivity under PdfActivity.PDFKey.
        fun openPdf() {
            val pdfIntent = Intent(this@FavListActivity, PdfActivity::class.java)
            val file = printProgress.toLocalPDF(application)
            pdfIntent.putExtra(PdfActivity.PDFKey, file.absolutePath)
            this@FavListActivity.startActivity(pdfIntent)
        }
        // Opens the local PDF, downloading it first when it is not stored yet
        repository.openPrintMap(lifecycleScope, printProgress, app) {
            openPdf()
        }
    }

    override fun onFavDataLoaded(favRepositoryDataSet: FavRepositoryDataSet?) {
        // A null data set is replaced with an empty one, so the list is cleared rather than left
        // stale; the loading card is hidden in both cases.
        populateCells(favRepositoryDataSet ?: FavRepositoryDataSet.toEmpty())
        binding.loadingCardView.visibility = View.GONE
    }

    override fun nonDestinationLearnMore() {
        // Opens the in-app web page screen with a help article address passed as an extra.
        val intent  = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", "https://blog.example/2020/07/11/itinerary-creation-and-print-maps/")
        this.startActivity(intent)
    }

    override fun onCloseClicked() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favsListVCDataSource = FavsListVCDataSource(application)
        favsListVCDataSource.meatball.delegate = WeakReference(this)

        // Intent parsing and the trail-name lookup run on Dispatchers.Default; any failure here
        // throws from the coroutine instead of showing an error.
        lifecycleScope.launch(Dispatchers.Default) {
            // Throws IllegalStateException with the message below if any of the three extras is
            // absent.
            check(intent.hasExtra("daslfkjsdfoiudlkmdkjergiuwljwemgeb") &&
                    intent.hasExtra("lashdfihsdfkjnsdv,nog34otij3gg3g") &&
                    intent.hasExtra("oweroi2r98uojvlksdjflksdjfsdf44f34f")) {
                "Must have reversed,default mode,trail slug setting on intent."
            }
            reversed = intent.getBooleanExtra("daslfkjsdfoiudlkmdkjergiuwljwemgeb", false)
            defaultMode = intent.getBooleanExtra("lashdfihsdfkjnsdv,nog34otij3gg3g", false)
            // hasExtra was checked above, but a null string stored under the key still throws
            // here.
            trailSlug = intent.getStringExtra("oweroi2r98uojvlksdjflksdjfsdf44f34f")!!
            val database = TrailDataManager.getInstance(application)
            // error throws when the slug has no trail name, so every later method can read
            // trailName.
            trailName = database.trailNameForSlug(trailSlug) ?: error("Must be able to find trail name.")
            // Switches back to Main because the adapter and RecyclerView must be created and
            // attached on the UI thread.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter = FavListAdapter(application, WeakReference(this@FavListActivity))
                adapter.defaultMode = defaultMode
                binding.recyclerView.apply {
                    this.layoutManager = LinearLayoutManager(this@FavListActivity).apply {
                        this.orientation = LinearLayoutManager.VERTICAL
                    }
                    // Inside apply, a plain adapter would mean RecyclerView.adapter, so the
                    // qualifier picks the activity's field.
                    adapter = this@FavListActivity.adapter
                }
                loadTrailData()
                lifecycleScope.launch(Dispatchers.Default) {
                    // The observer may not have delivered a polyline yet; only when it has is the
                    // list filled, with an empty data set.
                    if (this@FavListActivity::wmtPolyline.isInitialized) {
                        populateCells(FavRepositoryDataSet.toEmpty())
                    }
                }
            }
        }
    }

    fun loadTrailData() {
        val repository = favsListVCDataSource.repository
        // Passes this activity, which implements FavRepositoryDelegate, along with the slug.
        repository.loadTrailData(trailSlug, this)
        // The observer is bound to this activity's lifecycle, and each emission overwrites
        // wmtPolyline.
        repository.trailPolyline.observe(this, Observer { polyline ->
            wmtPolyline = polyline
        })
    }

    fun populateCells(savedMarkerSet: FavRepositoryDataSet) {
        fun getData(cells: List<FavListCellData>) {
            // The sort callback may arrive off the main thread, so submitList is posted to Main.
            lifecycleScope.launch(Dispatchers.Main, block = {
                adapter.submitList(cells)
            })
        }

        // Cells are sorted against the polyline; only the sorted list is used and
        // firstCoordinateOnTrail is ignored.
        FavListCellData.sortAndAddDistanceDate(lifecycleScope, savedMarkerSet.toFavListCellDatas(), this.wmtPolyline, { indexedData, firstCoordinateOnTrail ->
            getData(indexedData)
        })
    }

    override fun uploadPrintMap(favListData: FavListData) {
        // Checks run in order: no stages, then any anomaly, then missing trail metadata; each
        // stops the upload with its own response.
        val anomalies = favListData.hasAnyAnomolies(application)
        if (favListData.standardCells.isEmpty()) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Trail plan incomplete")
            builder.setMessage("$anomalies - Can't continue without stages.")
            builder.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            builder.setNegativeButton("Learn More") { _, _ -> nonDestinationLearnMore() }
            builder.show()
            return
        }
        if (anomalies != null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Trail plan incomplete")
            builder.setMessage("$anomalies. Please make adjustments to your so we can continue with your print.")
            builder.setNegativeButton("Learn More") { _, _ -> nonDestinationLearnMore() }
            builder.setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
            builder.show()
            return
        }

        // With no stored trail for the name, the metadata download screen opens and the upload is
        // abandoned.
        val trailData = TrailDataManager.getInstance(application).trailForName(trailName) ?: run {
            val intent = Intent(this, DownloadMetadataActivity::class.java)
            this.startActivity(intent)
            return
        }

        val pelvoTorRepository = favsListVCDataSource.repository
        val incomingSlug = trailSlug
        // The first non-null argument selects the case: a snapshot updates the progress bar, a
        // storage reference means done, and a string is an error.
        val progressCallback:(UploadTask.TaskSnapshot?, StorageReference?, String?) -> Unit = { state, finished, err ->
            if (state != null) {
                binding.loadingCardView.visibility = View.VISIBLE
                binding.loadingTitle.text = "Uploading plan for ${trailName}"
                // Byte counts become the bar's range; for example, 512 of 2048 bytes sent fills a
                // quarter of the bar.
                binding.loadingProgress.max = (state.totalByteCount).toInt()
                binding.loadingProgress.progress = (state.bytesTransferred).toInt()
            } else if (finished != null) {
                binding.loadingCardView.visibility = View.GONE
                // Reloads the trail data so the list reflects the uploaded plan.
                loadTrailData()
            } else if (err != null) {
                binding.loadingCardView.visibility = View.GONE
                val dialog = b(this, 1)
                dialog.setTitle("Error")
                dialog.setMessage(err)
                dialog.show()
            }
        }

        pelvoTorRepository.uploadPrintMap(
            application,
            incomingSlug,
            favListData.toJson(trailData, application),
            progressCallback)

    }

    override fun onDefaultClicked(favListCellData: FavListCellData) {
        // Only acts when this activity was started for a result; otherwise a click does nothing.
        if (this.callingActivity != null) {
            val data = Intent()
            // A fixed file name in filesDir, so each click overwrites the previous JSON.
            val outputFile = File(this.application.filesDir, "temp-fav-data-file.json")
            // Throws if the cell carries no data.
            val dataToBeFavs: FavMapListStandardCellData = favListCellData.data!!
            val json = Gson().toJson(dataToBeFavs)

            // The full byte length is passed as the total so the stream can report when the copy
            // is complete.
            val inputStream = ProgressInputStream(ByteArrayInputStream(json.toByteArray()), json.toByteArray().size)
            // Guards against a repeated completion event sending the result and calling finish
            // twice.
            var resultSent = false
            // Hands the written file back to the calling activity once the copy completes
            inputStream.listeners.add { complete ->
                if (complete && !resultSent) {
                    resultSent = true
                    // The caller receives a file URI to the JSON rather than the data itself.
                    data.data = Uri.fromFile(outputFile)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            // Copies on the calling thread; use closes the output stream even if the copy throws.
            FileOutputStream(outputFile).use {
                inputStream.copyTo(it)
            }
        }
    }

}
