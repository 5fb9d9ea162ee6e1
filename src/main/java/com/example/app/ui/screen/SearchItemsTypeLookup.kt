/*
 * Returns the content-type function's result for the item at a given index.
 */
package com.example.app.ui.screen

internal class SearchItemsTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
