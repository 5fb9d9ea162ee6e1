package com.example.app.ui.screen

import com.example.app.viewmodel.SearchViewModel

/**
 * 详情点击跳转
 */
internal fun SearchItemClick(
    onNavigateToMusic: (List<com.example.app.data.remote.model.MediaItem>, com.example.app.data.remote.model.MediaItem) -> Unit,
    state: SearchViewModel.UiState,
    item: com.example.app.data.remote.model.MediaItem
): () -> Unit = { onNavigateToMusic((state as SearchViewModel.UiState.Success).items, item) }
