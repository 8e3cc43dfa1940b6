/*
 * Records accelerometer and gyroscope readings into two JSON-array files in the app cache, then
 * packs them into a zip in Downloads. One singleton holds all shared state: the sensor handles,
 * the temp files and their writers, the recording flag and the per-sensor first-entry flags.
 * startRecording opens both files with "[", and onSensorChanged appends comma-separated objects.
 * pauseRecording and resumeRecording only toggle the listeners. finalizeTempFiles must run before
 * finalizeAndSaveZip so each array gets its "]" and the writers are flushed and closed;
 * finalizeAndSaveZip or discardRecording then deletes the temp files and resets the state.
 */
package com.pelvotor.hiiker.modules.recording.manager

import android.content.ContentValues
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.copyTo
import kotlin.io.use
import org.json.JSONException
import org.json.JSONObject

/**
 * Being an object, every caller shares one recording session, and this single instance is
 * registered as the listener for both sensors.
 */
object SensorDataManager : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var gyroscope: Sensor? = null

    // Store references to the temporary files and their writers directly
    private var accelFile: File? = null
    private var gyroFile: File? = null
    private var accelFileWriter: FileWriter? = null
    private var gyroFileWriter: FileWriter? = null

    /**
     * True only while listeners are registered; onSensorChanged drops any event that arrives while
     * it is false.
     */
    private var isRecording = false
    /**
     * Decides whether a comma goes before the next entry, and is reset to true whenever a file is
     * reopened so the first element has no leading comma.
     */
    private var isFirstAccelEntry = true
    private var isFirstGyroEntry = true

    /**
     * Locale.ROOT forces a dot as the decimal separator on every device locale; up to six fraction
     * digits are kept and trailing zeros are dropped, so 1.5 becomes "1.5" and 0.1234567 becomes
     * "0.123457".
     */
    private val decimalFormat = DecimalFormat("#.######", DecimalFormatSymbols(Locale.ROOT))

    /**
     * Only the first call looks up the sensors. A missing sensor leaves its field null with just a
     * warning, and the manager comes from the application context rather than the caller's
     * context.
     */
    fun initialize(context: Context) {
        if (sensorManager == null) {
            sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            if (accelerometer == null) Log.w("SensorDataManager", "Accelerometer not available.")
            if (gyroscope == null) Log.w("SensorDataManager", "Gyroscope not available.")
        }
    }

    fun startRecording(context: Context) {
        initialize(context) // Ensure sensors are ready

        // A second start during recording is ignored, so the open files are not truncated.
        if (isRecording) {
            Log.d("SensorDataManager", "Recording is already in progress.")
            return
        }
        // One available sensor is enough to start, but both files are still created; the unused
        // one ends as "[]" and is later skipped by the size check in finalizeAndSaveZip.
        if (accelerometer == null && gyroscope == null) {
            Log.e("SensorDataManager", "No sensors available to start recording.")
            return
        }

        try {
            // Create and open the temporary files and writers
            val newAccelFile = File(context.cacheDir, "temp_accel_data.json")
            // FileWriter truncates any earlier file of the same name, so each session starts from
            // an empty array.
            accelFileWriter = FileWriter(newAccelFile).apply { write("[") }
            isFirstAccelEntry = true
            accelFile = newAccelFile

            val newGyroFile = File(context.cacheDir, "temp_gyro_data.json")
            gyroFileWriter = FileWriter(newGyroFile).apply { write("[") }
            isFirstGyroEntry = true
            gyroFile = newGyroFile

        } catch (e: IOException) {
            Log.e("SensorDataManager", "Error setting up temp files", e)
            // discardRecording closes whichever writer was already opened and deletes both files.
            discardRecording() // Clean up if setup fails
            return
        }

        isRecording = true
        Log.d("SensorDataManager", "Recording started.")
        registerListeners()
    }

    private fun registerListeners() {
        accelerometer?.also {
            // Both sensors share this listener, so onSensorChanged tells them apart by sensor
            // type.
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
        gyroscope?.also {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun unregisterListeners() {
        // Passing only the listener removes its registration for every sensor at once.
        sensorManager?.unregisterListener(this)
    }

    /**
     * The writers and first-entry flags stay untouched, so a later resume keeps appending to the
     * same arrays with correct commas.
     */
    fun pauseRecording() {
        if (!isRecording) return
        unregisterListeners()
        isRecording = false
        Log.d("SensorDataManager", "Recording paused.")
    }

    fun resumeRecording(context: Context) {
        if (isRecording) return
        initialize(context)
        registerListeners()
        isRecording = true
        Log.d("SensorDataManager", "Recording resumed.")
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isRecording || event == null) return

        // Create the JSON object for the data entry
        val jsonObject = JSONObject()
        try {
            // The timestamp is wall-clock milliseconds at delivery, not the event's own timestamp
            // field.
            jsonObject.put("ts", System.currentTimeMillis())
            // The values are stored as strings, so an entry looks like {"ts":...,"x":"1.5",...}
            // with quoted numbers.
            jsonObject.put("x", decimalFormat.format(event.values[0]))
            jsonObject.put("y", decimalFormat.format(event.values[1]))
            jsonObject.put("z", decimalFormat.format(event.values[2]))
        } catch (e: JSONException) {
            Log.e("SensorDataManager", "Error creating JSON object", e)
            return
        }

        val jsonEntryString = jsonObject.toString()
        // Write the entry to the correct file
        try {
            // Events from any other sensor type are ignored.
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // After three accelerometer events the file holds "[a,b,c" and is still
                    // waiting for its closing bracket.
                    if (!isFirstAccelEntry) accelFileWriter?.append(',')
                    accelFileWriter?.append(jsonEntryString)
                    isFirstAccelEntry = false
                }
                Sensor.TYPE_GYROSCOPE -> {
                    if (!isFirstGyroEntry) gyroFileWriter?.append(',')
                    gyroFileWriter?.append(jsonEntryString)
                    isFirstGyroEntry = false
                }
            }
        } catch (e: IOException) {
            // A failed write loses only this one entry, and recording carries on.
            Log.e("SensorDataManager", "Error writing to sensor file", e)
        }
    }

    /**
     * Finalizes the JSON arrays in the temporary files and closes them.
     */
    fun finalizeTempFiles() {
        if (isRecording) {
            // Listeners stop first so that no entry can be appended after the closing bracket.
            pauseRecording() // Stop listeners before finalizing
        }

        try {
            // With no events recorded, the file becomes "[]", which is 2 bytes.
            accelFileWriter?.append(']') // Close the JSON array
            gyroFileWriter?.append(']')
        } catch (e: IOException) {
            Log.e("SensorDataManager", "Error writing closing bracket to JSON", e)
        } finally {
            // Close the file writers
            try {
                accelFileWriter?.close()
                gyroFileWriter?.close()
            } catch (e: IOException) {
                Log.e("SensorDataManager", "Error closing file writers", e)
            }
            // With the writers nulled, a repeated call does nothing, because every writer access
            // uses a safe call.
            accelFileWriter = null
            gyroFileWriter = null
        }
    }

    /**
     * Zips the recorded temp files into Downloads and returns where it was saved, or null on failure.
     */
    fun finalizeAndSaveZip(context: Context, recordingName: String): String? {
        val filesToZip = mutableListOf<File>()
        // A length above 2 means the array holds at least one entry; an empty "[]" file is left
        // out of the zip.
        if (accelFile?.exists() == true && accelFile?.length()!! > 2) filesToZip.add(accelFile!!)
        if (gyroFile?.exists() == true && gyroFile?.length()!! > 2) filesToZip.add(gyroFile!!)

        if (filesToZip.isEmpty()) {
            Log.w("SensorDataManager", "No sensor data was recorded to zip.")
            cleanUpAndReset()
            return null
        }

        val zipFileName = "$recordingName.zip"
        val finalPath: String?

        try {
            val outputStream: OutputStream?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android Q onward the zip goes through MediaStore into the Downloads
                // collection, and no file path is known, so a fixed message is returned instead.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, zipFileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/zip")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uri: Uri? = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                outputStream = uri?.let { context.contentResolver.openOutputStream(it) }
                finalPath = "Saved to Downloads"
            } else {
                @Suppress("DEPRECATION")
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                downloadsDir.mkdirs()
                val zipFile = File(downloadsDir, zipFileName)
                outputStream = FileOutputStream(zipFile)
                finalPath = zipFile.absolutePath
            }

            // The stream is null when the MediaStore insert or openOutputStream returns nothing.
            if (outputStream == null) throw IOException("Could not get output stream to save file.")

            // use closes the zip stream and, with it, the underlying output stream, even if
            // copying fails.
            ZipOutputStream(outputStream).use { zos ->
                filesToZip.forEach { file ->
                    val entryName = if (file.name.contains("accel")) "accelerometer.json" else "gyroscope.json"
                    zos.putNextEntry(ZipEntry(entryName))
                    file.inputStream().use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }
            return finalPath
        } catch (e: Exception) {
            Log.e("SensorDataManager", "Error zipping or saving file", e)
        } finally {
            // This runs on success too, so the temp files are deleted after they are zipped.
            cleanUpAndReset()
        }
        return null
    }

    fun discardRecording() {
        if (isRecording) {
            pauseRecording()
        }
        // The writers are closed before the files are deleted; because of the earlier pause,
        // finalizeTempFiles does not pause a second time.
        finalizeTempFiles()
        cleanUpAndReset()
        Log.d("SensorDataManager", "Recording discarded and temp files cleaned up.")
    }

    /**
     * Only deletes the files and clears state; closing the writers is left to finalizeTempFiles.
     */
    private fun cleanUpAndReset() {
        accelFile?.delete()
        gyroFile?.delete()
        accelFile = null
        gyroFile = null
        isRecording = false
        Log.d("SensorDataManager", "Temp files deleted and state reset.")
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Accuracy changes are logged only and do not affect recording.
        Log.d("SensorDataManager", "Accuracy for ${sensor?.name ?: "Unknown"} changed to: $accuracy")
    }
}
