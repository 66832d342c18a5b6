// Stand-in for the com.shasin notification banner (not served by any registry): it hands on to a
// Material Snackbar with the message, shown on the activity's content.
package com.shasin.notificationbanner

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

class Banner private constructor(private val snackbar: Snackbar) {
    fun show() = snackbar.show()

    companion object {
        const val SUCCESS = 0
        const val WARNING = 1
        const val ERROR = 2
        const val TOP = 0
        const val BOTTOM = 1

        @JvmStatic
        fun make(view: View, activity: Activity, type: Int, message: String, position: Int) =
            Banner(Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG))
    }
}
