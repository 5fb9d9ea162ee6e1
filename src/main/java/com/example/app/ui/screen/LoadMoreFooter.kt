/*
 * Draws the footer cell under the search results. It shows a centered row holding a small spinner
 * while success.loadingMore is true. Otherwise it shows a button that asks the view model for the
 * next page. The loading flag is read from the Success value passed in, and the click goes to
 * model.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.app.viewmodel.VideoSearchViewModel

/**
 * Holds the search state to read and the view model to call; both are fixed for the life of the
 * footer.
 */
class LoadMoreFooter(
    private val success: VideoSearchViewModel.UiState.Success,
    private val model: VideoSearchViewModel
) {
    /**
     * Needs a LazyGridItemScope receiver, so it can only be called from within a lazy grid item's
     * content.
     */
    @Composable
    operator fun LazyGridItemScope.invoke() {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // While a page request is in flight, the spinner takes the place of the
                        // button, so a second request cannot be started from this footer.
                        if (success.loadingMore) {
                            CircularProgressIndicator(
                                modifier = Modifier.width(24.dp),
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 2.dp
                            )
                        } else {
                            // Requests the next page of search results
                            Button(
                                onClick = { model.loadMoreSearch() },
                                shape = RoundedCornerShape(20.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = MaterialTheme.colorScheme.primary
                                )
                            ) {
                                Text("加载更多")
                            }
                        }
                    }
                }
}
