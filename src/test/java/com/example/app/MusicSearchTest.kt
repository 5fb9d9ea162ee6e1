/*
 * Types into the search field and checks the results, paging, and the saved query offered as a
 * suggestion, all in one run. Clearing the field at the end must bring back the trending list.
 */
package com.example.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicSearchTest : AppHarness() {
    /**
     * The text field also holds "歌" after typing and may be clickable, so !hasSetTextAction()
     * excludes it. This leaves the suggestion entry as the only match.
     */
    private val suggestion = hasText("歌") and hasClickAction() and !hasSetTextAction()

    /** Search shows the stand-in's matches and pages on; the query is kept as a suggestion until cleared. */
    @Test fun searchPagesAndKeepsHistory() {
        waitForText("夏日之歌")
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("雨夜")
        waitGone(hasText("夏日之歌"))
        waitForText("雨夜之歌")

        field.performTextClearance()
        field.performTextInput("歌")
        scrollTo("加载更多")
        rule.onNodeWithText("夏日牧歌").assertDoesNotExist()
        click("加载更多")
        scrollTo("夏日牧歌")

        // Submitting through the IME action is the step expected to store "歌" in the history that
        // the suggestion shows.
        field.performImeAction()
        waitFor(suggestion)
        click("清除历史")
        waitGone(suggestion)

        field.performTextClearance()
        // With the field empty, the trending list returns; its button is labelled "Load more", not
        // the search list's "加载更多".
        scrollTo("Load more")
    }
}
