/*
 * Renders the now-playing detail screen: a blurred cover backdrop under a two-page pager, plus
 * parsing and karaoke-style highlighting of timed lyrics. Raw lyrics text from the lyrics view
 * model is turned into lines, some with per-word start times. The active line is then chosen from
 * a smoothed playback position, and a per-word progress value decides how much of each word is
 * painted in the active color. The screen composable owns the shared state: the player state, a
 * rotation animation, the lyrics list and pager states, and a per-frame position estimate. That
 * estimate only advances while page 1 is selected, and it drives both the active-line lookup and
 * auto-scroll.
 */
package com.example.app.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.app.player.PlayerController
import com.example.app.viewmodel.LyricsViewModel
import kotlin.math.abs

/**
 * Converts milliseconds to zero-padded minutes and seconds, dropping partial seconds and treating
 * negatives as zero; e.g. 125_900 gives "02:05". Minutes are not wrapped into hours, so 3_700_000
 * gives "61:40".
 */
internal fun formatDuration(ms: Long): String {
    val totalSec = (ms / 1000).coerceAtLeast(0L)
    val min = totalSec / 60
    val sec = totalSec % 60
    return "%02d:%02d".format(min, sec)
}

/**
 * Parses an "m:s" or "m:s.f" tag into milliseconds and returns null unless the colon split gives
 * exactly two parts with numeric minutes and seconds. The fraction is scaled by its digit count,
 * so one digit means tenths and two mean hundredths; e.g. "01:02.5" gives 60_000 + 2_000 + 500 =
 * 62_500, and "01:02.05" gives 62_050.
 */
private fun parseTimeTagToMs(tag: String): Long? {
    val parts = tag.split(":")
    if (parts.size != 2) return null
    val minutes = parts[0].toLongOrNull() ?: return null
    val secParts = parts[1].split(".")
    val seconds = secParts.getOrNull(0)?.toLongOrNull() ?: return null
    val fractionRaw = secParts.getOrNull(1) ?: ""
    val fractionMs = when (fractionRaw.length) {
        0 -> 0L
        1 -> (fractionRaw.toLongOrNull() ?: 0L) * 100L
        2 -> (fractionRaw.toLongOrNull() ?: 0L) * 10L
        else -> fractionRaw.take(3).toLongOrNull() ?: 0L
    }
    return minutes * 60_000L + seconds * 1_000L + fractionMs
}

/**
 * Turns raw lyrics text into display lines, one per non-blank input line, and drops lines whose
 * text is blank once tags are removed. The line regex matches bracketed tags such as "[00:12.30]".
 * The word regex matches an angle-bracket tag followed by text up to the next "<" or "[".
 */
internal fun parseLyrics(raw: String): List<KtvLine> {
    val lineTimeRegex = Regex("""\[(\d{1,2}:\d{1,2}(?:\.\d{1,3})?)\]""")
    val wordTimeRegex = Regex("""<(\d{1,2}:\d{1,2}(?:\.\d{1,3})?)>([^<\[]+)""")
    return raw.lines().mapNotNull { rawLine ->
        val trimmed = rawLine.trim()
        if (trimmed.isBlank()) return@mapNotNull null

        // Word-timed (karaoke) lines take precedence over plain line timestamps
        val words = wordTimeRegex.findAll(trimmed).toList().mapNotNull { match ->
            val startMs = parseTimeTagToMs(match.groupValues[1]) ?: return@mapNotNull null
            // Word text is trimmed, and words left empty are dropped, so a trailing tag with no
            // text adds nothing.
            val text = match.groupValues[2].trim()
            if (text.isBlank()) null else KtvWord(startMs = startMs, text = text)
        }
        // E.g. "<00:01.00>Hello <00:01.50>world" yields words at 1_000 and 1_500 ms, a line start
        // of 1_000 from the first word, and plain text "Hello world" rejoined with single spaces;
        // any bracketed tag on such a line is ignored.
        if (words.isNotEmpty()) {
            val lineStart = words.first().startMs
            val plainText = words.joinToString(" ") { it.text }
            return@mapNotNull KtvLine(startMs = lineStart, plainText = plainText, words = words)
        }

        // Only the first bracketed tag sets the start, but every tag is stripped from the text:
        // "[00:12.30]Text" starts at 12_300 ms. An untagged line keeps a null start, so it is
        // shown but never becomes active.
        val lineTimeMatch = lineTimeRegex.find(trimmed)
        val lineStart = lineTimeMatch?.groupValues?.getOrNull(1)?.let { parseTimeTagToMs(it) }
        val plainText = lineTimeRegex.replace(trimmed, "").trim()
        if (plainText.isBlank()) null else KtvLine(startMs = lineStart, plainText = plainText)
    }
}

