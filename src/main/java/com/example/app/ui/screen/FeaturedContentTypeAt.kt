/*
 * Turns a grid index into a content type by applying contentType to items[index].
 */
package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem

internal class FeaturedContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<MediaItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
