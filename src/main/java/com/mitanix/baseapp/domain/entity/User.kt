package com.mitanix.baseapp.domain.entity

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The signed-in user, as sign-in stores it in the app's preferences (JSON under "user").
 */
data class User(
    val uuid: String,
    val email: String,
    val phone: String? = null,
    val avatar: String? = null,
    val company: Company? = null
)

/**
 * Built once; the reflective Kotlin adapter fills missing optional fields with their defaults.
 */
private val userAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java)

/**
 * Null when nothing is stored under "user"; malformed JSON makes fromJson throw.
 */
fun SharedPreferences.signedInUser(): User? = getString("user", null)?.let(userAdapter::fromJson)
