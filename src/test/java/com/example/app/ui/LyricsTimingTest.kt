/*
 * Unit tests for the lyric helpers parseLyrics, currentLyricIndex and wordProgress; all times are
 * in milliseconds.
 */
package com.example.app.ui

import com.example.app.ui.screen.KtvLine
import com.example.app.ui.screen.KtvWord
import com.example.app.ui.screen.currentLyricIndex
import com.example.app.ui.screen.parseLyrics
import com.example.app.ui.screen.wordProgress
import org.junit.Assert.assertEquals
import org.junit.Test

class LyricsTimingTest {
    @Test fun parsesTimedWordTimedAndUntimedLines() {
        // "01.5" gives 1500 ms, so one fraction digit means tenths. Empty lines and a timed line
        // with no text are dropped. Word-timed text is joined with spaces and the line starts at
        // its first word. An untimed line is kept with a null time.
        val lines = parseLyrics("[00:01.5]Hello\n\n<00:02.00>a <00:02.50>b\nplain\n[01:02.25]")
        assertEquals(
            listOf(
                KtvLine(1_500, "Hello"),
                KtvLine(2_000, "a b", listOf(KtvWord(2_000, "a"), KtvWord(2_500, "b"))),
                KtvLine(null, "plain"),
            ),
            lines,
        )
    }

    @Test fun activeLineIsTheLastStartedTimedLine() {
        val lines = listOf(KtvLine(null, "x"), KtvLine(1_000, "a"), KtvLine(3_000, "b"))
        // Untimed lines never count. 999 ms is before the first start, so the result is -1, and at
        // exactly 1000 the line is active.
        assertEquals(-1, currentLyricIndex(lines, 999))
        assertEquals(1, currentLyricIndex(lines, 1_000))
        assertEquals(2, currentLyricIndex(lines, 9_000))
        assertEquals(-1, currentLyricIndex(emptyList(), 0))
    }

    @Test fun wordProgressEasesUntilTheNextWordOrLine() {
        val line = KtvLine(1_000, "a b", listOf(KtvWord(1_000, "a"), KtvWord(1_500, "b")))
        val lines = listOf(line, KtvLine(2_500, "next"))
        // 1125 ms is 125 of the 500 ms until word b, so t = 0.25, and 3t²−2t³ gives 0.15625, which
        // the expected value matches.
        assertEquals(0.15625f, wordProgress(line, 0, lines, 0, 1_125), 1e-6f)
        // For the last word, the span runs to the next line's start, from 1500 to 2500, so 2000 is
        // halfway and gives 0.5.
        assertEquals(0.5f, wordProgress(line, 0, lines, 1, 2_000), 1e-6f)
        // Without a next line, 1900 also gives 0.5, so a different end applies in that case; far
        // past the end, the result is held at 1.
        assertEquals(0.5f, wordProgress(line, 0, listOf(line), 1, 1_900), 1e-6f)
        assertEquals(1f, wordProgress(line, 0, lines, 1, 9_000), 1e-6f)
    }
}
