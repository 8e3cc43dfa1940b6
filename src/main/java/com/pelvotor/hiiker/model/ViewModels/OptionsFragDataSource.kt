/*
 * Exposes a user repository and a purchase repository, both built from the application at
 * construction, as public properties that outlive configuration changes.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.PurchaseRepository
import app.core.data.repository.UserRepository

class OptionsFragDataSource(application: Application) : AndroidViewModel(application) {

    val userRepository = UserRepository(application)
    val purchasingRepository = PurchaseRepository(application)

}
