package com.example.app.ui.screen

import androidx.compose.runtime.MutableState

/**
 * 清除 + 刷新历史
 */
internal suspend fun clearSearchHistory(history: MutableState<List<String>>) {
    com.example.app.data.local.SearchHistoryManager.clear()
    // History is emptied locally here rather than read back afterward.
    history.value = emptyList()
}
