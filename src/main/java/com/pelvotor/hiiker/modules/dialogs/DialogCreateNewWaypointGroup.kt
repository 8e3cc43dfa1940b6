/*
 * Collects a group name in a full-screen dialog. When the name is not blank after trimming, it
 * builds a WaypointGroup with a fresh random client id and the current time, then hands it to a
 * new WaypointsRepository. The count the insert returns decides whether the weak delegate hears of
 * the new group. In both cases the keyboard is hidden and the dialog closes. Cancel only hides the
 * keyboard and closes.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import java.lang.ref.WeakReference

/**
 * Asks for a name and creates an empty waypoint group with it; the group reaches the server with
 * the next waypoint sync. An empty name leaves the dialog open. While a sync runs the repository
 * refuses the write (and says so), and the delegate is not told.
 */
class DialogCreateNewWaypointGroup(
    context: Context,
    var activity: Activity,
    var delegate: WeakReference<DialogNewWaypointGroupDelegate>
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_create_waypoint_group)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        // The field is looked up once and shared by both buttons, which read its text and hide the
        // keyboard for its window.
        val editTextGroupName = findViewById<EditText>(R.id.editTextGroupName)!!
        findViewById<Button>(R.id.buttonCreate)!!.clickWithDebounce {
            val title = editTextGroupName.text.toString().trim()
            // Trimming first means a name of only spaces leaves the dialog open with nothing
            // saved, while " Ridge " is saved as "Ridge".
            if (title.isNotEmpty()) {
                val group = WaypointGroup(
                    clientId = RandomStringGenerator.generateKey(),
                    title = title,
                    createdAt = System.currentTimeMillis()
                )
                // A count of 0 or less means no row was written, so the delegate is skipped, but
                // the dialog still closes below.
                if (WaypointsRepository(activity.application).insertNewGroup(group) > 0) {
                    this.delegate.get()?.newWaypointGroupCreated()
                }
                // The keyboard is hidden before dismiss, while the field still belongs to the
                // dialog's window whose token is passed.
                hideKeyboard(editTextGroupName)
                this.dismiss()
            }
        }
        findViewById<Button>(R.id.buttonCancel)!!.clickWithDebounce {
            hideKeyboard(editTextGroupName)
            this.dismiss()
        }
    }

    /**
     * Asks the input method service to close the soft keyboard for the window holding the given
     * field; flag 0 asks for no special behaviour.
     */
    private fun hideKeyboard(editText: EditText) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
