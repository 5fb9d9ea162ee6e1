/*
 * Renders the footer row of a search results list: a spinner while more results are loading,
 * otherwise a button that asks the view model for the next page.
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
import com.example.app.viewmodel.SearchViewModel

@Composable
internal fun LazyItemScope.LoadMoreItem(
    state: SearchViewModel.UiState,
    model: SearchViewModel
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The cast requires the state to be Success, so callers should show this item only then;
        // any other state throws.
        val loading = (state as SearchViewModel.UiState.Success).loadingMore
        // Replacing the button with a spinner while loading removes the way to call loadMore again
        // during a load.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.width(24.dp), color = MaterialTheme.colorScheme.primary, strokeWidth = 2.dp)
        } else {
            // A click only calls loadMore; the spinner appears once the state passed in reports
            // loadingMore.
            Button(
                onClick = { model.loadMore() },
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text("加载更多")
            }
        }
    }
}
