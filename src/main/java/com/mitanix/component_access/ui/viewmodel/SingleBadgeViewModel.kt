/*
 * Reads the badge values from preferences once, when the view model is created. The user's chosen
 * badge type stays in memory until confirm writes it back.
 */
package com.mitanix.component_access.ui.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import badge.BadgeStatus
import state.BadgeState

/**
 * The user's badge as kept in the app's preferences (status, virtual badges, plastic availability)
 * and the kind the user chooses, saved on [confirm].
 */
class SingleBadgeViewModel(private val preferences: SharedPreferences) : ViewModel() {

    /**
     * A missing or unknown stored name yields null. Names match case-sensitively: "active" maps to
     * BadgeStatus.active, but "ACTIVE" gives null.
     */
    private val status = preferences.getString("badgeStatus", null)
        .let { name -> MutableLiveData(BadgeStatus.values().find { it.name == name }) }

    /**
     * Holds null, not an empty set, when the key is absent.
     */
    private val virtualBadges = MutableLiveData(preferences.getStringSet("virtualBadges", null))

    private val plasticAvailable = MutableLiveData(preferences.getBoolean("plasticAvailable", false))

    private val selection = MutableLiveData<BadgeState.Selection.Type?>()

    fun badgeStatus(): LiveData<BadgeStatus?> = status

    fun virtualBadges(): LiveData<Set<String>?> = virtualBadges

    fun plasticAvailable(): LiveData<Boolean> = plasticAvailable

    /**
     * Returned as mutable so the screen can write the radio selection straight into it.
     */
    fun selectedType(): MutableLiveData<BadgeState.Selection.Type?> = selection

    fun confirm(onDone: () -> Unit) {
        // A null selection removes the key, because putString with null acts as remove. apply
        // writes asynchronously, and onDone runs right away without waiting for the write.
        preferences.edit().putString("badgeSelection", selection.value?.name).apply()
        onDone()
    }
}
