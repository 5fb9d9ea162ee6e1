/*
 * Renders a single-line search box and, beneath it, a horizontally scrolling row of past queries
 * followed by a clear button. The text lives in the caller's MutableState, and this code writes to
 * it before each callback. That way the caller's blank or non-blank check sees the new text at
 * once.
 */
package com.example.app.ui.screen

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * The search field of the home and video screens, with the saved search history below it as
 * suggestions and a button that clears it. The keyboard's search action submits the query.
 */
@Composable
internal fun SearchFieldWithHistory(
    query: MutableState<String>,
    placeholder: String,
    history: List<String>,
    onQueryChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onSuggestion: (String) -> Unit,
    onClearHistory: () -> Unit,
) {
    // Every edit updates the shared query and then calls onQueryChange, so the screens search on
    // each keystroke, not only on submit.
    OutlinedTextField(
        value = query.value,
        onValueChange = {
            query.value = it
            onQueryChange(it)
        },
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSubmit() }),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    )
    // With no saved queries, the whole row is left out, including the clear button.
    if (history.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A chip puts its query into the field before calling onSuggestion, so the screen
            // switches to showing results for that query.
            history.forEach { q ->
                SuggestionChip(onClick = {
                    query.value = q
                    onSuggestion(q)
                }, label = { Text(q) })
            }
            // The clear button sits after the last chip, inside the same scrolling row.
            TextButton(onClick = onClearHistory) { Text("清除历史") }
        }
    }
}
