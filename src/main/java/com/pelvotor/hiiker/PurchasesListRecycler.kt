/*
 * Shows the user's purchases in a RecyclerView. onCreate binds the layout and wires up the
 * adapter. A lifecycle coroutine then refreshes the repository and observes the purchase LiveData
 * once through PurchasesObserver. For a signed-in user it also listens to that user's promotional
 * branch in Firebase Realtime Database, where PurchaseListener hands purchases to
 * PurchaseAddCallback, which puts them at the top of the adapter. The floating button's clicks go
 * to AddPurchaseClickListener.
 */
package com.pelvotor.hiiker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.pelvotor.hiiker.databinding.ActivityPurchasesListRecyclerBinding
import com.pelvotor.hiiker.helpers.observeOnce
import com.pelvotor.hiiker.repository.PurchaseListener
import com.pelvotor.hiiker.repository.PurchaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class PurchasesListRecycler : AppCompatActivity() {
    lateinit var binding: ActivityPurchasesListRecyclerBinding
    lateinit var adapter: PurchasesAdapter
    lateinit var purchaseRepository: PurchaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPurchasesListRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only this repository is refreshed; the observation and the promotional listener each use
        // their own PurchaseRepository instance.
        purchaseRepository = PurchaseRepository(application)
        adapter = PurchasesAdapter(application)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(false)
        // Keeps up to 20 off-screen item views before they are recycled.
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = adapter

        lifecycleScope.launch(Dispatchers.Main) {
            purchaseRepository.refresh()
            // Registered only after refresh returns, so the first value delivered to
            // PurchasesObserver comes after the refresh.
            PurchaseRepository(application).liveHiikerPurchases.observeOnce(this@PurchasesListRecycler, PurchasesObserver(this@PurchasesListRecycler))
            val promotionalRepository = PurchaseRepository(application)
            val purchaseAddCallback = PurchaseAddCallback(WeakReference(this@PurchasesListRecycler))

            val currentUser = FirebaseAuth.getInstance().currentUser?.uid

            // With no signed-in user the callback gets null, which it ignores, and no database
            // listener is added.
            if (currentUser == null) {
                purchaseAddCallback(null)
                return@launch
            }
            // Listen for promotional purchases stored under the signed-in user
            val userBranch = FirebaseDatabase.getInstance().reference.child("USERS")
                .child(currentUser)
                .child("PROMOTIONAL")
            val purchaseListener = PurchaseListener(purchaseAddCallback, promotionalRepository)
            // addValueEventListener keeps delivering updates for this branch until the listener is
            // removed, not just once.
            userBranch.addValueEventListener(purchaseListener)

        }

        binding.floatingActionButton.setOnClickListener(AddPurchaseClickListener(this))
    }
}
