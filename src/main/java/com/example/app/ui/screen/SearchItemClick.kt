package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem
import com.example.app.viewmodel.SearchViewModel

/**
 * 详情点击跳转
 */
internal fun SearchItemClick(
    onNavigateToMusic: (List<MediaItem>, MediaItem) -> Unit,
    state: SearchViewModel.UiState,
    item: MediaItem
): () -> Unit = { onNavigateToMusic((state as SearchViewModel.UiState.Success).items, item) }
