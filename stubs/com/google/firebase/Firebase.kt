// Stand-in for Firebase (app, analytics, crashlytics), which no registry here serves: events, logs
// and exceptions go to android.util.Log.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private val app = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = app
    }
}
