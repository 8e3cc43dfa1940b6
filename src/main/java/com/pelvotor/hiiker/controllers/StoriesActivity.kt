/*
 * Shows a list of stories loaded from a feed, with a progress spinner that is handed to the
 * channel observer. onCreate binds the layout, builds the parser, connects the view model's
 * LiveData to observers, and sets up the close button and swipe-to-refresh. It then fetches the
 * feed only when an active Wi-Fi or cellular network exists; otherwise it shows a dialog that
 * cannot be cancelled. Picking an article opens ShowWebPage with its link, or shows a toast and
 * logs an error when the link is null.
 */
package com.pelvotor.hiiker.controllers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kaopiz.kprogresshud.KProgressHUD
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.ViewModels.StoriesViewModel

import i.s.a.a
import i.s.a.e
import app.shared.core.stories.StoriesPresenter
import app.shared.core.stories.StoriesView
import app.shared.core.listeners.SnackbarObserver
import app.shared.core.listeners.OfflineDialogListener
import app.shared.core.listeners.RssChannelObserver
import app.shared.core.listeners.FeedRefreshListener
import app.shared.core.listeners.CloseButtonListener
import app.shared.core.databinding.ActivityMainBinding
import app.shared.core.logging.ErrorLogger

class StoriesActivity : AppCompatActivity(), StoriesView {

    lateinit var presenter: StoriesPresenter
    lateinit var binding: ActivityMainBinding
    /**
     * The view model is created lazily on first access and kept in this activity's ViewModelStore,
     * so it survives configuration changes such as rotation.
     */
    val viewModel: StoriesViewModel by ViewModelLazy(StoriesViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    /**
     * Assigned in onCreate before fetchFeed uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parser: e

    /**
     * Returns true only for a Wi-Fi or cellular transport, so a device on Ethernet alone reports
     * false.
     */
    fun isNetworkAvailable(): Boolean {
        val ac = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when there is no default network, which counts as offline.
        val network = ac.activeNetwork ?: return false
        val networkCapabilities: NetworkCapabilities = ac.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        /** Progress spinner to show the user. */
        val pHud: KProgressHUD = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Please wait")
            .show()

        parser = e(null, Charsets.UTF_8, this, 8640000L, null)

        /** Initialize the recycler view for the blog posts here. */
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Tells RecyclerView that adapter changes never change its own size, so it can skip a full
        // relayout.
        binding.recyclerView.setHasFixedSize(true)

        /** Setup ViewModel LiveData Observers for the program to respond to state changes */
        viewModel.rssChannel.observe(this, RssChannelObserver(this, pHud))
        // Both observers use this activity as lifecycle owner, so they get updates only while it
        // is started and are removed when it is destroyed.
        viewModel.snackbar.observe(this, SnackbarObserver(this))

        findViewById<FloatingActionButton>(R.id.closeFab).setOnClickListener(CloseButtonListener(this))

        /** Refresh feeds view */
        binding.swipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        binding.swipeLayout.isRefreshing()
        binding.swipeLayout.setOnRefreshListener(FeedRefreshListener(this))

        // The offline branch never fetches, and because the dialog cannot be cancelled, the user
        // has to press Ok.
        if (!isNetworkAvailable()) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("No Connection")
                    .setMessage("Cannot retrieve blogs offline")
                    .setCancelable(false)
                    .setPositiveButton("Ok", OfflineDialogListener(this))
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            if (isNetworkAvailable()) {
                viewModel.fetchFeed(parser)
            }
        }
    }

    override fun onArticleSelected(article: a) {
        if (article.j != null) {
            val intent = Intent(this, ShowWebPage::class.java)
            // ShowWebPage must read these extras with the same key strings; the second carries an
            // error text that uses "no-title" when the title is null.
            intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", article.j)
            intent.putExtra("khn7kh2fh3ddd", "Tried to open an article but it didn't work. Details: " +
                    "${article.h ?: "no-title"} ${article.l}")
            startActivity(intent)
        } else {
            Toast.makeText(this, "Could not process the link for this article. This has been " +
                    "reported to the Ridgeway team.", Toast.LENGTH_LONG).show();
            ErrorLogger.logError("Could not open a link")
        }
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
