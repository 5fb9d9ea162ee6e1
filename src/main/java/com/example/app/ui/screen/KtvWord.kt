/*
 * Holds one timed word of a lyric line, with its start in milliseconds.
 */
package com.example.app.ui.screen

internal data class KtvWord(
    val startMs: Long,
    val text: String,
)
