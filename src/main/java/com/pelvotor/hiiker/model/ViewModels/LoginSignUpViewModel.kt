/*
 * Exposes a user repository and the shared AppServices instance to the login and sign-up screen.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AppServices
import app.core.data.repository.UserRepository

class LoginSignUpViewModel(application: Application) : AndroidViewModel(application) {
    val userRepositry: UserRepository = UserRepository(application)
    val metadataRepositry: AppServices = AppServices.getInstance(application)
}
