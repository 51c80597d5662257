/*
 * Opens and seeds the greenDAO database once at app start, before any screen asks ThirdLibManager
 * for the session.
 */
package com.ixvovex.best

import android.app.Application
import com.ixvovex.model.manager.ThirdLibManager

class BestApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ThirdLibManager.initGreenDao(this)
    }
}