/**
 * Returns the index of the last line, in list order, whose start is at or before the position, or
 * -1 when none qualify. Lines without a start are skipped rather than ending the scan; e.g. starts
 * [0, 5_000, null, 9_000] at 6_000 ms give 1. The whole list is always scanned, so with unsorted
 * starts the later match wins.
 */
internal fun currentLyricIndex(lines: List<KtvLine>, positionMs: Long): Int {
    if (lines.isEmpty()) return -1
    var active = -1
    lines.forEachIndexed { index, line ->
        val start = line.startMs ?: return@forEachIndexed
        if (positionMs >= start) active = index
    }
    return active
}

/**
 * Scrolls so the active line becomes the fourth item, with three lines of context above it,
 * clamped at the top; e.g. index 2 scrolls to item 0 and index 10 to item 7. A negative index
 * means no active line and does nothing.
 */
private suspend fun animateLyricsToCurrentLine(listState: LazyListState, activeIndex: Int) {
    if (activeIndex < 0) return
    listState.animateScrollToItem((activeIndex - 3).coerceAtLeast(0))
}

/**
 * Returns the start of the nearest later line that has a timestamp, skipping untimed lines, or
 * null when none follow.
 */
private fun nextTimedLineStart(lines: List<KtvLine>, fromIndex: Int): Long? {
    for (index in fromIndex + 1 until lines.size) {
        val start = lines[index].startMs
        if (start != null) return start
    }
    return null
}

/**
 * Returns how much of a word has been sung, eased into 0..1. wordIndex must be a valid index into
 * line.words.
 */
internal fun wordProgress(
    line: KtvLine,
    lineIndex: Int,
    lines: List<KtvLine>,
    wordIndex: Int,
    positionMs: Long
): Float {
    val start = line.words[wordIndex].startMs
    val nextLineStart = nextTimedLineStart(lines, lineIndex)
    // A word ends where the next word starts. The last word ends at the next timed line, or 800 ms
    // after its own start if no timed line follows.
    val end = line.words.getOrNull(wordIndex + 1)?.startMs ?: nextLineStart ?: (start + 800L)
    // Held to at least 1 ms so that equal or out-of-order starts cannot divide by zero.
    val duration = (end - start).coerceAtLeast(1L)
    // E.g. start 1_000, end 1_500 and position 1_250 give raw 0.5 and eased 0.5, while position
    // 1_125 gives raw 0.25 and eased 0.15625, so the highlight starts slowly and ends slowly.
    val raw = ((positionMs - start).toFloat() / duration).coerceIn(0f, 1f)
    // Smoothstep easing
    return raw * raw * (3f - 2f * raw)
}

/**
 * Draws the word twice in one box: first in the inactive color at full width, then in the active
 * color clipped from the left edge to progress times the width, so the highlight sweeps left to
 * right across the word.
 */
@Composable
private fun KtvWordText(
    text: String,
    progress: Float,
    style: TextStyle,
    activeColor: Color,
    inactiveColor: Color
) {
    Box(contentAlignment = Alignment.CenterStart) {
        Text(text = text, style = style, color = inactiveColor, maxLines = 1)
        // Highlighted copy clipped to the sung fraction of the word
        Text(
            text = text,
            style = style,
            color = activeColor,
            maxLines = 1,
            modifier = Modifier.drawWithContent {
                clipRect(
                    left = 0f,
                    top = 0f,
                    right = size.width * progress.coerceIn(0f, 1f),
                    bottom = size.height
                ) {
                    this@drawWithContent.drawContent()
                }
            }
        )
    }
}

