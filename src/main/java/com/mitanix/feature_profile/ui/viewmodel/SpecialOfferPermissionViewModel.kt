/*
 * Reads the special-offer flag once. Each change is written both to preferences and to the
 * LiveData that the switch observes.
 */
package com.mitanix.feature_profile.ui.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The user's permission for special offers, kept in the app's preferences.
 */
class SpecialOfferPermissionViewModel(private val preferences: SharedPreferences) : ViewModel() {

    /**
     * Defaults to false when the flag was never stored.
     */
    private val permission = MutableLiveData(preferences.getBoolean(KEY, false))

    fun permission(): LiveData<Boolean> = permission

    fun setPermission(granted: Boolean) {
        preferences.edit().putBoolean(KEY, granted).apply()
        // Posting back a value the switch already shows does not trigger its listener again,
        // because CompoundButton stays silent when its state does not change.
        permission.value = granted
    }

    private companion object {
        const val KEY = "specialOfferPermission"
    }
}
