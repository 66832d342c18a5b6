/*
 * Base for fragments that keeps a typed reference to an OverViewActivity host and can show a short
 * snackbar.
 */
package de.renlerix.myring.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import de.renlerix.myring.OverViewActivity

open class BaseFragment : Fragment(){

    internal lateinit var overViewActivity: OverViewActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With any other host the field stays unset, and reading it throws
        // UninitializedPropertyAccessException.
        if(activity is OverViewActivity){
            overViewActivity = activity as OverViewActivity
        }
    }

    fun showInfo(view: View) {
        // The passed view only anchors the snackbar.
        Snackbar.make(view, "This is Simple Snackbar", Snackbar.LENGTH_SHORT).show()
    }

}
