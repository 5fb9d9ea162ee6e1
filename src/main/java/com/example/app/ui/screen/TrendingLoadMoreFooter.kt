/*
 * Draws the footer of the trending list as a centered row. The row holds either a small progress
 * spinner or a rounded Load more button, chosen by the loadingMore flag of a Success state.
 * Tapping the button asks the view model for more items.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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

import com.example.app.viewmodel.TrendingViewModel

internal class TrendingLoadMoreFooter(
    private val state: TrendingViewModel.UiState,
    private val model: TrendingViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.Top
) {
    // The footer requires a Success state, and any other UiState makes this cast throw. While
    // loadingMore is true, the spinner takes the place of the button.
    if ((state as TrendingViewModel.UiState.Success).loadingMore) {
        CircularProgressIndicator(
            modifier = Modifier.width(24.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )
    } else {
        // The state is fixed when the footer is built, so after a tap the spinner appears only
        // once a new footer is built from an updated state.
        Button(
            onClick = { model.loadMore() },
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            ),
            content = { Text(text = "Load more") }
        )
    }
}
    }
}
