/*
 * Draws the now-playing detail screen's top bar parts and the body of each pager page. The caller
 * owns the pager, the cover rotation, the player state and the lyrics list state, and passes them
 * in. This code reads them and sends seeks, skips and play or pause to PlayerController. The song
 * page also loads album and length from its own MusicDetailViewModel for each videoId. The lyrics
 * page chooses between lines, an error and a loading text by the lyrics state.
 */
package com.example.app.ui.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.app.data.remote.model.MediaItem
import com.example.app.player.PlayerController
import com.example.app.player.PlayerUiState
import com.example.app.ui.component.CoverImage
import com.example.app.viewmodel.LyricsViewModel
import com.example.app.viewmodel.MusicDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every text and icon here uses one of these two colours: full white for main content and the
 * selected tab, and white at 70% alpha for the rest.
 */
private val textColor = Color.White
private val secondaryTextColor = Color.White.copy(alpha = 0.7f)

/** The two tabs of the detail page, song and lyrics; a tap moves the pager. */
@Composable
internal fun TopBarTitle(pagerState: PagerState, scope: CoroutineScope) {
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        // The list index is the pager page, so the labels must stay in page order: 0 is the song
        // page and 1 the lyrics page, matching how MusicDetailPage branches.
        listOf("歌曲", "歌词").forEachIndexed { page, label ->
            val selected = pagerState.currentPage == page
            Text(
                label,
                color = if (selected) textColor else secondaryTextColor,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.selectable(selected) { scope.launch { pagerState.animateScrollToPage(page) } },
            )
        }
    }
}

/** The detail page's back arrow, light on its dark page. */
@Composable
internal fun TopBarNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = textColor)
    }
}

/** Page 0 is the song: cover, info, progress and controls. Page 1 is the lyrics. */
@Composable
internal fun MusicDetailPage(
    page: Int,
    coverUrl: String,
    item: MediaItem,
    rotation: Animatable<Float, AnimationVector1D>,
    state: PlayerUiState,
    playerController: PlayerController,
    lyricLines: List<KtvLine>,
    lyricsListState: LazyListState,
    activeLyricIndex: Int,
    smoothLyricsPositionMs: Long,
    lyricsState: LyricsViewModel.UiState,
) {
    // Only page 0 is the song page, and it returns early here, so any other page number shows
    // lyrics.
    if (page == 0) {
        SongPage(coverUrl, item, rotation, state, playerController)
        return
    }
    // Only Success shows lines; every state besides Success and Error falls through to the loading
    // text.
    when (lyricsState) {
        is LyricsViewModel.UiState.Success -> {
            // This is keyed on smoothLyricsPositionMs, so each new position yields a fresh state
            // object holding that value, which every line's content reads.
            val visualPosition = remember(smoothLyricsPositionMs) { mutableLongStateOf(smoothLyricsPositionMs) }
            LazyColumn(state = lyricsListState, modifier = Modifier.fillMaxSize()) {
                // The key lambda given maps each line to its own index.
                items(
                    lyricLines.size,
                    key = LyricsItemKey({ index, _ -> index }, lyricLines),
                    contentType = LyricsContentType(lyricLines),
                ) { index -> LyricLineContent(lyricLines, activeLyricIndex, lyricLines, visualPosition)(this, index) }
            }
        }
        is LyricsViewModel.UiState.Error -> LyricsMessage(lyricsState.message)
        else -> LyricsMessage("歌词加载中…")
    }
}

@Composable
private fun LyricsMessage(text: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(text, color = secondaryTextColor) }
}

@Composable
private fun SongPage(
    coverUrl: String,
    item: MediaItem,
    rotation: Animatable<Float, AnimationVector1D>,
    state: PlayerUiState,
    playerController: PlayerController,
    infoViewModel: MusicDetailViewModel = hiltViewModel(),
) {
    // The effect reloads the info only when the item's videoId changes, not on other
    // recompositions.
    val info by infoViewModel.state.collectAsState()
    LaunchedEffect(item.videoId) { infoViewModel.load(item.videoId) }
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(16.dp))
        // Reading rotation inside graphicsLayer lets the turning cover update its layer each frame
        // without recomposing the page.
        CoverImage(coverUrl, Modifier.size(240.dp).graphicsLayer { rotationZ = rotation.value }.clip(CircleShape))
        Spacer(Modifier.height(24.dp))
        Text(item.title, color = textColor, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(item.artist, color = secondaryTextColor)
        when (val s = info) {
            is MusicDetailViewModel.UiState.Success ->
                Text("专辑：${s.info.album} · ${formatDuration(s.info.duration * 1000L)}", color = secondaryTextColor)
            is MusicDetailViewModel.UiState.Error -> Text(s.message, color = secondaryTextColor)
            MusicDetailViewModel.UiState.Loading -> {}
        }
        FavoriteToggle(item, textColor)
        val duration = state.durationMs
        Slider(
            value = if (duration > 0) (state.positionMs.toFloat() / duration).coerceIn(0f, 1f) else 0f,
            onValueChange = { playerController.seekTo((it * duration).toLong()) },
            enabled = duration > 0,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(formatDuration(state.positionMs), color = secondaryTextColor)
            Text(formatDuration(duration), color = secondaryTextColor)
        }
        Row(
            Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each control only forwards to the player. Its label is also its content description,
            // which screen readers announce and description matchers find.
            ControlButton(Icons.Default.SkipPrevious, "上一首") { playerController.skipPrev() }
            ControlButton(Icons.Default.FastRewind, "后退15秒") { playerController.seekBackward() }
            FilledIconButton(onClick = { playerController.togglePlayPause() }, modifier = Modifier.size(64.dp)) {
                // rememberUpdatedState hands the icon content a State that always holds the latest
                // player state.
                PlayPauseIconContent(rememberUpdatedState(state))()
            }
            ControlButton(Icons.Default.FastForward, "前进15秒") { playerController.seekForward() }
            ControlButton(Icons.Default.SkipNext, "下一首") { playerController.skipNext() }
        }
    }
}

@Composable
private fun ControlButton(icon: ImageVector, label: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon, contentDescription = label, tint = textColor) }
}
