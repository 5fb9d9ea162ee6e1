/*
 * Checks SearchHistoryManager's order, de-duplication and cap in one run. init comes before clear
 * and add, and clear keeps entries saved earlier from changing the outcome.
 */
package com.example.app.data

import androidx.test.core.app.ApplicationProvider
import com.example.app.data.local.SearchHistoryManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryManagerTest {
    @Test fun newestFirstRepeatsMoveUpAtMostTwentyBlankIgnored() = runBlocking {
        SearchHistoryManager.init(ApplicationProvider.getApplicationContext())
        SearchHistoryManager.clear()
        // The repeated "a" moves back to the front instead of appearing twice, and the blank "  "
        // is dropped.
        listOf("a", "b", "a", "  ").forEach { SearchHistoryManager.add(it) }
        assertEquals(listOf("a", "b"), SearchHistoryManager.getAll())
        (1..25).forEach { SearchHistoryManager.add("q$it") }
        val all = SearchHistoryManager.getAll()
        // q1 to q25 on top of two entries makes 27. Only the newest 20 remain, so q25 leads and q6
        // is last, pushing out "a", "b" and q1 to q5.
        assertEquals(20, all.size)
        assertEquals("q25", all.first())
        assertEquals("q6", all.last())
    }
}