/**
 * Lays out a word-timed line as a centered, wrapping row of per-word highlights. The gap between
 * words is its own inactive Text, added after every word except the last, so wrapping falls at
 * word boundaries. A line with no words renders an empty row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun KtvLineText(
    line: KtvLine,
    lineIndex: Int,
    lines: List<KtvLine>,
    positionMs: Long,
    style: TextStyle,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.Center,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        line.words.forEachIndexed { index, word ->
            KtvWordText(
                text = word.text,
                progress = wordProgress(line, lineIndex, lines, index, positionMs),
                style = style,
                activeColor = activeColor,
                inactiveColor = inactiveColor
            )
            if (index < line.words.lastIndex) {
                Text(text = " ", style = style, color = inactiveColor, maxLines = 1)
            }
        }
    }
}

/**
 * Joins player state and lyrics state into the screen. The lyrics are parsed again from the
 * current success state on every recomposition, and any other lyrics state gives an empty list.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MusicDetailScreen(
    playerController: PlayerController,
    onBack: () -> Unit,
    lyricsViewModel: LyricsViewModel = hiltViewModel()
) {
    val state by playerController.state.collectAsState()
    val lyricsState by lyricsViewModel.state.collectAsState()
    val item = state.currentItem
    // With no current item the URL is empty, and that later skips the backdrop image.
    val coverUrl = if (item != null) {
        playerController.buildCoverUrl(item)
    } else {
        ""
    }
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    val rotation = remember { Animatable(0f) }
    val lyricsListState = rememberLazyListState()
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    // Lets the long-running frame loop read the newest player state without restarting the effect
    // on every position update.
    val latestState = rememberUpdatedState(state)
    val trackKey = item?.id
    // Keyed on the track id, so a track change starts the estimate at zero before the effect
    // resyncs it.
    var smoothLyricsPositionMs by remember(trackKey) { mutableLongStateOf(0L) }

    // Loads lyrics only for items whose type is not "video" (ignoring case) and whose videoId is
    // non-blank, and loads again only when either key changes.
    LaunchedEffect(item?.videoId, item?.type) {
        val current = item ?: return@LaunchedEffect
        if (!current.type.equals("video", ignoreCase = true) && current.videoId.isNotBlank()) {
            lyricsViewModel.load(current.videoId, current.title)
        }
    }

    // Restarts whenever play state or track changes. While playing, each pass spins the cover 360
    // degrees over 18 seconds at constant speed, then folds the angle back into 0..360 so it stays
    // bounded. When paused the loop exits and the cover keeps its current angle; with no item the
    // angle resets to 0.
    LaunchedEffect(state.isPlaying, item?.id) {
        if (item == null) {
            rotation.snapTo(0f)
        } else {
            while (state.isPlaying) {
                rotation.animateTo(
                    targetValue = rotation.value + 360f,
                    animationSpec = tween(durationMillis = 18_000, easing = LinearEasing)
                )
                rotation.snapTo(rotation.value % 360f)
            }
        }
    }

    val lyricLines = if (lyricsState is LyricsViewModel.UiState.Success) {
        parseLyrics((lyricsState as LyricsViewModel.UiState.Success).lyrics)
    } else {
        emptyList()
    }
    val activeLyricIndex = currentLyricIndex(lyricLines, smoothLyricsPositionMs)
    // Auto-scrolls the lyrics list only while page 1 is selected and a line is active, once per
    // change of active line or page.
    LaunchedEffect(selectedTab, activeLyricIndex) {
        if (selectedTab == 1 && activeLyricIndex >= 0) {
            animateLyricsToCurrentLine(lyricsListState, activeLyricIndex)
        }
    }

    // Copies swipes into selectedTab, which in turn gates both the scroll effect and the position
    // loop.
    LaunchedEffect(pagerState.currentPage) {
        selectedTab = pagerState.currentPage
    }

    val isPlaying = state.isPlaying
    // Re-seeds the estimate from the player whenever track, page or play state changes, and runs
    // the frame loop only while page 1 is shown.
    LaunchedEffect(trackKey, selectedTab, isPlaying) {
        smoothLyricsPositionMs = latestState.value.positionMs
        if (selectedTab != 1) return@LaunchedEffect
        var lastFrameNanos = 0L
        // Interpolate the position per frame between player updates, resyncing on large drift
        while (true) {
            withFrameNanos { frameNanos ->
                val latest = latestState.value
                // Paused playback snaps to the reported position, and so does the first frame
                // after a restart, since it has no previous frame to measure from.
                if (!latest.isPlaying) {
                    smoothLyricsPositionMs = latest.positionMs
                } else if (lastFrameNanos == 0L) {
                    smoothLyricsPositionMs = latest.positionMs
                } else {
                    // The frame gap is capped at 34 ms, so a stalled frame cannot make the
                    // estimate jump.
                    val deltaMs = ((frameNanos - lastFrameNanos) / 1_000_000L).coerceIn(0L, 34L)
                    // A non-positive duration means there is no upper bound on the prediction.
                    val realMax = latest.durationMs.takeIf { it > 0L } ?: Long.MAX_VALUE
                    val predicted = (smoothLyricsPositionMs + deltaMs).coerceAtMost(realMax)
                    // The estimate never trails the reported position and snaps back if it runs
                    // more than 120 ms ahead. E.g. 10_000 + 16 = 10_016 against a report of 10_000
                    // is kept, a report of 10_200 pulls it up to 10_200, and a prediction of
                    // 10_150 against 10_000 resets to 10_000.
                    smoothLyricsPositionMs = maxOf(predicted, latest.positionMs).let { visual ->
                        if (abs(visual - latest.positionMs) > 120L) latest.positionMs else visual
                    }
                }
                lastFrameNanos = frameNanos
            }
        }
    }

    // Stacks a blurred cover image, a dark vertical gradient that grows more opaque toward the
    // bottom, and a transparent scaffold, so the cover shows only as a tinted backdrop.
    Box(modifier = Modifier.fillMaxSize()) {
        if (coverUrl.isNotBlank()) {
            // The cover is requested at 1024 px and cross-faded in, with the theme background
            // color shown until it loads.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(coverUrl)
                .crossfade(true)
                .size(1024)
                .build()
            AsyncImage(
                model = request,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .blur(56.dp),
                placeholder = ColorPainter(MaterialTheme.colorScheme.background)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xAA090A0F),
                            Color(0xDD0C1019),
                            Color(0xFF090A0F)
                        )
                    )
                )
        )

        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = {
                        TopBarTitle(
                            pagerState = pagerState,
                            scope = scope
                        )
                    },
                    navigationIcon = { TopBarNavigationIcon(onBack = onBack) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { padding ->
            if (item == null) {
                // With no current item, a centered message replaces the pager and the rest of the
                // content is skipped.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    Text("未选择曲目", color = Color.White.copy(alpha = 0.6f), style = MaterialTheme.typography.bodyLarge)
                }
                return@Scaffold
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // Both pages receive the same state, and MusicDetailPage decides what each page
                // shows from its page index.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.Top
                ) { page ->
                    MusicDetailPage(
                        page = page,
                        coverUrl = coverUrl,
                        item = item,
                        rotation = rotation,
                        state = state,
                        playerController = playerController,
                        lyricLines = lyricLines,
                        lyricsListState = lyricsListState,
                        activeLyricIndex = activeLyricIndex,
                        smoothLyricsPositionMs = smoothLyricsPositionMs,
                        lyricsState = lyricsState
                    )
                }
            }
        }
    }
}
