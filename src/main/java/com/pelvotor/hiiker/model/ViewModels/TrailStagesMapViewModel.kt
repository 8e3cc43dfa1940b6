/*
 * Empty AndroidViewModel with no state or methods of its own.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class TrailStagesMapViewModel(application: Application) : AndroidViewModel(application) {

}
