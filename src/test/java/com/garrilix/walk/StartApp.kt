/*
 * Runs as a test in order to show the app. It sets the battery to 64% and plugged in, launches
 * HomeActivity, waits for a gold text, prints every visible non-blank text and renders the window
 * into a PNG. Native graphics mode gives the drawing real pixels.
 */
package com.garrilix.walk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.xxcd.ToolTest
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the backend replacement, launches the launcher activity,
 * prints the texts on screen and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ToolTest() {
    @Test
    fun start() {
        battery(64, plugged = true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val root = activity.window.decorView
        awaitMain { texts(root).any { it.endsWith("金币") } }
        // After the gold text appears, half a second and an idle let answers still in flight draw
        // before the capture.
        Thread.sleep(500)
        idle()
        println("Texts on screen:\n" + texts(root).joinToString("\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, because opening a FileOutputStream does not
        // create missing parent directories.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/home.png")
    }

    /**
     * Skips any view that is not VISIBLE together with its whole subtree, and collects TextView
     * texts depth first.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
