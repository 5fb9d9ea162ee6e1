/*
 * Shows that "夏日之歌" is on the first home page and "夏日牧歌" is not, and that "Load more" brings the
 * latter in. The two titles must therefore fall on either side of the first page's edge in the
 * server's trending order.
 */
package com.example.app

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTrendingTest : AppHarness() {
    /** Home lists the stand-in's trending tracks, 30 a page; load more appends the next page. */
    @Test fun homeListsTrendingAndLoadsMore() {
        waitForText("夏日之歌")
        rule.onNodeWithText("夏日牧歌").assertDoesNotExist()
        scrollTo("Load more")
        click("Load more")
        scrollTo("夏日牧歌")
    }
}
