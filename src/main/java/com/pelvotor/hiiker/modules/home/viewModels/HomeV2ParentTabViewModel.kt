package com.pelvotor.hiiker.modules.home.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvotor.hiiker.modules.home.enums.HomeTabs

/**
 * Shared by the home screen and its tabs (scoped to the activity): the tab on show, and whether
 * location permission, which the weather and the nearby trails need, has been granted.
 */
class HomeV2ParentTabViewModel : ViewModel() {
    /**
     * There is no initial value, so observers get nothing until a tab or permission result is
     * first set.
     */
    var homeTab = MutableLiveData<HomeTabs>()
    var weatherPermissionsGranted = MutableLiveData<Boolean>()
}
