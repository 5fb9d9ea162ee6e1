/*
 * Gives every lyric row the same null content type, whatever its index.
 */
package com.example.app.ui.screen

class LyricsContentType(private val items: List<Any?>) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
