/*
 * Yields a null key for any item, ignoring its argument.
 */
package com.example.app.ui.screen

internal object FeaturedDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
