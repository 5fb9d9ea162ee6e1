/*
 * Builds each row's key by calling key with the index and its item.
 */
package com.example.app.ui.screen

class LyricsItemKey(private val key: Function2<Int, Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
