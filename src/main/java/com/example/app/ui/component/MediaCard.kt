package com.example.app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.app.data.remote.model.MediaItem

/** A cover through Coil; while it loads, or when it fails, a plain block of the surface colour. */
@Composable
internal fun CoverImage(url: String, modifier: Modifier = Modifier) {
    val blank = ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
    AsyncImage(
        model = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        placeholder = blank,
        error = blank,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
    )
}

/** The title over the artist, or the duration where the artist is unknown. */
@Composable
private fun TitleAndSubtitle(item: MediaItem, titleLines: Int, modifier: Modifier) {
    Column(modifier) {
        Text(item.title, fontWeight = FontWeight.Medium, maxLines = titleLines, overflow = TextOverflow.Ellipsis)
        Text(
            item.artist.ifBlank { item.durationText },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}

/** A grid cell: the cover over the title and the artist or duration. */
@Composable
fun MediaCard(item: MediaItem, coverUrl: String, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.padding(6.dp).fillMaxWidth()) {
        CoverImage(coverUrl, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        TitleAndSubtitle(item, titleLines = 2, modifier = Modifier.padding(8.dp))
    }
}

/** A list row: a small cover beside the title and the artist or duration. */
@Composable
fun MediaListItem(item: MediaItem, coverUrl: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CoverImage(coverUrl, Modifier.size(56.dp))
        Spacer(Modifier.width(12.dp))
        TitleAndSubtitle(item, titleLines = 1, modifier = Modifier.weight(1f))
    }
}
