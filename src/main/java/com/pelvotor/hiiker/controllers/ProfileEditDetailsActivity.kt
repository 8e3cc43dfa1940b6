/*
 * Edits one public profile field in a single text box, chosen by the "view_type" extra and
 * prefilled from "EXISTING_CONTENT". onCreate sets the title from the type, starts observing the
 * signed-in user's profile through ProfileViewModel, and attaches a watcher that counts bio
 * characters and turns Done on or off. Done copies the text into profileData.publicProfile, and
 * for names it also updates the auth display name. It then writes the whole public map to the
 * database and closes the screen. profileData must be assigned before Done is pressed.
 */
package com.pelvotor.hiiker.controllers

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.main.core.bindings.ProfileDetailsBinding
import app.main.core.listeners.ProfileDetailsLoadObserver
import app.main.core.viewmodels.ProfileViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.database.FirebaseDatabase
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.ProfilePageData

class ProfileEditDetailsActivity : AppCompatActivity(), View.OnClickListener {

    // view_type: 1 = name, 2 = bio, 3 = link
    var viewType: Int = defaultViewType
    lateinit var binding: ProfileDetailsBinding
    /**
     * Must be set before Done is pressed, because onClick reads it for every type.
     */
    lateinit var profileData: ProfilePageData

    override fun onClick(v: View) {
        when (v) {
            binding.linearCancel -> finish()
            binding.linearDone -> {
                // Type 0, the default when no extra was sent, matches no branch, so Done writes
                // the stored public profile back without changes.
                when(viewType){
                    2 -> profileData.publicProfile.bio = binding.editDetails.text.toString()
                    1 -> {
                        // Update the display name of the signed-in user
                        val displayName: String? = binding.editDetails.text.toString()
                        val user = FirebaseAuth.getInstance().currentUser
                        // The auth update runs asynchronously and is not awaited; the database
                        // write and finish follow right away.
                        user?.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(displayName).build())

                        // Update name in the USERS node
                        profileData.publicProfile.userName = binding.editDetails.text.toString()
                    }
                    3 -> profileData.publicProfile.link = binding.editDetails.text.toString()
                }
                val profileMap = profileData.publicProfile.toMap()

                // setValue replaces the entire PUBLIC node with this map, so every public field is
                // written, not just the edited one.
                FirebaseDatabase.getInstance().reference.child("USERS")
                        .child(profileData.userID).child("PUBLIC").setValue(profileMap)
                finish()
            }

            binding.btnCancel -> {
                // Clearing the text fires afterTextChanged with an empty value, which disables
                // Done.
                binding.editDetails.setText("")
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnCancel.setOnClickListener(this)
        binding.linearCancel.setOnClickListener(this)
        binding.linearDone.setOnClickListener(this)

        viewType = intent.getIntExtra("view_type", defaultViewType)
        val existingContent = intent.getStringExtra("EXISTING_CONTENT")

        binding.editDetails.setText(Editable.Factory.getInstance().newEditable(existingContent))


        val viewModel = ProfileViewModel()
        // The !! throws if nobody is signed in, so this screen needs a current auth user.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        viewModel.getProfile(uid, application).observe(this, ProfileDetailsLoadObserver(this))


        when (viewType) {
            2 -> {
                // A missing EXISTING_CONTENT counts as 0 characters, which shows "Bio (0 of 110
                // characters)".
                binding.txtTitle.text = String.format("Bio (%d of 110 characters)", (existingContent ?: "").length)

                // Red is set here only when the prefilled bio is already over 110 characters, such
                // as 115; the watcher resets the colour on later edits.
                if(binding.editDetails.text.toString().length > 110){
                    binding.txtTitle.setTextColor(ContextCompat.getColor(this, R.color.system_red))
                }
            }
            1 -> binding.txtTitle.text = "Name"
            3 -> binding.txtTitle.text = "Link"
        }

        binding.editDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Reads the type again from the intent; it equals viewType because both use the
                // same extra and the same default.
                val type = intent.getIntExtra("view_type", defaultViewType)
                if (type == 2) {
                    binding.txtTitle.text = String.format("Bio (%d of 110 characters)", editable.toString().length)
                    if(editable.toString().length > 110) {
                        binding.txtTitle.setTextColor(resources.getColor(R.color.system_red))
                    } else {
                        binding.txtTitle.setTextColor(resources.getColor(R.color.adapting_gray_text_color))
                    }
                }

                // This check applies to every type, not only bio. Empty text, more than 110
                // characters, or exactly one space disables Done at half opacity, while two spaces
                // still pass. The check first runs on the first edit, so until then Done keeps its
                // layout state.
                if (editable.isEmpty() || editable.length > 110 || editable.toString() == " ") {
                    binding.linearDone.isEnabled = false
                    binding.linearDone.alpha = .5f
                } else {
                    binding.linearDone.isEnabled = true
                    binding.linearDone.alpha = 1f
                }

            }
        })
    }

    companion object {
        /**
         * Matches none of the codes 1 to 3.
         */
        private const val defaultViewType = 0
    }
}
