package com.example.app.ui.screen

import com.example.app.viewmodel.TrendingViewModel

/**
 * 详情点击跳转
 */
internal fun TrendingItemClick(
    onNavigateToMusic: (List<com.example.app.data.remote.model.MediaItem>, com.example.app.data.remote.model.MediaItem) -> Unit,
    state: TrendingViewModel.UiState,
    item: com.example.app.data.remote.model.MediaItem
): () -> Unit = { onNavigateToMusic((state as TrendingViewModel.UiState.Success).items, item) }
