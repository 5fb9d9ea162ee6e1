/*
 * One test that reuses AppHarness's activity rule and server and asserts nothing. The capture at
 * the end only shows loaded content because the wait, sleep and settle come before it.
 */
package com.example.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here: MainActivity under Robolectric against the stand-in server; it waits for
 * the home list, prints the screen's text and saves a picture of the screen to target/start.png.
 * No assertions; run by the README's start command only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AppStart : AppHarness() {
    @Test fun start() {
        waitForText("夏日之歌")
        // Covers load on background threads in real time; a moment lets them reach the screen.
        Thread.sleep(3_000)
        settle()
        println(rule.onRoot(useUnmergedTree = true).printToString())
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's current size, so the view must already be laid out:
        // createBitmap throws for a width or height of zero.
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(picture)) }
        // The target folder must already exist under the working directory, or opening the stream
        // fails; PNG is lossless, so the quality of 100 has no effect.
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
