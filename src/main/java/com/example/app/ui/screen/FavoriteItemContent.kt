/*
 * Returns a composable lambda in ColumnScope rather than being composable itself, so a caller can
 * pass it as the content slot of a container. The row shows a type icon, a weighted text column
 * and a favorite button. Clicking the button runs a ToggleFavoriteAction, which sends the item's
 * videoId to the view model.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.app.data.remote.model.MediaItem

// Card content for one favorite: type icon, title and artist, and a button that toggles the favorite.
internal fun FavoriteItemContent(
    item: MediaItem,
    vm: FavoritesViewModel
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the exact string "video" selects the camera icon; every other type falls back to
        // the music note.
        Icon(
            imageVector = if (item.type == "video") Icons.Default.Videocam else Icons.Default.MusicNote,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives the text column the width left after the icon, spacer and button, so a
        // long title is cut with an ellipsis and the button stays in the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.title,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Placeholder label when no artist is known
            Text(
                item.artist.ifBlank { "\u672a\u77e5" },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Keyed on vm and item, the same action object is kept across recompositions and rebuilt
        // only when either of them changes.
        val onToggle = remember(vm, item) { ToggleFavoriteAction(vm, item) }
        IconButton(onClick = onToggle) {
            Icon(Icons.Default.Favorite, contentDescription = null)
        }
    }
}
