/*
 * Saves the current query text to history, then reloads the full list from the manager into the
 * shared history state.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

class VideoScreenSearchAndLoadHistory(
    private val query: MutableState<String>,
    private val history: MutableState<List<String>>,
) {
    suspend operator fun invoke() {
        SearchHistoryManager.add(query.value)
        history.value = SearchHistoryManager.getAll()
    }
}
