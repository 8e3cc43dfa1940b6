/*
 * Exposes a user repository and a user defaults repository to the launch activity, both created
 * per view model.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.UserDefaultsRepository
import app.core.data.repository.UserRepository

class LaunchActivityViewModel(application: Application):AndroidViewModel(application) {
    val userRepositry: UserRepository = UserRepository(application)

    val  userDefaultsRepository: UserDefaultsRepository = UserDefaultsRepository(application)
}
