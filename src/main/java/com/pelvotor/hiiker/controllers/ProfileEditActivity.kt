/*
 * Shows the user's editable profile fields in a list and sends each edit off this screen. Text
 * fields open ProfileEditDetailsActivity with a type code and the current text. Picture rows open
 * a system image chooser, and the picked image is handed to a task built from profileData. The
 * user ID must arrive as an intent extra. onCreate wires the list and adapter, then loadProfile
 * observes the view model's profile for that ID. The adapter calls back through the
 * ItemClickListener methods, and onActivityResult needs profileData assigned before an image comes
 * back.
 */
package com.pelvotor.hiiker.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.core.adapters.ProfileAdapter
import app.main.core.bindings.ProfileEditBinding
import app.main.core.listeners.ProfileLoadObserver
import app.main.core.listeners.UploadFailureListener
import app.main.core.listeners.UploadProgressListener
import app.main.core.listeners.UploadSuccessListener
import app.main.core.viewmodels.ProfileViewModel
import com.pelvotor.hiiker.model.ProfilePageData
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class ProfileEditActivity : AppCompatActivity(), ProfileAdapter.ItemClickListener, View.OnClickListener{

    /**
     * Required key read from the "userID" extra; onCreate assigns it before loadProfile uses it.
     */
    lateinit var userID: String

    /**
     * Read by onActivityResult to pick the image target; reading it before assignment throws
     * UninitializedPropertyAccessError.
     */
    lateinit var profileData: ProfilePageData

    var viewModel = ProfileViewModel()

    lateinit var mAdaptar: ProfileAdapter
    lateinit var binding: ProfileEditBinding

    fun loadProfile() {

        // Passing this activity as the owner ties the observation to the activity's lifecycle.
        viewModel.getProfile(userID, application).observe(this, ProfileLoadObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        val extras = intent.extras
        var value: String? = null
        if (extras != null) {
            value = extras.getString("userID")
        }

        // A missing extras bundle and a missing "userID" key both end here, so the screen cannot
        // open without an ID.
        userID = value ?: throw IllegalAccessError("Should not be here without a userID")

        // INVISIBLE keeps Cancel's space in the layout, and only Done gets a click listener.
        binding.linearCancel.visibility = View.INVISIBLE
        binding.linearDone.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()
        binding.recyclerview.setHasFixedSize(false)
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind them.
        binding.recyclerview.setItemViewCacheSize(20)

        mAdaptar = ProfileAdapter(this)
        binding.recyclerview.adapter = mAdaptar
        // The adapter holds this activity through a weak reference, so the adapter does not keep a
        // finished activity alive.
        mAdaptar.setClickListener(WeakReference(this))

        loadProfile()
    }

    override fun onResume() {
        super.onResume()

        // Rebinds every row each time the screen comes back to the front, such as after
        // ProfileEditDetailsActivity finishes, so the list redraws from the adapter's current
        // data.
        mAdaptar.notifyDataSetChanged()
    }

    // Request codes: 1 = profile picture, 2 = cover picture
    override fun pickProfilePicture() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = android.content.Intent.ACTION_GET_CONTENT
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                1
        )
    }

    override fun pickCoverPicture() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = android.content.Intent.ACTION_GET_CONTENT
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                2
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled chooser (any result other than RESULT_OK) and a result without a URI are
        // both ignored.
        if (resultCode == RESULT_OK) {
            if (data == null || data.data == null) {
                return
            }
            try {
                // Only code 1 selects the profile picture; any other code, such as 2 from
                // pickCoverPicture, selects the cover.
                val mRef = (if (requestCode == 1)
                    profileData.toProfilePic()
                else
                    profileData.toCoverPic())


                val filePath = data.data!!

                // The chosen content URI is passed on, and three listeners, each built with this
                // activity, are attached to the returned task.
                val uploadTask = mRef.n(filePath)
                uploadTask.u(UploadSuccessListener(this))
                uploadTask.v(UploadFailureListener(this))
                uploadTask.t(UploadProgressListener(this))


            } catch (e: FileNotFoundException) {
                // A FileNotFoundException is only logged, so the user gets no feedback.
                e.printStackTrace()
            }

        }
    }

    // view_type: 1 = name, 2 = bio, 3 = link
    override fun openNameEditor(text: String) {
        // All three editor launchers use the same extras keys, and the type code decides both the
        // details screen's title and which field its Done writes.
        val intent = Intent(this, ProfileEditDetailsActivity::class.java)

        intent.putExtra("view_type", 1)
        intent.putExtra("EXISTING_CONTENT", text)
        startActivity(intent)
    }

    override fun openAboutMeEditor(text: String) {
        val intent = Intent(this, ProfileEditDetailsActivity::class.java)

        intent.putExtra("view_type", 2)
        intent.putExtra("EXISTING_CONTENT", text)
        startActivity(intent)
    }

    override fun openLinkEditor(text: String) {
        val intent = Intent(this, ProfileEditDetailsActivity::class.java)

        intent.putExtra("view_type", 3)
        intent.putExtra("EXISTING_CONTENT", text)
        startActivity(intent)
    }

    override fun onClick(v: View) {
        // Cancel and Done both just close the screen; clicks on any other view do nothing.
        when(v) {
            binding.linearCancel -> finish()
            binding.linearDone -> finish()
        }
    }
}
