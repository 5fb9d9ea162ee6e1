/*
 * A key function that returns null for every item, whatever it is.
 */
package com.example.app.ui.screen

internal class ItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
