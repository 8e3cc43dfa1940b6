/*
 * Shows a ProfilePage for one user by inflating a layout that contains that fragment. The user id
 * is read from the launch intent with TrailLaunchers.ProfileArgsReader and passed to the fragment,
 * and the back button is wired up.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.Fragments.ProfilePage
import com.pelvotor.hiiker.R
import app.trails.core.ui.BackButtonListener
import app.trails.core.navigation.TrailLaunchers
import java.lang.ref.WeakReference

/**Hosts the [ProfilePage] fragment for the user id passed in the launch intent.**/
class ProfileActivity : AppCompatActivity() {

    lateinit var profileFrag : WeakReference<ProfilePage>
    lateinit var backFab : FloatingActionButton
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile2)

        // The layout must declare a ProfilePage under R.id.profileFrag so it exists after
        // setContentView; otherwise the cast throws.
        val frag = supportFragmentManager.findFragmentById(R.id.profileFrag) as ProfilePage
        profileFrag = WeakReference(frag)

        val profileArgs = TrailLaunchers.ProfileArgsReader.readArgs(intent)
        // The intent must carry a user id, or !! throws.
        val id = profileArgs.userID!!

        profileFrag.get()?.userId = id
        backFab = findViewById(R.id.backFab2)
        // The listener receives this activity.
        backFab.setOnClickListener(BackButtonListener(this))
    }
    companion object {
        private const val defaultValue = 0
    }
}
