/*
 * Runs the sign-in and sign-up screen: onCreate reads the launch data, fills an intro slide pager
 * and its dot indicator, and wires the buttons, while onActivityResult handles what the FirebaseUI
 * sign-in flow returns. The login and sign-up buttons both show the progress bar and overlay, then
 * start the same sign-in flow under request code 123. On a successful result with a current user,
 * the profile photo is updated off the main thread, the user's profile is written to the realtime
 * database and the activity finishes. Every other outcome only hides the progress bar and overlay
 * again.
 */
package com.pelvotor.hiiker.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.adapters.IntroSliderAdapter
import com.pelvotor.hiiker.helpers.ProfileArgsReader
import com.pelvotor.hiiker.model.IntroSlide
import com.pelvotor.hiiker.model.ViewModels.LoginSignUpViewModel
import com.pelvotor.hiiker.model.WMTUser
import com.pelvotor.hiiker.services.ConnectionStateListener
import com.pelvotor.hiiker.utils.AnalyticsTracker
import i.a.a.g0
import i.f.b.a.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginSignUp : AppCompatActivity() {

   companion object {
      const val DEFAULT_FLAG = 0
   }

   lateinit var loginSignUpViewModel: LoginSignUpViewModel
   /**
    * Filled from the launch data in onCreate, together with snippet below. trailName is passed on
    * when snippet asks for the purchase screen.
    */
   var trailName: String? = null
   var snippet: String? = null
   lateinit var videoView: VideoView
   lateinit var progress: ProgressBar
   /**
    * Covers the screen together with progress while the sign-in flow is open. Both are hidden
    * again on every result that does not finish the activity.
    */
   lateinit var overlayView: View

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // 123 matches the request code that both buttons pass to startActivityForResult, so a result
      // from any other request only resets the loading UI.
      if (requestCode == 123) {
         when (resultCode) {
            Activity.RESULT_OK -> {
               IdpResponse.fromResultIntent(data)
               val firebaseUser = loginSignUpViewModel.userRepositry.getCurrentUser()
               if (firebaseUser != null) {
                  val photo = firebaseUser.photoUrl
                  if (photo != null) {
                     // The upload runs in a new IO coroutine scope that is not tied to this
                     // activity's lifecycle, so it can keep running after finish() below.
                     CoroutineScope(Dispatchers.IO).launch {
                        loginSignUpViewModel.userRepositry
                              .updateProfilePhoto(firebaseUser.uid, photo)
                     }
                  }
                  AnalyticsTracker.identifyUser(firebaseUser, applicationContext)
                  val wmtUser = WMTUser.fromFirebaseUser(firebaseUser)
                  val db = FirebaseDatabase.getInstance().reference
                  loginSignUpViewModel.userRepositry
                  // Stores the user converted by WMTUser.fromFirebaseUser at
                  // USERS/<userID>/PROFILE, and setValue replaces whatever value was already at
                  // that path.
                  db.child("USERS").child(wmtUser.userID).child("PROFILE").setValue(wmtUser)
                  val app = getApplication()
                  val client = a(app)
                  client.c(ConnectionStateListener(client, app))
                  finish()
                  FirebaseMessaging.getInstance().token.addOnCompleteListener { }
               } else {
                  // RESULT_OK arrived but there is no current user, so the loading UI is hidden
                  // and the buttons can be used again.
                  progress.visibility = View.GONE
                  overlayView.visibility = View.GONE
               }
            }
            else -> {
               // Any result code other than RESULT_OK ends here, for example when the user backs
               // out of the sign-in screen.
               progress.visibility = View.GONE
               overlayView.visibility = View.GONE
            }
         }
      } else {
         progress.visibility = View.GONE
         overlayView.visibility = View.GONE
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_login_sign_up)
      val prefs =
            application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
      loginSignUpViewModel = ViewModelProvider(this).get(LoginSignUpViewModel::class.java)
      val profileArgsReader = ProfileArgsReader
      val launchData = profileArgsReader.readLaunchData(intent)
      trailName = launchData.trailName
      snippet = launchData.snippet
      val reversed = launchData.reversed
      val stageName = launchData.stageName
      val fromInsideApp = launchData.fromInsideApp
      val userID = launchData.userID

      // Five slides, each pairing a drawable with a title and a body string resource, and the
      // pager shows them in list order.
      val introSlides = listOf(
            IntroSlide(R.drawable.intro_slider_01, R.string.slider1_title,
                  R.string.slider1_body),
            IntroSlide(R.drawable.intro_slider_03, R.string.slider3_title,
                  R.string.slider2_body),
            IntroSlide(R.drawable.intro_slider_04, R.string.slider4_title,
                  R.string.slider3_body),
            IntroSlide(R.drawable.intro_slider_05, R.string.slider5_title,
                  R.string.slider4_body),
            IntroSlide(R.drawable.intro_slider_06, R.string.slider6_title,
                  R.string.slider6_body)
      )


      videoView = findViewById(R.id.videoView)

      // Opens the bundled countries list; the stream is not read here
      application.getAssets().open("countries.json")

      // SETUP VIDEOVIEW
      val controller = MediaController(this)
      controller.setAnchorView(videoView)
      g0.z(this)


      // SETUP INTRO SLIDER VIEW
      val pager: ViewPager = findViewById(R.id.slideViewPager)
      val adapter = IntroSliderAdapter(this)
      adapter.slides = introSlides
      pager.setAdapter(adapter)

      val introPagerTabsIndicator: TabLayout = findViewById(R.id.viewPagerTabDots)
      // With true as the second argument, the dots refresh whenever the adapter's content changes.
      introPagerTabsIndicator.setupWithViewPager(pager, true)

      // progress and overlayView are assigned further down in onCreate. These listeners only read
      // them when clicked, which is after onCreate has returned.
      findViewById<Button>(R.id.loginButton).setOnClickListener {
         progress.visibility = View.VISIBLE
         overlayView.visibility = View.VISIBLE
         startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().build(), 123)
      }
      findViewById<Button>(R.id.signUpButton).setOnClickListener {
         progress.visibility = View.VISIBLE
         overlayView.visibility = View.VISIBLE
         startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().build(), 123)
      }
      // Skipping closes the screen without signing in.
      findViewById<Button>(R.id.skipButton).setOnClickListener {
         finish()
      }

      progress = findViewById(R.id.progressBar)
      overlayView = findViewById(R.id.overlayView)

      // A user who is already signed in is tagged in Firebase Analytics by uid.
      val firebaseUser = loginSignUpViewModel.userRepositry.getCurrentUser()
      if (firebaseUser != null) {
         FirebaseAnalytics.getInstance(applicationContext).setUserId(firebaseUser.uid)
      }
      val snippetValue = snippet
      if (snippetValue != null) {
         // Only the snippet value "PurchPgSub" opens another screen, built from trailName or from
         // an empty string when trailName is null. This activity stays on the back stack
         // underneath it.
         if (snippetValue == "PurchPgSub") {
            val intent = profileArgsReader.createLaunchIntent(this, trailName ?: "")
            startActivity(intent)
         }
      }
   }

   override fun onResume() {
      super.onResume()
      g0.z(this)
   }
}
