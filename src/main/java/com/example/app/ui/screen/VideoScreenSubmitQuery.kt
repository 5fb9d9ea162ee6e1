/*
 * Records a fixed query string in search history, then replaces the history state with the
 * manager's full list.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.MutableState
import com.example.app.data.local.SearchHistoryManager

class VideoScreenSubmitQuery(
    private val q: String,
    private val history: MutableState<List<String>>,
) {
    suspend operator fun invoke() {
        SearchHistoryManager.add(q)
        history.value = SearchHistoryManager.getAll()
    }
}
