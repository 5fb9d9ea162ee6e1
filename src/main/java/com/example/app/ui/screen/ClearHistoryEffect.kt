/*
 * Clears stored search history, then empties the on-screen history list.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

/**
 * 清除 + 刷新历史
 */
internal suspend fun clearSearchHistory(history: MutableState<List<String>>) {
    SearchHistoryManager.clear()
    // Set directly to empty instead of reading back from storage.
    history.value = emptyList()
}
