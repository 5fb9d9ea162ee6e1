/*
 * Maps a grid index to a key by applying key to that item.
 */
package com.example.app.ui.screen

internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
