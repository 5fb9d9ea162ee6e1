package com.example.app

import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start here: MainActivity under Robolectric against the stand-in server; it waits for
 * the home list and prints the screen's text. No assertions; run by the README's start command only.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppHarness() {
    @Test fun start() {
        waitForText("夏日之歌")
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }
}
