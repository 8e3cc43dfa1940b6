/*
 * Shows a user's trophies in a three-column grid. onCreate binds the layout and chooses the user
 * id. It then sets up the grid and adapter and fetches trophies in a coroutine tied to the
 * activity's lifecycle.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.hiking.core.databinding.TrophiesCollectionViewBinding
import app.hiking.core.ui.BackButtonListener
import app.hiking.core.ui.TrophiesAdapter
import app.hiking.core.ui.TrophiesViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import x.a.q0

class TrophiesCollectionView : AppCompatActivity() {

    companion object{
        const val ZERO_VALUE = 0
    }

    lateinit var binding: TrophiesCollectionViewBinding
    lateinit var adapter: TrophiesAdapter
    lateinit var viewModel: TrophiesViewModel
    lateinit var userId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrophiesCollectionViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The choice depends only on whether the intent has any extras, not on whether USER_ID is
        // among them. Either source is asserted non-null with !!.
        userId = if(intent.extras != null){
            intent.getStringExtra("USER_ID")!!
        }else{
            FirebaseAuth.getInstance().currentUser!!.uid
        }

        viewModel = TrophiesViewModel(application)

        // Three spans laid out vertically, so items fill rows of three with staggered heights.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        adapter = TrophiesAdapter(this)
        binding.recyclerView.adapter = adapter

        binding.backFab.setOnClickListener(BackButtonListener(this))

        // Loads the user's trophies into the grid
        lifecycleScope.launch(q0.b_4){
           // getTrophies completes before setTrophies hands its result to the adapter.
           // lifecycleScope cancels the coroutine when the activity is destroyed.
           adapter.setTrophies(viewModel.getTrophies(userId))
        }
    }

}
