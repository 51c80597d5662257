/*
 * Renders MainActivity once at the 360×640dp xhdpi size set by Config and writes the screen as a
 * PNG under target. NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.ixvovex.best

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvovex.best.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): opens MainActivity, the launcher, in
 * Robolectric with the web APIs' stand-in, and saves a picture of its screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        useApiServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the home header's continuous grid has rows, then runs one more 500 ms looper
        // pass before drawing.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.mRecyclerView2)?.adapter?.itemCount ?: 0) > 0 }
        waitUntil { true }
        val root = activity.window.decorView
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels
        // Measures and lays out the decor view at the display size, for example 720×1280 px for
        // 360×640dp at xhdpi, which fixes the size of the drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png").absoluteFile
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of MainActivity saved to $file")
    }
}
