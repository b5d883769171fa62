package rennobex.project.hellofomoandroidkotlinapp

import android.app.Application

import rennobex.project.hellofomoandroidkotlinapp.common.util.AppPreferences

import timber.log.Timber

/**
 * Android creates this Application from the manifest; its preferences serve every helper.
 */
class App : Application() {

    companion object {
        lateinit var appPreferences: AppPreferences
    }

    override fun onCreate() {
        super.onCreate()
        appPreferences = AppPreferences(this)
        Timber.plant(Timber.DebugTree())
    }
}
