package com.example.app

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.app.ui.screen.HistoryStore
import org.junit.After
import org.junit.Rule
import stubs.StubServer

/**
 * Starts the stand-in server, points the app's server setting at it and then launches MainActivity,
 * as the app's host does. The play history lives in memory for the whole process, so it starts empty.
 */
abstract class AppHarness {
    val server = StubServer().also {
        System.setProperty("app.server.url", it.start())
        HistoryStore.clear()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stopServer() = server.shutdown()

    fun waitFor(matcher: SemanticsMatcher, timeoutMs: Long = 15_000) =
        rule.waitUntil(timeoutMs) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String, timeoutMs: Long = 15_000) = waitFor(hasText(text), timeoutMs)

    fun waitGone(text: String, timeoutMs: Long = 15_000) =
        rule.waitUntil(timeoutMs) { rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
}
