/*
 * Records a chosen suggestion in search history, then refreshes the shown history from storage.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

/**
 * 建议项搜索 + 刷新历史
 */
internal suspend fun submitSuggestionAndReloadHistory(
    q: String,
    history: MutableState<List<String>>
) {
    SearchHistoryManager.add(q)
    // Runs after add so the new entry is included.
    history.value = SearchHistoryManager.getAll()
}
