/*
 * Draws the footer cell of a lazy grid of featured results: a centered row that shows a small
 * spinner while more featured items load and a Load more button otherwise. The button asks the
 * view model to fetch the next batch. The loading flag comes in as a State, so the row switches
 * between spinner and button whenever that flag changes.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.app.viewmodel.VideoSearchViewModel

class VideoScreenFeaturedLoader(
    private val vm: VideoSearchViewModel,
    private val featuredLoadingMore: State<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            val isFeaturedLoadingMore = featuredLoadingMore.value
            if (isFeaturedLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.width(24.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )
            } else {
                // Repeat taps are not blocked here; the button stops taking clicks only once the
                // flag turns true and the spinner replaces it.
                Button(
                    onClick = { vm.loadMoreFeatured() },
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    content = { Text("Load more") }
                )
            }
        }
    }
}
