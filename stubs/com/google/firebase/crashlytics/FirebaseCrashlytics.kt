// Stand-in for Firebase Crashlytics (see com/google/firebase/Firebase.kt): logs and exceptions go to
// the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun log(message: String?) {
        Log.i("FirebaseCrashlytics", message ?: "null")
    }

    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "recorded exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
