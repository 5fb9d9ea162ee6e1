/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.example.app.ui.screen

object NullContentType : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
