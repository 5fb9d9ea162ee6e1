/*
 * Turns a grid index into a key by applying key to items[index].
 */
package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem

internal class MainKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<MediaItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
