/*
 * Keeps viewed items in memory only, newest first and unique by videoId. A state list is used so
 * that Compose readers recompose when it changes.
 */
package com.example.app.ui.screen

import androidx.compose.runtime.mutableStateListOf

import com.example.app.data.remote.model.MediaItem

/**
 * 纯内存历史存储，无数据库依赖
 */
object HistoryStore {
    private val _items = mutableStateListOf<MediaItem>()
    val items: List<MediaItem> get() = _items

    fun add(item: MediaItem) {
        // Re-adding an existing videoId moves it to the front; a new 101st item drops the oldest.
        _items.removeAll { it.videoId == item.videoId }
        _items.add(0, item)
        if (_items.size > 100) _items.removeAt(_items.lastIndex)
    }

    fun clear() = _items.clear()
}
