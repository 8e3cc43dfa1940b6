/*
 * Pushes a finished hike's distance and elevation gain to Google Fit, but only when the server
 * reports that the user has connected Google Fit. checkGoogleFitIntegrated fetches the user's
 * integrations and stores the hike and recording in the companion fields. It then calls
 * checkPermissions, which either asks the current activity for Fit access or uploads right away
 * through sendDataToGoogleFit. sendDataToGoogleFit reads only those shared fields, so they must be
 * set before it runs, and it uses whatever they hold at that moment. Each metric is written as one
 * raw data point covering the recording's time window, in its own data set.
 */
package com.pelvotor.hiiker.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.CreateRecordingMutation
import com.pelvotor.hiiker.GetUserIntegrationsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording

import java.util.concurrent.TimeUnit

@Keep
class GoogleFitHelper {
  companion object {
    /**
     * Passed to GoogleSignIn.requestPermissions so the resulting activity result can be matched to
     * this request.
     */
    private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 222
    /**
     * Set by checkGoogleFitIntegrated and read by sendDataToGoogleFit, and left in place after an
     * upload.
     */
    var hikeRecording: HikeRecording? = null
    var recording: CreateRecordingMutation.CreateRecording? = null

    /**
     * Write access is requested for both the distance and the elevation data sets that are
     * inserted.
     */
    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
      .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
      .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
      .build()

    @RequiresApi(Build.VERSION_CODES.O)
    suspend fun checkGoogleFitIntegrated(hikeRecording: HikeRecording, recording: CreateRecordingMutation.CreateRecording?) {
      // Without a signed-in Firebase user, nothing is queried or uploaded.
      val authId = FirebaseAuth.getInstance().uid ?: return
      // NetworkOnly skips the normalized cache, so the connected flag reflects the server's
      // current state.
      val query = Apollo.apolloClient(hApplication).query(GetUserIntegrationsQuery(authId)).fetchPolicy(FetchPolicy.NetworkOnly)
      query.toFlow().collect { response ->
        if (response.hasErrors()) return@collect
        val user = response.data?.user!!
        if (user.connectedGoogleFit) {
          this.hikeRecording = hikeRecording
          this.recording = recording
          checkPermissions()
        }
      }
    }

    private fun checkPermissions() {
      // With no current activity, neither a permission request nor an upload takes place.
      val activity = ActivityListener.instance.getCurrentActivity()
      activity?.apply {
        if (!hasPermissions(this))
          requestPermissions(this)
        else
          sendDataToGoogleFit()
      }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("MissingPermission")
    fun sendDataToGoogleFit() {
      try {
        // Without a last signed-in Google account, the block is skipped and nothing is sent.
        val acct = GoogleSignIn.getLastSignedInAccount(hApplication)
        acct?.let { account ->
          hikeRecording?.let {
            // A hike with no end time is skipped.
            val endTime = it.recordingEndedAt ?: return@let
            // The start time is counted back from the end by the elapsed seconds. For example, end
            // 1,000,000 ms with 600 s elapsed gives 1,000,000 − 600,000 = 400,000 ms.
            val startTime = endTime - TimeUnit.SECONDS.toMillis(recording?.elapsedSeconds!!.toLong())

            // The stream names tell apart the two sources that share the same package and type.
            val distanceSource = com.google.android.gms.fitness.data.DataSource.Builder()
              .setAppPackageName(hApplication.packageName)
              .setDataType(DataType.TYPE_DISTANCE_DELTA)
              .setStreamName("${hApplication.packageName} - distance")
              .setType(com.google.android.gms.fitness.data.DataSource.TYPE_RAW)
              .build()

            val distanceDataPoint = DataPoint.builder(distanceSource)
              .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
              .setField(Field.FIELD_DISTANCE, recording?.distanceMeters!!.toFloat())
              .build()

            val distanceDataSet = DataSet.builder(distanceSource)
              .add(distanceDataPoint)
              .build()

            val elevationSource = com.google.android.gms.fitness.data.DataSource.Builder()
              .setAppPackageName(hApplication.packageName)
              .setDataType(DataType.TYPE_HEIGHT)
              .setStreamName("${hApplication.packageName} - elevation")
              .setType(com.google.android.gms.fitness.data.DataSource.TYPE_RAW)
              .build()

            val elevationDataSet = DataSet.create(elevationSource)

            elevationDataSet.add(DataPoint.builder(elevationSource)
              .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
              .setField(Field.FIELD_HEIGHT, recording?.elevationGainMeters!!.toFloat())
              .build()
            )

            // The two inserts run independently, so one can succeed while the other fails, and
            // both outcomes are ignored.
            Fitness.getHistoryClient(hApplication, account)
              .insertData(distanceDataSet)
              .addOnSuccessListener { /* nothing to do here */ }
              .addOnFailureListener { /* nothing to do here */ }

            Fitness.getHistoryClient(hApplication, account)
              .insertData(elevationDataSet)
              .addOnSuccessListener { /* nothing to do here */ }
              .addOnFailureListener { /* nothing to do here */ }
          }
        }
      } catch (ex: Exception) {
        // Exceptions raised while building or submitting the data sets are only logged.
        ex.printStackTrace()
      }
    }

    /**
     * Asks for the fitnessOptions scopes under the request code, then, if the activity is a
     * MainActivity, also starts the default sign-in intent through its launcher.
     */
    private fun requestPermissions(activity: Activity) {
      GoogleSignIn.requestPermissions(
        activity,
        GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
        GoogleSignIn.getLastSignedInAccount(activity),
        fitnessOptions
      )

      val mainActivity = activity as? MainActivity
      val googleSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN)

      mainActivity?.googleFitPermissionLauncher?.launch(googleSignInClient.signInIntent)
    }

    private fun hasPermissions(context: Context): Boolean {
      // Checks the last signed-in account against every data type in fitnessOptions.
      return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)
    }
  }
}
