/*
 * Clears saved search history through the manager, then resets the observed history state to an
 * empty list.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

class VideoScreenClearHistory(
    private val history: MutableState<List<String>>,
) {
    suspend operator fun invoke() {
        SearchHistoryManager.clear()
        history.value = emptyList()
    }
}
