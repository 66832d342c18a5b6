/*
 * The start test and TestApp share the companion's helpers: launch brings up the activity, and
 * screenTexts reads what a screen shows through both plain views and Compose semantics. The
 * picture is drawn from the window's decor view, so it holds exactly what screenTexts walks.
 */
package de.renlerix.myring

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would, under Robolectric: MainApp from the manifest, then the launcher
 * activity. Saves a picture of the screen to target/screen.png and prints the texts on it.
 * Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val controller = launch()
        val root = controller.get().window.decorView
        savePicture(root, File("target/screen.png"))
        println("Texts on screen:")
        screenTexts(root).forEach { println("  $it") }
    }

    companion object {
        fun launch(): ActivityController<OverViewActivity> {
            // setup() takes the activity through create, start, resume and visible; idling the
            // main looper then runs the work those steps posted.
            val controller = Robolectric.buildActivity(OverViewActivity::class.java).setup()
            ShadowLooper.idleMainLooper()
            return controller
        }

        fun savePicture(root: View, file: File) {
            // Bitmap.createBitmap throws for a zero width or height, so an unmeasured root still
            // gives a 1×1 picture.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** The texts of the visible views and composables, in layout order. */
        fun screenTexts(view: View): List<String> {
            // A hidden view drops its whole subtree, since its children are never visited.
            if (view.visibility != View.VISIBLE) return emptyList()
            val texts = mutableListOf<String>()
            // A Compose host gives the texts of its semantics tree and is still walked as a
            // ViewGroup below.
            if (view is ViewRootForTest) {
                collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            } else if (view is TextView && view.text.isNotEmpty()) {
                texts.add(view.text.toString())
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) texts.addAll(screenTexts(view.getChildAt(i)))
            }
            return texts
        }

        private fun collect(node: SemanticsNode, texts: MutableList<String>) {
            // The unmerged tree keeps each text node apart; they are collected depth-first, parent
            // before children.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { collect(it, texts) }
        }
    }
}
