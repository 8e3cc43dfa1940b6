/*
 * Holds a purchase repository built from the application, kept across configuration changes for
 * the purchase page.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.PurchaseRepository

class PurchasePageOptDataSource(application: Application) :
    AndroidViewModel(application) {

    val purchaseRepository = PurchaseRepository(application)
}
