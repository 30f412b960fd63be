package com.mitanix.app

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's start: Koin with the project's modules.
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
    }
}
