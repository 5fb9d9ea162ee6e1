/*
 * Gives UI tests a running app and a small set of steps. Every tap, back press or wait ends by
 * advancing the paused clock and waiting for idle. Waits poll the semantics nodes while moving app
 * time forward in small steps. Matchers tell list rows and drawer entries apart from similar nodes
 * elsewhere on screen.
 */
package com.example.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.media3.common.Player
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.example.app.data.local.SearchHistoryManager
import com.example.app.ui.screen.HistoryStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import stubs.StubServer

/**
 * Starts the stand-in server, points the app's server setting at it and then launches MainActivity,
 * as the app's host does. Search and play history outlive an activity in this process, so they
 * start empty. The cover turns while a track plays, so Compose is never idle then: the clock moves
 * only where a test waits.
 */
abstract class AppHarness {
    /**
     * As the first property, the server is set up while the test object is built, before the rule
     * launches the activity. The app therefore finds the URL property already set.
     */
    val server = StubServer().also {
        System.setProperty("app.server.url", it.start())
        HistoryStore.clear()
        SearchHistoryManager.init(ApplicationProvider.getApplicationContext())
        runBlocking { SearchHistoryManager.clear() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Under Robolectric a track plays out at once (its AudioTrack counts written frames as played),
     * so the player repeats the current item and stays on it as it would on a device.
     */
    @Before fun pauseClockAndHoldTrack() {
        rule.mainClock.autoAdvance = false
        player.exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
    }

    @After fun stopServer() = server.shutdown()

    /**
     * Read through the launched activity each time, so it can only be used once the rule has
     * started that activity.
     */
    val player get() = rule.activity.playerController

    /**
     * Drawer entries are told apart by having an ancestor that carries a pane title.
     */
    private val inDrawer = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))

    /** A row or cell of the screen's list or grid, as opposed to, say, the mini player. */
    val inList = hasClickAction() and hasParent(hasScrollToIndexAction())

    /** Lets animations and pending work run for [ms] of the app's time. */
    fun settle(ms: Long = 1_000) {
        rule.mainClock.advanceTimeBy(ms)
        rule.waitForIdle()
    }

    /**
     * Each poll moves the app's clock 50 ms before checking, so a condition met after 300 ms of
     * app time passes on the sixth poll. Success is followed by a one-second settle.
     */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        rule.waitUntil(timeoutMs) {
            rule.mainClock.advanceTimeBy(50)
            condition()
        }
        settle()
    }

    fun waitFor(matcher: SemanticsMatcher) =
        waitUntil { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String) = waitFor(hasText(text))

    /**
     * The counterpart of waitFor: it polls until no node matches.
     */
    fun waitGone(matcher: SemanticsMatcher) =
        waitUntil { rule.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

    /** Scrolls the screen's list or grid until the node with [text] shows, waiting for it to load. */
    fun scrollTo(text: String) = waitUntil {
        // Scrolling animates, so the clock runs while it does.
        rule.mainClock.autoAdvance = true
        // runCatching turns a failed scroll into false, so waitUntil keeps trying while items
        // load. The finally block restores the paused clock even if the scroll throws.
        try {
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
        } finally {
            rule.mainClock.autoAdvance = false
        }
    }

    /** Opens the drawer from the screen's menu button and taps its entry [label]. */
    fun openFromDrawer(label: String) {
        clickIcon("菜单")
        val entry = hasText(label) and hasClickAction() and inDrawer
        waitFor(entry)
        rule.onNode(entry).performClick()
        settle()
    }

    /** Taps the bottom bar's tab [label]. */
    fun tab(label: String) {
        // Excluding drawer nodes keeps a drawer entry with the same label from matching.
        rule.onNode(hasText(label) and hasClickAction() and !inDrawer).performClick()
        settle()
    }

    fun click(text: String) {
        // Needs exactly one clickable node with this text; onNode fails if several match or none
        // does.
        rule.onNode(hasText(text) and hasClickAction()).performClick()
        settle()
    }

    fun clickIcon(description: String) {
        rule.onNode(hasContentDescription(description)).performClick()
        settle()
    }

    fun back() {
        // Goes through the activity's back dispatcher, as the system back button would, and then
        // settles.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }
}
