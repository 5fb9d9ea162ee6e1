/*
 * Sets up the app's Application class as Hilt's dependency-injection entry point.
 */
package com.example.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App()
