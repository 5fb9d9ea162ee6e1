/*
 * Holds one lyric line: an optional start time, its plain text, and per-word timings.
 */
package com.example.app.ui.screen

internal data class KtvLine(
    val startMs: Long?,
    val plainText: String,
    val words: List<KtvWord> = emptyList(),
)
