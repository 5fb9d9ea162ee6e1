/*
 * Renders one row of the lyrics list. The item at the given index is cast to KtvLine, and when
 * that index equals activeLyricIndex the row is drawn larger, bold and in the theme's primary
 * colour. Lines that have per-word timing go to KtvLineText along with the current visual playback
 * position. Lines without it are drawn as centred plain text in a single colour.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class LyricLineContent(
  private val items: List<Any?>,
  private val activeLyricIndex: Int,
  private val lyricsLines: List<KtvLine>,
  private val visualPositionMs: MutableLongState,
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    index: Int,
  ) {
    // Every item must be a KtvLine; any other item type, including null, throws ClassCastException
    // here.
    val item = items[index] as KtvLine
    val active = index == activeLyricIndex
    val activeColor = MaterialTheme.colorScheme.primary
    // Unsung words are dimmed a little more on the active line
    val activeUnsungColor = Color.White.copy(alpha = if (active) 0.45f else 0.58f)
    val normalColor = Color.White.copy(alpha = 0.58f)
    // Only the plain-text branch uses this colour; timed lines use the primary colour for sung
    // words and activeUnsungColor for the rest.
    val color = if (active) activeColor else normalColor
    val style = (if (active) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyLarge).copy(fontWeight = if (active) FontWeight.Bold else FontWeight.Normal, textAlign = TextAlign.Center)
    if (item.words.isNotEmpty()) {
      KtvLineText(
        line = item,
        lineIndex = index,
        lines = lyricsLines,
        positionMs = visualPositionMs.longValue,
        style = style,
        activeColor = MaterialTheme.colorScheme.primary,
        inactiveColor = activeUnsungColor,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 8.dp),
      )
    } else {
      // Untimed lines get a single span that covers the whole text, so the entire line takes one
      // colour.
      val text = buildAnnotatedString {
        pushStyle(SpanStyle(color = color))
        append(item.plainText)
        pop()
      }
      Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = style,
      )
    }
  }
}
