/*
 * Saves the current query to search history, then reloads the full list into the shown state.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

/**
 * 搜索确认 + 刷新历史
 */
internal suspend fun submitSearchAndReloadHistory(
    query: MutableState<String>,
    history: MutableState<List<String>>
) {
    SearchHistoryManager.add(query.value)
    // Read back after add so the list matches what the manager stored.
    history.value = SearchHistoryManager.getAll()
}
