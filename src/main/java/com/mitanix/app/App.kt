/*
 * Starts the process in a fixed order: Koin with appModule, a debug Timber tree, the biometric
 * helper's context, and then the access library for HID and Brivo. The SharedPreferences come from
 * Koin, so startKoin must run before get. The access library receives those preferences and
 * lambdas that read the signed-in user each time they are called.
 */
package com.mitanix.app

import android.app.Application
import android.content.SharedPreferences
import com.mitanix.baseapp.domain.entity.signedInUser
import com.mitanix.library_access.SharryAccess
import com.mitanix.library_access.domain.entity.AccessConfig
import com.mitanix.library_access.domain.entity.AccessMethod
import device.BiometricSupport
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import profile.R
import sdk.AccessSdkApi
import timber.log.Timber

/**
 * The app's start: Koin with the project's modules, then the access library.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // A host may create the Application more than once in one process.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        // The guard stops a second DebugTree from being planted, which would log every message
        // twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // BiometricSupport.isAvailable reads this lateinit context, so a check made before this
        // line throws.
        BiometricSupport.context = this
        val preferences = get<SharedPreferences>()
        // The logging lambda tags each message with its KibanaMessageType name. The uuid and email
        // lambdas return an empty string while no user is stored under "user".
        SharryAccess.initAccessLibrary(
            AccessSdkApi(), AccessConfig(listOf(AccessMethod.hid, AccessMethod.brivo)),
            { level, type, message -> Timber.tag(type.name).log(level.priority, message) },
            preferences, getString(R.string.app_name), "access", R.drawable.ic_access_notification,
            R.string.access_open_door, R.string.access_notification, R.string.access_biometric_title,
            R.string.access_biometric_message, R.string.access_biometric_description, R.string.access_biometric_cancel,
            { preferences.signedInUser()?.uuid.orEmpty() }, { preferences.signedInUser()?.email.orEmpty() }
        )
    }
}
