package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem
import com.example.app.viewmodel.TrendingViewModel

/**
 * 详情点击跳转
 */
internal fun TrendingItemClick(
    onNavigateToMusic: (List<MediaItem>, MediaItem) -> Unit,
    state: TrendingViewModel.UiState,
    item: MediaItem
): () -> Unit = { onNavigateToMusic((state as TrendingViewModel.UiState.Success).items, item) }
