/*
 * Maps a grid index to a content type by applying contentType to that item.
 */
package com.example.app.ui.screen

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
