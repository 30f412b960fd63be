/*
 * Holds the profile screen's state: whether it is shown as a dialog, and the signed-in user read
 * once from preferences.
 */
package com.mitanix.feature_profile.ui.viewmodel

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.entity.signedInUser

/**
 * arguments is null when Koin builds the view model without parameters.
 */
class ProfileViewModel(arguments: Bundle?, preferences: SharedPreferences) : ViewModel() {

    /** Whether the screen is shown as a dialog. */
    val isDialog = arguments?.getBoolean("isDialog") ?: false

    /**
     * The user is read once, at creation, so later changes in preferences are not picked up. The
     * value is null when no user is stored.
     */
    val user: LiveData<User?> = MutableLiveData(preferences.signedInUser())
}
